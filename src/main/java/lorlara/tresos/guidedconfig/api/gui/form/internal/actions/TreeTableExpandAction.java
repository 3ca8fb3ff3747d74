/*
 * Expands the selected rows of the tree table, mirroring the collapse action. Enablement requires
 * an enabled tree with a selected row. Running it captures the selections, schedules an expand job
 * as a synchronous writer and sends any status that is not absolutely OK to the error log. Inside
 * the job, UI.run executes the expansion, calling expandRowObject once for each selected object in
 * order.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableAction;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

/**
 * Expands the selected treetable rows.
 */
public class TreeTableExpandAction extends AbstractTreeTableAction {

    /**
     * Constructor.
     */
    public TreeTableExpandAction() {
        super(Images.getIconDescriptor("expandall.gif"),
              null,
                GuidedConfigAPINLS.TOOLTIP_TREE_TABLE_EXPAND());
    }
    
    @Override
    public void doUpdateEnablement() {
        setEnabled(getTree().isEnabled() && getTree().isRowSelected());
    }
    
    @Override
    public void doRun() {
        Object[] selections = getTree().getSelections();
        ExpandJob expandJob = new ExpandJob(getTree(), selections);
        OperationStatus status = OperationStatus.getOkStatus();
        // The job is scheduled synchronously, so the status has been filled in by the time the
        // check below reads it.
        WorkerThread.scheduleSyncWriter(expandJob, status);
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }        
        
    }
    
    private static class ExpandJob extends AbstractResourceWorkerJob {
        
        Object[] m_selections;
        SWTTreeTable m_tree;
            
        public ExpandJob(final SWTTreeTable tree, final Object[] selections) {
            super(GuidedConfigAPINLS.MSG_OPERATION_PROGRESS(), true);
            m_selections = selections;
            m_tree = tree;
        }

        @Override
        public OperationStatus doRun() {
            UI.run(new IR() {
                public void r() throws Exception {
                    // With no selection array there is nothing to expand; the job returns OK all
                    // the same.
                    if (m_selections == null) {
                        return;
                    }
                    for (Object selection : m_selections) {
                        m_tree.expandRowObject(selection);
                    }
                }
            });
            return OperationStatus.getOkStatus();
        }
    }
}
