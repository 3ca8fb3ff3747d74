// Stand-in for the host tool's API: reads and edits the post-build variants of the system model. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.internal.variants;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.Entity;
import lorlara.tresos.tresosdb.api.model.TresosDB;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterion;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterionValue;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterionValueSet;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPredefinedVariant;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;

/**
 * The criterions, compu methods and predefined variants of the system model of a data model's project (see
 * {@link Entity} for their elements). Every change is written to the model's file at once.
 */
public class SystemModelVariantAccessor
{
  private final TresosDB m_db;

  public SystemModelVariantAccessor(DataModel model)
  {
    OperationStatus status = OperationStatus.getOkStatus();
    m_db = TresosDB.get(model, status);
    if (!status.isOk())
    {
      ErrorLog.INSTANCE.log(status);
    }
  }

  public List<IPostBuildVariantCriterion> getAllCriterions()
  {
    return m_db.findAll("criterion").stream().map(IPostBuildVariantCriterion.class::cast).collect(Collectors.toList()); //$NON-NLS-1$
  }

  public List<IPredefinedVariant> getAllVariants()
  {
    return m_db.findAll("variant").stream().map(IPredefinedVariant.class::cast).collect(Collectors.toList()); //$NON-NLS-1$
  }

  /** @return value to text of the criterion's compu scales, in their order */
  public Map<String, String> getCompuMethodValues(IPostBuildVariantCriterion criterion)
  {
    Map<String, String> values = new LinkedHashMap<>();
    ICompuMethod method = criterion.getCompuMethod();
    for (Entity scale : method == null ? List.<Entity>of() : ((Entity) method).getChildren("compuScale")) //$NON-NLS-1$
    {
      values.put(scale.get("value"), scale.get("text")); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return values;
  }

  /** @return criterion path to value of all criterion values of the variant */
  public Map<String, String> collectCriterionToValuesMapForVariant(IPredefinedVariant variant)
  {
    Map<String, String> values = new LinkedHashMap<>();
    for (Entity set : ((Entity) variant).getChildren("criterionValueSet")) //$NON-NLS-1$
    {
      for (Entity value : set.getChildren("criterionValue")) //$NON-NLS-1$
      {
        values.put(value.get("criterion"), value.get("value")); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    return values;
  }

  /** Removes the package <code>/EB/&lt;name&gt;</code> with everything in it. */
  public void removeEBsubpackage(String name)
  {
    Entity subpackage = m_db.find("/EB/" + name); //$NON-NLS-1$
    if (subpackage != null)
    {
      subpackage.remove();
    }
  }

  /** @param packagePath the path of the variant's package, ending with "/" */
  public IPredefinedVariant getOrCreateVariant(String packagePath, String name)
  {
    return (IPredefinedVariant) m_db.getOrCreate(packagePath + name, "variant"); //$NON-NLS-1$
  }

  public IPostBuildVariantCriterion getOrCreateCriterion(String path)
  {
    return (IPostBuildVariantCriterion) m_db.getOrCreate(path, "criterion"); //$NON-NLS-1$
  }

  public IPostBuildVariantCriterionValueSet createCriterionValueSet(IPredefinedVariant variant)
  {
    return (IPostBuildVariantCriterionValueSet) ((Entity) variant).create("criterionValueSet"); //$NON-NLS-1$
  }

  public IPostBuildVariantCriterionValue createCriterionValue(IPostBuildVariantCriterionValueSet set)
  {
    return (IPostBuildVariantCriterionValue) ((Entity) set).create("criterionValue"); //$NON-NLS-1$
  }

  /** Gives the criterion a new, empty compu method (replacing the one it had). */
  public ICompuMethod createCompuMethod(IPostBuildVariantCriterion criterion)
  {
    for (Entity old : ((Entity) criterion).getChildren("compuMethod")) //$NON-NLS-1$
    {
      old.remove();
    }
    return (ICompuMethod) ((Entity) criterion).create("compuMethod"); //$NON-NLS-1$
  }

  public void createCompuScale(ICompuMethod method, String value, String text)
  {
    ((Entity) method).create("compuScale", "value", value, "text", text); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
