package lorlara.tresos.guidedconfig.api.pushservice;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * AbstractPushEvent contains a set of objects that can be used in conditions
 * for the invocation of {@link AbstractPushOperation}s. In addition to this
 * conditions, a list of messages than can be created by {@link AbstractPushOperation}s
 * could be used to provide feedback about the push event.
 */
public abstract class AbstractPushEvent {

    /**
     * Condition key under which every event stores its runtime class name, so that filters can
     * match on the event type.
     */
    static public final String EVENT_CLASS = "class";

    /**
     * Map of all conditions
     */
    private Map<String, Object> m_conditions = new HashMap<String, Object>();

    /**
     * Map of variable key/value pairs.
     */
    private Map<String, Object> m_variables = new HashMap<String, Object>();

    /**
     * List of messages to be send to the user (possibly in the log dialog).
     */
    private List<APIOperationStatus> m_messages = new ArrayList<APIOperationStatus>();

    /**
     * Create a push event and initializes the <tt>class</tt> condition.
     */
    public AbstractPushEvent() {
        // Uses the runtime class, so a subclass instance records the subclass name, not this
        // abstract class.
        addCondition(EVENT_CLASS, this.getClass().getName());
    }

    /**
     * Will be called right before the invocation of the list of operations.
     * Could be overridden to provide a event specific initialization.
     */
    protected void doPreOperationsHook() {
        // Place initialization code within subclasses.
    }

    /**
     * Will be called right after the invokation of the list of operations.
     * Could be overridden to provide a event specific uninitialization.
     */
    protected void doPostOperationsHook() {
        // Release initialization code within subclasses.
    }

    /**
     * Sets a variable for later use.
     * 
     * @param name
     *            The variables name.
     * @param value
     *            The variables value.
     */
    public void setVariable(String name, Object value) {
        Assert.assertNotEmpty("name", name);  //$NON-NLS-1$

        // A null value removes the variable, so an unset variable and one set to null both read
        // back as null.
        if (value != null) {
            m_variables.put(name, value);
        } else {
            m_variables.remove(name);
        }
    }

    /**
     * Removes a variable after use.
     * 
     * @param name
     *            The to variables name to be removed.
     */
    public void removeVariable(String name) {
        Assert.assertNotEmpty("name", name);  //$NON-NLS-1$
        m_variables.remove(name);
    }

    /**
     * Returns all currently register variables.
     * 
     * @return A map of key/value pairs.
     */
    public Map<String, Object> getVariables() {
        // Returns the live map, so changes made through it affect this event.
        return m_variables;
    }

    /**
     * Returns the keys of all available variables.
     * 
     * @return the keys of all avalable variables.
     */
    public List<String> getVariableNames() {
        // A copy of the keys, so callers may change the variables while iterating over it.
        return new ArrayList<String>(m_variables.keySet());
    }

    /**
     * Returns a variable value, identified by the given name.
     * 
     * @param name
     *            The variables key.
     * 
     * @return The variables value.
     */
    public Object getVariable(String name) {
        Assert.assertNotEmpty("name", name);  //$NON-NLS-1$
        return m_variables.get(name);
    }

    /**
     * Add a condition. Overwrites a previously given condition with the same
     * name.
     * 
     * @param name The condition name
     * @param value The condition value
     */
    public void addCondition(String name, Object value) {
        Assert.assertNotEmpty("name", name);  //$NON-NLS-1$
        Assert.assertNotNull("value", value); //$NON-NLS-1$
        // Null values are rejected here, unlike setVariable, which treats null as removal.
        m_conditions.put(name, value);
    }

    /**
     * Remove a condition from this event.
     * 
     * @param name The condition name
     */
    public void removeCondition(String name) {
        Assert.assertNotEmpty("name", name);  //$NON-NLS-1$
        m_conditions.remove(name);
    }

    /**
     * Returns all current registered conditions.
     * 
     * @return The conditions map.
     */
    public Map<String, Object> getConditions() {
        // Returns the live map, so changes made through it affect this event.
        return m_conditions;
    }

    /**
     * Returns all possible condition keys.
     * 
     * @return The conditions keys.
     */
    public List<String> getConditionNames() {
        // A copy of the keys, so callers may add or remove conditions while iterating over it.
        return new ArrayList<String>(m_conditions.keySet());
    }

    /**
     * Get a single conditions value (object) by its name (key).
     * 
     * @param name
     *            Then condition name.
     * 
     * @return The conditions value.
     */
    public Object getCondition(String name) {
        Assert.assertNotEmpty("name", name);  //$NON-NLS-1$
        return m_conditions.get(name);
    }

    /**
     * This methode is called within a pushOperation if some message(s) has to be created.
     * 
     * @param status
     *            The new message.
     */
    public void addMessage(APIOperationStatus status) {
        Assert.assertNotNull("status", status);  //$NON-NLS-1$
        m_messages.add(status);
    }

    /**
     * Returns a list of created messages from the {@link AbstractPushOperation}s.
     * 
     * @return The list of {@link APIOperationStatus}s.
     */
    public List<APIOperationStatus> getMessages() {
        // A snapshot, so messages added later do not appear in it and changes to it do not reach
        // the event.
        return new Vector<APIOperationStatus>(m_messages);
    }
}
