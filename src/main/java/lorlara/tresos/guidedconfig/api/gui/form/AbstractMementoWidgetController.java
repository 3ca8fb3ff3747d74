package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.platform.Colors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 *  This abstract class implements basic memento specific functionality used by most
 *  widget controllers. It distinguishes between the memento which a widget is usually
 *  bound to and the memento currently displayed in the form (hereafter called "topic").
 *  Additionally it provides methods to evaluate the current validation state of the
 *  widget.
 * 
 */
public abstract class AbstractMementoWidgetController extends AbstractWidgetController
{
	/*- CONSTANTS --------------------------------------------------*/

    private static final int RADIX = 16;
    /**
     * Upper bound of one two-digit hex colour component. parseHtmlColStr turns anything outside
     * 0..255 into 0.
     */
    private static final int MAX_COLOR_VALUE = 255;

    /** Determines how many different mementoPaths we can handle before we assume
     * it will always be faster to update the widget than to check them against
     * the memento's absolutePath. */
    private static final int MAX_PATHS_NUMBER = 500;

    /** maximum severity value of a validation result indicating an error */
    private static final int SEVERITY_ERROR = 4;

    /** maximum severity value of a validation result indicating a warning */
    private static final int SEVERITY_WARNING = 2;
    
	/*- ENUMS ------------------------------------------------------*/

	protected enum ValidationSeverity {
        /** indicates that maximum severity of a validation result was an error */
        ERROR,
        /** indicates that maximum severity of a validation result was a warning */
        WARNING,
        /** indicates no warning or error */
        NONE
    }

	/*- MEMBER VARIABLES -------------------------------------------*/

	/** 
     * holds the path to the memento it is bound to. If an absolute path is used 
     * the widget will always be bound to the same memento. If a relative path 
     * is used the bound memento will be resolved against the root memento of the
     * registered backend (what this is depends on the backend).
     */
    private String mementoPath = null;
    
	/*- CONSTRUCTORS -----------------------------------------------*/

	public AbstractMementoWidgetController(String mementoPath) {
		// The path may still be relative here. setFactory makes it absolute once a root memento
		// can be reached.
		this.mementoPath = mementoPath;
	}
	
	/*- METHODS ----------------------------------------------------*/

	@Deprecated
	@Override
	public void setFactory(WidgetFactory factory) {
		// The factory has to be set first, because getMemento reaches the root memento through the
		// factory's backend.
		super.setFactory(factory);
		Memento rootMemento = getMemento();
		// Without a root memento the stored path stays as given, so it may remain relative.
		if (rootMemento != null)
		    this.mementoPath = rootMemento.getAbsolutePath(this.mementoPath);
	}
	
    /**
     * Returns the stored mementoPath representing the memento that the controller 
     * is bound to (abstract path in case of lists). If a relative path has been 
     * used to construct the controller the returned path value will be absolute.
     * @return the mementoPath
     */
    public String getWidgetMementoPath() {
        return mementoPath;
    }
    
    /**
     * Returns the memento on which the widget is bound on (for lists this would be
     * the parent of the bound subtree). Note that unlike getMemento() the
     * returned memento may differ from the memento which is currently displayed in
     * the form!
     * @return the concrete memento to which the widget is bound
     */
    protected Memento getWidgetMemento() {
    	Memento rootMemento = getMemento();
        if (rootMemento == null)
        	return null;
        // Only the parent of the bound path is looked up. For a list this is the memento that owns
        // the list entries.
        String path = Memento.getParentPath(this.mementoPath);
        Memento memento = rootMemento.getMemento(path);
        // If getMemento does not find the parent, it is requested through setMemento instead of
        // returning null here.
        if (memento == null)
        	memento = getMemento().setMemento(path);
        return memento;
    }
    
    /**
     * Checks, if the widget is responsible for the given topic, ie. the topic
     * (mementoPath) is bound to the widget's mementoPath (has been already resolved against 
     * the root memento at this point) or is one of its child paths. 
     * @param mementoPath the path of the memento to be displayed currently
     * @return <code>true</code> if the widget can show the topic, <code>false</code> else.
     */
    @Override
    public boolean doCanShowMemento(String mementoPath) {
        Assert.assertNotEmpty("mementoPath", mementoPath); //$NON-NLS-1$
        // The short-cut below compares against the stored path. That path is absolute only if
        // setFactory found a root memento.
        Memento rootMemento = getMemento();
        if (rootMemento == null)
        	return false;
        // short-cut: (topic path and widget path are equal)
        if (rootMemento.getAbsolutePath(mementoPath).equals(getWidgetMementoPath()))
            return true;
        //calculate normalized path for widget memento
        String normalizedWidgetPath = rootMemento.getAbsolutePath(getWidgetMementoPath(), true);
        // The trailing slash makes the prefix test match whole path segments only. With slashes,
        // "/a/bc/" does not start with "/a/b/", but without them "/a/bc" would start with "/a/b".
        if (!normalizedWidgetPath.endsWith("/")) //$NON-NLS-1$
            normalizedWidgetPath += "/"; //$NON-NLS-1$
        //calculate normalized path for topic memento
        String normalizedMementoPath = rootMemento.getAbsolutePath(mementoPath, true);
        if (!normalizedMementoPath.endsWith("/")) //$NON-NLS-1$
            normalizedMementoPath += "/"; //$NON-NLS-1$
        // check, if the normalized widget path is a subpath of the normalized topic path
        if (normalizedWidgetPath.startsWith(normalizedMementoPath))
            return true;
        //this is no other complete path => can't display
        return false;
    }
    
