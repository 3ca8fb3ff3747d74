// Stand-in for the host tool's API: the state menu actions of a text entry. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;

/**
 * Makes the items of an entry's state menu: set to default, mark as manually edited, set to
 * automatic, as far as {@link #getActionCapabilities()} allows. Each item asks the entry's edit
 * listener.
 */
public class SWTTextStateSwitchActionFactory {

    static final int ACTION_DEFAULT = 4;

    static final int ACTION_MANUAL = 8;

    static final int ACTION_AUTO = 16;

    private final List<StateSwitchItem> m_items = new ArrayList<StateSwitchItem>();

    private IEntry m_widget;

    /** @param actionType the value type of the entry (the stand-in offers the same items for all) */
    public SWTTextStateSwitchActionFactory(int actionType) {
    }

    /** @return the actions offered, a mask of 4 (default), 8 (manually edited), 16 (automatic) */
    public int getActionCapabilities() {
        return ACTION_DEFAULT | ACTION_MANUAL | ACTION_AUTO;
    }

    /** The items for the actions in mask (-1: all) that are offered. */
    public StateSwitchItem[] getStateItems(int mask) {
        int actions = getActionCapabilities() & mask;
        addItem(actions, ACTION_DEFAULT, "Set to default"); //$NON-NLS-1$
        addItem(actions, ACTION_MANUAL, "Mark as manually edited"); //$NON-NLS-1$
        addItem(actions, ACTION_AUTO, "Set to automatic"); //$NON-NLS-1$
        return m_items.toArray(new StateSwitchItem[0]);
    }

    private void addItem(int actions, int action, String text) {
        if ((actions & action) != 0) {
            m_items.add(new StateSwitchItem(text, () -> {
                if (m_widget instanceof AbstractEntry) {
                    ((AbstractEntry) m_widget).request(action);
                }
            }));
        }
    }

    /** The entry the items act on. */
    public void setConvertibleWidget(IEntry widget) {
        m_widget = widget;
    }

    /** Enables the items while the entry is enabled. */
    public void refreshState() {
        boolean enabled = m_widget instanceof Control && !((Control) m_widget).isDisposed() && ((Control) m_widget).isEnabled();
        for (StateSwitchItem item : m_items) {
            item.setEnabled(enabled);
        }
    }
}
