// Stand-in for the host tool's API: persistent UI state of plug-ins. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * Keeps named states (mementos) of plug-ins as XML files in the plug-in's state location; they
 * are read on first request and written when the JVM ends.
 */
public final class StateManager {

    public static final StateManager INSTANCE = new StateManager();

    private final Map<File, XMLMemento> m_states = new ConcurrentHashMap<File, XMLMemento>();

    private StateManager() {
        Runtime.getRuntime().addShutdownHook(new Thread(this::saveAll, "Save plug-in states"));
    }

    /** The state of plugin with the given id, the same object on every call. */
    public IMemento getPlugInState(Plugin plugin, String id) {
        File file = plugin.getStateLocation().append(id + ".xml").toFile();
        return m_states.computeIfAbsent(file, StateManager::load);
    }

    private static XMLMemento load(File file) {
        if (file.isFile()) {
            try (Reader reader = new FileReader(file, java.nio.charset.StandardCharsets.UTF_8)) {
                return XMLMemento.createReadRoot(reader);
            } catch (IOException | WorkbenchException ex) {
                ErrorLog.INSTANCE.log(ex);
            }
        }
        return XMLMemento.createWriteRoot("state");
    }

    private void saveAll() {
        for (Map.Entry<File, XMLMemento> e : m_states.entrySet()) {
            try (Writer writer = new FileWriter(e.getKey(), java.nio.charset.StandardCharsets.UTF_8)) {
                e.getValue().save(writer);
            } catch (IOException ex) {
                System.err.println("Cannot save plug-in state " + e.getKey() + ": " + ex);
            }
        }
    }
}
