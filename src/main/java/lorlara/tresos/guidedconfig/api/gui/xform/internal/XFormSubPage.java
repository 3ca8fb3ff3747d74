package lorlara.tresos.guidedconfig.api.gui.xform.internal;

import lorlara.tresos.guidedconfig.api.gui.xform.XFormMultiPage;
import lorlara.tresos.guidedconfig.api.gui.xform.XFormPage;

/**
 * A page of an {@link XFormMultiPage}, built from one nested page of the multi page's
 * description. It has no description of its own: the multi page gives its helper the nested page
 * model, so nothing is parsed when the page is initialized.
 */
public class XFormSubPage extends XFormPage {

	/**
	 * Creates the sub page.
	 * 
	 * @param helper
	 *            the helper which the multi page initializes with this page and its page model
	 */
	@SuppressWarnings("deprecation")
	public XFormSubPage(XFormPageHelper helper) {
		super(helper);
	}
}
