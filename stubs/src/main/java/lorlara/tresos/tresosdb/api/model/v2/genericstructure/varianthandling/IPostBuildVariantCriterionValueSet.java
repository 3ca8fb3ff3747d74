// Stand-in for the host tool's API: the criterion values of a post-build variant. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling;

import lorlara.tresos.tresosdb.api.model.IEntity;

/**
 * A set of criterion values of a variant.
 */
public interface IPostBuildVariantCriterionValueSet extends IEntity
{
}
