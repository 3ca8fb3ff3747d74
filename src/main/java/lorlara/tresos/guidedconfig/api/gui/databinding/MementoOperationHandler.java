/*
 * Turns typed setters and table-row edits into memento operations, then runs each one either
 * inside a per-thread transaction or through the Eclipse operation history so it can be undone.
 * Each mutator checks its arguments, builds an operation against the root memento taken from the
 * backend runner, and passes it to executeOperation. That method tracks the model revision, clears
 * this handler's undo entries when the revision has moved, executes a wrapped operation, and then
 * validates and refreshes the view for the affected paths. beginTransaction locks the memento and
 * registers a transaction for the calling thread, and commitTransaction or rollbackTransaction
 * must then be called on that same thread to remove it and unlock.
 */
package lorlara.tresos.guidedconfig.api.gui.databinding;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.AddEntryOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.AddOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.DeleteBulkOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.DeleteEntryBulkOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.DuplicateOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.MementoTransactionOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.MoveEntryOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.SetValueOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.UnsetAttributeOperation;
import lorlara.tresos.guidedconfig.api.gui.databinding.internal.MementoOperationWrapper;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.operations.IOperation;
import lorlara.tresos.lib2.job.operations.IOperationExecutor;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.commands.operations.UndoContext;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.editors.text.EditorsUI;

public class MementoOperationHandler implements IOperationExecutor {

  // don't change these strings
  private static final String TABLE_MEMENTO_STRING = "tableMemento";
  /**
   * These names are passed to the Assert checks as the label of the argument being checked.
   */
  private static final String TABLE_MEMENTO_PATH_STRING = "tableMementoPath";
  private static final String ATTRIBUTE_NAME_STRING = "attributeName";
  private static final String MEMENTO_STRING = "memento";

  /**
   * Values for the direction argument of moveRows; a direction of 0 makes moveRows return without
   * creating an operation.
   */
  public static final int DIRECTION_UP = -1;
  public static final int DIRECTION_DOWN = 1;

  /**
   * The undo history limit of the model editor.
   */
  private static final String EDITOR_UNDO_HISTORY_SIZE = "undoHistorySize";

  /**
   * Supplies the root memento, the shown state, validation and view updates; every operation and
   * query goes through it.
   */
  private AbstractBackendRunner backendRunner = null;

  /**
   * The undo context of this operation handler.
   */
  private IUndoContext undoContext = new UndoContext();

  /**
   * The platform-wide history from OperationHistoryFactory; undoContext keeps this handler's
   * entries separate, so limit and dispose calls affect only them.
   */
  private IOperationHistory operationHistory;

  /**
   * The model revision that the operation history is associated with.
   */
  private long revision = -1;

  /**
   * Static, so it is shared by every handler instance; keyed by thread so each thread has at most
   * one open transaction, and synchronized because different threads add and remove entries.
   */
  private static final Map<Thread, MementoTransactionOperation> TRANSACTIONS =
      Collections.synchronizedMap(new HashMap<>());

  @Deprecated
  public MementoOperationHandler(AbstractBackendRunner backendRunner) {
    this.backendRunner = backendRunner;
    // The undo entry limit is read from the editors preference store and applied only to this
    // handler's undo context.
    this.operationHistory = OperationHistoryFactory.getOperationHistory();

    IPreferenceStore preferenceStore = EditorsUI.getPreferenceStore();
    int historySize = preferenceStore.getInt(EDITOR_UNDO_HISTORY_SIZE);
    this.operationHistory.setLimit(this.undoContext, historySize);
  }

  /**
   * String.valueOf turns the flag into "true" or "false", which is then stored like any other text
   * value.
   */
  public void setBoolean(String path, boolean value) {
    Assert.assertNotEmpty("path", path);

    set(path, String.valueOf(value));
  }

  public void setBoolean(Memento memento, String attributeName, boolean value) {
    Assert.assertNotNull(MEMENTO_STRING, memento);
    Assert.assertNotEmpty(ATTRIBUTE_NAME_STRING, attributeName);

    set(memento.getAbsolutePath(attributeName), String.valueOf(value));
  }

