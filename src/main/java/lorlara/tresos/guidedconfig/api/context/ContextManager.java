package lorlara.tresos.guidedconfig.api.context;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.job.AbstractMergeWorkerJob;
import lorlara.tresos.lib2.job.IWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;

/**
 * Manager for registered contexts ({@link IContext}) that can be extended by
 * the extension point "lorlara.tresos.guidedconfig.api.plugin.configcontext".<br>
 * &nbsp;<br>
 *
 * The ContextManager gets informed about a context update by using the method
 * {@link IContext#notifyUpdate()} of the corresponding {@link IContext}-instance.
 * The ContextManager then starts a job that informs the
 * {@link IContextChangedListener} objects.<br>
 * &nbsp;<br>
 *
 * The ContextManager is a singleton. Use the method {@link #getInstance()} to
 * retrieve the ContextManager instance.
 */
public class ContextManager {
    /** Identifier of the extension point "configcontext". */
    private static final String CONTEXT_EXTENSION_POINT = "lorlara.tresos.guidedconfig.api.plugin.configcontext"; //$NON-NLS-1$

    /** Name of the tag used for the context class. */
    private static final String TAG_CONTEXTCLASS = "contextclass"; //$NON-NLS-1$

    /** Stores the registered contexts. */
    private static volatile Map<String, IContext> s_contexts = null;

    /** Lock that makes sure the registrations are loaded only once. */
    private static final Object s_loadLock = new Object();

    /** Stores the currently registered IContextChangedListener. */
    private static Vector<IContextChangedListener> s_listeners = new Vector<IContextChangedListener>();

    /** Static ContextManger instance. */
    private static ContextManager s_contextManager = null;

    /** Stores the worker jobs for sending context update notifications for context changes. */
    private static HashMap<String, IWorkerJob> s_updateJobs = new HashMap<String, IWorkerJob>();

    /**
     * Returns the ContextManager instance. If there is no such instance exists
     * it will be created automatically.
     * @return The ContextManager instance.
     */
    public static synchronized ContextManager getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (s_contextManager == null) {
            s_contextManager = new ContextManager();
        }