    /**
     * Checks whether the content of the widget has to be refreshed because of a 
     * change in the underlying data model.
     * @param mementoPath the path of the memento changed since the last refresh
     * @return <code>true</code> if the related GUI component should be updated; <code>false</code> else
     */
    public boolean doMustUpdateView(String mementoPath) {
        // A topic the widget can show always forces an update. Otherwise only a change at or below
        // the widget's own path does, which is the reverse of the check in doCanShowMemento.
        Assert.assertNotEmpty("mementoPath", mementoPath); //$NON-NLS-1$
        //check, if the given topic can be displayed by the controller
        if (doCanShowMemento(mementoPath))
            return true;
        Memento rootMemento = getMemento();
        if (rootMemento == null)
        	return false;
        //calculate normalized path for widget memento
        String normalizedWidgetPath = rootMemento.getAbsolutePath(getWidgetMementoPath(), true);
        if (!normalizedWidgetPath.endsWith("/")) //$NON-NLS-1$
            normalizedWidgetPath += "/"; //$NON-NLS-1$
        //calculate normalized path for changed memento
        String normalizedMementoPath = rootMemento.getAbsolutePath(mementoPath, true);
        if (!normalizedMementoPath.endsWith("/")) //$NON-NLS-1$
        	normalizedMementoPath += "/"; //$NON-NLS-1$
        // check, if the normalized changed path is a subpath of the normalized widget path
        if (normalizedMementoPath.startsWith(normalizedWidgetPath))
            return true;
        //this is no other complete path => update is not necessary
        return false;
    }
    
    /**
     * Returns a sublist of the results list where all paths can be handled by the widget.
     * @param results the list of validation results to be searched
     * @return the list of matching validation results
     */
    protected List<ValidationResult> getMatchingValidationResults(List<ValidationResult> results) {
        // A null input gives null, not an empty list. Otherwise the input order is kept.
        if (results == null)
            return null;
        List<ValidationResult> matchingResults = new ArrayList<ValidationResult>();
        for (ValidationResult result : results)
        {
            if (doCanShowMemento(result.getMementoPath()))
                matchingResults.add(result);
        }
        return matchingResults;
    }
    
    /**
     * Returns the maximum severity of all validation results in the given result list 
     * that can be handled by the widget.
     * @param results list of results to be searched for maximum severity
     * @return maximum severity of all matching validation results (ERROR, WARNING or NONE)
     */
    protected ValidationSeverity getValidationSeverity(List<ValidationResult> results) {
        // Only a maximum severity of exactly 4 or 2 counts, and other values leave the result
        // unchanged. The first matching error returns at once because nothing ranks above it.
        if (results == null || results.size() == 0)
            return ValidationSeverity.NONE;
        ValidationSeverity severity = ValidationSeverity.NONE;
        for (ValidationResult result : results)
        {
            //only consider validations that can be handled by the controller
            //(makes a difference in case of array or lists)
            if (doCanShowMemento(result.getMementoPath()))
            {
                int sev = result.getStatus().getMaxSeverity();
                if (sev == SEVERITY_ERROR)
                    return ValidationSeverity.ERROR;
                if (sev == SEVERITY_WARNING)
                    severity = ValidationSeverity.WARNING;
            }
        }
        return severity;
    }
    
    /**
     * Checks, if one of the memento paths in the given list can be displayed by 
     * the current widget. This method should be used for an efficient check 
     * whether the widget has to be updated when a memento paths 
     * changed event occurs.
     * @param paths the list of changed memento paths
     * @return true if the widget has to be updated
     */
    protected boolean mustUpdateView(List<String> paths) {
        // A null or empty list carries no path detail, so the view is always updated.
        if (paths == null || paths.size() == 0)
            return true;
        //too many paths => updating is assumed to be faster than checking
        if (paths.size() > MAX_PATHS_NUMBER)
            return true;
        //check, if at least one of the paths can be handled
        for (String path : paths)
        {
            if (doMustUpdateView(path))
                return true;
        }
        //no update necessary
        return false;
    }
    
    /**
     * Reads up to three two-digit hex components after an optional '#'. For example, "#FF8000"
     * gives 255, 128 and 0. Missing components become 0, so "#FF" gives 255, 0 and 0. A null
     * colour falls back to Colors.COLOR_ACTIVE.
     */
    protected  Color parseHTMLColor(Display display, String color) {
        if (color == null)
            return Colors.getColor(display, "act", Colors.COLOR_ACTIVE); //$NON-NLS-1$
        String htmlColor = color.trim();
        int pos = 0;
        int len = htmlColor.length();
        if (htmlColor.startsWith("#")) { //$NON-NLS-1$
            pos++;
        }
        int red = parseHtmlColStr(htmlColor, pos, len);
        pos += 2;
        int green = parseHtmlColStr(htmlColor, pos, len);
        pos += 2;
        int blue = parseHtmlColStr(htmlColor, pos, len);
        // The trimmed text, including any '#', is passed as the colour's name.
        return Colors.getColor(display, htmlColor, red, green, blue);
    }
    
    /**
     * Parses at most two hex digits starting at pos. A lone trailing digit is parsed by itself, so
     * "F" gives 15. Unparsable text, or a negative value such as "-1", gives 0.
     */
    private int parseHtmlColStr(String colStr, int pos, int len) {
        // A component that starts past the end of the text is 0.
        if (pos >= len)
            return 0;
        int color = 0;
        try
        {
            color = Integer.parseInt(
                    colStr.substring(pos, pos + 2 <= len ? pos + 2 : len), RADIX);
            if (color < 0 || color > MAX_COLOR_VALUE)
                color = 0;
        }
        catch (NumberFormatException ex)
        {
            color = 0;
        }
        return color;
    }
}