  /**
   * A long such as 42 is stored as the text "42".
   */
  public void setInteger(String path, long value) {
    Assert.assertNotEmpty("path", path);

    set(path, String.valueOf(value));
  }

  public void setInteger(Memento memento, String attributeName, long value) {
    Assert.assertNotNull(MEMENTO_STRING, memento);
    Assert.assertNotEmpty(ATTRIBUTE_NAME_STRING, attributeName);

    set(memento.getAbsolutePath(attributeName), String.valueOf(value));
  }

  /**
   * String.valueOf on a double always writes a decimal point, so 1 is stored as "1.0" and 0.5 as
   * "0.5".
   */
  public void setFloat(String path, double value) {
    Assert.assertNotEmpty("path", path);

    set(path, String.valueOf(value));
  }

  public void setFloat(Memento memento, String attributeName, double value) {
    Assert.assertNotNull(MEMENTO_STRING, memento);
    Assert.assertNotEmpty(ATTRIBUTE_NAME_STRING, attributeName);

    set(memento.getAbsolutePath(attributeName), String.valueOf(value));
  }

  public void setString(String path, String value) {
    Assert.assertNotEmpty("path", path);
    Assert.assertNotNull("value", value);

    set(path, value);
  }

  /**
   * The memento and attribute name are resolved to one absolute path, so this stores the value the
   * same way as the path-based overload.
   */
  public void setString(Memento memento, String attributeName, String value) {
    Assert.assertNotNull(MEMENTO_STRING, memento);
    Assert.assertNotEmpty(ATTRIBUTE_NAME_STRING, attributeName);
    Assert.assertNotNull("value", value);

    set(memento.getAbsolutePath(attributeName), String.valueOf(value));
  }

  @Deprecated
  private void set(String path, String newValue) {
    Assert.assertNotEmpty("path", path);
    Assert.assertNotNull("newValue", newValue);

    // Every typed setter ends here, so each call produces exactly one SetValueOperation and,
    // outside a transaction, one undo entry.
    SetValueOperation operation = new SetValueOperation(getMemento(), path, newValue);
    executeOperation(operation);
  }

  public void setMemento(String path) {
    Assert.assertNotEmpty("path", path);

    AddOperation operation = new AddOperation(getMemento(), path);
    executeOperation(operation);
  }

  public void setMemento(Memento parent, Memento child) {
    Assert.assertNotNull("parent", parent);
    Assert.assertNotNull("child", child);

    // The child is added under the parent's path; only the parent's path is used, not the parent
    // object.
    AddOperation operation = new AddOperation(getMemento(), parent.getPath(), child);
    executeOperation(operation);
  }

  public void setMemento(String path, Memento child) {
    Assert.assertNotEmpty("path", path);
    Assert.assertNotNull("child", child);

    AddOperation operation = new AddOperation(getMemento(), path, child);
    executeOperation(operation);
  }

  public void unsetMemento(String path) {
    Assert.assertNotEmpty("path", path);

    // A single path is wrapped in a one-element array, so single and bulk deletes share
    // DeleteBulkOperation.
    unsetMementos(new String[] { path });
  }

  public void unsetMemento(Memento memento) {
    Assert.assertNotNull(MEMENTO_STRING, memento);

    unsetMementos(new String[] { memento.getPath() });
  }

  public void unsetMementos(String[] paths) {
    Assert.assertNotNull("paths", paths);

    DeleteBulkOperation operation = new DeleteBulkOperation(getMemento(), paths);
    executeOperation(operation);
  }

  public void unsetAttribute(Memento memento, String attributeName) {
    Assert.assertNotNull(MEMENTO_STRING, memento);
    Assert.assertNotNull(ATTRIBUTE_NAME_STRING, attributeName);

    // The attribute is turned into its absolute path before the path-based overload builds the
    // operation.
    unsetAttribute(memento.getAbsolutePath(attributeName));
  }

