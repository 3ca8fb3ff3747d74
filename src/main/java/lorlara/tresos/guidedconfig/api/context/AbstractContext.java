package lorlara.tresos.guidedconfig.api.context;

import lorlara.tresos.lib2.api.util.AbstractExecutableExtension;

/**
 * Abstract base class for classes implementing {@link IContext} and extensions
 * of the point "lorlara.tresos.guidedconfig.api.plugin.configcontext".
 */
public abstract class AbstractContext extends AbstractExecutableExtension
        implements IContext, Cloneable {
    /**
     * Volatile, so isEnabled sees writes from other threads without taking a lock.
     */
    protected volatile boolean m_enabled;

    protected AbstractContext() {
        this(false /* inital value for enabled property */);
    }

    /**
     * Constructor.
     * @param initialEnabled Inital enabled value for the context.
     */
    protected AbstractContext(boolean initialEnabled) {
        m_enabled = initialEnabled;
    }

    @Override
    public boolean isEnabled() {
        return m_enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A notification is sent on every call, even when the value is unchanged.
        m_enabled = enabled;
        notifyUpdate();
    }

    @Override
    public void notifyUpdate() {
        ContextManager.getInstance().notifyContextChange(getId());
    }

    @Override
    public IContext clone() {
        try {
            // Fields are copied shallowly. Subclasses with mutable state must copy it themselves,
            // as ECUConfigContext does with its attribute map.
            return (IContext) super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }
}
