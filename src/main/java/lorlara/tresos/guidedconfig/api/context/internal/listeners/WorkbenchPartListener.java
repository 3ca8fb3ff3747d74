/*
 * Updates the context whenever a workbench part is activated, picking the source by the kind of
 * part: outline, error and description views use the active editor's data model input, the project
 * navigator re-applies its own selection, a standalone editor reports its locked project, and
 * other editors report the project of their file or their data model input. Data model inputs go
 * through updateContext, which splits the editor's long id into project, configuration and editor
 * id. Parts of any other kind leave the context unchanged.
 */
package lorlara.tresos.guidedconfig.api.context.internal.listeners;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.swt.DataModelEditorInput;
import lorlara.tresos.guidedconfig.api.context.internal.ContextGuiListeners;
import lorlara.tresos.guidedconfig.api.context.internal.SelectionContextChangeEvent;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.standalone.StandaloneEditor;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.gui.views.ElementOutlineView;
import lorlara.tresos.launcher2.gui.views.description.DescriptionPage;
import lorlara.tresos.launcher2.gui.views.errors.ErrorPage;
import lorlara.tresos.launcher2.gui.views.info.MetaOutlinePage;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.platform.AbstractPartListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.views.contentoutline.ContentOutline;

/**
 * Part listener for the context.
 * <p>
 * Notifies/Updates the context view on part activation via the {@link SelectionContextChangeEvent}.
 */
public class WorkbenchPartListener extends AbstractPartListener
{
	@Override
	public void partActivated (IWorkbenchPart part)
	{
	    // Activating one of these views reports the context of the active editor rather than of
	    // the view; with no active editor, or an input that is not a DataModelEditorInput, nothing
	    // is sent.
	    if (part instanceof MetaOutlinePage ||
	    		part instanceof ElementOutlineView ||
	    		part instanceof ErrorPage ||
	    		part instanceof ContentOutline ||
	    		part instanceof DescriptionPage)
	    {
			IEditorPart activeEditorPart = PlatformUI.getWorkbench ().getActiveWorkbenchWindow ()
				.getActivePage ().getActiveEditor ();
			
			if (activeEditorPart == null)
			{
			    return;
			}
	
			IEditorInput editorInput = activeEditorPart.getEditorInput ();
			
			if (editorInput instanceof DataModelEditorInput)
			{
			    DataModelEditorInput<?,?> dataModelEditorInput = (DataModelEditorInput<?,?>)editorInput;
			    
			    this.updateContext(dataModelEditorInput);
			}
	    }
	    else if (part instanceof CommonNavigator)
	    {
	        // Setting the viewer's own selection again, with reveal, hands the current selection
	        // to the viewer's selection listeners once more, so they can rebuild the context from
	        // it.
	        CommonNavigator navigator = (CommonNavigator)part;

            // re-apply the current selection and reveal it
            navigator.getCommonViewer ().setSelection (
                    navigator.getCommonViewer ().getSelection (),
                    true);
	    }
	    else if (part instanceof StandaloneEditor)
	    {
	    	StandaloneEditor editor = (StandaloneEditor)part;
	    	
	    	String projectName = editor
	    		.getLockedProjectName ();
	    	
	    	// A standalone editor without a locked project sends no event.
	    	if (projectName != null)
	    	{
	    		ConfigurationProject configProject = ProjectManager.getConfigurationProject (projectName);
	    		
    	    	ContextGuiListeners.notifyContextChanged (
    			        new SelectionContextChangeEvent (
		    					configProject,
		    					null,
		    					null,
		    					null));
	    	}
	    }
	    else if (part instanceof IEditorPart)
	    {
			// Reached only for editors that are not a StandaloneEditor, since that case is tested
			// first.
			IEditorPart editorPart = (IEditorPart)part;
			
			IEditorInput editorInput = editorPart.getEditorInput ();
			
		    // File-based editors report only the project of the edited file; configuration, editor
		    // id and node stay null, and inputs of neither kind send nothing.
		    if (editorInput instanceof IFileEditorInput) {
		    	// use the project of the edited file
		    	IProject project = ((IFileEditorInput)editorInput).getFile().getProject();
		    	
	    		ConfigurationProject configProject = ProjectManager.getConfigurationProject (project);
	    		
    	    	ContextGuiListeners.notifyContextChanged (
    			        new SelectionContextChangeEvent (
		    					configProject,
		    					null,
		    					null,
		    					null));
		    } else if (editorInput instanceof DataModelEditorInput)
			{
			    DataModelEditorInput<?,?> dataModelEditorInput = (DataModelEditorInput<?,?>)editorInput;
			    
			    this.updateContext(dataModelEditorInput);
			} 
	    }
	}
	
	/**
	 * The editor's long id holds the project name, editor id and configuration name, which the
	 * manager extracts one by one; a project name with no configuration project clears the context
	 * entirely instead of sending a partial one.
	 */
	private void updateContext(DataModelEditorInput<?,?> dmei) {
		String longEditorId = dmei.getEditor ().getEditorId ();
    	
        String projectName = ConfigEditorManager.INSTANCE.extractProjectName (longEditorId);
        String editorId = ConfigEditorManager.INSTANCE.extractEditorId (longEditorId);
        
        String configName = ConfigEditorManager.INSTANCE.extractConfigName (longEditorId);
        
        ConfigurationProject configProject = ProjectManager.getConfigurationProject (projectName);
        
		if (configProject == null)
		{
	        ContextGuiListeners.notifyContextChanged (
	    	        new SelectionContextChangeEvent (null, null, null, null));
			
			return;
		}
        
        IDataNode selectedNode = dmei.getEditor ().getSelectedNode ();
        // The configuration is looked up by the extracted name in that project and sent with the
        // editor's current selected node.
        ModuleConfiguration config = configProject.getModuleConfig (configName);
		
		ContextGuiListeners.notifyContextChanged (
		        new SelectionContextChangeEvent (
						configProject,
						config,
						editorId,
						selectedNode));
	}
}
