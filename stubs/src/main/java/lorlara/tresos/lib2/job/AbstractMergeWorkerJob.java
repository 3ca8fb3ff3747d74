// Stand-in for the host tool's API: a worker job whose waiting runs merge. Only members the plug-in calls.
package lorlara.tresos.lib2.job;

/**
 * A worker job that, scheduled again while a run is still waiting, merges into that run instead
 * of running twice.
 */
public abstract class AbstractMergeWorkerJob extends AbstractWorkerJob {

    protected AbstractMergeWorkerJob(String name, boolean user) {
        super(name, user);
    }
}
