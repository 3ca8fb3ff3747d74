package lorlara.tresos.guidedconfig.api.memento;

/**
 * Abstract Memento Factory. Must be extended.
 */
public abstract class AbstractMementoFactory {
    
    /**
     * New mementos are persistent unless a subclass or caller passes false to the constructor.
     */
    private boolean m_persistent = true;
    
    public AbstractMementoFactory() {
        super();
    }
    
    public AbstractMementoFactory(boolean persistent) {
        m_persistent = persistent;
    }

    /**
     * Calls getMemento and, if the returned memento is not null, sets the root property to true.
     * 
     * The root memento always needs a name, so a specific name must be given to this factory.
     * 
     * @param name the name of the root memento
     * @return the root memento
     */
    public Memento getRootMemento(String name) {
        // The parent is null for a root; a subclass returning null here makes this method throw
        // instead of returning null.
        Memento memento = getMemento(null, name);
        if (memento == null) {
            throw new IllegalStateException("root memento " + name + " must not be null");
        }
        memento.setRootMemento(true);
        return memento;
    }
    
    /**
     * Return a memento for given name. 
     * @param name can be null when root.
     * @return the new memento
     */
    public Memento getMemento(Memento parent, String name) {
        // The parent is not used here; subclasses may override to build mementos depending on it.
        return new Memento(name, m_persistent, this);
    }
    
    /**
     * Reset to default for editbox typed attribute
     * @param memento dont use for getting default value here!
     * @param key
     * @param proposedDefaultValue
     */
    public void resetToDefault(Memento memento, String key, String proposedDefaultValue) {
        // A null proposed default leaves the current attribute value unchanged.
        if(proposedDefaultValue!=null) {
            memento.setString(key, proposedDefaultValue);
        }
    }
}
