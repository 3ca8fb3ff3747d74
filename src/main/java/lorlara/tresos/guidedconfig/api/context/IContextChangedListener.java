package lorlara.tresos.guidedconfig.api.context;

/**
 * Called from a ContextManager worker job after the context changed, not on the caller's thread.
 */
public interface IContextChangedListener {
    /**
     * This method is called by the ContextManager if one context has
     * changed and corresponding entries of this context shall be updated.
     * @param contextId Context id of the context that has changed.
     */
    void notifyContextChange(String contextId);
}
