// Stand-in for the host tool's API: access to the Eclipse extension registry. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

import lorlara.tresos.lib2.util.converters.BooleanValues;

/**
 * Reads extensions from the Eclipse extension registry.
 */
public final class ExtensionManager {

    private ExtensionManager() {
    }

    /** All configuration elements contributed to the extension point with the given full id. */
    public static IConfigurationElement[] getConfigurationElementsForPoint(String extensionPointId) {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        return registry != null ? registry.getConfigurationElementsFor(extensionPointId) : new IConfigurationElement[0];
    }

    /** The attribute's value, or def if the element does not have it. */
    public static String getAttributeWithDef(IConfigurationElement element, String attribute, String def) {
        String value = element.getAttribute(attribute);
        return value != null ? value : def;
    }

    /** The attribute as boolean; throws if it is missing or no boolean. */
    public static boolean getBooleanAttribute(IConfigurationElement element, String attribute) throws FrameworkException {
        String value = element.getAttribute(attribute);
        if (!BooleanValues.isBoolean(value)) {
            throw new FrameworkException("Attribute " + attribute + " of extension " + getExtensionId(element) + " in plug-in "
                    + getPlugInId(element) + " is no boolean: " + value);
        }
        return BooleanValues.toBoolean(value, false);
    }

    /** The unique id of the element's extension, or its extension point's id if it has none. */
    public static String getExtensionId(IConfigurationElement element) {
        IExtension extension = element.getDeclaringExtension();
        String id = extension.getUniqueIdentifier();
        return id != null ? id : extension.getExtensionPointUniqueIdentifier();
    }

    /** The symbolic name of the contributing plug-in. */
    public static String getPlugInId(IConfigurationElement element) {
        return element.getContributor().getName();
    }

    /**
     * True if the class named by the attribute (or by the "class" attribute of the child element
     * of that name) cannot be loaded, i.e. it needs a plug-in that is not there.
     */
    public static boolean executableExtensionRequiresMissingOptionalPlugin(IConfigurationElement element, String attribute) {
        String spec = element.getAttribute(attribute);
        if (spec == null) {
            IConfigurationElement[] children = element.getChildren(attribute);
            spec = children.length > 0 ? children[0].getAttribute("class") : null;
        }
        if (spec == null) {
            return false;
        }
        String bundleId = getPlugInId(element);
        int slash = spec.indexOf('/');
        if (slash >= 0) {
            bundleId = spec.substring(0, slash);
            spec = spec.substring(slash + 1);
        }
        int colon = spec.indexOf(':');
        String className = (colon >= 0 ? spec.substring(0, colon) : spec).trim();
        Bundle bundle = Platform.getBundle(bundleId);
        if (bundle == null) {
            return true;
        }
        try {
            bundle.loadClass(className);
            return false;
        } catch (ClassNotFoundException | LinkageError ex) {
            return true;
        }
    }
}
