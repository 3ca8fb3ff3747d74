/*
 * Handles a command that runs one visible autoconfigure trigger whose configuration id or type
 * matches the command parameters. Enablement uses the same lookup: the ECU configuration context
 * must be enabled and the match list must be non-empty. With one match the trigger runs directly.
 * With several, the user picks one in SelectTriggerDialog, and cancelling runs nothing.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.launcher2.project.locking.LockManager;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The implementation for the autoconfigure trigger command.<br/>
 * This runs a visible auto configure trigger, letting the user choose one if there are several.
 *
 */
public class AutoConfigureTriggerCommand extends AbstractGuidedConfigCommandHandler
{
   /* Command id */
   public static final String COMMAND_ID = "lorlara.tresos.guidedconfig.api.plugin.AutoConfigureTriggerCommand";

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
      
      Collection<AutoConfigureTrigger> triggers = getVisibleAutoConfigureTriggers();
      if (triggers.isEmpty())
      {
         return null;
      }
      if (triggers.size() == 1) 
      {
         // The collection holds exactly one element here, so toArray at index 0 is that trigger.
         runWizard(triggers.toArray(new AbstractTrigger[0])[0]);
      }
      else 
      {
         Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
         SelectTriggerDialog dialog = new SelectTriggerDialog(parentShell);
         dialog.initData(triggers);
         if (dialog.open() == Window.OK) 
         {
            runWizard(dialog.getSelectedTrigger());
         }
      }
      return null;
   }

   private void runWizard(AbstractTrigger trigger)
   {
      // The trigger runs with a copy of the context map. It needs an ECUConfigContext entry with a
      // projectname attribute; otherwise the method returns without running anything.
      Map<String, IContext> contextMap = ContextManager.getInstance().cloneContext();
      IContext context = contextMap.get("ECUConfigContext");
      if (context == null)
      {
         return;
      }
      Object o = context.getAttribute("projectname");
      String projectName = (o != null) ? o.toString() : null;
      if (projectName == null)
      {
         return;
      }
      
      // When tryUnlock returns true for the project name, the trigger is not run.
      if (LockManager.tryUnlock(projectName))
      {
         return;
      }
      trigger.run(contextMap);
   }
}
