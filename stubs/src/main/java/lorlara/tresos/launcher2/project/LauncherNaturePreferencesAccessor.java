// Stand-in for the host tool's API: a project's launcher settings (wizard configurations, autoconfigure switches). Only members the plug-in calls.
package lorlara.tresos.launcher2.project;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import lorlara.tresos.lib2.util.OperationStatus;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The wizard configurations of a project (configuration id to trigger id) and which autoconfigure triggers are
 * switched on. Kept in the project file; {@link TresosProject#updatePreferences(OperationStatus)} writes them.
 */
public class LauncherNaturePreferencesAccessor
{
  private static final String WIZARD_CONFIGURATION = "wizardConfiguration"; //$NON-NLS-1$

  private static final String AUTOCONFIGURE = "autoconfigure"; //$NON-NLS-1$

  private final Map<String, String> m_wizardConfigurations = new LinkedHashMap<>();

  private final Map<String, Boolean> m_autoconfigure = new LinkedHashMap<>();

  public synchronized Set<String> getWizardConfigurations(OperationStatus status)
  {
    return new LinkedHashSet<>(m_wizardConfigurations.keySet());
  }

  public synchronized boolean hasWizardConfiguration(String configurationId, OperationStatus status)
  {
    return m_wizardConfigurations.containsKey(configurationId);
  }

  public synchronized void addWizardConfiguration(String configurationId, OperationStatus status)
  {
    m_wizardConfigurations.putIfAbsent(configurationId, null);
  }

  /** Assigns the wizard configuration to a trigger. */
  public synchronized void setWizardConfiguration(String configurationId, String triggerId, OperationStatus status)
  {
    m_wizardConfigurations.put(configurationId, triggerId);
  }

  /** @return the trigger the configuration belongs to, <code>null</code> if unknown */
  public synchronized String getWizardConfigurationTriggerId(String configurationId, OperationStatus status)
  {
    return m_wizardConfigurations.get(configurationId);
  }

  public synchronized void removeWizardConfiguration(String configurationId, OperationStatus status)
  {
    m_wizardConfigurations.remove(configurationId);
  }

  /** @return whether the autoconfigure trigger is switched on (off unless set) */
  public synchronized boolean isAutoconfigureTrigger(String triggerId, OperationStatus status)
  {
    return Boolean.TRUE.equals(m_autoconfigure.get(triggerId));
  }

  public synchronized void setAutoconfigureTrigger(String triggerId, boolean enabled, OperationStatus status)
  {
    m_autoconfigure.put(triggerId, Boolean.valueOf(enabled));
  }

  public synchronized void removeAutoconfigureTrigger(String triggerId, OperationStatus status)
  {
    m_autoconfigure.remove(triggerId);
  }

  synchronized void read(Element project)
  {
    m_wizardConfigurations.clear();
    m_autoconfigure.clear();
    for (Node n = project.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && n.getNodeName().equals(WIZARD_CONFIGURATION))
      {
        Element e = (Element) n;
        m_wizardConfigurations.put(e.getAttribute("id"), e.hasAttribute("trigger") ? e.getAttribute("trigger") : null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      else if (n instanceof Element && n.getNodeName().equals(AUTOCONFIGURE))
      {
        Element e = (Element) n;
        m_autoconfigure.put(e.getAttribute("trigger"), Boolean.valueOf(e.getAttribute("enabled"))); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
  }

  /** Replaces the settings' elements in <code>project</code> (they come first) by the current ones. */
  synchronized void write(Element project)
  {
    for (Node n = project.getFirstChild(); n != null;)
    {
      Node next = n.getNextSibling();
      if (n.getNodeName().equals(WIZARD_CONFIGURATION) || n.getNodeName().equals(AUTOCONFIGURE))
      {
        project.removeChild(n);
      }
      n = next;
    }
    Node first = project.getFirstChild();
    m_wizardConfigurations.forEach((id, trigger) -> {
      Element e = project.getOwnerDocument().createElement(WIZARD_CONFIGURATION);
      e.setAttribute("id", id); //$NON-NLS-1$
      if (trigger != null)
      {
        e.setAttribute("trigger", trigger); //$NON-NLS-1$
      }
      project.insertBefore(e, first);
    });
    m_autoconfigure.forEach((trigger, enabled) -> {
      Element e = project.getOwnerDocument().createElement(AUTOCONFIGURE);
      e.setAttribute("trigger", trigger); //$NON-NLS-1$
      e.setAttribute("enabled", enabled.toString()); //$NON-NLS-1$
      project.insertBefore(e, first);
    });
  }
}
