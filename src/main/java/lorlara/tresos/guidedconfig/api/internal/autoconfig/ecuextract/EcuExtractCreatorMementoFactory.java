/*
 * Singleton factory that gives each root memento (no parent) persistence and sets both ECU extract
 * flags to true, marking only those two attributes as persistent. Child mementos come back exactly
 * as the base factory creates them.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ecuextract;

import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;

public final class EcuExtractCreatorMementoFactory extends AbstractMementoFactory {

   /**
    * Singleton instance
    */
   public static final EcuExtractCreatorMementoFactory INSTANCE = new EcuExtractCreatorMementoFactory();

   /**
    * Hidden constructor
    */
   private EcuExtractCreatorMementoFactory() {
      // empty
   }

   @Override
   public Memento getMemento(final Memento parent, final String name) {
      Memento memento = super.getMemento(parent, name);
      // Only root mementos are changed; child mementos skip the defaults and the persistence
      // setup.
      if (parent == null) {
         memento.setPersistent(true);
         // Both flags are set to true each time a root memento passes through here.
         memento.setBoolean(EcuExtractCreatorBackend.MEMENTOID_AUTO_DELEGATE, true);
         memento.setBoolean(EcuExtractCreatorBackend.MEMENTOID_AUTO_EXPORT, true);
         String[] persistent_attrs =
               {EcuExtractCreatorBackend.MEMENTOID_AUTO_DELEGATE,
            EcuExtractCreatorBackend.MEMENTOID_AUTO_EXPORT};
         // Limits persistence to the two flag attributes, so the System and EcuInstance paths are
         // not among them.
         memento.setPersistentAttributes(persistent_attrs);
      }

      return memento;
   }

}
