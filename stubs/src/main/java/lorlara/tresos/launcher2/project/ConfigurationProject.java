// Stand-in for the host tool's API: an ECU configuration project. Only members the plug-in calls.
package lorlara.tresos.launcher2.project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.variants.Selectable;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.launcher2.api.project.ProjectVersion;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A configuration project: target, derivate, release version, ECU id, generation path and the module
 * configurations, whose data trees are the children of the project's data model.
 */
public class ConfigurationProject extends TresosProject
{
  private static final String[] SETTINGS = { "target", "derivate", "release", "ecuId", "generationPath" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

  private static final String[] MODULE = { "module", "type", "category", "layer", "specVersion", "swVersion", "releaseVersion" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

  private final String[] m_settings = new String[SETTINGS.length];

  private final List<ModuleConfiguration> m_configurations = new ArrayList<>();

  public ConfigurationProject(String name, IProject project, File location)
  {
    super(name, project, location);
  }

  public String getTarget()
  {
    return m_settings[0];
  }

  public String getDerivate()
  {
    return m_settings[1];
  }

  public ProjectVersion getReleaseVersion()
  {
    return new ProjectVersion(m_settings[2]);
  }

  public String getEcuId()
  {
    return m_settings[3];
  }

  /** @return the folder generated code goes to (relative paths are relative to the project folder) */
  public File getGenerationPath(OperationStatus status)
  {
    if (getProject() != null && getProject().getLocation() == null || !getLocation().isDirectory())
    {
      status.addStatus(ProjectOperationStatus.IPROJECT_HAS_NO_CONFIG_PROJECT(getName()));
      return null;
    }
    File path = new File(m_settings[4]);
    return path.isAbsolute() ? path : new File(getLocation(), m_settings[4]);
  }

  public synchronized List<ModuleConfiguration> getModuleConfigurations()
  {
    return new ArrayList<>(m_configurations);
  }

  /** @return the module configuration of that name, <code>null</code> if there is none */
  public synchronized ModuleConfiguration getModuleConfig(String name)
  {
    for (ModuleConfiguration configuration : m_configurations)
    {
      if (configuration.getName().equals(name))
      {
        return configuration;
      }
    }
    return null;
  }

  /** @return the project's importers and exporters: none, the stand-in has no importers or exporters */
  public List<ImporterExporterTemplate> getImporterExporterTemplates()
  {
    return new ArrayList<>();
  }

  @Override
  public ConfigurationProjectTemplate getTemplate(OperationStatus status)
  {
    return new ConfigurationProjectTemplate(this);
  }

  @Override
  protected synchronized void read(Element project)
  {
    for (int i = 0; i < SETTINGS.length; i++)
    {
      m_settings[i] = project.getAttribute(SETTINGS[i]);
    }
    DataModel model = getDataModel();
    model.removeChildren();
    model.setVariantStructure(null);
    m_configurations.clear();
    for (Node n = project.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeName().equals("configuration")) //$NON-NLS-1$
      {
        Element e = (Element) n;
        ModuleHandle module = ModuleRegistry.register(new ModuleHandle(e.getAttribute(MODULE[0]),
            e.getAttribute(MODULE[1]), e.getAttribute(MODULE[2]), e.getAttribute(MODULE[3]),
            e.getAttribute(MODULE[4]), e.getAttribute(MODULE[5]), e.getAttribute(MODULE[6])));
        ContainerDataNode node = new ContainerDataNode(e.getAttribute("name"), module.getType(), //$NON-NLS-1$
            AbstractDataNode.KIND_CONTAINER);
        node.readChildren(e);
        model.addChild(node);
        m_configurations.add(new ModuleConfiguration(this, module, node, !"false".equals(e.getAttribute("enabled")))); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (n.getNodeName().equals("variants")) //$NON-NLS-1$
      {
        List<String> names = new ArrayList<>();
        for (Node v = n.getFirstChild(); v != null; v = v.getNextSibling())
        {
          if (v instanceof Element)
          {
            names.add(((Element) v).getAttribute("name")); //$NON-NLS-1$
          }
        }
        model.setVariantStructure(new VariantStructure(names, ((Element) n).getAttribute("active"))); //$NON-NLS-1$
      }
    }
    super.read(project);
  }

  @Override
  protected synchronized void write(Element project)
  {
    Document document = project.getOwnerDocument();
    for (int i = 0; i < SETTINGS.length; i++)
    {
      project.setAttribute(SETTINGS[i], m_settings[i]);
    }
    super.write(project);
    VariantStructure variants = getDataModel().getVariantStructure();
    if (variants != null)
    {
      Element e = (Element) project.appendChild(document.createElement("variants")); //$NON-NLS-1$
      if (variants.getActiveSelectable() != null)
      {
        e.setAttribute("active", variants.getActiveSelectable().getName()); //$NON-NLS-1$
      }
      for (Selectable selectable : variants.getSelectables(null))
      {
        ((Element) e.appendChild(document.createElement("variant"))).setAttribute("name", selectable.getName()); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    for (ModuleConfiguration configuration : m_configurations)
    {
      Element e = (Element) project.appendChild(document.createElement("configuration")); //$NON-NLS-1$
      e.setAttribute("name", configuration.getName()); //$NON-NLS-1$
      ModuleHandle m = configuration.getModule();
      String[] values = { m.getId(), m.getType(), m.getCategory(), m.getLayer(), m.getSpecVersion(),
          m.getSoftwareVersion(), m.getReleaseVersion() };
      for (int i = 0; i < MODULE.length; i++)
      {
        e.setAttribute(MODULE[i], values[i]);
      }
      e.setAttribute("enabled", Boolean.toString(configuration.isEnabled())); //$NON-NLS-1$
      configuration.getNode().writeChildren(e);
    }
  }
}
