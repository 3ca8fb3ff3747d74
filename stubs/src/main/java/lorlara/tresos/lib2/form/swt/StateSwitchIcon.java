// Stand-in for the host tool's API: the icon in front of an entry that opens its state menu. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Shows an image; a click opens a menu of its {@link StateSwitchItem}s (if any).
 */
public class StateSwitchIcon extends Canvas {

    private Image m_image;

    private final StateSwitchItem[] m_items;

    StateSwitchIcon(Composite parent, StateSwitchItem[] items) {
        super(parent, SWT.NONE);
        m_items = items != null ? items : new StateSwitchItem[0];
        addPaintListener(e -> {
            if (m_image != null && !m_image.isDisposed()) {
                e.gc.drawImage(m_image, 0, 0);
            }
        });
        addListener(SWT.MouseDown, e -> showMenu());
    }

    /** Shows image (null: none). */
    public void setImage(Image image) {
        m_image = image;
        redraw();
    }

    @Override
    public Point computeSize(int wHint, int hHint, boolean changed) {
        Point size = m_image != null ? new Point(m_image.getBounds().width, m_image.getBounds().height) : new Point(16, 16);
        return new Point(wHint != SWT.DEFAULT ? wHint : size.x, hHint != SWT.DEFAULT ? hHint : size.y);
    }

    private void showMenu() {
        if (m_items.length == 0 || !isEnabled()) {
            return;
        }
        Menu menu = new Menu(this);
        for (StateSwitchItem item : m_items) {
            MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
            menuItem.setText(item.getText());
            menuItem.setEnabled(item.isEnabled());
            menuItem.addListener(SWT.Selection, e -> item.run());
        }
        menu.addListener(SWT.Hide, e -> getDisplay().asyncExec(menu::dispose));
        menu.setLocation(toDisplay(0, getSize().y));
        menu.setVisible(true);
    }
}