  public void unsetAttribute(String path) {
    Assert.assertNotNull("path", path);

    UnsetAttributeOperation operation = new UnsetAttributeOperation(getMemento(), path);
    executeOperation(operation);
  }

  public String getRowPath(String tableMementoPath, int idx) throws GuidedConfigException {
    Assert.assertNotEmpty(TABLE_MEMENTO_PATH_STRING, tableMementoPath);

    // A missing table is reported through ErrorHandler and gives null; compare getRows, which
    // gives an empty list silently.
    Memento tableMemento = getMemento().getMemento(tableMementoPath);
    if (tableMemento == null) {
      ErrorHandler.error("table at " + tableMementoPath + " does not exist");
      return null;
    }

    return getRowPath(tableMemento, idx);
  }

  public String getRowPath(Memento tableMemento, int idx) throws GuidedConfigException {
    Assert.assertNotNull(TABLE_MEMENTO_STRING, tableMemento);

    return tableMemento.getPath(idx);
  }

  /**
   * Returns -1 after reporting an error when no table exists at the path, so callers can tell that
   * case from a table with zero rows.
   */
  public int getNumberOfRows(String tableMementoPath) throws GuidedConfigException {
    Assert.assertNotEmpty(TABLE_MEMENTO_PATH_STRING, tableMementoPath);

    Memento tableMemento = getMemento().getMemento(tableMementoPath);
    if (tableMemento == null) {
      ErrorHandler.error("table at " + tableMementoPath + " does not exist");
      return -1;
    }

    return getNumberOfRows(tableMemento);
  }

  public int getNumberOfRows(Memento tableMemento) throws GuidedConfigException {
    Assert.assertNotNull(TABLE_MEMENTO_STRING, tableMemento);

    return tableMemento.getNumberOfChildren();
  }

  public List<Memento> getRows(String tableMementoPath) throws GuidedConfigException {
    Assert.assertNotEmpty(TABLE_MEMENTO_PATH_STRING, tableMementoPath);

    // Unlike getRowPath and getNumberOfRows, a missing table raises no error and yields a new
    // empty list.
    Memento tableMemento = getMemento().getMemento(tableMementoPath);
    if (tableMemento == null) {
      return new ArrayList<>();
    }

    return getRows(tableMemento);
  }

  public List<Memento> getRows(Memento tableMemento) throws GuidedConfigException {
    Assert.assertNotNull(TABLE_MEMENTO_STRING, tableMemento);

    return tableMemento.getChildren();
  }

  public void addRow(String tableMementoPath) {
    // The null is cast so that the call resolves to the overload that takes a list of column
    // descriptions.
    addRow(tableMementoPath, (List<SWTColumnDescription>) null);
  }

  public void addRow(Memento tableMemento, List<SWTColumnDescription> columnDescriptions) {
    Assert.assertNotNull(TABLE_MEMENTO_STRING, tableMemento);

    addRow(tableMemento.getPath(), columnDescriptions);
  }

  public void addRow(String tableMementoPath, List<SWTColumnDescription> columnDescriptions) {
    Assert.assertNotEmpty(TABLE_MEMENTO_PATH_STRING, tableMementoPath);

    AddEntryOperation operation =
        new AddEntryOperation(getMemento(), tableMementoPath, columnDescriptions);
    executeOperation(operation);
  }

  public void removeRows(Memento tableMemento, int[] idxs) {
    Assert.assertNotNull(TABLE_MEMENTO_STRING, tableMemento);

    removeRows(tableMemento.getPath(), idxs);
  }

  public void removeRows(String tableMementoPath, int[] idxs) {
    Assert.assertNotEmpty(TABLE_MEMENTO_PATH_STRING, tableMementoPath);

    // A null or empty index array returns early, so no empty operation reaches the undo history.
    if ((idxs == null) || (idxs.length == 0)) {
      return;
    }

    DeleteEntryBulkOperation operation =
        new DeleteEntryBulkOperation(getMemento(), tableMementoPath, idxs);
    executeOperation(operation);
  }

