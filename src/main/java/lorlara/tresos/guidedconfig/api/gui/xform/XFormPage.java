package lorlara.tresos.guidedconfig.api.gui.xform;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.IXFormPage;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.XFormPageHelper;
import lorlara.tresos.guidedconfig.api.gui.xform.internal.XFormParser;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.lib2.api.internal.Assert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.swt.widgets.Composite;

/**
 * A helper to create a page from a xform-description.
 */
public class XFormPage extends AbstractPage implements IXFormPage {
    private XFormPageHelper m_helper = null;
    private InputStream m_pageDescription = null;

    /** Creates a new XFormPage for using in extension points. */
    public XFormPage() {
        // The helper has to exist before `this` can be passed to it, because Java forbids
        // referencing `this` inside the explicit constructor call.
        this(new XFormPageHelper());
        m_helper.init(this);
    }

    /**
     * Creates a new XFormPage for programmatic use.
     * <p>
     * The page description is read from the given file.
     * </p>
     * 
     * @param pageDescription
     *            existing readable file with the page's description
     */
    public XFormPage(File pageDescription) {
        this(new XFormPageHelper());
        // Both checks run before the stream is opened, so a bad argument fails here rather than
        // later in doInit.
        Assert.assertNotNull("pageDescription", pageDescription);
        Assert.assertTrue("pageDescription file does not exist",
                pageDescription.canRead());
        m_helper.init(this);
        try {
            // The stream is opened now but read only later, in doInit.
            m_pageDescription = new FileInputStream(pageDescription);
        } catch (FileNotFoundException ex) {
            // canRead was asserted just above, so a FileNotFoundException is treated as an
            // unexpected state and raised as an Error rather than a checked exception.
            throw new Error("File does not exist?", ex);
        }
    }

    /**
     * Creates a new XFormPage for programmatic use.
     * <p>
     * The page description is read from the given input stream.
     * </p>
     * 
     * @param pageDescription
     *            stream providing the page description
     */
    public XFormPage(InputStream pageDescription) {
        this(new XFormPageHelper());
        Assert.assertNotNull("pageDescription", pageDescription);
        m_helper.init(this);
        // The stream is only stored here; it is read when doInit runs.
        m_pageDescription = pageDescription;
    }

    /** Creates a page with a predefined helper. Intended for subclassing. */
    @Deprecated
    public XFormPage(XFormPageHelper helper) {
        // This constructor does not call init(this). The helper's startDebug reads parameters from
        // its page, so the caller must give the helper a page first.
        m_helper = helper;
    }

    /** {@inheritDoc} */
    @Deprecated
    public XFormParser getParser() {
        return m_helper.getParser();
    }

    /** {@inheritDoc} */
    public PageModel getModel() {
        return m_helper.getModel();
    }

    // methods implementing the hooks offered by this class

    /**
     * Returns the id of this page from the widget model.
     * <p>
     * Subclass can override this method if they want to use a different string
     * as page's id.
     * </p>
     */
    @Override
    public String doGetId() {
        return m_helper.getId();
    }

    /**
     * Returns the title of this page from the widget model.
     * <p>
     * Subclass can override this method if they want to use a different string
     * as page's title.
     * </p>
     */
    @Override
    public String doGetTitle() {
        return m_helper.getTitle();
    }

    /**
     * Returns the description of this page from the widget model.
     * <p>
     * Subclass can override this method if they want to use a different string
     * as page's description.
     * </p>
     */
    @Override
    public String doGetDescription() {
        return m_helper.getDescription();
    }

    /**
     * Parses the page description which is either given in the constructor,
     * or in the parameter {@value IXFormPage#PARAMETER_PAGE_DESCRIPTION}.
     * <p>
     * Subclass which override this method should call super and do their stuff
     * afterwards.
     * </p>
     */
    @Override
    public void doInit(AbstractBackend backend) throws GuidedConfigException {
        super.doInit(backend);
        // The start/end pair is closed in finally, so the saved options are restored even when
        // parsing throws.
        startDebug();
        try {
            // With no stream from a constructor, the description comes from the extension
            // parameter; otherwise that parameter is ignored.
            if (m_pageDescription == null)
                m_helper.parseDefaultFile();
            else
                m_helper.parseModel(m_pageDescription);
            // This runs after parsing, so a description without a page id fails here.
            validateModel();
        } finally {
            endDebug();
        }
    }

    /** Returns true if path in plug-in is a file from an external plug-in. */
    protected boolean isFile(String plugIn, String path) {
        return m_helper.isFile(plugIn, path);
    }

    /** Returns the external file from given plug-in, or null on error. */
    protected File getFile(String plugIn, String path)
            throws GuidedConfigException {
        return m_helper.getFile(plugIn, path);
    }

    /** Returns an inputstream to a resource, or null on error. */
    protected InputStream getInputStream(String plugIn, String path)
            throws GuidedConfigException {
        return m_helper.getInputStream(plugIn, path);
    }

    /** Parses the given file. */
    protected void parseModel(File file) throws GuidedConfigException {
        m_helper.parseModel(file);
    }

    /** Parses the given inputstream. */
    protected void parseModel(InputStream in) throws GuidedConfigException {
        m_helper.parseModel(in);
    }

    /** Validates the model. */
    protected void validateModel() throws GuidedConfigException {
        // parseDefaultFile only reports a missing parameter or plug-in and returns, leaving the id
        // unset. This assertion is where such a page actually fails.
        Assert.assertNotEmpty("doGetId()", doGetId());
    }

    @Override
    protected void doCreateControls(Composite parent) {
        startDebug();
        try {
            WidgetFactory factory = getWidgetFactory();
            createSubModelControls(factory, parent, m_helper.getModel());
            // Layout runs once, after the whole widget tree has been added.
            factory.layout(parent);
        } finally {
            endDebug();
        }
    }

    /** Creates the controls for the sub-elements of this element on the given parent. */
    private void createSubModelControls(WidgetFactory factory,
            Composite composite, WidgetModelElement element) {
        for (WidgetModelElement subElement : element.getSubElements()) {
            // Attributes and parameters are stored as plain WidgetModelElement entries, so they
            // produce no control of their own.
            if (!(subElement instanceof WidgetModel))
                continue;
            ISWTWidget widget = factory.addWidget(composite,
                    (WidgetModel) subElement);
            // addWidget may return null; such an entry is not adapted and its children are not
            // created.
            if (widget != null)
                doAdaptWidget(widget);
            // Only widgets that are SWT Composites can take children, so sub-widgets of any other
            // widget are not rendered. Recursion depth follows the model's nesting.
            if (widget instanceof Composite)
                createSubModelControls(factory, (Composite) widget, subElement);
        }
    }

    /** Hook method to adapt widget. Called in {@link #doCreateControls}. */
    protected void doAdaptWidget(ISWTWidget widget) {
    }

    /** Starts debug features if needed. */
    protected void startDebug() {
        m_helper.startDebug();
    }

    /** Ends debug features if needed. */
    protected void endDebug() {
        m_helper.endDebug();
    }

}
