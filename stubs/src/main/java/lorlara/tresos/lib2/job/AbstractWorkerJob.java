// Stand-in for the host tool's API: base of the worker jobs. Only members the plug-in calls.
package lorlara.tresos.lib2.job;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Base of the worker jobs: keeps the state, the progress monitor, the variant current when the
 * job was made and the status of its last run.
 */
public abstract class AbstractWorkerJob implements IWorkerJob {

    private final String m_name;
    private final ErrorLogEntry.Variant m_variant = ThreadUtils.getCurrentVariant();
    private final IProgressMonitor m_monitor = new NullProgressMonitor();
    private STATE m_state = STATE.NEW;
    private int m_pending;
    private OperationStatus m_result;

    /**
     * @param name the job's name
     * @param user whether the user started the job (the stand-in shows no progress for it)
     */
    protected AbstractWorkerJob(String name, boolean user) {
        m_name = name;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public synchronized STATE getState() {
        return m_state;
    }

    /** Milliseconds an asynchronous run waits before it starts. */
    public long getStartDelay() {
        return 0;
    }

    public boolean isCanceled() {
        return m_monitor.isCanceled();
    }

    /** Asks the job to stop: {@link #isCanceled()} answers true until {@link #resetCancelation()}. */
    public void cancel() {
        m_monitor.setCanceled(true);
    }

    /** Clears a cancel request, so that the job can run again. */
    public void resetCancelation() {
        m_monitor.setCanceled(false);
    }

    public IProgressMonitor getMonitor() {
        return m_monitor;
    }

    /** The variant the job runs in. */
    public ErrorLogEntry.Variant getVariant() {
        return m_variant;
    }

    /** Counts a run as scheduled; false if it merges into one already waiting. */
    synchronized boolean enqueue(boolean merge, boolean delayed) {
        if (merge && (m_state == STATE.PREQUEUED || m_state == STATE.QUEUED || m_state == STATE.MERGED)) {
            m_state = STATE.MERGED;
            return false;
        }
        m_pending++;
        m_state = delayed ? STATE.PREQUEUED : STATE.QUEUED;
        return true;
    }

    /** Runs the job once on the calling thread and returns its status. */
    OperationStatus execute() {
        synchronized (this) {
            m_state = STATE.RUNNING;
        }
        OperationStatus result;
        try (ThreadUtils.VariantCloseable c = ThreadUtils.setCurrentVariant(getVariant())) {
            result = runBody();
        } catch (Throwable t) {
            ErrorLog.INSTANCE.log(t);
            result = ErrorLogOperationStatus.EXCEPTION_OCCURED(t);
        }
        synchronized (this) {
            m_result = result != null ? result : OperationStatus.getOkStatus();
            m_pending = Math.max(0, m_pending - 1);
            m_state = m_pending > 0 ? STATE.QUEUED : STATE.DONE;
            notifyAll();
            return m_result;
        }
    }

    OperationStatus runBody() {
        return doRun();
    }

    synchronized boolean isPending() {
        return m_state != STATE.NEW && m_state != STATE.DONE;
    }

    synchronized void awaitDone() {
        while (isPending()) {
            try {
                wait();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The status of the last run; ok if the job has not run. */
    synchronized OperationStatus getResult() {
        return m_result != null ? m_result : OperationStatus.getOkStatus();
    }
}
