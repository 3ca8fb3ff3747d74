package lorlara.tresos.guidedconfig.api.gui.page;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.osgi.framework.Bundle;

/**
 * Base for the pages of a guided configuration wizard. The backend stays null until initializePage
 * runs, so getWizardId, getWidgetFactory, toString and the button methods fail before that call.
 */
public abstract class AbstractPage extends AbstractExecutableExtension {

	private AbstractBackend m_abstractBackend = null;
	private String m_resourceBasePath = "";
	/**
	 * Stays null until setResourceBasePath succeeds. While it is null, every resource lookup on
	 * this page returns null.
	 */
	private Bundle m_resourcePlugIn = null;
	
	/**
	 * Returns the ID of the wizard this page belongs to, as provided by the backend.
	 * 
	 * @return the ID of the wizard.
	 */
	public String getWizardId() {
		return m_abstractBackend.getWizardId();
	}
	
	/**
	 * The unique identifier of the page
	 * @return id unique identifier of the page
	 */
	public String doGetId() {
		// The default always throws, so each concrete page must override it. toString calls it as
		// well.
		throw new GuidedConfigException("Page must have an id: Implement doGetId()");
	}
	
	/**
	 * Returns the URL to a resource file. The <code>relativePath</code> is relative to the
	 * {@link #getResourceBasePath() resource base path}.
	 * The method returns <code>null</code> if the {@link #getResourcePlugIn() resource plug-in} is not set or the 
	 * resource cannot be found.
	 * 
	 * @param relativePath the relative resource path for this page.
	 * @return the resolved resource path or <code>null</code> if the path cannot be resolved.
	 */
	public URL getResourceURL(String relativePath) {
		if (getResourcePlugIn() == null) return null;
		// The base path and the relative path are joined with "/", so base "icons" and path
		// "ok.png" give "icons/ok.png". FileLocator.find returns null when the bundle has no such
		// entry.
		return FileLocator.find(getResourcePlugIn(), new Path(m_resourceBasePath + "/" + relativePath), null);
	}
	
	/**
	 * Returns the File to a resource file. The <code>relativePath</code> is relative to the
	 * {@link #getResourceBasePath() resource base path}.
	 * <p>
	 * The method returns <code>null</code> if the {@link #getResourcePlugIn() resource plug-in} is not set.
	 * 
	 * @param relativePath the relative resource path for this page.
	 * @return the resolved resource file or <code>null</code> if the resource file cannot be resolved.
	 */
	public File getResourceFile(String relativePath) {
		if (getResourcePlugIn() == null) return null;
		return ResourceUtils.pluginPathToFile(getResourcePlugIn().getSymbolicName(), m_resourceBasePath + "/" + relativePath);
	}
	
	/**
	 * Returns the image specified by <code>path</code> relative to the resource base path and the resource plug-in.
	 * It requires that those two variables have been initialized for this page.
	 * Created images are registered and reused on later calls.
	 * 
	 * @return the image specified by <code>path</code> relative to the resource base path or <code>null</code> if the 
	 * 	resource plug-in is not defined or the image cannot be resolved or created.
	 */
	public Image getImage(String path) throws GuidedConfigException {
		
		if (getResourcePlugIn() == null) return null;

		String fullPath = getResourceBasePath() + "/" + path;
		String plugIn = getResourcePlugIn().getSymbolicName();
		
		// The registry is keyed by plug-in symbolic name and full path. Pages with the same
		// plug-in and base path therefore reuse one image.
		Image image = Images.getRegisteredImage(plugIn, fullPath);
		if (image != null) {
			return image;
		}
		
		URL resourceURL = getResourceURL(path);
		if (resourceURL == null) {
			ErrorHandler.error("Cannot resolve icon path " + path + " for base path " + plugIn + ":" + getResourceBasePath());
			return null;
		}
		
		image = Images.createImage(ImageDescriptor.createFromURL(resourceURL));
		Images.registerImage(plugIn, fullPath, image);
		
		if (image == null) {
			ErrorHandler.error("Cannot create icon from " + path + " for base path " + plugIn + ":" + getResourceBasePath());
			return null;
		}
		
		return image;
	}
	
	/**
	 * The path is relative to the resource plug-in.
	 * @return the resource base path.
	 */
	public String getResourceBasePath() {
		return m_resourceBasePath;
	}
	
	/**
	 * The plug-in which contains all resources used by this page.
	 * @return The plug-in which contains all resources used by this page.
	 */
	public Bundle getResourcePlugIn() {
		return m_resourcePlugIn;
	}
	
