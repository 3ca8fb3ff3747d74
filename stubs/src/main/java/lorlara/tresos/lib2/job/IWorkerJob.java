// Stand-in for the host tool's API: a job for the worker threads. Only members the plug-in calls.
package lorlara.tresos.lib2.job;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A job that {@link WorkerThread} runs; implemented through {@link AbstractWorkerJob}.
 */
public interface IWorkerJob {

    /** Where a job is: never scheduled, waiting for its start delay, queued, merged into a queued run, running, done. */
    enum STATE {
        NEW, PREQUEUED, QUEUED, MERGED, RUNNING, DONE
    }

    String getName();

    STATE getState();

    /** The work; returns its status. */
    OperationStatus doRun();
}
