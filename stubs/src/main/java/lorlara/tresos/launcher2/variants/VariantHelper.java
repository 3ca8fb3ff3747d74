// Stand-in for the host tool's API: the active post-build variant of a data model. Only members the plug-in calls.
package lorlara.tresos.launcher2.variants;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;

/**
 * Helpers for post-build variants.
 */
public final class VariantHelper
{
  private VariantHelper()
  {
  }

  /** @return the model's active variant, {@link ErrorLogEntry.Variant#DEFAULT} without one */
  public static ErrorLogEntry.Variant getVariant(DataModel model)
  {
    VariantStructure variants = model != null ? model.getVariantStructure() : null;
    if (variants == null || variants.getActiveSelectable() == null)
    {
      return ErrorLogEntry.Variant.DEFAULT;
    }
    return new ErrorLogEntry.Variant(variants.getActiveSelectable().getName());
  }
}
