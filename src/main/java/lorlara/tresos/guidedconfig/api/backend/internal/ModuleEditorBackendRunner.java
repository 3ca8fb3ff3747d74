/*
 * Runs a single wizard inside a module editor. The shell exists only after an editor has been set,
 * and the precondition check returns the first failing status reported by the backend.
 */
package lorlara.tresos.guidedconfig.api.backend.internal;

import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.datamodel.ModuleEditor;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.datamodel.ModuleEditorShell;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.Map;

public class ModuleEditorBackendRunner extends AbstractSingleWizardBackendRunner {
   private ModuleEditor       m_editor = null;
   private ModuleEditorShell  m_shell = null;

   public ModuleEditorBackendRunner( String configurationId, TresosProject project, Map<String, IContext> context ) {
      super( configurationId, project, context );
   }

   public void setEditor( ModuleEditor editor ) {
      m_editor = editor;
   }

   @Override
   protected AbstractSingleWizardShell getShell() {
      // Until setEditor supplies an editor, there is no shell and callers get null.
      if ( m_editor == null ) {
         return null;
      }
      // The shell is built once, so setting a different editor afterwards does not replace it.
      if ( m_shell == null ) {
         m_shell = new ModuleEditorShell( this, m_editor );
      }
      return m_shell;
   }

   @Override
   public APIOperationStatus checkPreconditions() {

      // - preconditions
      APIOperationStatus availableStatus = getBackend().doIsAvailable();
      // Availability is checked first, so a failing availability status is returned without asking
      // about the system model.
      if ( availableStatus != null && !availableStatus.isOk() ) {
         return availableStatus;
      }

      //- verify system model
      APIOperationStatus verificationStatus = getBackend().doIsSystemModelValid();
      if ( verificationStatus != null && !verificationStatus.isOk() ) {

         return verificationStatus;
      }
      
      // Null means both checks passed, including when the backend returned null for either of
      // them.
      return null; 
   }
}
