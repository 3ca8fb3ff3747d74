package lorlara.tresos.guidedconfig.api.pushservice;

import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Registry of push operations from the pushservice extension point and of operations added at
 * runtime. It also runs them for an event. Every access to the operation map happens inside a
 * block synchronized on the instance.
 */
public class PushService {
    /**
     * Identifier of the extension point.
     */
    public final static String PUSHSERVICE_EXTENSION_POINT = "lorlara.tresos.guidedconfig.api.plugin.pushservice"; //$NON-NLS-1$

    private static final String ATTR_ID = "id"; //$NON-NLS-1$
    private static final String ATTR_NAME = "name"; //$NON-NLS-1$
    private static final String ATTR_DESC = "desc"; //$NON-NLS-1$
    private static final String ATTR_ORDER = "order"; //$NON-NLS-1$
    private static final String TAG_OPERATION = "operationclass"; //$NON-NLS-1$
    private static final String TAG_EVENT = "event"; //$NON-NLS-1$

    /**
     * Singleton instance of this class.
     */
    private static PushService s_instance = null;

    /**
     * Map of available push operations by their id.
     */
    private Map<String, AbstractPushOperation> m_pushOperations = null;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized PushService getInstance() {
        if (s_instance == null) {
            s_instance = new PushService();
        }
        return s_instance;
    }

