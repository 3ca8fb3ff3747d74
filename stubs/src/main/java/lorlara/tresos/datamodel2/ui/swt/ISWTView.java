// Stand-in for the host tool's API: a data model editor drawn with SWT. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui.swt;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * An editor whose component the host places into a composite of its own.
 */
public interface ISWTView
{
  /** Moves the editor's component into parent (<code>null</code>: out of the host's composite). */
  void setParent(Composite parent);

  /** @return the icon the host shows for the editor, <code>null</code> for none */
  Image getIcon();
}
