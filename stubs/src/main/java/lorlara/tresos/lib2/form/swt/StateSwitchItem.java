// Stand-in for the host tool's API: an entry of a state switch icon's menu. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

/**
 * A menu entry of a {@link StateSwitchIcon}: a text and the action it runs.
 */
public class StateSwitchItem {

    private final String m_text;

    private final Runnable m_action;

    private boolean m_enabled = true;

    StateSwitchItem(String text, Runnable action) {
        m_text = text;
        m_action = action;
    }

    String getText() {
        return m_text;
    }

    boolean isEnabled() {
        return m_enabled;
    }

    void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    void run() {
        m_action.run();
    }
}
