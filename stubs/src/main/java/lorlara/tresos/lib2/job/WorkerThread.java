// Stand-in for the host tool's API: the worker threads that run jobs. Only members the plug-in calls.
package lorlara.tresos.lib2.job;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * One writer thread that runs jobs one after the other for callers that wait, and reader threads
 * that run jobs asynchronously. A caller on the UI thread keeps the event loop running while it
 * waits, so jobs may use the UI thread meanwhile.
 */
public final class WorkerThread {

    /** The reader threads. */
    public enum THREAD {
        READER_GUI_UPDATER, READER_EDITOR_UPDATER;

        private final ScheduledExecutorService m_executor = newExecutor(name());
    }

    private static final Set<Display> s_waitingDisplays = ConcurrentHashMap.newKeySet();
    private static volatile Thread s_writerThread;
    /** The UI thread while it runs code for the writer thread, which then waits for it. */
    private static volatile Thread s_writerDelegate;
    private static final ScheduledExecutorService s_writer = newExecutor("WRITER");

    private WorkerThread() {
    }

    private static ScheduledExecutorService newExecutor(String name) {
        return Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "Worker " + name);
            t.setDaemon(true);
            if ("WRITER".equals(name)) {
                s_writerThread = t;
            }
            return t;
        });
    }

    /**
     * Runs job on the writer thread (directly if called there or from UI code the writer waits for), waits for it
     * and adds its status
     * to status: the children of an ok container, else the job's status itself.
     */
    public static void scheduleSyncWriter(IWorkerJob job, OperationStatus status) {
        AbstractWorkerJob j = (AbstractWorkerJob) job;
        OperationStatus result;
        j.enqueue(false, false);
        if (Thread.currentThread() == s_writerThread || Thread.currentThread() == s_writerDelegate) {
            result = j.execute();
        } else {
            s_writer.execute(() -> {
                j.execute();
                wakeUI();
            });
            waitFor(j);
            result = j.getResult();
        }
        if (result != status && status != null) {
            if (OperationStatus.CODE_OK.equals(result.getCode()) && result.getSeverity() == OperationStatus.OK) {
                status.addSubStati(result);
            } else {
                status.addStatus(result);
            }
        }
    }

    /** Runs job on the reader thread after its start delay; a merge job still waiting is not queued twice. */
    public static void scheduleAsyncReader(THREAD thread, IWorkerJob job) {
        AbstractWorkerJob j = (AbstractWorkerJob) job;
        long delay = Math.max(0, j.getStartDelay());
        if (j.enqueue(j instanceof AbstractMergeWorkerJob, delay > 0)) {
            thread.m_executor.schedule(() -> {
                j.execute();
                wakeUI();
            }, delay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs r on the display's thread and waits; called from the writer thread, r may schedule writer jobs itself,
     * which then run at once instead of waiting for the busy writer.
     */
    public static void syncExec(Display display, Runnable r) {
        if (Thread.currentThread() != s_writerThread) {
            display.syncExec(r);
            return;
        }
        display.syncExec(() -> {
            Thread previous = s_writerDelegate;
            s_writerDelegate = Thread.currentThread();
            try {
                r.run();
            } finally {
                s_writerDelegate = previous;
            }
        });
    }

    /** Waits until job has no waiting or running run, running the event loop on the UI thread. */
    static void waitFor(AbstractWorkerJob job) {
        Display display = Display.getCurrent();
        if (display == null) {
            job.awaitDone();
            return;
        }
        s_waitingDisplays.add(display);
        while (job.isPending() && !display.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }

    private static void wakeUI() {
        for (Display display : s_waitingDisplays) {
            try {
                display.wake();
            } catch (SWTException ex) {
                s_waitingDisplays.remove(display);
            }
        }
    }
}
