/*
 * Adapts an AbstractMementoOperation to the Eclipse operation framework. The wrapper takes its
 * label from the wrapped operation and forwards execute, undo and redo to doExecute, doUndo and
 * doRedo. Each call gets a fresh OK status, which handleStatus then maps to an Eclipse IStatus.
 * Undo and redo first ask the handler whether they are allowed; after running, they update the
 * handler's revision and report the affected paths.
 */
package lorlara.tresos.guidedconfig.api.gui.databinding.internal;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.MessageBox;

public class MementoOperationWrapper extends AbstractOperation {
  private AbstractMementoOperation operation;
  private MementoOperationHandler operationHandler;

  public MementoOperationWrapper(AbstractMementoOperation operation, MementoOperationHandler operationHandler) {
    // The label is read before the fields are set, so a null operation fails here with a
    // NullPointerException.
    super(operation.getLabel());
    this.operation = operation;
    this.operationHandler = operationHandler;
  }

  /**
   * Execute the Operation, actually trigger the change
   * 
   * {@inheritDoc}
   */
  public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    APIOperationStatus status = APIOperationStatus.getOkStatus();
    // Unlike undo and redo, execute neither updates the handler's revision nor reports affected
    // paths.
    operation.doExecute(monitor, status);
    return handleStatus(status);
  }

  public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    // When refused, the user sees a message box and the wrapped operation is never called.
    if (!operationHandler.isUndoRedoAllowed()) {
      // display message
      MessageBox mb = new MessageBox(UI.getShell());
      mb.setText(GuidedConfigAPINLS.TITLE_UNDO_REDO_NOT_POSSIBLE());
      mb.setMessage(GuidedConfigAPINLS.MSG_UNDO_REDO_NOT_POSSIBLE());
      mb.open();
      // do not execute
      return Status.CANCEL_STATUS;
    }

    APIOperationStatus status = APIOperationStatus.getOkStatus();
    operation.doRedo(monitor, status);
    // These run whatever the status holds, so the revision moves and listeners hear of the paths
    // even when doRedo reported a problem.
    operationHandler.updateRevision();
    operationHandler.informValueChange(operation.getAffectedPaths());
    return handleStatus(status);
  }

  public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    if (!operationHandler.isUndoRedoAllowed()) {
      // display message
      MessageBox mb = new MessageBox(UI.getShell());
      mb.setText(GuidedConfigAPINLS.TITLE_UNDO_REDO_NOT_POSSIBLE());
      mb.setMessage(GuidedConfigAPINLS.MSG_UNDO_REDO_NOT_POSSIBLE());
      mb.open();
      // do not execute
      return Status.CANCEL_STATUS;
    }

    APIOperationStatus status = APIOperationStatus.getOkStatus();
    operation.doUndo(monitor, status);
    // Same order as redo: revision first, then the change notice, then status mapping.
    operationHandler.updateRevision();
    operationHandler.informValueChange(operation.getAffectedPaths());
    return handleStatus(status);
  }

  /**
   * Two tiers: a status that is not absolutely OK is logged, but only one that is not OK returns
   * cancel, so an OK-but-not-absolutely-OK status is logged yet still yields OK_STATUS.
   */
  private IStatus handleStatus(OperationStatus status) {
    if (!status.isAbsolutelyOk()) {
      ErrorLog.INSTANCE.log(status);
    }
    if (!status.isOk()) {
      return Status.CANCEL_STATUS;
    }
    return Status.OK_STATUS;
  }

}
