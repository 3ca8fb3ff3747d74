// Stand-in for the host tool's API: listener of an entry's edits. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Told about an entry's committed values, focus, edit start and stop, and the requests made
 * through its state switch icon.
 */
public interface IEditListener {

    void valueChanged(IEntry entry);

    void focusGained(IEntry entry);

    void focusLost(IEntry entry);

    void startEdit(IEntry entry);

    void stopEdit(IEntry entry);

    void requestSetToDefault(IEntry entry, OperationStatus status);

    void requestSetManuallyEdited(IEntry entry);

    void requestSetAuto(IEntry entry);
}
