/*
 * Runs auto-configure triggers for a project. It holds the trigger collection, reports which
 * triggers the project preferences mark as enabled, and executes one trigger through a fixed
 * sequence. run switches to the trigger's wizard, asks the backend for availability and
 * system-model plausibility, and validates. It then checks whether running is possible and only
 * then schedules a RunJob, collecting every status into the caller's list. The shell is created on
 * first request, and getSelectedTrigger reads the active trigger back from it.
 */
package lorlara.tresos.guidedconfig.api.backend.internal;

import lorlara.tresos.datamodel2.api.model.internal.OperationExecutionService;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractShell;
import lorlara.tresos.guidedconfig.api.internal.shell.autoconfig.AutoConfigureShell;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AutoconfigureBackendRunner extends AbstractBackendRunner {

   public static final int RESULT_CLOSE = 0;
   public static final int RESULT_RUN_SELECTED = 11;
   
   private AutoConfigureShell  m_shell;
   private Collection<AutoConfigureTrigger> m_triggers;   
   /**
    * True by default, and the three-argument constructor overwrites it, so the run button is shown
    * only when no trigger collection was passed.
    */
   private boolean m_showRunButton = true;
   
   public boolean isShowRunButton(){
      return m_showRunButton;
   }
   
   public Collection<AutoConfigureTrigger> getTriggers(){
      return m_triggers;
   }
   
   public AutoconfigureBackendRunner( TresosProject project, Map<String, IContext> context ) {
      this(project, null, context);
   }
   
   public AutoconfigureBackendRunner( TresosProject project, Collection<AutoConfigureTrigger> triggers, Map<String, IContext> context ) {      
      super(project, context);      
      m_showRunButton = (triggers == null);
      // An empty collection counts as given for the run button but not for the trigger source:
      // passing an empty list sets m_showRunButton to false while still loading the visible
      // triggers from the registry.
      if (triggers == null || triggers.isEmpty()){
         m_triggers = TriggerRegistry.getInstance().getVisibleAutoConfigureTriggers(project);
      }else{
         m_triggers = triggers;
      }
   }  
   
   @Override
   protected AbstractShell getShell() {
      // Created once on the first call and reused, so every later call returns the same shell
      // bound to this runner.
      if (m_shell == null){
         m_shell = new AutoConfigureShell( this );
      }
      return m_shell;
   }
   
   public List<AutoConfigureTrigger> getCheckedTriggers(){
      ArrayList<AutoConfigureTrigger> triggers = new ArrayList<AutoConfigureTrigger>();
      
      for (AutoConfigureTrigger trigger : getTriggers()){
         
         // A fresh OK status for each trigger, so a failure while reading one trigger's preference
         // cannot cause the following triggers to be skipped.
         OperationStatus status = OperationStatus.getOkStatus();
         boolean enabled = isAutoconfigureTriggerEnabled( trigger.getConfigurationId(), status );
         
         // A trigger whose preference could not be read is logged and left out, as if it were
         // disabled.
         if (!status.isOk()){
            ErrorLog.INSTANCE.log( status );
            continue;
         }
         
         if (enabled){
            triggers.add( trigger );
         }
      }
      
      // Sorted by configuration ID ignoring case, so IDs "alpha" and "Beta" come out as alpha,
      // Beta, where a plain compareTo would put Beta first.
      Collections.sort(triggers, new Comparator<AutoConfigureTrigger>() {
         @Override
         public int compare( AutoConfigureTrigger o1, AutoConfigureTrigger o2 ) {
            return o1.getConfigurationId().compareToIgnoreCase(o2.getConfigurationId());
         }
      });
      
      return triggers;
   }
   
   public AutoConfigureTrigger getSelectedTrigger(){
      final AutoConfigureShell shell = (AutoConfigureShell)getShell();
      
      if (shell == null) {
        return null;
      }

      AutoConfigureTrigger trigger = shell.getActiveTrigger();
      // A trigger that is not visible is reported as no selection.
      if (!trigger.isVisible()){
         trigger = null;
      }
      return trigger;
  }
   
   /**
    * Get information whether the given AutoConfigureTrigger is enabled.
    *
    * @param triggerId ATrigger id
    * @param lastStatus the status of this operation
    * @return <code>true</code> if this AutoConfigureTrigger is enabled and <code>false</code> otherwise
    */
   public boolean isAutoconfigureTriggerEnabled( final String triggerId, final OperationStatus lastStatus ) {
      // Enablement is stored in the project's launcher nature preferences, and problems are
      // reported through lastStatus rather than by the return value.
      return getProject().getLauncherNaturePreferencesAccessor().isAutoconfigureTrigger( triggerId, lastStatus );
   }   
   
   /**
    * Set or reset the enable state of the given AutoConfigureTrigger.
    *
    * @param triggerId ID of the AutoConfigureTrigger to enable
    * @param autoconfigure <code>true</code> if the AutoConfigureTrigger should be enabled and <code>false</code> otherwise
    * @param lastStatus the status of this operation
    */
   public void setAutoconfigureTriggerEnabled( final String triggerId, final boolean autoconfigure, final OperationStatus lastStatus ) {
      getProject().getLauncherNaturePreferencesAccessor().setAutoconfigureTrigger( triggerId, autoconfigure, lastStatus );
   }
   
   @Override
   public void run( AbstractTrigger trigger, List<APIOperationStatus> result, boolean toplevel ) {
      s_logger.debug( "run( " + ( trigger != null ? trigger.getConfigurationId() : null ) + " ) [changeWizard,validate,doRun]" );
      
      APIOperationStatus status = APIOperationStatus.getOkStatus();
      // With a null trigger, the wizard currently selected on this runner is kept and run.
      if ( trigger != null ) {
         changeWizard( trigger.getWizardId(), trigger.getConfigurationId() );
      }

      // - preconditions
      status = getBackend().doIsAvailable();
      // A null status counts as passing. A failing one is handed back to the caller, and the state
      // is saved before the early return, as on every other exit path.
      if ( status != null && !status.isOk() ) {

         result.add( status );
         save();

         // done
         return ;
      }

      // - preconditions
      status = getBackend().doIsSystemModelValid();
      if ( status != null && !status.isOk() ) {

         result.add( status );
         save();

         // done
         return ;
      }

      // - validate
      OperationStatus retStatus = validate( true );
      // Validation problems are only logged here. Whether the run may go on is decided by
      // doIsRunPossible, which by default refuses when validation errors exist.
      if ( !retStatus.isAbsolutelyOk() ) {
         ErrorLog.INSTANCE.log( retStatus );
      }

      if ( !getBackend().doIsRunPossible() ) {
         // add result "some pages couldn't be run" to the returning list

         addVerboseErrorMsgToResult( result );
         save();

         // done
         return ;
      }

      // saveAfterRun decides when the single save happens: before the job when it is false, and in
      // the finally block after the job when it is true.
      if ( !saveAfterRun() ) {
         save();
      }

      // The runner is registered as an execution listener only while the job runs, and the finally
      // block removes it even if the job throws.
      OperationExecutionService.INSTANCE.addExecutionListener( this );
      try {

         RunJob runJob = new RunJob();

         status = APIOperationStatus.getOkStatus();
         // Scheduling problems are collected into status and logged, not thrown. The job's results
         // are read right after, and a null result adds nothing.
         WorkerThread.scheduleSyncWriter( runJob, status );
         if ( !status.isAbsolutelyOk() ) {
            ErrorLog.INSTANCE.log( status );
         }
         List<APIOperationStatus> jobResult = runJob.getResult();
         if ( jobResult != null ) {
            result.addAll( jobResult );
         }

         // done
      }
      finally {
         if ( saveAfterRun() ) {
            save();
         }
         OperationExecutionService.INSTANCE.removeExecutionListener( this );
      }
   }
}
