// Stand-in for the host tool's API: content and labels of the host's elements in the project explorer. Only members the plug-in calls.
package lorlara.tresos.launcher2.navigator.content;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.launcher2.editor.ConfigEditorRegistry;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Below a loaded configuration project: its module configurations; below each: one {@link EditorNode} per
 * registered editor. Labels: names of projects, configurations, editors and data nodes.
 */
public class TresosCommonProvider extends LabelProvider implements ITreeContentProvider
{
  @Override
  public Object[] getElements(Object input)
  {
    return getChildren(input);
  }

  @Override
  public Object[] getChildren(Object parent)
  {
    List<Object> children = new ArrayList<>();
    ConfigurationProject project = parent instanceof IProject
        ? ProjectManager.getConfigurationProject((IProject) parent) : null;
    if (project != null && project.isLoaded())
    {
      children.addAll(project.getModuleConfigurations());
    }
    else if (parent instanceof ModuleConfiguration)
    {
      for (ConfigEditorRegistry registration : ConfigEditorRegistry.getRegistrations())
      {
        children.add(new EditorNode((ModuleConfiguration) parent, registration.getId()));
      }
    }
    return children.toArray();
  }

  @Override
  public Object getParent(Object element)
  {
    if (element instanceof EditorNode)
    {
      return ((EditorNode) element).getModuleConfig();
    }
    return element instanceof ModuleConfiguration ? ((ModuleConfiguration) element).getProject().getProject() : null;
  }

  @Override
  public boolean hasChildren(Object element)
  {
    return getChildren(element).length > 0;
  }

  @Override
  public String getText(Object element)
  {
    if (element instanceof ModuleConfiguration)
    {
      return ((ModuleConfiguration) element).getName() + " (" + ((ModuleConfiguration) element).getModule().getType() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (element instanceof EditorNode)
    {
      return ((EditorNode) element).getEditorId();
    }
    if (element instanceof TresosProject)
    {
      return ((TresosProject) element).getName();
    }
    return element instanceof INode ? ((INode) element).getName() : super.getText(element);
  }
}
