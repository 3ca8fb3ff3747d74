/*
 * Turns project change events into context updates: some event types announce a change of the
 * selected project, or a context with no project, through ContextGuiListeners, and module events
 * on a configuration project set the "moduleId." and "moduleType." attributes of the shared
 * ECUConfigContext before calling its notifyUpdate. Each branch tests the event type against its
 * own bit mask, so one event can run several branches in turn.
 */
package lorlara.tresos.guidedconfig.api.context.internal.listeners;

import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.internal.ContextGuiListeners;
import lorlara.tresos.guidedconfig.api.context.internal.SelectionContextChangeEvent;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;

/**
 * Project change listener registering all active tresos modules and 
 * detecting changes on project level for notification.
 */
public class ProjectChangeListener implements IProjectChangeListener
{
    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.launcher2.project.IProjectChangeListener#getMask()
     */
    public int getMask ()
    {
	    return 3967656;
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.launcher2.project.IProjectChangeListener#getPriority()
     */
    public int getPriority ()
    {
	    return 150;
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.launcher2.project.IProjectChangeListener#noteProjectChange(lorlara.tresos.launcher2.project.ProjectChangeEvent)
     */
    public void noteProjectChange (ProjectChangeEvent e)
    {
        // The project is kept only when it is a ConfigurationProject; any other project leaves cp
        // null, which still gives a project-less context event below and skips all module
        // handling.
        ConfigurationProject cp = null;
        if(e.getProject() instanceof ConfigurationProject){
            cp = (ConfigurationProject)e.getProject();
        }
        if((e.getType() & 0x228) != 0)
        {
            ContextGuiListeners.notifyContextChanged(
                new SelectionContextChangeEvent (
                        cp,
                        null,
                        null,
                        null));
        }
        if((e.getType() & 0x8880) != 0)
        {
        	// Clearing cp sends a context without a project and also makes the module branches
        	// below return early, so such events never touch module attributes; an event with bits
        	// in both masks sends two events, first with the project, then without.
        	cp = null;
            ContextGuiListeners.notifyContextChanged(
                new SelectionContextChangeEvent (
                        cp,
                        null,
                        null,
                        null));
        }

        // module changes need a configuration project and a configuration
        if (cp == null) {
            return;
        }

        // Module events also need the configuration whose module changed; without one nothing more
        // happens.
        if (e.getConfiguration () == null) {
            return;
        }

        ModuleHandle mod = e.getConfiguration ().getModule ();
        // module enabled
        if((e.getType() & 0x140000) != 0 && e.getConfiguration ().isEnabled ())
        {
            // modify context
        	ECUConfigContext.getInstance().addAttribute("moduleId."+mod.getId(),true);
			ECUConfigContext.getInstance().addAttribute("moduleType."+mod.getType(),true);
			// notifyUpdate runs after both attributes are set, so listeners are told once about
			// the id and the type together.
			ECUConfigContext.getInstance().notifyUpdate();
        }
        // Each attribute here is set to the result of checking the whole project cp for the module
        // id or type, not to a fixed value, so the outcome depends on what checkModuleId and
        // checkModuleType find there.
        if((e.getType() & 0x280000) != 0)
        {
            // check if module (any version) is available
            boolean enabledIdExists = ECUConfigContext.getInstance().checkModuleId(cp,mod.getId());
            if(enabledIdExists) {
            	ECUConfigContext.getInstance().addAttribute("moduleId."+mod.getId(),true);
            } else {
            	ECUConfigContext.getInstance().addAttribute("moduleId."+mod.getId(),false);
            }
            
            // check if module type is available
            boolean enabledTypeExists = ECUConfigContext.getInstance().checkModuleType(cp,mod.getType());
            if(enabledTypeExists) {
            	ECUConfigContext.getInstance().addAttribute("moduleType."+mod.getType(),true);
            } else {
            	ECUConfigContext.getInstance().addAttribute("moduleType."+mod.getType(),false);
            }
            // modify context
            ECUConfigContext.getInstance().notifyUpdate();
        }
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see lorlara.tresos.launcher2.project.IProjectChangeListener#isSyncWriter()
	 */
    public boolean isSyncWriter ()
    {
        // asynchronous
        return false;
    }
}
