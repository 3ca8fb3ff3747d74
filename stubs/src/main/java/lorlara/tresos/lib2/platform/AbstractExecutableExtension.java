// Stand-in for the host tool's API: base of classes created from extensions. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Base of classes the extension registry creates: keeps the configuration element and reads the
 * extension's parameters.
 */
public abstract class AbstractExecutableExtension implements IExecutableExtension {

    private IConfigurationElement m_config;
    private Object m_data;

    @Override
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
        m_config = config;
        m_data = data;
    }

    /**
     * The value of the parameter: from the initialization data if it is a parameter map (the
     * {@code <parameter>} children of a class element), else from a
     * {@code <parameter name= value=>} child of the configuration element. Null if there is none.
     */
    public String getParameterValue(String name) {
        if (m_data instanceof Map) {
            Object value = ((Map<?, ?>) m_data).get(name);
            if (value != null) {
                return value.toString();
            }
        }
        if (m_config != null) {
            for (IConfigurationElement parameter : m_config.getChildren("parameter")) {
                if (name.equals(parameter.getAttribute("name"))) {
                    return parameter.getAttribute("value");
                }
            }
        }
        return null;
    }

    /** The symbolic name of the contributing plug-in, or null if not created from an extension. */
    public String getContributor() {
        return m_config != null ? m_config.getContributor().getName() : null;
    }
}
