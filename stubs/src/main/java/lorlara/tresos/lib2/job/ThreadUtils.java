// Stand-in for the host tool's API: per-thread state and joining jobs. Only members the plug-in calls.
package lorlara.tresos.lib2.job;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The variant current on each thread, and waiting for worker jobs.
 */
public final class ThreadUtils {

    private static final ThreadLocal<ErrorLogEntry.Variant> s_variant = ThreadLocal.withInitial(() -> ErrorLogEntry.Variant.DEFAULT);

    private ThreadUtils() {
    }

    /** Restores the previous variant when closed. */
    public static final class VariantCloseable implements AutoCloseable {
        private final ErrorLogEntry.Variant m_previous;

        VariantCloseable(ErrorLogEntry.Variant previous) {
            m_previous = previous;
        }

        @Override
        public void close() {
            s_variant.set(m_previous);
        }
    }

    public static ErrorLogEntry.Variant getCurrentVariant() {
        return s_variant.get();
    }

    /** Makes variant (null: the default) current on this thread until the result is closed. */
    public static VariantCloseable setCurrentVariant(ErrorLogEntry.Variant variant) {
        VariantCloseable closeable = new VariantCloseable(s_variant.get());
        s_variant.set(variant != null ? variant : ErrorLogEntry.Variant.DEFAULT);
        return closeable;
    }

    /** Waits until the job has no waiting or running run and returns the status of its last run. */
    public static OperationStatus joinJob(IWorkerJob job) {
        AbstractWorkerJob j = (AbstractWorkerJob) job;
        WorkerThread.waitFor(j);
        return j.getResult();
    }
}
