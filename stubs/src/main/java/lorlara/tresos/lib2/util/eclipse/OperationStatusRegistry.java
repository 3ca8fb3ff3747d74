// Stand-in for the host tool's API: registry of status codes, names and severities. Only members the plug-in calls.
package lorlara.tresos.lib2.util.eclipse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Holds, per status class, the name and severity registered for each code. Lookups walk up the
 * class hierarchy, so a subclass finds the codes of its superclasses.
 */
public final class OperationStatusRegistry {

    private static final Map<Class<?>, Map<String, Entry>> s_codes = new ConcurrentHashMap<Class<?>, Map<String, Entry>>();

    private static final class Entry {
        final String m_name;
        final int m_severity;

        Entry(String name, int severity) {
            m_name = name;
            m_severity = severity;
        }
    }

    private OperationStatusRegistry() {
    }

    /** Registers code under name with the given severity for clazz and returns the code. */
    public static String register(Class<? extends OperationStatus> clazz, String name, String code, int severity) {
        s_codes.computeIfAbsent(clazz, c -> new ConcurrentHashMap<String, Entry>()).put(code, new Entry(name, severity));
        return code;
    }

    /** Returns the registered severity of code, or error if the code is unknown. */
    public static int getSeverity(Class<? extends OperationStatus> clazz, String code) {
        Entry e = find(clazz, code);
        return e != null ? e.m_severity : OperationStatus.ERROR;
    }

    /** Returns the name registered for code, or null if the code is unknown. */
    public static String getName(Class<?> clazz, String code) {
        Entry e = find(clazz, code);
        return e != null ? e.m_name : null;
    }

    private static Entry find(Class<?> clazz, String code) {
        for (Class<?> c = clazz; c != null && code != null; c = c.getSuperclass()) {
            Map<String, Entry> codes = s_codes.get(c);
            if (codes != null && codes.containsKey(code)) {
                return codes.get(code);
            }
        }
        return null;
    }
}
