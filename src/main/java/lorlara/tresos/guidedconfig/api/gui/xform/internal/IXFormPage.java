package lorlara.tresos.guidedconfig.api.gui.xform.internal;

import lorlara.tresos.guidedconfig.api.gui.xform.PageModel;

/** Interface to be implemented by all page using the XForm description. */
public interface IXFormPage {
    /**
     * Parameter to name the file to be used for this page.
     * <p>
     * The file is either from some tool plug-in, see parameter
     * {@link #PARAMETER_PAGE_DESCRIPTION_PLUGIN}, or a file relative to this
     * plug-in.
     * </p>
     */
    public String PARAMETER_PAGE_DESCRIPTION = "pageDescription";

    /**
     * Optional plug-in to file page's description file from.
     * <p>
     * If not defined, the contributing plug-in is used.
     * </p>
     */
    public String PARAMETER_PAGE_DESCRIPTION_PLUGIN = "pageDescriptionPlugin";

    /**
     * Parameter to set the debug mode of this page.
     * <p>
     * Default mode is false.
     * </p>
     */
    public String PARAMETER_DEBUG = "debug";

    /**
     * Parameter to list the features of the page description file.
     * <p>
     * This parameter is optional. It defines a list (space separarted) of
     * features which will be used in tag features of the page description file.
     * </p>
     */
    public String PARAMETER_FEATURES = "features";

    /** Returns the xform parser client uses this content handler. */
    public XFormParser getParser();

    /**
     * Returns the PageModel used by this object.
     * <p>
     * Every element is able to contain other elements, therefor this method
     * returns an object of type PageModel.
     * </p>
     */
    public PageModel getModel();
}
