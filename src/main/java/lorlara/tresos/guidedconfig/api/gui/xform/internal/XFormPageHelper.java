package lorlara.tresos.guidedconfig.api.gui.xform.internal;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.gui.xform.PageModel;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.options.Options;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * A helper to create a page from a widget model description - strictly
 * separated from subclassing AbstractPage class.
 */
public class XFormPageHelper implements IXFormPage {

    /** The page which is using an instance of this class for helping. */
    private AbstractPage m_page;

    /** The current parser with its associated page model. */
    private XFormParser m_parser = new XFormParser();

    /** The widget page model which is filled by parsing. */
    private PageModel m_model = new PageModel();

    /**
     * <em>true</em> if this helper was initialized with a preset page model,
     * so no page description is parsed.
     */
    private boolean m_isLoaded = false;

    /**
     * Holds the options saved by the outermost startDebug until the matching endDebug.
     */
    private int m_options = 0;

    // preprocessing content handler for widget pages
    XFormPreprocessContentHandler m_preprocHandler = null;

    /**
     * Nesting depth of startDebug calls; only the outermost pair saves and restores options.
     */
    private int m_debugNest = 0;

    // constructor

    /**
     * Creates a new helper and registers the content handlers for widget
     * pages.
     * <p>
     * The page is set later in method {@link #init(AbstractPage)}.
     * </p>
     */
    public XFormPageHelper() {
        // standard content handler for widget pages
        XFormContentHandler defaultHandler = new XFormContentHandler(m_model, m_parser);
        // Both handlers share this parser and the initial model. The parser routes elements to a
        // handler by namespace URI.
        m_parser.addContentHandler(XFormContentHandler.URI, defaultHandler);
        // preprocessing content handler for widget pages
        m_preprocHandler = new XFormPreprocessContentHandler(m_model, m_parser);
        m_parser.addContentHandler("http://www.tresos.de/_projects/tresos/09/widget_pp.xsd", m_preprocHandler);
    }

    /** Used by parent class to set itself in this helper. */
    public void init(AbstractPage page) {
        m_page = page;
    }

    /**
     * Inits the helper with a page and a preset page model.
     */
    public void init(AbstractPage page, PageModel pageModel) {
        init(page);
        // The handlers keep the model from the constructor, but m_isLoaded makes every parse
        // method return early, so they never fill this one.
        m_model = pageModel;
        m_isLoaded = true;
    }

    /** {@inheritDoc} */
    public XFormParser getParser() {
        return m_parser;
    }

    /** {@inheritDoc} */
    public PageModel getModel() {
        return m_model;
    }

    // methods for the page, to implement the hooks offered by this class

    /** Returns the id of current page's description. */
    public String getId() {
        return m_model.getId();
    }

    /** Returns the title of current page's description. */
    public String getTitle() {
        return m_model.getTitle();
    }

    /** Returns the description of current page's description. */
    public String getDescription() {
        return m_model.getDescription();
    }

    /**
     * Parses the file with the page description which is
     * {@value IXFormPage#PARAMETER_PAGE_DESCRIPTION}.
     * <p>
     * Subclass which override this method should call super and do their stuff
     * afterwards.
     * </p>
     */
    public void parseDefaultFile() {
        if (m_isLoaded)
            return;
        startDebug();
        try {
            // first, check parameter for our file
            String pageDescription = m_page.getParameterValue(PARAMETER_PAGE_DESCRIPTION);
            // This only reports the problem and returns without throwing; the page's validateModel
            // then fails on the missing id.
            if (pageDescription == null) {
                ErrorHandler.error("extension-point regisration for this page "
                                + "does not define parameter " + PARAMETER_PAGE_DESCRIPTION);
                return;
            }
            String contributor = m_page.getParameterValue(PARAMETER_PAGE_DESCRIPTION_PLUGIN);
            if (contributor != null)
            {
                // A named plug-in must resolve; otherwise the page's own contributor is used.
                if (Platform.getBundle(contributor) == null)
                {
                    ErrorHandler.error("Cannot resolve plug-in " + contributor
                                    + " from which to load guided config page description");
                    return;
                }
            } else {
                contributor = m_page.getContributor();
            }
            // second, check parameter for the list of features
            String[] features = null;
            String featuresString = m_page.getParameterValue(PARAMETER_FEATURES);
            if (featuresString != null)
                features = featuresString.split("[ ]+");
            // Without the parameter, the preprocess handler's features are left untouched.
            if (m_preprocHandler != null && features != null)
                m_preprocHandler.setFeatures(features);
            // A file on disk is parsed directly; otherwise the path is read as a bundle resource.
            if (isFile(contributor, pageDescription)) {
                File file = getFile(contributor, pageDescription);
                // getFile has already reported the error; the model stays unparsed.
                if (file == null)
                    return;
                parseModel(file);
            } else {
                InputStream in = getInputStream(contributor, pageDescription);
                // A null stream has already been reported; the model stays unparsed.
                if (in != null)
                    parseModel(in);
            }
        } finally {
            endDebug();
        }
    }

