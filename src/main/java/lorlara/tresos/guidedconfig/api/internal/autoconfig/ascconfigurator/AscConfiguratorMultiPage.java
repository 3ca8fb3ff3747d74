/*
 * Chains the configurator's two pages. The module selection page comes first, and only while it is
 * current is there a next page, the override settings page. Each call to doGetNextPage or
 * doGetFirstPage creates a new page object.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;

public class AscConfiguratorMultiPage extends AbstractMultiPage {
 
    private static final String ID = "AscConfigurator";

    /* (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetId()
     */
    @Override
    public String doGetId() {
        return ID;
    }
    
    /* (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetDescription()
     */
    @Override
    public String doGetDescription() {
        return GuidedConfigAPINLS.TXT_DESCRIPTION_ASC_CONFIGURATOR();
    }
    
    /* (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetTitle()
     */
    @Override
    public String doGetTitle() {
        return GuidedConfigAPINLS.TITLE_ASC_CONFIGURATOR();
    }

    
    @Override
    public AscConfiguratorBackend getBackend() {
        return (AscConfiguratorBackend) 
                super.getBackend();
    }
    
    @Override
    public AbstractPage doGetFirstPage() {
    	return new AscConfiguratorMainPage();
    }
    
    @Override
    public AbstractPage doGetNextPage() {
      // Asking for the next page before any page is current throws IllegalStateException.
      if (getCurrentPage() == null) {
          // TODO: this should never occur because getStartPage() should be called
          throw new IllegalStateException("TODO: this should never occur because getStartPage() should be called");
      }
      if (AscConfiguratorConstants.PAGE_ID_MODULES.equals(getCurrentPage().doGetId())) {
          return new AscConfiguratorOverrideSettingsPage();
      }
      // For any other current page, including the override settings page, there is no next page
      // and the sequence ends.
      return null;
    }
    
    @Override
    public boolean doHasNextPage() {
        return AscConfiguratorConstants.PAGE_ID_MODULES.equals(getCurrentPage().doGetId());
    }
}
