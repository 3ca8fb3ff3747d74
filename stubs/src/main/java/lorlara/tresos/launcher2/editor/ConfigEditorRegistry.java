// Stand-in for the host tool's API: a registered module configuration editor. Only members the plug-in calls.
package lorlara.tresos.launcher2.editor;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * One <code>&lt;configEditor id= class= [icon=]&gt;</code> contribution to
 * <code>lorlara.tresos.stubs.configeditor</code>.
 */
public class ConfigEditorRegistry
{
  /** The host's extension point for editor tabs. */
  public static final String EXTENSION_POINT = "lorlara.tresos.stubs.configeditor"; //$NON-NLS-1$

  private final IConfigurationElement m_element;

  private IConfigEditor<?, ?> m_editor;

  private Image m_icon;

  private ConfigEditorRegistry(IConfigurationElement element)
  {
    m_element = element;
  }

  /** @return the registrations read from the extension registry */
  public static List<ConfigEditorRegistry> getRegistrations()
  {
    List<ConfigEditorRegistry> result = new ArrayList<>();
    for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT))
    {
      result.add(new ConfigEditorRegistry(element));
    }
    return result;
  }

  public String getId()
  {
    return m_element.getAttribute("id"); //$NON-NLS-1$
  }

  /** @return the contributing bundle */
  public Bundle getPlugIn()
  {
    return Platform.getBundle(m_element.getContributor().getName());
  }

  /** @return the image of the "icon" attribute, <code>null</code> without one */
  public synchronized Image getIcon()
  {
    String icon = m_element.getAttribute("icon"); //$NON-NLS-1$
    URL url = icon != null ? FileLocator.find(getPlugIn(), new Path(icon)) : null;
    if (m_icon == null && url != null)
    {
      m_icon = ImageDescriptor.createFromURL(url).createImage();
    }
    return m_icon;
  }

  /** @return the editor (created and initialised on first use), <code>null</code> if it cannot be created */
  public synchronized IConfigEditor<?, ?> getConfigEditor(OperationStatus status)
  {
    if (m_editor == null)
    {
      try
      {
        m_editor = (IConfigEditor<?, ?>) m_element.createExecutableExtension("class"); //$NON-NLS-1$
        m_editor.init(this, status);
      }
      catch (CoreException ex)
      {
        status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
      }
    }
    return m_editor;
  }
}
