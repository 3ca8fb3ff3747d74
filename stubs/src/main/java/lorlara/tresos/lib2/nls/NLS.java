// Stand-in for the host tool's API: base of the generated message accessor classes. Only members the plug-in calls.
package lorlara.tresos.lib2.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads messages from a named resource bundle: localized ones in the default locale, the others
 * in the root locale. With arguments the text is a MessageFormat pattern; a missing bundle or key
 * gives "!key!".
 */
public class NLS {

    protected NLS() {
    }

    public static String getLocalizedMessage(String bundleName, ClassLoader classLoader, String key, Object... args) {
        return lookup(bundleName, classLoader, key, args, Locale.getDefault());
    }

    public static String getMessage(String bundleName, ClassLoader classLoader, String key, Object... args) {
        return lookup(bundleName, classLoader, key, args, Locale.ROOT);
    }

    private static String lookup(String bundleName, ClassLoader classLoader, String key, Object[] args, Locale locale) {
        String pattern;
        try {
            ResourceBundle.Control control = Locale.ROOT.equals(locale)
                    ? ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT)
                    : ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_DEFAULT);
            pattern = ResourceBundle.getBundle(bundleName, locale, classLoader, control).getString(key);
        } catch (MissingResourceException ex) {
            return "!" + key + "!";
        }
        return (args == null || args.length == 0) ? pattern : MessageFormat.format(pattern, args);
    }
}