    /** Returns <em>true</em> if path in plug-in is a file from an external plug-in. */
    public boolean isFile(String plugIn, String path) {
        Assert.assertNotEmpty("plugIn", plugIn);
        Assert.assertNotEmpty("path", path);
        File file = ResourceUtils.pluginPathToFile(plugIn, path, false);
        return (file != null && file.exists());
    }

    /** Returns the external file from given plug-in, or null on error. */
    public File getFile(String plugIn, String path) throws GuidedConfigException {
        Assert.assertNotEmpty("plugIn", plugIn);
        Assert.assertNotEmpty("path", path);
        File file = ResourceUtils.pluginPathToFile(plugIn, path, false);
        if (file == null) {
            ErrorHandler.error("Cannot access file " + path + " in plug-in " + plugIn);
            return null;
        } if (!file.canRead()) {
            ErrorHandler.error("Cannot file " + file.getAbsolutePath());
            return null;
        }
        return file;
    }

    /** Returns an inputstream to a resource, or null on error. */
    public InputStream getInputStream(String plugIn, String path)
        throws GuidedConfigException
    {
        Assert.assertNotEmpty("plugIn", plugIn);
        Assert.assertNotEmpty("path", path);
        Bundle bundle = Platform.getBundle(plugIn);
        if (bundle == null) {
            ErrorHandler.error("Cannot resolve plug-in " + plugIn);
            return  null;
        }
        URL url = bundle.getResource(path);
        if (url == null) {
            ErrorHandler.error("Cannot resolve path " + path + " in plug-in " + plugIn);
            return null;
        }
        try {
            return url.openStream();
        } catch (IOException ex) {
            ErrorHandler.error("Cannot access path " + path + " in plug-in "
                            + plugIn + ": " + ex.getMessage());
            return null;
        }
    }

    /** Parses the given file. */
    public void parseModel(File file) throws GuidedConfigException {
        Assert.assertNotNull("file", file);
        // A preset model is never replaced, even when a file is passed explicitly.
        if (m_isLoaded)
            return;
        startDebug();
        try {
            m_parser.parse(file);
        } finally {
            endDebug();
        }
    }

    /** Parses the given inputstream. */
    public void parseModel(InputStream in) throws GuidedConfigException {
        Assert.assertNotNull("in", in);
        if (m_isLoaded)
            return;
        startDebug();
        try {
            m_parser.parse(in);
        } finally {
            endDebug();
        }
    }

    // helper methos

    /** Starts debug features if needed. */
    public void startDebug() {
        // Only the outermost call saves options and reads the debug parameter, which requires init
        // to have set the page. Error logging is switched on only when the value converts to true;
        // the default is false.
        if (m_debugNest == 0) {
            // save old options
            m_options = Options.getOptions();
            // set debug mode to page's debug option
            String debug = m_page.getParameterValue(PARAMETER_DEBUG);
            if (debug != null && BooleanValues.toBoolean(debug, false))
                Options.setLogErrors(true);
        }
        ++m_debugNest;
    }

    /** Ends debug features if needed. */
    public void endDebug() {
        // Calls must pair with startDebug. Example: doInit, parseDefaultFile and parseModel raise
        // the count to 3, and only the last endDebug restores the options.
        --m_debugNest;
        if (m_debugNest == 0)
            Options.setOptions(m_options);
    }

}
