// Stand-in for the host tool's API: the code generators and their modes. Only members the plug-in calls.
package lorlara.tresos.launcher2.generator;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.launcher2.api.project.Project;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The stand-in's one code generator. Mode "generate" writes, for each enabled module configuration (or those named
 * in the option GENERATE_CONFIGS), the file <code>&lt;generation path&gt;/&lt;configuration&gt;.txt</code> listing its
 * parameters and references ("data path = value"); mode "verify" writes nothing. Both first check that every
 * reference resolves; "generate" skips that check when the option VERIFY is "false".
 */
public final class CodeGeneratorRegistry
{
  /** The single instance. */
  public static final CodeGeneratorRegistry INSTANCE = new CodeGeneratorRegistry();

  private static final List<String> MODES = Arrays.asList("generate", "verify"); //$NON-NLS-1$ //$NON-NLS-2$

  private CodeGeneratorRegistry()
  {
  }

  /** @return the generation modes (a new, modifiable set) */
  public Set<String> getSupportedModes(ConfigurationProject project)
  {
    return new HashSet<>(MODES);
  }

  /** Runs the generator in that mode; its errors, and an info per written file, go to <code>status</code>. */
  public void generate(ConfigurationProject project, String mode, Map<Project.GenerateOption, String> options,
      OperationStatus status)
  {
    if (!MODES.contains(mode))
    {
      status.addStatus(ProjectOperationStatus.GENERATION_MODE_NOT_SUPPORTED(mode));
      return;
    }
    String names = options.get(Project.GenerateOption.GENERATE_CONFIGS);
    List<ModuleConfiguration> configurations = new ArrayList<>();
    for (ModuleConfiguration configuration : project.getModuleConfigurations())
    {
      if (configuration.isEnabled() && (names == null || Arrays.asList(names.split(" ")).contains(configuration.getName()))) //$NON-NLS-1$
      {
        configurations.add(configuration);
      }
    }
    OperationStatus verification = OperationStatus.getOkStatus();
    if (mode.equals("verify") || !"false".equals(options.get(Project.GenerateOption.VERIFY))) //$NON-NLS-1$ //$NON-NLS-2$
    {
      for (ModuleConfiguration configuration : configurations)
      {
        verify(configuration.getNode(), verification);
      }
      status.addSubStati(verification);
    }
    File folder = !verification.isOk() || mode.equals("verify") ? null : project.getGenerationPath(status); //$NON-NLS-1$
    if (folder == null)
    {
      return;
    }
    folder.mkdirs();
    for (ModuleConfiguration configuration : configurations)
    {
      File file = new File(folder, configuration.getName() + ".txt"); //$NON-NLS-1$
      try (PrintWriter out = new PrintWriter(file, "UTF-8")) //$NON-NLS-1$
      {
        list(configuration.getNode(), out);
        status.addStatus(ProjectOperationStatus.GENERATED_FILE(configuration.getName(), file.getPath()));
      }
      catch (IOException ex)
      {
        status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
      }
    }
    if (project.getProject() != null)
    {
      ResourceUtils.refreshResource(project.getProject());
    }
  }

  private static void verify(AbstractDataNode node, OperationStatus status)
  {
    if (node.getKind() == AbstractDataNode.KIND_REFERENCE && node.getValue() != null && node.resolve(node.getValue()) == null)
    {
      status.addStatus(ProjectOperationStatus.UNRESOLVED_REFERENCE(node.getPath(), node.getValue()));
    }
    for (AbstractDataNode child : node.getChilds())
    {
      verify(child, status);
    }
  }

  private static void list(AbstractDataNode node, PrintWriter out)
  {
    if (node.getKind() >= AbstractDataNode.KIND_REFERENCE && node.isExisting())
    {
      out.println(node.getPath() + " = " + node.getValue()); //$NON-NLS-1$
    }
    for (AbstractDataNode child : node.getChilds())
    {
      list(child, out);
    }
  }
}
