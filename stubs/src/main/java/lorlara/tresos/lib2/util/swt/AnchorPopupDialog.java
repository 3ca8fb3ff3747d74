// Stand-in for the host tool's API: a popup dialog shown at an anchor point. Only members the plug-in calls.
package lorlara.tresos.lib2.util.swt;

import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

/**
 * A JFace popup whose top left corner is at an anchor point (display coordinates), moved left or up
 * as far as needed to stay on the monitor.
 */
public class AnchorPopupDialog extends PopupDialog {

    private final Point m_anchor;

    public AnchorPopupDialog(Shell parent, int shellStyle, boolean takeFocusOnOpen, boolean persistSize,
            boolean persistLocation, boolean showDialogMenu, String titleText, String infoText, Point anchor) {
        super(parent, shellStyle, takeFocusOnOpen, persistSize, persistLocation, showDialogMenu, false, titleText,
                infoText);
        m_anchor = anchor;
    }

    @Override
    protected Point getDefaultLocation(Point initialSize) {
        if (m_anchor == null) {
            return super.getDefaultLocation(initialSize);
        }
        Rectangle area = getShell().getDisplay().getPrimaryMonitor().getClientArea();
        for (org.eclipse.swt.widgets.Monitor monitor : getShell().getDisplay().getMonitors()) {
            if (monitor.getBounds().contains(m_anchor)) {
                area = monitor.getClientArea();
            }
        }
        int x = Math.max(area.x, Math.min(m_anchor.x, area.x + area.width - initialSize.x));
        int y = Math.max(area.y, Math.min(m_anchor.y, area.y + area.height - initialSize.y));
        return new Point(x, y);
    }
}
