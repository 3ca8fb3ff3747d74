/*
 * Translates a selection in a JFace structured viewer into a SelectionContextChangeEvent: the
 * selected element is mapped to its tresos project and, for an editor node, also to its module
 * configuration, editor id and first configuration node. Several selected elements, or an element
 * with no tresos project, give an event with all four values null.
 */
package lorlara.tresos.guidedconfig.api.context.internal.listeners;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.guidedconfig.api.context.internal.ContextGuiListeners;
import lorlara.tresos.guidedconfig.api.context.internal.SelectionContextChangeEvent;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Selection listener for the content area selection.
 */
public class ProjectSelectionChangeListener implements
	ISelectionChangedListener
{
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged (SelectionChangedEvent event)
    {
    	if (!(event.getSelection () instanceof IStructuredSelection))
	    {
	        return;
	    }
	    
	    IStructuredSelection selection = (IStructuredSelection)event.getSelection ();
	    
	    // More than one selected element has no single context, so the context is cleared rather
	    // than built from the first element.
	    if (selection.size () > 1)
	    {
	        ContextGuiListeners.notifyContextChanged (
		        new SelectionContextChangeEvent (null, null, null, null));
	        
	        return;
	    }
	    
	    Object element = selection.getFirstElement ();
	    
	    TresosProject tresosProject = TresosContentRegistry.INSTANCE.getTresosProject (element);
	    
	    if (tresosProject == null)
	    {
	        // non-tresos element, try the project of an IResource
	        if (element instanceof IResource)
	        {
	            // A plain workspace resource, such as a file, falls back to the tresos project of
	            // its enclosing project.
	            IResource resource = (IResource)element;
	            
	            // use project (if available)
	            tresosProject = TresosContentRegistry.INSTANCE.getTresosProject (
	                    resource.getProject ());
	        }
	        
	        if (tresosProject == null)
	        {
	            ContextGuiListeners.notifyContextChanged (
	                    new SelectionContextChangeEvent (null, null, null, null));
	                
	            return;
	        }
	    }
	    
	    // cp is null unless the project is a configuration project, and the event then carries no
	    // project.
	    ConfigurationProject cp = getConfigurationProject (tresosProject);
	    
	    ModuleConfiguration config = null;
	    String editorId = null;
	    IDataNode newNode = null;
	    	
	    if (element instanceof EditorNode)
	    {
	        EditorNode editorNode = (EditorNode)element;
	        
	        config = editorNode.getModuleConfig ();
	        editorId = editorNode.getEditorId ();
	        
	        OperationStatus status = OperationStatus.getOkStatus ();
	
	        // The status starts as OK and collects errors while the nodes are read, so it must be
	        // checked before nodes is used.
	        IDataNode[] nodes = config.getConfigurationNodes (status);
    	
	        if (!status.isOk ())
		    {
		        ErrorLog.INSTANCE.log (status);
		        
		        // On an error the status is logged and no event is sent, so the previous context
		        // stays.
		        return;
		    }
		    
	        // An editor with no configuration nodes still reports its project, configuration and
	        // editor id, with a null node.
	        if (nodes.length > 0)
	        {
		        newNode = nodes[0];
	        }
	    }
	    
        ContextGuiListeners.notifyContextChanged (
	        new SelectionContextChangeEvent (
					cp,
					config,
					editorId,
					newNode));
    }
    
    private ConfigurationProject getConfigurationProject (Object element)
    {
	    // Returns the element itself cast to ConfigurationProject, and only when the registry maps
	    // it to a ConfigurationProject; otherwise null.
	    TresosProject tresosProject = TresosContentRegistry.INSTANCE
	    	.getTresosProject (element);
	        
	    if (tresosProject instanceof ConfigurationProject)
	    {
	        return (ConfigurationProject)element;
	    }
	        
	    return null;
    }
}
