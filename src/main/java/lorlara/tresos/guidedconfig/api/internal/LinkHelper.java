package lorlara.tresos.guidedconfig.api.internal;

import lorlara.tresos.guidedconfig.api.internal.shell.editor.standalone.StandaloneEditorInput;
import lorlara.tresos.launcher2.project.TresosProject;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.navigator.ILinkHelper;

/**
 * This is an implementation of {@link ILinkHelper} used in order to
 * select the project which belongs to the edited standalone input.
 */
public class LinkHelper implements ILinkHelper {

	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.ILinkHelper#activateEditor(org.eclipse.ui.IWorkbenchPage, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public void activateEditor(
			IWorkbenchPage aPage, 
			IStructuredSelection selection) {
		// ignored
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.navigator.ILinkHelper#findSelection(org.eclipse.ui.IEditorInput)
	 */
	@Override
	public IStructuredSelection findSelection(IEditorInput anInput) {
		// Only standalone editor inputs map to a project. For any other input, null means no
		// selection is made.
		if (!(anInput instanceof StandaloneEditorInput)) 
			return null;
		
		StandaloneEditorInput
			input = (StandaloneEditorInput)anInput;
		
		TresosProject
			project = input.getBackend().getBackendRunner().getProject();
		// A backend runner without a project yields no selection.
		if (project == null)
			return null;
		
		// The selection holds the object returned by getProject(), not the TresosProject itself.
		return new StructuredSelection(project.getProject());
	}

}
