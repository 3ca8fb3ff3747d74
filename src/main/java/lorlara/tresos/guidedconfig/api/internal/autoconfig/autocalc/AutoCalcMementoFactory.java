/*
 * Creates the mementos that hold the auto-calculation wizard's checkbox settings. A root memento
 * (null parent) is filled with the five flags that AutoCalcBackend.doRun reads, and only
 * default-state recalculation starts switched on.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.autocalc;

import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;

/**
 * Memento factory. Nothing sepcial, everything is default.
 * 
 */
public class AutoCalcMementoFactory extends AbstractMementoFactory {
  /**
   * Singleton INSTANCE
   */
  public static final AutoCalcMementoFactory INSTANCE = new AutoCalcMementoFactory();

  /*
   * (non-Javadoc)
   *
   * @see
   * lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory#getMemento(
   * lorlara.tresos.guidedconfig.api.memento.Memento,
   * java.lang.String)
   */
  @Override
  public Memento getMemento(Memento parent, String name) {
    Memento memento = new Memento(name, this);
    // Only root mementos get these defaults; a memento with a parent starts empty.
    if (parent == null) {
      // prepare default settings
      memento.setBoolean(AutoCalcBackend.CHECK_DEF, true);
      // Keeping these false leaves calculated, edited, imported and recommended values untouched
      // unless the user ticks their boxes.
      memento.setBoolean(AutoCalcBackend.CHECK_CALC, false);
      memento.setBoolean(AutoCalcBackend.CHECK_EDIT, false);
      memento.setBoolean(AutoCalcBackend.CHECK_IMP, false);
      memento.setBoolean(AutoCalcBackend.CHECK_REC, false);
    }
    return memento;
  }
}
