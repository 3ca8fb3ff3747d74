/*
 * Undoable memento operation that removes one attribute at an absolute path, saving its previous
 * string value on execute, restoring it on undo and removing it again on redo.
 */
package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

public class UnsetAttributeOperation extends AbstractMementoOperation {
    private String path;

    /**
     * Stays null when the attribute had no value at execute time, so both execute and undo leave
     * the memento untouched.
     */
    private String oldvalue;

    public UnsetAttributeOperation(Memento rootMemento, String path) {
        super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_UNSET_ATTRIBUTE());
        Assert.assertNotNull("path", path);

        // Resolved once here so execute, undo and getAffectedPaths all use the same absolute path.
        this.path = getAbsolutePath(path);
    }

    @Override
    public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
        oldvalue = getRootMemento().getString(path);

        if (oldvalue != null) {
            getRootMemento().unsetAttribute(path);
        }
    }

    @Override
    public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
        if (oldvalue != null) {
            getRootMemento().setString(path, oldvalue);
        }
    }

    @Override
    public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
        // Reads the value again, so oldvalue reflects the state at redo time.
        doExecute(monitor, status);
    }

    @Override
    public String[] getAffectedPaths() {
        return new String[] { path };
    }
}
