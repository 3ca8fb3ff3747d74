// Stand-in for the host tool's perspective: the project explorer and the views contributed by plug-ins.
package lorlara.tresos.application;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.PlatformUI;

/**
 * Project explorer on the left, the editor area in the middle, the guided configuration's Sidebar on the right and
 * its Results view below (each only where a bundle contributes it).
 */
public class HostPerspective implements IPerspectiveFactory
{
  public static final String ID = "lorlara.tresos.stubs.perspective"; //$NON-NLS-1$

  private static final String SIDEBAR = "lorlara.tresos.guidedconfig.api.views.Sidebar"; //$NON-NLS-1$

  private static final String RESULTS = "lorlara.tresos.guidedconfig.api.views.Results"; //$NON-NLS-1$

  @Override
  public void createInitialLayout(IPageLayout layout)
  {
    String editors = layout.getEditorArea();
    layout.addView(IPageLayout.ID_PROJECT_EXPLORER, IPageLayout.LEFT, 0.25f, editors);
    if (PlatformUI.getWorkbench().getViewRegistry().find(SIDEBAR) != null)
    {
      layout.addView(SIDEBAR, IPageLayout.RIGHT, 0.75f, editors);
    }
    IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.7f, editors); //$NON-NLS-1$
    if (PlatformUI.getWorkbench().getViewRegistry().find(RESULTS) != null)
    {
      bottom.addView(RESULTS);
    }
  }
}
