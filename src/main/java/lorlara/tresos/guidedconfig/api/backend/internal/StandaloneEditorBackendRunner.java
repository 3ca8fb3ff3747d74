/*
 * Binds a standalone editor shell to the single wizard named by the trigger it was opened for, and
 * creates that shell on first request.
 */
package lorlara.tresos.guidedconfig.api.backend.internal;

import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.standalone.StandaloneEditorShell;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.SidebarTrigger;
import lorlara.tresos.launcher2.project.TresosProject;

import java.util.Map;

/**
 * Backend runner for standalone editors. Keeps the Sidebar Trigger it was
 * created for, if any.
 */
public class StandaloneEditorBackendRunner extends AbstractSingleWizardBackendRunner {
	
   private StandaloneEditorShell m_editorShell;
   private SidebarTrigger m_trigger;

	public SidebarTrigger getSidebarTrigger(){
	   return m_trigger;
	}
   public StandaloneEditorBackendRunner( AbstractTrigger trigger, TresosProject project, Map<String, IContext> context ) {
      // The trigger must not be null, because its wizard ID is read here. Any trigger that is not
      // a SidebarTrigger leaves m_trigger null.
      super(trigger.getWizardId(), project, context);
      if ( trigger instanceof SidebarTrigger ) {
         m_trigger = (SidebarTrigger)trigger;
      }
   }
   
   @Override
   public StandaloneEditorShell getShell() {
      if (m_editorShell == null){
         m_editorShell = new StandaloneEditorShell( this );
      }
      return m_editorShell;
   }
}
