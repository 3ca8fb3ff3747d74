/*
 * Creates configurator mementos. Only a root memento, one with a null parent, is made persistent
 * and seeded with defaults: suffix checkbox true, override checkbox false and import-all false.
 * Child mementos start with no values set.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;

public class AscConfiguratorMementoFactory extends AbstractMementoFactory {  
        
    public static final AscConfiguratorMementoFactory INSTANCE = 
                new AscConfiguratorMementoFactory();
    
    @Override
    public Memento getMemento(Memento parent, String name)
    {
        Memento memento = new Memento(name, this);
        if (parent == null)
        {
            memento.setPersistent(true);
            memento.setBoolean(AscConfiguratorConstants.SUFFIX_CHECKBOX_MEMENTO_ATTR, true);
            memento.setBoolean(AscConfiguratorConstants.OVERRIDE_CHECKBOX_MEMENTO_ATTR, false);
            memento.setBoolean(AscConfiguratorConstants.IMPORTALL_CHECKBOX_MEMENTO_ATTR, false);
        }

        return memento;
    }
}
