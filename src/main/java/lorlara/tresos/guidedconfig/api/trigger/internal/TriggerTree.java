package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.launcher2.project.locking.LockManager;

import java.util.Map;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

//*****************************************
//  Class declaration
//*****************************************
public class TriggerTree {

	//******************************
	//  Member
	//******************************
	
	/**
	 * Data Viewer 
	 */
	private TreeViewer m_viewer;
	
	/**
	 * Content Provider
	 */
	private TriggerContentProvider m_contentProvider;
	
	/**
	 * Label Provider
	 */
	private TriggerLabelProvider m_labelProvider;
	
	
	//******************************
	//  Constructor / Dispose
	//******************************
	
	/**
	 * Constructor
	 * @param parent
	 */
	public TriggerTree(Composite parent) {
		m_viewer = new TreeViewer(parent, SWT.NONE);
		m_contentProvider = new TriggerContentProvider();
		m_labelProvider = new TriggerLabelProvider();
		m_viewer.setContentProvider(m_contentProvider); 
		m_viewer.setLabelProvider(m_labelProvider);
		m_viewer.addDoubleClickListener(new DoubleClickListener());
		// The default ViewerComparator sorts siblings by the text from the label provider set
		// above.
		m_viewer.setComparator(new ViewerComparator());
	}
	
	/**
	 * Sets the content of the tree.
	 * @param node
	 */
	public void setInput(ITriggerNode node) {
		m_viewer.setInput(node);
	} //End setInput()
	
	/**
	 * Updates the view.
	 */
	public void updateView() { m_viewer.refresh(); }
	
	/**
	 * Returns the Content Provider.
	 * @return contentProvider
	 */
	public IContentProvider getContentProvider() { return m_contentProvider; }
	
	/**
	 * Returns the Label Provider.
	 * @return labelProvider
	 */
	public ILabelProvider getLabelProvider() { return m_labelProvider; }
	
	//*******************************************
	//  Private Inner Classes and their Methods
	//*******************************************
	
	//******************************
	//  Event Handlers
	//******************************
	
	/**
	 * Double click listener
	 */
	private class DoubleClickListener implements IDoubleClickListener {
		public void doubleClick(DoubleClickEvent event) {
			ISelection sel = event.getViewer().getSelection();
			
			// Only the first selected element is acted on; any further selected items are ignored.
			if (sel instanceof TreeSelection) {
				TreeSelection tsel = (TreeSelection) sel;
				if(tsel.getFirstElement() instanceof TriggerNode){ //Node selected?
					// A node without sub-triggers does nothing on double-click; otherwise the
					// first path is toggled open or closed.
					if(((ITriggerNode)tsel.getFirstElement()).getChildren().size() > 0) { //At least one sub-trigger available
						TreePath tp = tsel.getPaths()[0];
						if(m_viewer.getExpandedState(tp)) m_viewer.setExpandedState(tp, false);
						else m_viewer.setExpandedState(tp, true);
					}
				} else if(tsel.getFirstElement() instanceof TriggerAction) { //Action selected?
					TriggerAction ta = (TriggerAction) tsel.getFirstElement();
					
					// This same map is later passed to the trigger when it runs.
					Map<String, IContext> contextMap = ContextManager.getInstance().cloneContext();
					IContext context = contextMap.get("ECUConfigContext");
					// Without an ECU config context, or without a project name in it, no trigger
					// runs.
					if (context == null) return;
					Object o = context.getAttribute("projectname");
					String projectName = (o != null) ? o.toString() : null ;
					if (projectName == null) return;

					// On a locked project, if this action's wizard holds the lock through an
					// editor, that editor is brought to the front instead of running again.
					// Otherwise, when tryUnlock returns true the handler stops, and when it
					// returns false the trigger runs.
					if (LockManager.isLocked(projectName)) {
						// look if the current wizard owns lock. If so, then bring editor to top
						// otherwise, look to unlock 
						if (LockManager.getWizardId(projectName).equals(ta.getTrigger().getWizardId()) && 
							LockManager.getLockingPart(projectName) instanceof EditorPart) {
							EditorPart part = (EditorPart) LockManager.getLockingPart(projectName);
							IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
							// With no active window or page, nothing is brought to the front and
							// the trigger is not run either.
							if(window == null) return;
							IWorkbenchPage page = window.getActivePage();
							if(page == null) return;
							page.bringToTop(part);
							return;	
						} else if (LockManager.tryUnlock(projectName)) return;
					}

					// Reached when the project is not locked or tryUnlock returned false.
					ta.getTrigger().run(contextMap);

				}
			} //End if
		} //End doubleClick()
	} //End Class

	
	/**
	 * Disposes the tree control.
	 */
	public void dispose(){
		// Disposing the control ends the tree; the other methods cannot be used afterwards.
		m_viewer.getControl().dispose();
	}

	
	/**
	 * Expands the complete tree.
	 */
	public void expandAll(){
		m_viewer.expandAll();
	}
  
		
	
} //End Class
