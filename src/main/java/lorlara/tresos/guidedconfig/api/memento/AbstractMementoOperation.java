package lorlara.tresos.guidedconfig.api.memento;

import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * AbstractMementoOperation (Undo/Redo command).
 * 
 */
abstract public class AbstractMementoOperation {

    /** The label of the operation (used by the GUI). */
    private String label;

    /** The absolute root memento for resolving paths. */
    private Memento rootMemento;

    /**
     * Constructor.
     *
     * @param rootMemento the root memento for resolving paths
     * @param label the label of the operation (used by the GUI)
     */
    public AbstractMementoOperation(Memento rootMemento, String label) {
        this.rootMemento = rootMemento;
        this.label = label;
    }

    /**
     * Get the label of the operation (used by the GUI).
     * @return the label of the operation (used by the GUI)
     */
    public String getLabel() {
        return label;
    }

    /**
     * Get the absolute root memento for resolving paths.
     * @return the absolute root memento for resolving paths
     */
    public Memento getRootMemento() {
        return rootMemento;
    }

    /**
     * Get an absolute path for the given path.
     * This method can be used for computing the paths to be returned
     * in {@link #getAffectedPaths()}.
     *
     * @param path the path to compute the absolute path for
     * @return an absolute path for the given path
     */
    protected String getAbsolutePath(String path) {
        return rootMemento.getAbsolutePath(path);
    }

    /**
     * Get the absolute paths for the given paths.
     * This method can be used for computing the paths to be returned
     * in {@link #getAffectedPaths()}.
     *
     * @param paths the paths to compute the absolute path for
     * @return the absolute paths for the given paths
     */
    protected String[] getAbsolutePaths(String[] paths) {
        // The result has the same length and order as the input, with one absolute path per entry.
        String[] absPaths = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            absPaths[i] = paths[i];
            // A null entry stands for the root, so it becomes "/" before it is resolved against
            // the root memento.
            if (absPaths[i] == null) {
                absPaths[i] = "/";
            }
            // Resolution goes through the root memento given at construction, so relative paths
            // depend on that root.
            absPaths[i] = getAbsolutePath(absPaths[i]);
        }
        return absPaths;
    }
    /**
     * Returns an array of absolute paths, which are affected by this
     * memento operation.
     *  
     * @return an array of absolute paths, which are affected by this
     *         memento operation.
     */
    public abstract String[] getAffectedPaths();
    
    /**
     * Executes this operation.
     *
     * @param p_monitor the progress monitor
     * @param p_status the status
     */
    abstract public void doExecute(IProgressMonitor p_monitor, APIOperationStatus p_status);

    /**
     * Re-does this operation.
     *
     * @param p_monitor the progress monitor
     * @param p_status the status
     */
    abstract public void doRedo(IProgressMonitor p_monitor, APIOperationStatus p_status);
    
    /**
     * Undoes this operation.
     *
     * @param p_monitor the progress monitor
     * @param p_status the status
     */
    abstract public void doUndo(IProgressMonitor p_monitor, APIOperationStatus p_status);
}