  public void moveRows(Memento tableMemento, int[] idxs, int direction) {
    Assert.assertNotNull(TABLE_MEMENTO_STRING, tableMemento);

    moveRows(tableMemento.getPath(), idxs, direction);
  }

  public void moveRows(String tableMementoPath, int[] idxs, int direction) {
    Assert.assertNotEmpty(TABLE_MEMENTO_PATH_STRING, tableMementoPath);

    // A zero direction is treated like no indexes: nothing is moved and no operation is recorded.
    if ((direction == 0) || (idxs == null) || (idxs.length == 0)) {
      return;
    }

    MoveEntryOperation operation =
        new MoveEntryOperation(getMemento(), tableMementoPath, idxs, direction);
    executeOperation(operation);
  }

  public void duplicateRows(Memento tableMemento, int[] idxs) {
    Assert.assertNotNull(TABLE_MEMENTO_STRING, tableMemento);

    duplicateRows(tableMemento.getPath(), idxs);
  }

  public void duplicateRows(String tableMementoPath, int[] idxs) {
    Assert.assertNotEmpty(TABLE_MEMENTO_PATH_STRING, tableMementoPath);

    // A null or empty index array returns early, so nothing is duplicated and no operation is
    // recorded.
    if ((idxs == null) || (idxs.length == 0)) {
      return;
    }

    DuplicateOperation operation = new DuplicateOperation(getMemento(), tableMementoPath, idxs);
    executeOperation(operation);
  }

  public void executeOperation(AbstractMementoOperation operation) {
    // If this thread has an open transaction, the operation is collected into it instead of the
    // history; the view is not refreshed here but when the transaction is committed.
    MementoTransactionOperation transaction = TRANSACTIONS.get(Thread.currentThread());
    if (transaction != null) {
      if (!transaction.add(operation)) {
        ErrorHandler.error("failed to execute operation " + operation.getLabel());
      } else {
        // The revision is advanced after each collected operation, so this handler's own changes
        // are not mistaken later for an outside change to the model.
        updateRevision();
      }
    } else {
      // -1 means no revision is recorded yet; the first operation adopts the current model
      // revision as its baseline.
      if (this.revision == -1) {
        this.revision = getMemento().getModelRevision();
      }

      // A differing revision means something else changed the model, so the undo and redo entries
      // of this context no longer match it and are disposed before the new operation runs.
      if (this.revision != getMemento().getModelRevision()) {
        // model has changed adapt to new situation
        this.operationHistory.dispose(this.undoContext, true, true, false);
      }

      // The wrapper carries the undo context, so the history limit and dispose calls apply to this
      // entry.
      MementoOperationWrapper op = new MementoOperationWrapper(operation, this);
      op.addContext(this.undoContext);
      try {
        this.operationHistory.execute(op, null, null);
        // The revision is recorded right after execution, before listeners are told, so the next
        // call compares against the state this operation produced.
        updateRevision();
        informValueChange(operation.getAffectedPaths());
      } catch (ExecutionException ex) {
        // On failure only the cause is logged; the revision is not updated and the view is not
        // refreshed.
        ErrorLog.INSTANCE.log(ex.getCause());
      }
    }
  }

  @Deprecated
  public Memento getMemento() {
    return this.backendRunner.getMemento();
  }

  /**
   * Nothing happens while the runner is not shown; otherwise validation runs on the calling thread
   * and the view update for the paths is handed to UI.run.
   */
  @Deprecated
  public void informValueChange(final String[] paths) {
    if (!this.backendRunner.isShown()) {
      return;
    }

    // todo: use some kind of timer
    this.backendRunner.validate();
    UI.run(new IR() {

      public void r() throws Exception {
        MementoOperationHandler.this.backendRunner.updateView(paths);
      }
    });
  }

  @Deprecated
  public void execute(IOperation operation, OperationStatus status) {
  }