        return s_contextManager;
    }

    /**
     * Registers the passed context in the ContextManager.
     * @param context IContext that shall be registered.
     * @return <code>true</code> if the passed context is successfully
     * added to the list of registered contexts, <code>false</code> otherwise.
     */
    public boolean registerContext(IContext context) {
        // Extension contexts are loaded first. A context registered here with an id already taken
        // by an extension is rejected. A null context returns false only after loading.
        loadRegistrations();

        if (context == null) {
            return false;
        }

        synchronized (s_contexts) {
            // Duplicate ids are rejected, and the first registration is kept.
            if (s_contexts.containsKey(context.getId())) {
                return false;
            }

            s_contexts.put(context.getId(), context);
            return true;
        }
    }

    /**
     * Checks if registrations from the extension points are loaded. If not,
     * this method loads them else it returns immediately.
     */
    private void loadRegistrations() {
        // A non-null map marks loading as started; readers wait on the map's lock until it is
        // filled. An extension point with no contributions still leaves an empty map, so
        // loading is not retried.
        if (s_contexts != null) {
            return;
        }

        synchronized (s_loadLock) {
            if (s_contexts != null) {
                return;
            }

            Map<String, IContext> contexts = new HashMap<String, IContext>();

            synchronized (contexts) {
                s_contexts = contexts;

                // get all extensions for the extension point
                IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(CONTEXT_EXTENSION_POINT);
                Map<String, IContributor> idToContributor = new HashMap<String, IContributor>();

                for (IConfigurationElement element : elements) {
                    try {
                        // Extensions whose class needs an absent optional plug-in are skipped without a
                        // log entry.
                        if (ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(element, TAG_CONTEXTCLASS)) {
                            continue;
                        }

                        Object obj = element.createExecutableExtension(TAG_CONTEXTCLASS);

                        if (obj == null) {
                            ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.FAILED_INSTANTIATE_CONFIGCONTEXT(
                                            ExtensionManager.getExtensionId(element),
                                            ExtensionManager.getPlugInId(element)));
                            continue;
                        }

                        // Only AbstractContext subclasses are accepted. Any other object is logged as a
                        // failed instantiation and skipped.
                        if (!(obj instanceof AbstractContext)) {
                            ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.FAILED_INSTANTIATE_CONFIGCONTEXT(
                                            ExtensionManager.getExtensionId(element),
                                            ExtensionManager.getPlugInId(element)));
                            continue;
                        }

                        AbstractContext context = (AbstractContext) obj;

                        // When two extensions share an id, the first one wins. idToContributor records
                        // only extension-loaded ids, so the log can name both contributors.
                        if (contexts.containsKey(context.getId()) == false) {
                            contexts.put(context.getId(), context);
                            idToContributor.put(context.getId(), element.getContributor());
                        } else {
                            ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(
                                    idToContributor.get(context.getId()), element
                                            .getContributor(), "ConfigContext", context
                                            .getId(), CONTEXT_EXTENSION_POINT));
                            continue;
                        }
                    } catch (CoreException e) {
                        // A failing extension is logged and skipped so the remaining extensions still
                        // load.
                        ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.FAILED_INSTANTIATE_CONFIGCONTEXT(
                                        ExtensionManager.getExtensionId(element),
                                        ExtensionManager.getPlugInId(element)));
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Returns the context for the passed context id. If there is no such
     * context a <code>null</code> will be returned.
     * @param id Context id of the requested context.
     * @return {@link IContext}-object or <code>null</code> if no context for
     * the given id exists.
     */
    public IContext getContext(String id) {
        loadRegistrations();

        synchronized (s_contexts) {
            return s_contexts.get(id);
        }
    }

    /**
     * Returns a list of context ids of all registered contexts.
     * @return List of context ids.
     */
    public List<String> getContextIds() {
        loadRegistrations();

        synchronized (s_contexts) {
            // The ids are copied under the lock, so callers can iterate without holding it and do
            // not see later registrations.
            ArrayList<String> result = new ArrayList<String>(s_contexts.keySet());
            return result;
        }
    }

    /**
     * Returns a list of all registered contexts.
     * @return List of all registered contexts.
     */
    public List<IContext> getContexts() {
        loadRegistrations();

        synchronized (s_contexts) {
            ArrayList<IContext> result = new ArrayList<IContext>(s_contexts.values());
            return result;
        }
    }

    /**
     * Tells the ContextManager that a context changed and that the
     * {@link IContextChangedListener} shall get informed about this.
     */
    @Deprecated
    protected void notifyContextChange(final String id) {
        // One job is created per context id and reused for every later change of that id.
        IWorkerJob job = s_updateJobs.get(id);

        if (job == null) {
            job = new AbstractMergeWorkerJob(GuidedConfigAPINLS.MSG_TRIGGER_CONTEXT_CHANGE(), false) {
                @Override
                public OperationStatus doRun() {
                    List<IContextChangedListener> listeners = null;

                    synchronized (s_listeners) {
                        // Listeners are copied under the lock and called outside it. A listener
                        // may therefore add or remove listeners during notification, and
                        // registration is not blocked while listeners run.
                        listeners = new ArrayList<IContextChangedListener>(s_listeners);
                    }

                    for (IContextChangedListener listener : listeners) {
                        // The id is the one captured when this job was created for it.
                        listener.notifyContextChange(id);
                    }

                    return OperationStatus.getOkStatus();
                }

                @Override
                public long getStartDelay() {
                    // Listeners are not called before this start delay of 250 has passed.
                    return 250;
                }
            };
            s_updateJobs.put(id, job);
        }

        // Runs on the GUI updater reader thread, so listeners are called after this method
        // returns.
        WorkerThread.scheduleAsyncReader(WorkerThread.THREAD.READER_GUI_UPDATER, job);
    }

    /**
     * Adds the passed context changed listener to the internal
     * list of currently registered listeners.<br>
     * The {@link IContextChangedListener#notifyContextChange(String)} method
     * will be invoked by ContextManager for every listener when a context
     * changes.
     * @param listener IContextChangedListener that shall be
     * added to the internal list of currently registered listeners.
     * @return <code>true</code> if the passed context changed listener was
     * successfully added to the internal list, <code>false</code> otherwise.
     */
    public boolean addContextChangedListener(IContextChangedListener listener) {
        loadRegistrations();

        synchronized (s_listeners) {
            // Vector synchronizes single calls only. The outer lock makes the contains/add pair
            // atomic, so equal listeners are never added twice.
            if (s_listeners.contains(listener)) {
                return false;
            }

            s_listeners.add(listener);
            return true;
        }
    }

    /**
     * Removes the passed context changed listener from the internal
     * list of currently registered listeners.<br>
     * The {@link IContextChangedListener#notifyContextChange(String)} method
     * will be invoked by ContextManager for every listener when a context
     * changes.
     * @param listener IContextChangedListener that shall be
     * removed from the internal list of currently registered listeners.
     * @return <code>true</code> if the passed context changed listener was
     * successfully removed from the internal list, <code>false</code> otherwise.
     */
    public boolean removeContextChangedListener(IContextChangedListener listener) {
        loadRegistrations();

        synchronized (s_listeners) {
            if (s_listeners.contains(listener) == false) {
                return false;
            }

            s_listeners.remove(listener);
            return true;
        }
    }

    /**
     * Clone and return a copy of all the contexts.
     *
     * @return A copy of all registered contexts.
     */
    public Map<String, IContext> cloneContext() {
        loadRegistrations();

        Map<String, IContext> clone = new HashMap<String, IContext>();

        // getContexts returns a snapshot, so no lock is held while cloning. How deep each copy
        // goes depends on that context's clone.
        for (IContext regContext : getContexts()) {
            clone.put(regContext.getId(), regContext.clone());
        }

        return clone;
    }
}
