// Stand-in for the host tool's API: a criterion value of a post-build variant. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling;

import lorlara.tresos.tresosdb.api.model.IEntity;

/**
 * The value a variant gives one criterion.
 */
public interface IPostBuildVariantCriterionValue extends IEntity
{
  void setVariantCriterion(IPostBuildVariantCriterion criterion);

  void setValue(int value);
}
