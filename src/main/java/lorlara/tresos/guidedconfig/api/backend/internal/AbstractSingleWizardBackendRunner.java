package lorlara.tresos.guidedconfig.api.backend.internal;

import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.launcher2.project.TresosProject;

import java.util.Map;

/**
 * This runner class is intended to be subclassed for runners that operate
 * on a single wizard.
 */
public abstract class AbstractSingleWizardBackendRunner extends AbstractBackendRunner {

   public AbstractSingleWizardBackendRunner( String wizardId, TresosProject project, Map<String, IContext> context ) {
      super( project, context );
      // The same id serves as wizard id and configuration id, so the runner is bound to this one
      // wizard from construction.
      changeWizard( wizardId, wizardId );
   }
}
