/*
 * Handles a command that opens the autoconfigure runner for the current project. The command is
 * enabled only when the ECU configuration context is enabled and at least one visible
 * autoconfigure trigger matches the triggerType or triggerId parameter. On execution it checks the
 * license, takes a copy of the context map and resolves the project from it. It then hands the
 * project, the matching triggers and the copied map to AutoconfigureBackendRunner.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.context.internal.ContextHelper;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;

/**
 * The implementation for the AutoconfigureDialog command.<br/>
 *
 */
public class AutoConfigureDialogCommand extends AbstractGuidedConfigCommandHandler
{
   /* Command id */
   public static final String COMMAND_ID = "lorlara.tresos.guidedconfig.api.plugin.AutoConfigureDialogCommand";
   
   /**
    * {@inheritDoc}
    */
   public boolean isEnabled()
   {
      if (!checkEnablement())
      {
         return false;
      }

      return !getVisibleAutoConfigureTriggers().isEmpty();
   }

   /**
    * {@inheritDoc}
    */
   public Object execute(ExecutionEvent event)
   {
      setExecutionEvent(event);

      OperationStatus status = OperationStatus.getOkStatus();
      // When the feature is not licensed, nothing opens, and the status is logged only if the
      // license check marked it as not OK.
      if (!LicProtUtils.isLicensed(Feature.GUIDED_CONFIG, status))
      {
         if (!status.isOk())
         {
            ErrorLog.INSTANCE.log(status);
         }
         return null;
      }

      // The runner receives this copied map, not the live one.
      Map<String, IContext> context = ContextManager.getInstance().cloneContext();
      if (!context.containsKey("ECUConfigContext"))
      {
         return null;
      }
      ECUConfigContext projectContext = (ECUConfigContext) context.get("ECUConfigContext");
      if (!projectContext.isEnabled())
      {
         return null;
      }
      
      TresosProject project = ContextHelper.getTresosProject(projectContext);
      if (project == null)
      {
         String name = (String) projectContext.getAttribute("projectname");
         ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.PROJECT_NOT_FOUND_FOR_CONTEXT(name));
         return null;
      }
      // The trigger list is looked up again here, the same way isEnabled does.
      AutoconfigureBackendRunner runner = new AutoconfigureBackendRunner(project, getVisibleAutoConfigureTriggers(), context);
      runner.open();
         
      return null;
   }
}