  @Deprecated
  public IUndoContext getUndoContext() {
    return this.undoContext;
  }

  /**
   * Returns false and clears this context's history when the model revision has drifted, and also
   * while the calling thread has an open transaction, so undo cannot interleave with collected
   * operations.
   */
  @Deprecated
  public boolean isUndoRedoAllowed() {
    if (this.revision != getMemento().getModelRevision()) {
      resetOperationHistory();
      return false;
    }

    MementoTransactionOperation transaction = TRANSACTIONS.get(Thread.currentThread());
    if (transaction != null) {
      return false;
    }

    return true;
  }

  @Deprecated
  public void updateRevision() {
    this.revision = getMemento().getModelRevision();
  }

  public void resetOperationHistory() {
    this.operationHistory.dispose(this.undoContext, true, true, false);
  }

  public boolean beginTransaction(String label) throws GuidedConfigException {
    MementoTransactionOperation transaction = TRANSACTIONS.get(Thread.currentThread());
    // Transactions cannot be nested: a second begin on the same thread reports an error and leaves
    // the open transaction unchanged.
    if (transaction != null) {
      ErrorHandler.error(
          "Transactions cannot be nested. Currently running transaction: " + transaction.getLabel());
      return false;
    }

    // Same baseline and drift check as in executeOperation, so stale undo entries are cleared
    // before the transaction starts.
    if (this.revision == -1) {
      this.revision = getMemento().getModelRevision();
    }

    if (this.revision != getMemento().getModelRevision()) {
      // model has changed adapt to new situation
      this.operationHistory.dispose(this.undoContext, true, true, false);
    }

    // The lock is taken before the transaction begins and stays held until commitTransaction or
    // rollbackTransaction; the finally block releases it if begin returned null or threw, so a
    // failed start never leaves the memento locked.
    getMemento().lock();
    try {
      transaction = MementoTransactionOperation.begin(getMemento(), label);
    } finally {
      if (transaction == null) {
        getMemento().unlock();
      }
    }
    // If begin returned null, the stored entry is null, later lookups find no transaction, and the
    // method returns false.
    TRANSACTIONS.put(Thread.currentThread(), transaction);
    return transaction != null;
  }

  public String getTransactionLabel() {
    MementoTransactionOperation transaction = TRANSACTIONS.get(Thread.currentThread());
    return transaction != null ? transaction.getLabel() : null;
  }

  /**
   * Must run on the thread that called beginTransaction, because the transaction is looked up by
   * the current thread.
   */
  public boolean commitTransaction() throws GuidedConfigException {
    MementoTransactionOperation transaction = TRANSACTIONS.get(Thread.currentThread());
    if (transaction == null) {
      ErrorHandler.error("No transaction currently running in this thread");
      return false;
    }

    boolean committed = MementoTransactionOperation.commit(transaction);
    // The entry is removed before executeOperation is called below, so the transaction goes
    // through the history path instead of being added into itself; the unlock also comes first, so
    // the memento is not locked while the history executes it.
    TRANSACTIONS.remove(Thread.currentThread());
    getMemento().unlock();

    // A transaction that collected changes becomes one undoable history entry for all of them; an
    // empty one only records the revision, so no empty undo step appears.
    if (transaction.hasOperations()) {
      // transaction has changed values
      executeOperation(transaction);
    } else {
      // update revision
      updateRevision();
    }

    return committed;
  }

  /**
   * Rollback removes the thread's entry and unlocks like commit, but adds nothing to the history
   * and refreshes no view.
   */
  public boolean rollbackTransaction() throws GuidedConfigException {
    MementoTransactionOperation transaction = TRANSACTIONS.get(Thread.currentThread());
    if (transaction == null) {
      ErrorHandler.error("No transaction currently running in this thread");
      return false;
    }

    boolean rolledBack = MementoTransactionOperation.rollback(transaction);
    TRANSACTIONS.remove(Thread.currentThread());
    getMemento().unlock();
    return rolledBack;
  }
}