    /**
     * Loads all registered push operations.
     */
    private void loadRegistrations() {

        // Loading happens only once. The map is created before reading, so later calls never
        // reload, even if every element was rejected.
        if (m_pushOperations != null) {
            return;
        } else {
            m_pushOperations = new HashMap<String, AbstractPushOperation>();
        }

        IConfigurationElement[] elements = ExtensionManager.getConfigurationElementsForPoint(PUSHSERVICE_EXTENSION_POINT);

        // map to lookup the id of a pushOperation to the IContributor, which
        // defined this pushOperation
        Map<String, IContributor> idToContributor = new HashMap<String, IContributor>();

        for (IConfigurationElement element : elements) {
            String id = ExtensionManager.getAttributeWithDef(element, ATTR_ID, null);
            // An element without an id or a name is logged and skipped entirely.
            if (id == null) {
                ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.REQUIRED_ATTRIBUTE_NOT_SET(ATTR_ID, ExtensionManager.getExtensionId(element), ExtensionManager.getPlugInId(element)));
                continue;
            }
            String name = ExtensionManager.getAttributeWithDef(element, ATTR_NAME, null);
            if (name == null) {
                ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.REQUIRED_ATTRIBUTE_NOT_SET(ATTR_NAME, ExtensionManager.getExtensionId(element), ExtensionManager.getPlugInId(element)));
                continue;
            }
            String desc = ExtensionManager.getAttributeWithDef(element, ATTR_DESC, ""); //$NON-NLS-1$
            // A missing order becomes -1, which later falls back to DEFAULT_ORDER.
            String orderString = ExtensionManager.getAttributeWithDef(element, ATTR_ORDER, "-1"); //$NON-NLS-1$
            int order = -1;
            try {
                order = Integer.parseInt(orderString);
            } catch (NumberFormatException ex) {
                ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.ORDER_MUST_BE_A_NUMBER(ExtensionManager.getExtensionId(element), ExtensionManager.getPlugInId(element)));
            }

            // Read the event tag
            IConfigurationElement eventElement = null;
            IConfigurationElement[] events = element.getChildren(TAG_EVENT);
            // More than one event tag drops the operation. With no event tag, eventElement stays
            // null.
            if (events.length > 1) {
                ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.TOO_MANY_EVENT_TAGS(ExtensionManager.getExtensionId(element), ExtensionManager.getPlugInId(element)));
                continue;
            } else if (events != null && events.length > 0) {
                eventElement = events[0];
            }
            // instantiate push operation
            try {
                // don't read the operation if one refers to non-existing
                // plug-in
                if (!ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(element, TAG_OPERATION)) {
                    Object obj = element.createExecutableExtension(TAG_OPERATION);
                    // A class that is not an AbstractPushOperation is logged and skipped.
                    if (!(obj instanceof AbstractPushOperation)) {
                        ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.FAILED_INSTANTIATE_PUSHOPERATION(id, ExtensionManager.getPlugInId(element)));
                        continue;
                    }

                    AbstractPushOperation pushOperation = ((AbstractPushOperation) obj);

                    // Only positive orders are kept, so 0, negative values and the -1 default all
                    // give DEFAULT_ORDER. Example: order "abc" parses to -1 and ends up as 500.
                    if (order > 0) {
                        pushOperation.init(id, name, desc, order);
                    } else {
                        pushOperation.init(id, name, desc);
                    }

                    // Only configurable operations take an event filter. For any other operation
                    // an event tag is reported and ignored, and the operation is still registered.
                    if (pushOperation instanceof AbstractConfigurablePushOperation) {
                        ((AbstractConfigurablePushOperation) pushOperation).setEventFilter(eventElement);
                    } else if (eventElement != null) {
                        // An event tag is only supported for configurable push operations
                        ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.WRONG_CLASS_USED(id, ExtensionManager.getExtensionId(element), ExtensionManager.getPlugInId(element)));
                    }

                    String operationId = pushOperation.getId();
                    // The first registration of an id wins. Later duplicates are logged with both
                    // contributors and dropped.
                    if (m_pushOperations.containsKey(id)) {
                        ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(idToContributor.get(operationId), element.getContributor(), "PushService", operationId, PUSHSERVICE_EXTENSION_POINT)); //$NON-NLS-1$
                    } else {
                        m_pushOperations.put(operationId, pushOperation);
                        // Remembered so that a later duplicate can name the contributor that came
                        // first.
                        idToContributor.put(operationId, element.getContributor());
                    }
                }
            } catch (CoreException e) {
                ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.FAILED_INSTANTIATE_PUSHOPERATION_REASON(id, ExtensionManager.getPlugInId(element), e.toString()));
            }
        }
    }

    /**
     * Get a {@link AbstractPushOperation} by its id.
     * 
     * @param id The requested operations id.
     * 
     * @return The found operation or null if there is no push operation found.
     */
    public AbstractPushOperation getOperation(String id) {
        Assert.assertNotEmpty("id", id); //$NON-NLS-1$
        synchronized (this) {
            loadRegistrations();
            return m_pushOperations.get(id);
        }
    }

    /**
     * Get a List of available {@link AbstractPushOperation}s. The list will not be sorted.
     * 
     * @return A list of available {@link AbstractPushOperation}s.
     */
    public List<AbstractPushOperation> getOperations() {
        synchronized (this) {
            loadRegistrations();
            // Copies are returned, so callers may keep them while the registry changes.
            return new ArrayList<AbstractPushOperation>(m_pushOperations.values());
        }
    }

    /**
     * Gets the list of all {@link AbstractPushOperation}s which have this event registered.
     * 
     * @param event The {@link AbstractPushEvent} to check.
     * 
     * @return The list of found operations.
     */
    public List<AbstractPushOperation> getOperations(AbstractPushEvent event) {
        Assert.assertNotNull("event", event); //$NON-NLS-1$
        Vector<AbstractPushOperation> operations = new Vector<AbstractPushOperation>();
        synchronized (this) {
            loadRegistrations();
            // doCanHandle runs while the instance lock is held, so a slow filter blocks all other
            // registry calls.
            for (AbstractPushOperation push : new ArrayList<AbstractPushOperation>(m_pushOperations.values())) {
                if (push.doCanHandle(event)) {
                    operations.add(push);
                }
            }
        }
        // The result follows HashMap order and is not sorted. The job sorts before it runs the
        // operations.
        return operations;
    }

    /**
     * Gets a list of possible {@link AbstractPushOperation}s.
     * 
     * @return The list of found operation ID's.
     */
    public List<String> getOperationIds() {
        synchronized (this) {
            loadRegistrations();
            return new ArrayList<String>(m_pushOperations.keySet());
        }
    }

    /**
     * Gets the list of all {@link AbstractPushOperation}s which have this event registered.
     * 
     * @param event The {@link AbstractPushEvent} to check.
     * 
     * @return The list of found operation IDs.
     */
    public List<String> getOperationIds(AbstractPushEvent event) {
        Assert.assertNotNull("event", event); //$NON-NLS-1$
        Vector<String> ids = new Vector<String>();
        synchronized (this) {
            loadRegistrations();
            for (AbstractPushOperation push : new ArrayList<AbstractPushOperation>(m_pushOperations.values())) {
                if (push.doCanHandle(event)) {
                    ids.add(push.getId());
                }
            }
        }
        return new ArrayList<String>(ids);
    }

    /**
     * Add a {@link AbstractPushOperation} to the internal push list and overwrites any previous push operation with
     * the same id.
     * 
     * @param operation The operation to register.
     */
    public void addPushOperation(AbstractPushOperation operation) {
        Assert.assertNotNull("operation", operation); //$NON-NLS-1$
        Assert.assertNotEmpty("operation.getId()", operation.getId()); //$NON-NLS-1$
        Assert.assertNotEmpty("operation.getName()", operation.getName()); //$NON-NLS-1$
        synchronized (this) {
            loadRegistrations();
            // Loading first makes sure the extension entries are already in the map, so this put
            // replaces any of them with the same id instead of being overwritten by a later load.
            m_pushOperations.put(operation.getId(), operation);
        }
    }

    /**
     * Removes a {@link AbstractPushOperation} by its id from the internal push list.
     * 
     * @param id The operations id to remove.
     */
    public void removePushOperation(String id) {
        Assert.assertNotEmpty("id", id); //$NON-NLS-1$
        synchronized (this) {
            loadRegistrations();
            // Loading first makes sure an extension entry with this id is removed too, and is not
            // added back by a later load.
            m_pushOperations.remove(id);
        }
    }

    /**
     * This method starts the invocation of all {@link AbstractPushOperation}s within one gui free thread and sends the
     * generated messages of type {@link AbstractPushEvent#getMessages()} to the log (if requested).
     * 
     * @param event
     *            The {@link AbstractPushEvent} to send.
     * @param logMessages
     *            if {@code true} the messages will be placed within the logging system.
     */
    public void callSync(AbstractPushEvent event, boolean logMessages) {
        Assert.assertNotNull("event", event); //$NON-NLS-1$
        callSync(event, null, logMessages);
    }

    /**
     * This method starts the invocation of all {@link AbstractPushOperation}s within one gui free thread and sends the
     * generated messages of type {@link AbstractPushEvent#getMessages()} to the log (if requested).
     * 
     * @param event The {@link AbstractPushEvent} to send.
     * @param operations A specific list of operations. <i><b>Warning:</b> You should always ask first, if this special
     * list are matching your conditions via the <tt>event</tt></i>.
     * @param logMessages if {@code true} the messages will be placed within the logging system.
     */
    public void callSync(AbstractPushEvent event, List<AbstractPushOperation> operations, boolean logMessages) {
        Assert.assertNotNull("event", event); //$NON-NLS-1$
        // null means all registered operations, unfiltered. Each one is still checked with
        // doCanHandle inside the job.
        if (operations == null) {
            operations = getOperations();
        }
        OperationStatus status = OperationStatus.getOkStatus();
        // all operations within one push event are done in one worker job.
        PushOperationHelperWorkerJob job = new PushOperationHelperWorkerJob(event, operations);
        WorkerThread.scheduleSyncWriter(job, status);
        // A non-OK status from scheduling is passed to ErrorHandler and does not stop the message
        // logging below.
        if (!status.isOk()) {
            ErrorHandler.error(status);
        }
        // Add messages to log
        if (logMessages) {
            // getMessages returns a snapshot of the messages the operations have added up to this
            // point.
            for (OperationStatus s : event.getMessages()) {
                ErrorLog.INSTANCE.log(s);
            }
        }
    }

    /**
     * Runs all operations of one event in a single worker job, highest order first.
     */
    private static class PushOperationHelperWorkerJob extends AbstractWorkerJob {
        private List<AbstractPushOperation> m_operations;
        private AbstractPushEvent m_event;

        /**
         * Creates a new PushOperationHelperWorkerJob.
         */
        public PushOperationHelperWorkerJob(AbstractPushEvent event, List<AbstractPushOperation> operations) {
            super(GuidedConfigAPINLS.MSG_UPDATE_CONFIGURATION(), true);
            m_operations = operations;
            m_event = event;
        }

        private void doRun(OperationStatus status) {

            IProgressMonitor monitor = getMonitor();
            if (monitor == null) {
                monitor = new NullProgressMonitor();
            }

            // One work unit per operation, skipped ones included, so the monitor reaches the total
            // unless the run is cancelled.
            monitor.beginTask(GuidedConfigAPINLS.MSG_UPDATE_CONFIGURATION(), m_operations.size());
            try {
                // Event specific initialization
                try {
                    m_event.doPreOperationsHook();
                } catch (Exception e) {
                    ErrorLog.INSTANCE.log(e);
                    // If the pre-hook fails, no operation runs and the post-hook is not called
                    // either.
                    return;
                }
                try {
                    // Sorts the given list in place, so a list passed by the caller ends up
                    // reordered. The order is descending: 900, 500 and 100 run in that sequence.
                    Collections.sort(m_operations, new Comparator<AbstractPushOperation>() {
                        @Override
                        public int compare(AbstractPushOperation o1, AbstractPushOperation o2) {
                            return o2.getOrder() - o1.getOrder();
                        }
                    });
                    for (AbstractPushOperation operation : m_operations) {
                        // Cancellation stops before the next operation, and the post-hook still
                        // runs.
                        if (monitor.isCanceled()) {
                            break;
                        }
                        // Checked again here because the list may come unfiltered or from the
                        // caller.
                        if (!operation.doCanHandle(m_event)) {
                            monitor.worked(1);
                            continue;
                        }
                        monitor.subTask(operation.getName());
                        try {
                            operation.doInvoke(m_event);
                        } catch (Exception e) {
                            // A failing operation is logged, and the remaining operations still
                            // run.
                            ErrorLog.INSTANCE.log(e);
                        }
                        monitor.worked(1);
                    }
                } catch (Exception e) {
                    ErrorLog.INSTANCE.log(e);
                } finally {
                    try {
                        // Runs whenever the pre-hook succeeded, even after a failing operation or
                        // a cancellation.
                        m_event.doPostOperationsHook();
                    } catch (Exception e) {
                        ErrorLog.INSTANCE.log(e);
                    }
                }
            } finally {
                monitor.done();
            }
        }

        @Override
        public OperationStatus doRun() {
            OperationStatus status = OperationStatus.getOkStatus();
            try {
                doRun(status);
            } catch (Throwable t) {
                // Any throwable is logged here and is not passed on to the worker thread.
                ErrorLog.INSTANCE.log(t);
            } finally {
                if (getMonitor() != null) {
                    getMonitor().done();
                }
            }
            return status;
        }
    }
}