	/**
	 * Sets the resource base path to the specified path.
	 * Images can be acquired by name from this base path.
	 * <p>
	 * If the plug-in or the path cannot be resolved, an error is reported and nothing is changed.
	 * 
	 * @param plugIn the plug-in which contains all resources used by this page. If <code>null</code> the contributor 
	 * 	of this page is used for looking up the resources.
	 * 
	 * @param path the path relative to the plug-in.
	 */
	public void setResourceBasePath(String plugIn, String path) throws GuidedConfigException {
		
		// The path must not be null. A null plug-in is allowed and replaced by the contributor
		// below.
		Assert.assertNotNull("path", path);

		// The contributor of this extension is the default plug-in for resources.
		if (plugIn == null) plugIn = getContributor();
		Bundle bundle = Platform.getBundle(plugIn);
			if (bundle == null) {
			ErrorHandler.error("Cannot resolve plug-in " + plugIn);
			return;
		}
		
		URL url = FileLocator.find(bundle, new Path(path), null);
		if (url == null) {
			ErrorHandler.error("Cannot resolve path " + path);
			return;
		}
		
		// Both fields are assigned only after the plug-in and the path resolve. A failed call only
		// reports an error and keeps the previous location.
		m_resourcePlugIn = bundle;
		m_resourceBasePath = path;
		
	}

    /**
     * A short message to the user.
     * @return a short message to the user.
     */
    public String doGetTitle() {
    	throw new GuidedConfigException("Page must have a textual message: Implement doGetTitle()");
    }

    /**
     * A long description of the page to the user.
     * @return A long description of the page to the user.
     */
    public String doGetDescription() {
    	return null;
    }
    
    /**
     * Returns the <b>wizard's</b> widget factory.
     * @return the <b>wizard's</b> widget factory.
     */
    public WidgetFactory getWidgetFactory() {
    	return m_abstractBackend.getWidgetFactory();
    }
    
    /**
     * Returns the backend for this wizard page.
     * @return the backend for this wizard page.
     */
    public AbstractBackend getBackend() {
    	return m_abstractBackend;
    }
	
	/**
	 * Initializes the page with the given backend. Pages inside a multi page take over the resource
	 * settings of the multi page.
	 * 
	 * @param backend the backend of this page. 
	 */
	@Deprecated
	public void initializePage(AbstractBackend backend) {
		// The backend is stored first because the inheritance step and doInit both read it.
		m_abstractBackend = backend;
	
		String wizardId = backend.getWizardId();
		// A page that is not itself a multi page inherits resources when the runner has a page
		// with the wizard id. The plug-in and base path are copied from the backend's page, or its
		// contributor is used if that page has no resource plug-in.
		if (!(this instanceof AbstractMultiPage)) {
			if (backend.getBackendRunner().hasPage(wizardId)) {
				AbstractPage page = backend.getPage();
				Bundle resourcePlugIn = page.getResourcePlugIn();
				String resourcepath = page.getResourceBasePath();
				
				setResourceBasePath(
					resourcePlugIn != null ? resourcePlugIn.getSymbolicName() : page.getContributor(), 
					resourcepath
				);
			}
		}
		
		// This runs last, so overrides see the backend and any inherited resource settings.
		doInit(backend);
	}
	
    /**
     * Called when the page is initialized with its backend.
     * @param backend the backend of this wizard page.
     */
    public void doInit(AbstractBackend backend) {
    }

    /**
     * Called when the page is displayed.
     */
    public void doShow() {
    }

    /**
     * Called when the page is hidden.
     */
    public void doHide() {
    }
    
    /**
     * Sets this page as the current page of the widget factory and creates the controls of this page.
     * 
     * @param parent the parent on which the widgets should be attached.
     * @throws InvalidOperationException if creating the controls fails.
     */
    @Deprecated
    public void createControls(Composite parent) throws InvalidOperationException {

    	// The factory's current page is set before the controls are built.
    	m_abstractBackend.getWidgetFactory().setCurrentPage(this);

    	try {
			doCreateControls(parent);
    	} catch (Exception ex) {
			// Any exception from doCreateControls, runtime ones included, is wrapped with its
			// localized message.
			throw new InvalidOperationException(GuidedConfigAPIOperationStatus.ERROR_CREATING_GUI(ex.getLocalizedMessage()), ex);
		}
		
    }

