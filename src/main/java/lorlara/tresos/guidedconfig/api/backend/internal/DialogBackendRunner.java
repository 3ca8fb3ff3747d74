/*
 * Opens a single wizard in a dialog shell. The single-wizard base constructor uses the
 * configuration ID as both the wizard ID and the configuration ID. The runner carries display
 * options that the shell can read: whether undo and redo are shown, and an initial size.
 */
package lorlara.tresos.guidedconfig.api.backend.internal;

import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell;
import lorlara.tresos.guidedconfig.api.internal.shell.dialog.DialogShell;
import lorlara.tresos.launcher2.project.TresosProject;

import java.util.Map;

public class DialogBackendRunner extends AbstractSingleWizardBackendRunner {
   private DialogShell m_shell;
   
   /**
    * Undo and redo are shown unless a constructor passes false.
    */
   private boolean m_undoRedo = true;
   
   /**
    * Both dimensions stay -1 unless the six-argument constructor supplies a size.
    */
   private int width = -1;
   private int height = -1;
   
   public DialogBackendRunner( String configurationId, TresosProject project, Map<String, IContext> context ) {
      super( configurationId, project, context );
   }
   
   public DialogBackendRunner( String configurationId, TresosProject project, Map<String, IContext> context, boolean showUndoRedo ) {
      super( configurationId, project, context );  
      m_undoRedo = showUndoRedo;
   }
   
   public DialogBackendRunner( String configurationId, TresosProject project, Map<String, IContext> context, boolean showUndoRedo, int initialWidth, int initialHeight ) {
      this(configurationId, project, context, showUndoRedo);
      width = initialWidth;
      height = initialHeight;
   }

   @Override
   protected AbstractSingleWizardShell getShell() {
      // The dialog shell is created on first request and reused afterwards.
      if (m_shell == null){
         m_shell = new DialogShell( this );
      }
      return m_shell;
   }
   
   public boolean showUndoRedo() {
     return m_undoRedo;
   }
   
   public int getInitialWidth() {
     return width;
   }
   public int getInitialHeight(){
     return height;
   }
}
