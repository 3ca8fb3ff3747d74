/*
 * Collapses the selected rows of the tree table. The action is enabled only while the tree is
 * enabled and a row is selected. When run, it takes the current selections, wraps them in a worker
 * job and schedules that job as a synchronous writer, then logs the resulting status if it is not
 * fully OK. The job itself runs the collapsing through UI.run, visiting each selected object in
 * array order.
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
 * Collapses the selected treetable rows.
 */
public class TreeTableCollapseAction extends AbstractTreeTableAction {

    /**
     * Constructor.
     */
    public TreeTableCollapseAction() {
        super(Images.getIconDescriptor("collapseall.gif"), 
              null,
                GuidedConfigAPINLS.TOOLTIP_TREE_TABLE_COLLAPSE());

    }

    @Override
    public void doUpdateEnablement() {
        setEnabled(getTree().isEnabled() && getTree().isRowSelected());
    }

    @Override
    public void doRun() {
        Object[] selections = getTree().getSelections();
        CollapseJob collapseJob = new CollapseJob(getTree(), selections);
        // The status starts as OK and is handed to the scheduler, so any problem reported for the
        // job ends up in it and is logged below.
        OperationStatus status = OperationStatus.getOkStatus();
        WorkerThread.scheduleSyncWriter(collapseJob, status);
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
    }
    
    private static class CollapseJob extends AbstractResourceWorkerJob {
        
        Object[] m_selections;
        SWTTreeTable m_tree;
            
        public CollapseJob(final SWTTreeTable tree, final Object[] selections) {
            super(GuidedConfigAPINLS.MSG_OPERATION_PROGRESS(), true);
            m_selections = selections;
            m_tree = tree;
        }

        @Override
        public OperationStatus doRun() {
            UI.run(new IR() {
                public void r() throws Exception {
                    // A null selection array leaves the tree untouched, and the job still reports
                    // OK.
                    if (m_selections == null) {
                        return;
                    }
                    for (Object selection : m_selections) {
                        m_tree.collapseRowObject(selection);
                    }
                }
            });
            return OperationStatus.getOkStatus();
        }
    }
}
