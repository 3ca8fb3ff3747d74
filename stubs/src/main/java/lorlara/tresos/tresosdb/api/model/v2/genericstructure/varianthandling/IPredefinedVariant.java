// Stand-in for the host tool's API: a predefined post-build variant. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling;

import lorlara.tresos.tresosdb.api.model.IEntity;

/**
 * A predefined variant: sets of criterion values.
 */
public interface IPredefinedVariant extends IEntity
{
}
