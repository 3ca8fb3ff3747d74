// Stand-in for the host tool's API: imports the ECU configuration of an ECU instance. Only members the plug-in calls.
package lorlara.tresos.comimporter.api.internal.importer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.events.ModelChangeWithoutEventsNotifier;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ValueDataNode;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.Entity;
import lorlara.tresos.tresosdb.api.model.TresosDB;
import lorlara.tresos.tresosdb.generated.operationstatus.SystemModelOperationStatus;

/**
 * Imports the ECU configuration that an ECU instance of the system model holds: per module type a
 * <code>configuration</code> element with a data tree in the project file's format. The stand-in applies the
 * selection of module configurations only, not the naming and buffer options.
 */
public final class ECUConfigImporter
{
  private ECUConfigImporter()
  {
  }

  /**
   * Reads, for each option <code>config_&lt;module type&gt;</code>, the ECU instance's configuration of that type
   * into <code>model</code> as a configuration named by the option's value.
   */
  public static void doImport(AbstractComParserOptions options, DataModel model, TresosDB db, String systemPath,
      OperationStatus status)
  {
    String ecuInstancePath = options.getEcuInstancePath();
    Entity ecuInstance = db.find(ecuInstancePath);
    if (ecuInstance == null || systemPath == null || !ecuInstancePath.startsWith(systemPath + "/")) //$NON-NLS-1$
    {
      status.addStatus(SystemModelOperationStatus.ECU_INSTANCE_NOT_IN_SYSTEM(ecuInstancePath, systemPath));
      return;
    }
    for (Map.Entry<String, String> option : options.getOptions().entrySet())
    {
      if (!option.getKey().startsWith("config_") || option.getValue() == null) //$NON-NLS-1$
      {
        continue;
      }
      String type = option.getKey().substring("config_".length()); //$NON-NLS-1$
      Entity source = null;
      for (Entity configuration : ecuInstance.getChildren("configuration")) //$NON-NLS-1$
      {
        if (type.equals(configuration.get("type"))) //$NON-NLS-1$
        {
          source = configuration;
        }
      }
      if (source == null)
      {
        status.addStatus(SystemModelOperationStatus.NO_ECU_CONFIGURATION(ecuInstancePath, type));
        continue;
      }
      ContainerDataNode node = new ContainerDataNode(option.getValue(), type, AbstractDataNode.KIND_CONTAINER);
      node.readChildren(source.getElement());
      model.addChild(node);
    }
  }

  /**
   * Merges the imported configurations into the project's ones of the same name: differing values are set, missing
   * nodes added.
   *
   * @return the changed and added nodes
   */
  public static List<INode> importEcuConfiguration(DataModel projectModel, DataModel imported,
      AbstractComParserOptions options, OperationStatus status)
  {
    List<INode> changed = new ArrayList<>();
    for (AbstractDataNode configuration : new ArrayList<>(imported.getChilds()))
    {
      AbstractDataNode target = projectModel.getChild(configuration.getName());
      if (target instanceof ContainerDataNode)
      {
        merge((ContainerDataNode) target, (ContainerDataNode) configuration, changed);
      }
    }
    ModelChangeWithoutEventsNotifier.INSTANCE.notifyUpdate(projectModel);
    return changed;
  }

  private static void merge(ContainerDataNode target, ContainerDataNode source, List<INode> changed)
  {
    for (AbstractDataNode child : new ArrayList<>(source.getChilds()))
    {
      AbstractDataNode existing = target.getChild(child.getName());
      if (existing == null)
      {
        target.addChild(child);
        changed.add(child);
      }
      else if (existing instanceof ContainerDataNode && child instanceof ContainerDataNode)
      {
        merge((ContainerDataNode) existing, (ContainerDataNode) child, changed);
      }
      else if (existing instanceof ValueDataNode && !Objects.equals(existing.getValue(), child.getRawValue()))
      {
        ((ValueDataNode) existing).setValue(child.getRawValue());
        changed.add(existing);
      }
    }
  }
}
