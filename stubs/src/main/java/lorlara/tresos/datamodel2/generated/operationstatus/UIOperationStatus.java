// Stand-in for the host tool's API: statuses of the data model's user interface. Only members the plug-in calls.
package lorlara.tresos.datamodel2.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * Statuses of the data model's user interface; texts in the data model's OperationStatus bundle.
 */
public class UIOperationStatus extends APIOperationStatus
{
  static
  {
    ResourceHandler.registerResourceBundle("UIOperationStatus", //$NON-NLS-1$
        "lorlara.tresos.datamodel2.generated.resources.OperationStatus", UIOperationStatus.class.getClassLoader()); //$NON-NLS-1$
  }

  public static final String CODE_COULD_NOT_CLOSE_EDITOR = OperationStatusRegistry.register(UIOperationStatus.class,
      "COULD_NOT_CLOSE_EDITOR", "DATAMODEL_UI_1", ERROR); //$NON-NLS-1$ //$NON-NLS-2$

  protected UIOperationStatus(String code, int severity, Object[] params)
  {
    super(code, severity, params, false);
  }

  @Override
  public String getResourceBundleName()
  {
    return "UIOperationStatus"; //$NON-NLS-1$
  }

  /** The editor could not be closed. */
  public static final UIOperationStatus COULD_NOT_CLOSE_EDITOR(String editorTitle)
  {
    return new UIOperationStatus(CODE_COULD_NOT_CLOSE_EDITOR, ERROR, new Object[] { editorTitle });
  }
}
