// Stand-in for the host tool's API: a post-build variant criterion of the system model. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;

/**
 * A criterion that post-build variants give values; its compu method names the values.
 */
public interface IPostBuildVariantCriterion extends IEntity
{
  /** @return the criterion's compu method, <code>null</code> if it has none */
  ICompuMethod getCompuMethod();
}
