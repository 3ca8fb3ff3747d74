package lorlara.tresos.guidedconfig.api.context.internal.listeners;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractEditorManager;
import lorlara.tresos.datamodel2.ui.ISelectionChangeListener;
import lorlara.tresos.datamodel2.ui.MPESelectionChangeEvent;
import lorlara.tresos.datamodel2.ui.SelectionChangeEvent;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorManager;
import lorlara.tresos.guidedconfig.api.context.internal.ContextGuiListeners;
import lorlara.tresos.guidedconfig.api.context.internal.SelectionContextChangeEvent;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.editor.IConfigEditorListener;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.api.internal.Assert;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * Listens to the activation of config editors.
 */
public class ConfigEditorActivationListener implements ISelectionChangeListener,
	IConfigEditorListener
{
    /**
     * The one editor this listener is registered with for selection changes, or null when there is
     * none.
     */
    private AbstractEditor<?,?> m_lastActivatedEditor = null;

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.launcher2.editor.IConfigEditorListener#editorAboutToClose(lorlara.tresos.launcher2.module.ModuleConfiguration,
     *      java.lang.String)
     */
    public boolean editorAboutToClose (ModuleConfiguration configuration,
	    String editorId)
    {
	// Only the tracked editor is dropped. Closing always returns true, so this listener never
	// blocks a close.
	if (isLastActivatedEditor (configuration, editorId))
	{
	    // remove as selection change listener
	    setLastActivatedEditor (null);
	}

	return true;
    }

    /**
     * Whether the tracked editor is the editor editorId of the configuration: its long id is the
     * instance id of both.
     */
    private boolean isLastActivatedEditor (ModuleConfiguration configuration, String editorId)
    {
	return m_lastActivatedEditor != null && editorId != null && configuration != null
		&& ConfigEditorManager.INSTANCE.getEditorInstanceId (configuration, editorId)
			.equals (m_lastActivatedEditor.getEditorId ());
    }

    /**
     * Passing null requires a current editor and unregisters from it. Passing an editor does not
     * unregister the previous one, so callers clear first to keep at most one registration.
     */
    private void setLastActivatedEditor (AbstractEditor<?,?> newLastActivatedEditor)
    {
        // no editor
	if (newLastActivatedEditor == null)
	{
	    // clear current
	    m_lastActivatedEditor.removeSelectionChangeListener (this);
	    m_lastActivatedEditor = null;
	}
	// some editor
	else
	{
	    // register as listener
	    newLastActivatedEditor.addSelectionChangeListener (this);
	    // set new
	    m_lastActivatedEditor = newLastActivatedEditor;
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.launcher2.editor.IConfigEditorListener#editorActivated(lorlara.tresos.launcher2.module.ModuleConfiguration,
     *      java.lang.String)
     */
    public void editorActivated (ModuleConfiguration configuration,
	    String editorId)
    {
	Assert.assertNotNull ("configuration", configuration);

	// Drop the previous editor first so this listener does not stay registered on it as well.
	if (m_lastActivatedEditor != null)
	{
	    // remove as selection change listener
	    setLastActivatedEditor (null);
	}

	// The instance id combines the configuration with the short editor id, and the descriptor is
	// looked up by it.
	String editorLongId = ConfigEditorManager.INSTANCE.getEditorInstanceId (
		configuration, editorId);

	AbstractEditorManager.EditorDescriptor<?,?> editorDescriptor = EclipseEditorManager.INSTANCE
		.getEditorDescriptor (editorLongId);

	AbstractEditor<?,?> editor = editorDescriptor.getEditor ();

	// shouldn't be null, but check anyway
	if (editor != null)
	{
	    // add as listener for selection change of model elements
	    setLastActivatedEditor (editor);

        // Publish the editor's current selection right away, so the context follows the newly
        // active editor before any selection changes in it.
        ContextGuiListeners.notifyContextChanged (
		        new SelectionContextChangeEvent (
						configuration.getProject (),
						configuration,
						editorId,
						editor.getSelectedNode ()));
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.launcher2.editor.IConfigEditorListener#editorClosed(lorlara.tresos.launcher2.module.ModuleConfiguration,
     *      java.lang.String)
     */
    public void editorClosed (ModuleConfiguration configuration, String editorId)
    {
	// Only the tracked editor is dropped.
	if (isLastActivatedEditor (configuration, editorId))
	{
	    setLastActivatedEditor (null);
	}

	// in case no other editor is active, re-apply the selection of the
	// project explorer
	IEditorPart activeEditorPart = null;

	// If the workbench, window or page is missing, the explorer selection is not re-applied.
	IWorkbench workbench = PlatformUI.getWorkbench ();

	if (workbench == null)
	{
	    return;
	}

	IWorkbenchWindow window = workbench.getActiveWorkbenchWindow ();

	if (window == null)
	{
	    return;
	}

	IWorkbenchPage page = window.getActivePage ();

	if (page == null)
	{
	    return;
	}

	activeEditorPart = page.getActiveEditor ();

	// Setting the explorer's own selection again, with reveal, fires a selection change, so the
	// context falls back to the explorer selection.
	if (activeEditorPart == null)
	{
	    // This cast assumes the view with this id is a CommonNavigator.
	    CommonNavigator navigator = (CommonNavigator)page
		    .findView ("org.eclipse.ui.navigator.ProjectExplorer"); //$NON-NLS-1$

	    if (navigator != null)
	    {
		navigator.getCommonViewer ().setSelection (
			navigator.getCommonViewer ().getSelection (), true);
	    }
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.launcher2.editor.IConfigEditorListener#editorDeactivated(lorlara.tresos.launcher2.module.ModuleConfiguration,
     *      java.lang.String)
     */
    public void editorDeactivated (ModuleConfiguration configuration,
	    String editorId)
    {
	// not regarded
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.datamodel2.ui.ISelectionChangeListener#selectionChanged(lorlara.tresos.datamodel2.ui.SelectionChangeEvent)
     */
    public void selectionChanged (SelectionChangeEvent event)
    {
		// Only model-element selection events carry the old and new node.
		if (!(event instanceof MPESelectionChangeEvent))
		{
		    return;
		}
	
		MPESelectionChangeEvent<?,?> mpeEvent = (MPESelectionChangeEvent<?,?>) event;
	
		// model element selection change event -> notify listeners
		IDataNode newNode = mpeEvent.getNewSelectedNode ();
		IDataNode oldNode = mpeEvent.getOldSelectedNode ();
	
		// A repeated or cleared selection leaves the context unchanged.
		if ((newNode == oldNode) || (newNode == null))
		{
		    return;
		}
	
		AbstractEditor<?,?> editor = mpeEvent
			.getNewEditorElement ().getEditor ();
	
		String editorId = editor.getEditorId ();
	
		// lookup module config + editor id
		Iterable<ConfigEditorManager.EditorValue<Control, Composite>> editorValueIter = ConfigEditorManager.INSTANCE
			.getEditorValues ();
	
		// Every entry whose editor equals the event's editor is notified. The long editor id is
		// reduced to the short id used in editorActivated.
		for (ConfigEditorManager.EditorValue<Control, Composite> editorValue : editorValueIter)
		{
		    if (editorValue.getEditor ().equals (editor))
		    {
	            ModuleConfiguration config = editorValue.getConfiguration ();
	
	            ConfigurationProject cp = config.getProject ();
	    
	            ContextGuiListeners.notifyContextChanged (
			            new SelectionContextChangeEvent (
							cp,
							config,
							ConfigEditorManager.INSTANCE.extractEditorId (
								editorId),
							newNode));
		    }
		}
    }
}
