package lorlara.tresos.guidedconfig.api.pushservice;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.util.AbstractExecutableExtension;

/**
 * Base of the operations that PushService runs for a push event. The id is the key under which
 * PushService registers the operation.
 */
public abstract class AbstractPushOperation extends AbstractExecutableExtension {
    /**
     * Default {@link #getOrder()} value.
     */
    public static final int DEFAULT_ORDER = 500;

    /**
     * Unique ID of this push operation.
     */
    private String m_id;
    /**
     * Human readable name of this push operation.
     */
    private String m_name;
    /**
     * Human readable description of this push operation.
     */
    private String m_desc;
    /**
     * Number that defines the invocation order of registered push operations.
     * Every registered {@link AbstractPushOperation}s will be grouped in a sorted list and executed on this order (desc).
     */
    private int m_order = DEFAULT_ORDER;

    /**
     * Uses DEFAULT_ORDER, which PushService also falls back to when the order attribute is missing
     * or not positive.
     */
    public void init(String id, String name, String desc) {
        init(id, name, desc, DEFAULT_ORDER);
    }

    /**
     * id and name must be non-empty, while desc may be null or empty. The order is not
     * range-checked here.
     */
    public void init(String id, String name, String desc, int order) {
        Assert.assertNotEmpty("id", id); //$NON-NLS-1$
        Assert.assertNotEmpty("name", name); //$NON-NLS-1$

        m_id = id;
        m_name = name;
        m_desc = desc;
        m_order = order;
    }

    /**
     * Gets unique ID of this push operation.
     * 
     * @return Unique ID of this push operation.
     */
    public String getId() {
        return m_id;
    }

    /**
     * Gets human readable name of this push operation.
     * 
     * @return Human readable name of this push operation.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Gets human readable description of this push operation.
     * 
     * @return Human readable description of this push operation.
     */
    public String getDescription() {
        return m_desc;
    }

    /**
     * Gets the number that defines the invocation order of registered push operations.
     * 
     * @return Invocation order of this operation.
     */
    public int getOrder() {
        return m_order;
    }

    /**
     * This method is called to invoke the operation.
     * 
     * @param event The {@link AbstractPushEvent} that leads to this invocation.
     */
    public void doInvoke(AbstractPushEvent event) {
        // Nothing to do per default.
    }

    /**
     * Called to determine if this push operation should be able to handle the
     * given push event. The default implementation always returns {@code true}
     * => Found for every event. Override to construct your own condition.
     * 
     * @param event
     *            The {@link AbstractPushEvent} that is to be checked.
     * 
     * @return {@code true} if this push operation is able to handle the event.
     */
    public boolean doCanHandle(AbstractPushEvent event) {
        // Subclasses narrow this. PushService calls it when collecting operations and again right
        // before each invocation.
        return true;
    }
}
