package lorlara.tresos.guidedconfig.api.memento;

/**
 * Simple memento factory which should be used
 * unless mementos for special purpose need to be 
 * generated.
 * To use an own memento factory, extend {@link AbstractMementoFactory}.
 */
public class DefaultMementoFactory extends AbstractMementoFactory {

    /** Singleton instance. */
    final public static DefaultMementoFactory INSTANCE = new DefaultMementoFactory();
    
    /**
     * INSTANCE and this constructor both create persistent mementos, which writeMemento stores to
     * disk.
     */
    public DefaultMementoFactory() {
        super();
    }
    
    /**
     * With false, the mementos made here are skipped by writeMemento, together with all their
     * children.
     */
    public DefaultMementoFactory(boolean persistent) {
        super(persistent);
    }
}
