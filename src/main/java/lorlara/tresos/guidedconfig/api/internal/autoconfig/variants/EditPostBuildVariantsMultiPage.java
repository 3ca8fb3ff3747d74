/*
 * Runs a two-step editor: VariantsPage comes first and CriterionsPage follows, and the title and
 * description include the backend's post-build type string. Next-page decisions depend only on the
 * current page's id.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;

public class EditPostBuildVariantsMultiPage extends AbstractMultiPage {

    @Override
    public String doGetDescription() {
        return GuidedConfigAPINLS.TXT_PBV_EDITOR_DESCRIPTION(getBackend().getPostBuildType().getStringValue());
    }

    @Override
    public String doGetId() {
        return "PostBuildVariantsMultiPage";
    }

    @Override
    public String doGetTitle() {
        return GuidedConfigAPINLS.TITLE_PBV_EDITOR(getBackend().getPostBuildType().getStringValue());
    }

    @Override
    public AbstractPage doGetFirstPage() {
        return new VariantsPage();
    }

    @Override
    public AbstractPage doGetNextPage() {
        // A next page can be asked for only once a current page exists.
        if (getCurrentPage() == null) {
            throw new IllegalStateException();
        }

        if ("VariantsPage".equals(getCurrentPage().doGetId())) {
            // A new page instance is created on each call.
            return new CriterionsPage();
        }

        // Nothing follows CriterionsPage, matching doHasNextPage returning false there.
        return null;
    }

    @Override
    public boolean doHasNextPage() {
        // True only while VariantsPage is current, so CriterionsPage is always the last page.
        return "VariantsPage".equals(getCurrentPage().doGetId());
    }

    @Override
    public EditPostBuildVariantsWizardBackend getBackend() {
        return (EditPostBuildVariantsWizardBackend) super.getBackend();
    }
}
