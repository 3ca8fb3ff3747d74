/*
 * Handles a command that runs one visible sidebar trigger whose id equals the triggerId parameter
 * or whose type equals triggerType. It is enabled only if the ECU configuration context is enabled
 * and such a trigger exists. A single match runs straight away. Several matches are listed in
 * SelectTriggerDialog, and only the chosen one runs after OK.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.SidebarTrigger;
import lorlara.tresos.launcher2.project.locking.LockManager;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Runs a visible sidebar trigger, letting the user choose one if there are several.
 */
public class SidebarTriggerCommand extends AbstractGuidedConfigCommandHandler
{
   /* Command id */
   public static final String COMMAND_ID = "lorlara.tresos.guidedconfig.api.plugin.SidebarTriggerCommand";

   /*
    {@inheritDoc}
   */
   public boolean isEnabled()
   {
      if (!checkEnablement())
      {
         return false;
      }
      
      return !getVisibleSidebarTriggers().isEmpty();

   }

   /*
    {@inheritDoc}
   */
   public Object execute(ExecutionEvent event)
   {
      setExecutionEvent(event);

      Collection<SidebarTrigger> triggers = getVisibleSidebarTriggers();
      if (triggers.isEmpty())
      {
         return null;
      }
      if (triggers.size() == 1) 
      {
         // The collection holds exactly one element here, so index 0 is that trigger.
         AbstractTrigger trigger = triggers.toArray(new AbstractTrigger[0])[0];
         openWizard(trigger);
      }
      else 
      {
         Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
         SelectTriggerDialog dialog = new SelectTriggerDialog(parentShell);
         dialog.initData(triggers);
         if (dialog.open() == Window.OK) 
         {
            openWizard(dialog.getSelectedTrigger());
         }
      }
      return null;
   }

   private void openWizard(AbstractTrigger trigger) 
   {
      // Each run gets a fresh copy of the context map. Without an ECUConfigContext or its
      // projectname attribute, the method returns without running the trigger.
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
      // A true result from tryUnlock for this project stops the trigger from running.
      if (LockManager.tryUnlock(projectName))
      {
         return;
      }
      trigger.run(contextMap);
   }
   
}