	/**
     * Override this method to create the widgets of this page.
     * 
     * @param parent the parent on which the wizardpage can put all its widget on.
     */
    protected void doCreateControls(Composite parent) {
    	return;
    }
        
    /**
     * Returns the widget with the given id from the widget controllers of the widget factory.
     * <p>
	 * If the widget cannot be found <code>null</code> is returned.
     * @param widgetId the id of the widget. An exception occurs if it is null.
     * @return the widget or null if none is found.
     */
    public ISWTWidget getWidget(String widgetId) {

    	Assert.assertNotNull("widgetId", widgetId);
    	
    	// A controller found by id may hold several widgets, so each id is compared again. Null
    	// entries are skipped and the first match wins.
    	List<AbstractWidgetController> list = getWidgetFactory().getControllersByWidgetId(widgetId);
    	Iterator<AbstractWidgetController> i = list.iterator();   	
    	while (i.hasNext()) {
    		AbstractWidgetController widgetController = i.next();
    		List<ISWTWidget> widgets = widgetController.doGetWidgets(); 
    		Iterator<ISWTWidget> j = widgets.iterator();
    		while (j.hasNext()) {
    			ISWTWidget entry = j.next();
    			if (entry != null && entry.getWidgetId().equals(widgetId)) return entry; 
    		}
    	}

    	return null;
    	
    }
    
	/**
	 * Widget ancestors are compared by identity, skipping non-widget composites. With a null
	 * parent, only widgets that have no widget ancestor count as children.
	 */
	private boolean isChild(ISWTWidget parent, ISWTWidget child) {
		// the nearest ancestor which is itself a widget
		Composite n = child.getParent();
		ISWTWidget ret = null;
		while (n != null && !(n instanceof ISWTWidget)) {
			n = n.getParent();
		}
		if (parent != null) ret = parent;
		if (ret != null) return ret == n;
		return n == null;
	}
    
    /**
     * Prints the widget tree for this page.
     */
    public void printWidgetTree() {
        
        System.err.println("----------------------------------------------");
        printChildWidgetTree(0, null);
        System.err.println("----------------------------------------------");
    }
    
    /**
     * Each call rescans every controller of the page. Each nesting step adds four spaces, so a
     * direct child of a top-level widget (level 2) prints with four.
     */
    private void printChildWidgetTree(int level, ISWTWidget parent) {

        
        String prefix = "";
        
        for (int i = 0; i < level; i++) {
            prefix += "  ";
        }
        
        List<AbstractWidgetController> widgetControllers = getWidgetFactory().getControllers(this);
        Iterator<AbstractWidgetController> j = widgetControllers.iterator();
        while (j.hasNext()) {
            AbstractWidgetController entry = j.next();
            List<ISWTWidget> widgets = entry.doGetWidgets();
            Iterator<ISWTWidget> i = widgets.iterator();
            while (i.hasNext()) {
            	ISWTWidget widget = i.next();
            	if (!isChild(parent, widget)) continue;
                System.err.println(prefix + widget.toString());
                printChildWidgetTree(level+2, widget);
            }
         }
        
    }    
    
    /**
     * Button state is forwarded only when the backend's page is a multi page. Otherwise the
     * setters do nothing and the getters report true.
     */
    public void setNextButtonEnable(boolean b) {
        if (this.getBackend().getPage() instanceof AbstractMultiPage) {
            getBackend().getPage().setNextButtonEnable(b);
        }
    }
    
    public boolean isNextButtonEnabled() {
        if (this.getBackend().getPage() instanceof AbstractMultiPage) {
            return getBackend().getPage().isNextButtonEnabled();
        }
        
        return true;
    }
    
    public void setPreviousButtonEnable(boolean b) {
        if (this.getBackend().getPage() instanceof AbstractMultiPage) {
            getBackend().getPage().setPreviousButtonEnable(b);
        }
    }
    
    public boolean isPreviousButtonEnabled() {
        if (this.getBackend().getPage() instanceof AbstractMultiPage) {
            return getBackend().getPage().isPreviousButtonEnabled();
        }
        
        return true;
    }
    
    @Deprecated
    public void resetPreviousNextButtonEnablement() {
        if (this.getBackend().getPage() instanceof AbstractMultiPage) {
            getBackend().getPage().resetPreviousNextButtonEnablement();
        }
    }

    @Override
    public String toString() {
        // This throws when doGetId is not overridden or no backend is set.
        return "Page( id=" + doGetId() + ", wizardId=" + this.getWizardId() + " )";
    }
    
}
