package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;

/**
 * EditPostBuildVariantsMementoFactory is a MementoFactory for the Edit Post-Build Variants Wizard.
 * 
 * @see AbstractMementoFactory
 */
public final class EditPostBuildVariantsMementoFactory extends AbstractMementoFactory {
    /**
     * This object is the only instance of EditPostBuildVariantsMementoFactory.
     */
    public static final EditPostBuildVariantsMementoFactory INSTANCE = new EditPostBuildVariantsMementoFactory();

    /**
     * Private constructor, so INSTANCE is the only instance.
     */
    private EditPostBuildVariantsMementoFactory() {
        super();
    }

    /**
     * This method returns Memento's for the Edit Post-Build Variants Wizard.
     * 
     * @param parent
     *            the parent of the Memento or null if the parent is the wizard
     * @param id
     *            the id of the requested Memento
     * @return the Memento
     */
    @Override
    public Memento getMemento(Memento parent, String id) {
        // The base factory supplies the memento. Only its persistence flags are adjusted here.
        Memento memento = super.getMemento(parent, id);
        if (parent == null) {
            // for the root memento set persistence to true (and remove all attributes) so that the
            // Memento.store() method will store the complete Memento
            memento.setPersistent(true);
            memento.setPersistentAttributes(null);
        } else if ("VariantsTableMemento".equals(parent.getId())
                || "CriterionsTableMemento".equals(parent.getId())
                || "CompuMethodTableMemento".equals(parent.getId())
                ) {
            // don't store variant/criterion/compu method rows
            memento.setPersistent(false);
        }
        return memento;
    }
}
