/*
 * Wraps the configurator's option map in the com parser options base class. createFromOptionsMap
 * substitutes an empty map for null. Two option sets count as the same when the base class's
 * equals helper finds their ECU instance paths equal.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

import lorlara.tresos.comimporter.options.AbstractComParserOptions;

import java.util.HashMap;
import java.util.Map;

public class AscConfiguratorOptions extends AbstractComParserOptions {

    /**
     * @param options the option values
     */
    public AscConfiguratorOptions(Map<String, String> options) {
        super(options);
    }
    
    protected String getDefaultPackageName() {
        // Returns null, so no default package name is supplied.
        return null;
    }

    public static AscConfiguratorOptions createFromOptionsMap(Map<String, String> options)
    {
        if (options == null)
        {
            options = new HashMap<String, String>();
        }
        
        return new AscConfiguratorOptions(options);
    }
    
    protected boolean doIsSameAs(AbstractComParserOptions comParserOptions) {
        if (!equals(getEcuInstancePath(), comParserOptions.getEcuInstancePath())) {
            return false;
        }
        return true;
    }
}
