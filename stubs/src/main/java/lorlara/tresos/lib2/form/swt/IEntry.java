// Stand-in for the host tool's API: an editable entry of a form. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import org.eclipse.swt.widgets.Button;

/**
 * An entry holding one value in data form.
 */
public interface IEntry {

    /** @return the committed value (data form), null if none */
    String getValue();

    /** Shows value (data form) without telling the edit listener. */
    void setValue(String value);

    /** A button of an entry that asks for a calculated value. */
    interface CalcButton {
        Button getButton();
    }
}
