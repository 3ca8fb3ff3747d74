package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.internal.ContextHelper;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.guidedconfig.api.trigger.SidebarTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.internal.commands.AbstractCommandHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * This class provides some methods that help find triggers for a command.<br/>
 * The triggers that are returned are determined by examining the command parameters
 * triggerType and triggerId.
 * All triggers with an id equal to triggerId or with the same type as the given triggerType
 * are returned
 */
public abstract class AbstractGuidedConfigCommandHandler extends AbstractCommandHandler
{
   /* Parameter names */
   public static final String PARAM_TRIGGER_TYPE = "triggerType";
   public static final String PARAM_TRIGGER_ID = "triggerId";
   
   /**
    * Enablement depends only on the ECU config context. Subclasses add their own trigger checks on
    * top of it.
    */
   @Override
   protected boolean checkEnablement()
   {
      return ECUConfigContext.getInstance().isEnabled();
   }
   /**
    * Returns the visible SidebarTriggers matching the current command parameters.
    * @return the visible SidebarTriggers matching the current command parameters.
    */
   public Collection<SidebarTrigger> getVisibleSidebarTriggers()
   {
      String triggerType = getParameter(PARAM_TRIGGER_TYPE);
      String triggerId = getParameter(PARAM_TRIGGER_ID);
      // With neither parameter set, no trigger can match, so the registry is not scanned.
      if (triggerType == null && triggerId == null)
      {
         return Collections.emptyList();
      }
      
      TriggerRegistry registry = TriggerRegistry.getInstance();
      Collection<AbstractTrigger> triggers = registry.getTriggers();
      Collection<SidebarTrigger> visibleTriggers = new ArrayList<SidebarTrigger>();
      for (AbstractTrigger t : triggers)
      {
         // Only visible SidebarTriggers are considered. Other trigger kinds in the registry are
         // skipped.
         if (!(t instanceof SidebarTrigger))
         {
            continue;
         }
         else if (!t.isVisible())
         {
            continue;
         }

         // A trigger is added at most once, because an id match skips the type check. When both
         // parameters are given, a trigger matching either one is kept.
         if (triggerId != null && triggerId.equals(t.getId()))
         {
            visibleTriggers.add((SidebarTrigger) t);
         }
         else if (triggerType != null && triggerType.equals(t.getType()))
         {
            visibleTriggers.add((SidebarTrigger) t);
         }
      }
      return visibleTriggers;
   }
   
   /**
    * Returns the visible AutoConfigureTriggers of the current project matching the current command parameters.
    * @return the matching visible AutoConfigureTriggers
    */
   public Collection<AutoConfigureTrigger> getVisibleAutoConfigureTriggers()
   {
      String triggerType = getParameter(PARAM_TRIGGER_TYPE);
      String triggerId = getParameter(PARAM_TRIGGER_ID);
      if (triggerType == null && triggerId == null)
      {
         return Collections.emptyList();
      }
      
      // Expects an ECUConfigContext to be registered under this key.
      ECUConfigContext context = (ECUConfigContext)ContextManager.getInstance().getContext("ECUConfigContext");
      if (!context.isEnabled())
      {
         return Collections.emptyList();
      }
      
      TresosProject project = ContextHelper.getTresosProject(context);
      if (project == null)
      {
         // The name is used only for the error text. A missing attribute gives an empty name
         // instead of the text "null".
         Object o = context.getAttribute("projectname");
         String name = (o != null) ? o.toString() : "";
         ErrorHandler.error("Could not find TresosProject " + name);
         return Collections.<AutoConfigureTrigger>emptyList();
      }
      
      TriggerRegistry registry = TriggerRegistry.getInstance();
      // The registry already limits these triggers to visible ones for the project, so there is no
      // visibility check below.
      Collection<AutoConfigureTrigger> triggers = registry.getVisibleAutoConfigureTriggers(project);
      Collection<AutoConfigureTrigger> visibleTriggers = new ArrayList<AutoConfigureTrigger>();
      for (AutoConfigureTrigger t : triggers)
      {
         // Ids are compared with getConfigurationId, not with getId as for sidebar triggers.
         if (triggerId != null && triggerId.equals(t.getConfigurationId()))
         {
            visibleTriggers.add(t);
         }
         else if (triggerType != null && triggerType.equals(t.getType()))
         {
            visibleTriggers.add(t);
         }
      }
      return visibleTriggers;
   }
}
