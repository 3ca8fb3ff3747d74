/*
 * A multi page whose sub pages come from the PageModel children of a parsed XForm model, with
 * model and file work delegated to an XFormPageHelper bound to this page. doInit parses the
 * default file and validates the page id between startDebug and endDebug. Sub pages are built
 * lazily the first time navigation needs them. Navigation then walks that list relative to
 * getCurrentPage().
 */
package lorlara.tresos.guidedconfig.api.gui.xform;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.IXFormPage;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.XFormPageHelper;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.XFormParser;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.XFormSubPage;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.lib2.api.internal.Assert;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

/**
 * A multi page whose sub pages are defined by the page models of an XForm model.
 * 
 */
public class XFormMultiPage extends AbstractMultiPage implements IXFormPage {
	
	/**
	 * Created and bound to this page in the constructor, so the delegating accessors can be used
	 * before doInit. They only return model data once parsing has happened.
	 */
	private XFormPageHelper m_helper = null;
	/**
	 * Stays null until createPages runs and is built only once, so later changes to the model do
	 * not add or remove sub pages.
	 */
	private List<XFormPage> m_pages = null;

	public XFormMultiPage() {
		m_helper = new XFormPageHelper();
		m_helper.init(this);
	}

	@Deprecated
	public XFormParser getParser() {
		return m_helper.getParser();
	}
	
	public PageModel getModel() {
		return m_helper.getModel();
	}

	public String doGetId() {
		return m_helper.getId();
	}

	public String doGetTitle() {
		return m_helper.getTitle();
	}
	
	public String doGetDescription() {
		return m_helper.getDescription();
	}
	
	@Override
	public void doInit(AbstractBackend backend) throws GuidedConfigException {
		super.doInit(backend);
		startDebug();
		try {
			// Parsing must come before validateModel, because the id being checked comes from the
			// parsed model; finally ends debugging even when either step throws.
			m_helper.parseDefaultFile();
			validateModel();
		} finally {
			endDebug();
		}
	}
	
	protected boolean isFile(String plugIn, String path) {
		return m_helper.isFile(plugIn, path);
	}
	
	protected File getFile(String plugIn, String path) throws GuidedConfigException {
		return m_helper.getFile(plugIn, path);
	}
	
	protected InputStream getInputStream(String plugIn, String path) throws GuidedConfigException {
		return m_helper.getInputStream(plugIn, path);
	}
	
	protected void parseModel(File file) throws GuidedConfigException {
		m_helper.parseModel(file);
	}
	
	protected void parseModel(InputStream in) throws GuidedConfigException {
		m_helper.parseModel(in);
	}

	/**
	 * Validates the model.
	 */
	protected void validateModel() throws GuidedConfigException {
		// asserts that the page model defines an id
		Assert.assertNotEmpty("doGetId()", doGetId());
	}

	public AbstractPage doGetFirstPage() {
		// Once pages exist, this returns the first one, or null if the model has none. Before
		// that, getNextPage builds them and, with no current page, returns the first.
		if (m_pages != null) {
			return (m_pages.size() > 0) ? m_pages.get(0) : null; 
		} else {
			// if no pages have been created yet
			// the pages are only created when the pages are traversed via doGetNextPage() 
			// make sure that the first page is returned
			return getNextPage();
		}
	}

	public AbstractPage doGetNextPage() {
		return getNextPage();
	}

	public boolean doHasNextPage() {
		// Has the side effect of building the sub pages if they do not exist yet.
		return (getNextPage() != null);
	}

	private XFormPage getNextPage() {
		createPages();
		AbstractPage page = getCurrentPage();
		if (page == null) {
			return (m_pages.size() > 0) ? m_pages.get(0) : null;
		} else {
			// With three pages and the second one current (index 1), the third is returned. When
			// the third is current, index 3 is out of range and null is returned. A current page
			// not in the list also yields null.
			int idx = m_pages.indexOf(page);
			if (idx == -1) {
				return null;
			}
			try {
				return m_pages.get(idx + 1);
			} catch (IndexOutOfBoundsException e) {
				return null;
			}
		}
	}
	
	private void createPages() {
		if (m_pages != null) return;
		m_pages = new Vector<XFormPage>();
		// Needs a parsed model, so this must run after doInit. Only direct children that are
		// PageModel instances become pages, in model order.
		for (WidgetModelElement element : getModel().getSubElements()) {
			if (!(element instanceof PageModel)) continue;
			// Each sub page gets its own helper. The helper is bound after construction because
			// the page receives the helper in its own constructor.
			XFormPageHelper helper = new XFormPageHelper();
			XFormPage page = new XFormSubPage(helper);
			helper.init(page, (PageModel)element);
			m_pages.add(page);
		}
	}	

	/**
	 * Starts debugging.
	 */
	protected void startDebug() {
		m_helper.startDebug();
	}
	
	/**
	 * Ends debugging.
	 */
	protected void endDebug() {
		m_helper.endDebug();
	}

	/**
	 * An empty hook: created widgets are left as they are.
	 */
	public void doAdaptWidget(ISWTWidget widget) {
		// called to adapt the widget that has been created
	}
}
