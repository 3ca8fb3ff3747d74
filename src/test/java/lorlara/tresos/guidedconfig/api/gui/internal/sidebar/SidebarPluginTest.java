/*
 * Opens the Sidebar and the Project Explorer, then changes the explorer's selection: first Demo,
 * then nothing, then Demo again. After each change that is checked, ShellTests.waitFor polls until
 * the Sidebar's shelf does or does not list the trigger labelled LABEL. Selecting Demo before
 * clearing makes the emptiness check follow a real change rather than the view's initial state.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.sidebar;

import static org.junit.Assert.assertTrue;

import lorlara.tresos.guidedconfig.api.internal.shell.ShellTests;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.nebula.widgets.pshelf.PShelf;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.Test;

/**
 * Selecting the example project in the Project Explorer fills the Sidebar with its triggers; clearing the selection
 * empties it.
 */
public class SidebarPluginTest
{
	/**
	 * The trigger label searched for at any depth of the Sidebar's trees.
	 */
	private static final String LABEL = "Calculate handle ids"; //$NON-NLS-1$

	@Test
	public void filledForSelectedProject() throws PartInitException
	{
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		SidebarView sidebar = (SidebarView) page.showView(SidebarView.ID);
		CommonNavigator explorer = (CommonNavigator) page.showView(IPageLayout.ID_PROJECT_EXPLORER);
		StructuredSelection demo = new StructuredSelection(ResourcesPlugin.getWorkspace().getRoot().getProject("Demo")); //$NON-NLS-1$

		// The second argument asks the JFace viewer to reveal the selected project.
		explorer.getCommonViewer().setSelection(demo, true);
		explorer.getCommonViewer().setSelection(StructuredSelection.EMPTY);
		assertTrue(ShellTests.waitFor(() -> !shows(sidebar)));
		explorer.getCommonViewer().setSelection(demo, true);
		assertTrue(ShellTests.waitFor(() -> shows(sidebar)));
	}

	/** @return whether a tree of the Sidebar's shelf lists the handle-id trigger */
	private static boolean shows(SidebarView sidebar)
	{
		// Takes the first PShelf in the Sidebar's shell. A Tree under it counts only if LABEL
		// appears at any depth, and null means no tree lists it.
		PShelf shelf = ShellTests.find(sidebar.getSite().getShell(), PShelf.class, s -> true);
		return ShellTests.find(shelf, Tree.class, t -> lists(t.getItems())) != null;
	}

	/**
	 * Searches depth first, checking each item before its children. An empty array yields false.
	 */
	private static boolean lists(TreeItem[] items)
	{
		for (TreeItem item : items)
		{
			if (LABEL.equals(item.getText()) || lists(item.getItems()))
			{
				return true;
			}
		}
		return false;
	}
}
