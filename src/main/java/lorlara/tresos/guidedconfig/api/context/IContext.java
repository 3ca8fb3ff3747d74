package lorlara.tresos.guidedconfig.api.context;

import java.util.Set;

/**
 * A named set of attributes with an enabled flag. Changes are announced through notifyUpdate,
 * which ContextManager passes on to listeners. Contexts contributed by the extension point must
 * extend AbstractContext.
 */
public interface IContext {
    /**
     * Returns the unique identifier of this context.
     * @return Unique identifier of this context.
     */
    String getId();

    /**
     * Returns a set of attribute names.
     * @return Set of attribute names. A new instance is created.
     */
    Set<String> getAttributeNames();

    /**
     * Returns the attribute value for the passed attribute name.
     * @param name Name of the attribute.
     * @return Attribute value of the passed attribute name or <code>null</code>
     * if there is no such attribute.
     */
    <T> T getAttribute(String name);

    /**
     * Informs the ContextManager that this context has been updated.
     */
    void notifyUpdate();

    /**
     * Sets the enabled status.
     * @param enabled New enabled status.
     */
    void setEnabled(boolean enabled);

    /**
     * Returns if this context is enabled.
     * @return <code>true</code> if this context is enabled, <code>false</code>
     * otherwise.
     */
    boolean isEnabled();

    /**
     * Creates and returns a copy of this context.
     * Attention: the copy may be shallow.
     * @return IContext copy instance of the original IContext instance.
     */
    IContext clone();
}
