package lorlara.tresos.guidedconfig.api.backend;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import lorlara.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.DefaultMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Abstract base implementation of a tresos DataModel System configuration backend.
 * A tresos DataModel configuration backend is the place for the Application developers
 * custom code to interact with the GUI as well as accessing configuration data.
 * <p/>
 * Subclasses implement the application logic for the software integration
 * wizards. Tresos configuration backends are bound to a specific Project of
 * the actual configuration.
 */
public abstract class AbstractBackend extends AbstractExecutableExtension {
   // ID of the wizard this backend corresponds to.
   private String m_wizardId = null;

   // The BackendRunner instance this backend belongs to.
   private AbstractBackendRunner m_backendRunner = null;
   /**
    * Stays null until the first getWidgetFactory() call creates it, so code that must not create a
    * factory reads this field directly.
    */
   private WidgetFactory m_widgetFactory = null;

   /**
    * Initializes the backend with the specified wizard id and an instance of AbstractBackendRunner.
    *
    * @param wizardId ( must be != null )
    * @param runner (must be != null)
    */
   @Deprecated
   public void initializeBackend( String wizardId, AbstractBackendRunner runner ) {
      // Both checks run before any field is set, so a failed check leaves the backend
      // uninitialized rather than half set.
      Assert.assertNotNull( "wizardId", wizardId );
      Assert.assertNotNull( "runner", runner );

      m_wizardId = wizardId;
      m_backendRunner = runner;
      // doInit() runs only after both fields are set, so overrides can already use getWizardId()
      // and the runner delegates.
      doInit();
   }

   /**
    * USE THIS METHOD ONLY WITH EXTREME CARE! THERE IS NO
    * GUARANTEE THAT THIS MEMBER OF THE API WILL NOT CHANGE OR BE REMOVED.
    *
    * @return the backend runner this backend belongs to
    * @deprecated Never use.
    */
   @Deprecated
   public AbstractBackendRunner getBackendRunner() {
      return m_backendRunner;
   }

   /**
    * Convenience method to retrieve the current Configuration Wizard ID.
    */
   public String getWizardId() {
      return m_wizardId;
   }

   /**
    * a convenience method to accesses the configuration id associated with
    * the shell this backend operates on.
    *
    * @return the configuration id
    */
   public String getConfigurationId() {
      // Like the other runner delegates, this throws NullPointerException before
      // initializeBackend(); only getPage() checks first.
      return getBackendRunner().getConfigurationID();
   }

   /**
    * Returns the contexts belonging to the current LaunchConfiguration / project
    *
    * @return map of the contexts
    */
   public Map<String, IContext> getContexts() {
      return m_backendRunner.getContexts();
   }

   /**
    * The default hands out one shared factory instance; override to supply a backend-specific one.
    */
   public AbstractMementoFactory doGetMementoFactory() {
      return DefaultMementoFactory.INSTANCE;
   }

   /**
    * Returns the memento of the backend runner.
    *
    * @return the memento
    */
   public Memento getMemento() {
      return m_backendRunner.getMemento();
   }

   /**
    * Returns an instance of the MementoOperationHandler available for this backend.
    *
    * @return an instance of the MementoOperationHandler.
    */
   public MementoOperationHandler getMementoOperationHandler() {
      return m_backendRunner.getMementoOperationHandler();
   }

   /**
    * Execute all registered validators
    */
   public void validate() {
      m_backendRunner.validateForced( false );
   }

   /**
    * Provides a String representation of the supplied results
    *
    * @param results result list to print
    */
   public String doExportResults( List<APIOperationStatus> results ) {
      // Every status is printed into this one in-memory buffer, in list order; an empty list
      // yields "" and a null list throws NullPointerException.
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      BufferedOutputStream bos = new BufferedOutputStream( os );
      String ret = "";

      try {

         // Loop over results ..
         for ( APIOperationStatus result : results ) {

            // .. and print them to the BufferedOutputStream
            result.print( bos, bos );
         }

         // Create a String representation of the results
         bos.flush();
         ret = new String( os.toByteArray() );

      }
      catch ( IOException ex ) {
         ErrorLog.INSTANCE.log( ex );
      }
      finally {
         try {
            bos.close();
            os.close();
         }
         catch ( IOException ex ) {
            // A failure while closing is only logged, so the string built above is still returned.
            ErrorLog.INSTANCE.log( ex );
         }
      }

      return ret;
   }

   /**
    * Override this to perform checks whether or not this Configuration Wizard
    * is available.
    *
    * @return the available
    */
   public APIOperationStatus doIsAvailable() {
      // Null counts as "no objection": the runners treat a null status like an OK one and carry
      // on.
      return null;
   }

   /**
    * Override this if your backend can check for plausibility of the system
    * model.
    *
    * @return the is system model valid
    */
   public APIOperationStatus doIsSystemModelValid() {
      // As with doIsAvailable(), null is treated as valid by the runners.
      return null;
   }

   /**
    * The post initialization part of the wizard initialization.
    */
   public void doInit() {
      // empty default implementation, must be overwritten for functionality
   }

   /**
    * Allows subclasses to register custom code to be executed whenever a Page
    * is being shown.
    */
   public void doShowPage( AbstractPage page ) {
      // empty default implementation, must be overwritten for functionality
   }

   /**
    * Override this to perform custom checks of the data.
    */
   public List<ValidationResult> doValidate() {
      // Default implementation, must be overwritten for functionality
      return null;
   }

   /**
    * Check if current validation has been canceled.
    *
    * @return true if the validation job has been canceled, false otherwise.
    */
   public boolean isValidationCanceled() {
      // Cancellation is tracked per wizard, so the answer depends on getWizardId().
      return m_backendRunner.isValidationCanceled( getWizardId() );
   }

   /**
    * Override this to check on any abilities we might have before trying to actually run.
    * <p/>
    * By default, running is possible if there are no validation errors.
    *
    * @return the is run possible
    */
   public boolean doIsRunPossible() {
      // Validation problems block running unless a subclass overrides this.
      return !m_backendRunner.hasValidationErrors();
   }

   /**
    * Default implementation returns null.
    *
    * @return the results of the operation
    */
   public List<APIOperationStatus> doRun() {
      // Default implementation
      return null;
   }

   /**
    * This is where you reside if your GUI is finished and you want to start the
    * work for the Configuration Wizard.
    *
    * @param monitor IProgressMonitor for being able to send messages to be
    * displayed on the progress bar while an update is running. This parameter
    * may be null.
    *
    * @return the results of the operation
    */
   public List<APIOperationStatus> doRun( IProgressMonitor monitor ) {
      // default implementation
      return null;
   }

   /**
    * Adds a listener for a controller of the specified widgetId
    *
    * @param widgetId the id of the widget controlled by the controller
    * @param listener the listener to be added
    */
   public void addSelectionEventListener( String widgetId, ISelectionEventListener listener ) {

      // Check on the parameters
      if ( ( widgetId == null ) || ( listener == null ) ) {
         // Null arguments are ignored silently instead of throwing.
         return ;
      }

      // Get the controllers associated with widgetId and assign the listener
      for ( AbstractWidgetController controller : getWidgetFactory().getControllersByWidgetId( widgetId ) ) {
         // The listener goes to every controller with this widget id; if there is none, nothing
         // happens.
         controller.addSelectionEventListener( listener );
      }
   }

   /**
    * Removes a listener for a controller of the specified id
    *
    * @param widgetId the id of the widget controlled by the controller
    * @param listener the listener to be removed
    */
   public void removeSelectionEventListener( String widgetId, ISelectionEventListener listener ) {

      // Check on the parameters
      if ( ( widgetId == null ) || ( listener == null ) ) {
         return ;
      }

      // Get the controllers associated with widgetId and remove the listener
      for ( AbstractWidgetController controller : getWidgetFactory().getControllersByWidgetId( widgetId ) ) {
         // Removes from every matching controller; controllers that never had the listener are
         // passed it as well.
         controller.removeSelectionEventListener( listener );
      }
   }


   /**
    * Forwards the changed memento paths to doHandleUpdatedData(). If no paths
    * are given, the root path "/" is used.
    *
    * @param mementoPaths all mementopaths that have changed. Can be null.
    */
   @Deprecated
   public void handleUpdatedData( String[] mementoPaths ) {
      List<String> paths;

      if ( mementoPaths != null ) {
         paths = Arrays.asList( mementoPaths );
      }
      else {
         // A null array becomes the root path "/", while an empty array is passed on as an empty
         // list.
         paths = Arrays.asList( new String[] { "/" } );
      }
      doHandleUpdatedData( paths );
   }

   /**
    * This method will only be called, if new data is available. This means that not all
    * controllers should update their view. To identify the list of unchanged parts, use
    * the list mementoPaths.
    *
    * The default implementation does nothing. Override this method to update
    * the affected controllers.
    *
    * @param mementoPaths all mementopaths that have changed. Can be empty.
    */
   public void doHandleUpdatedData( List<String> mementoPaths ) {
      // empty default implementation, may be overwritten for functionality
   }

   /**
    * Callback for widget enablement updates. Empty by default.
    */
   public void doUpdateWidgetEnablement() {

   }

   /**
    * This callback method is called after validation has finished.
    *
    * @param results all ValidationResult, also including all filtered ones
    */
   public void doValidationFinished( List<ValidationResult> results ) {
   }


   /**
    * Changes the enablement of the corresponding widget.
    *
    * @param widgetId the widget id
    * @param enable if true, enables the widget(s)
    */
   public void changeWidgetEnablement( String widgetId, boolean enable ) {
      getWidgetFactory().changeWidgetEnablement( widgetId, enable );
   }

   /**
    * The factory is built once per backend and linked back via setBackend(); doGetWidgetFactory()
    * must not return null or setBackend() throws NullPointerException.
    */
   public WidgetFactory getWidgetFactory() {

      // The WidgetFactory is created lazily on first access.
      if ( m_widgetFactory != null ) {
         return m_widgetFactory;
      }
      m_widgetFactory = doGetWidgetFactory();
      m_widgetFactory.setBackend( this );
      return m_widgetFactory;
   }
   
   /**
    * Override hook called at most once per backend, because the cached field is never set back to
    * null.
    */
   protected WidgetFactory doGetWidgetFactory() {
      return new WidgetFactory();
   }  

   /**
    * Convenience method to access the current page
    *
    * @return the page
    */
   public AbstractPage getPage() {
      // Checked explicitly so that use before initialization fails with a GuidedConfigException
      // rather than a NullPointerException.
      if ( ( m_wizardId == null ) || ( m_backendRunner == null ) ) {
         throw new GuidedConfigException( "Page cannot be accessed as wizard is not yet initialized" );
      }
      // The page is looked up by the runner's configuration id, not by the wizard id.
      return m_backendRunner.getPage( m_backendRunner.getConfigurationID() );
   }

   /**
    * This method the default implementation of a method for cleaning up before the editor is disposed.
    * It resets the widget factory.
    * <p/>
    * Overwrite this if you want to dispose of your own widgets or other customisations.
    */
   public void dispose() {

      // A factory is reset only if one was ever created; the field keeps it, so later access
      // returns the reset instance.
      if ( m_widgetFactory != null ) {
         m_widgetFactory.reset();
      }
   }

   public boolean navigate( String widgetId, String mementoPath ) {
      // At least one of widgetId and mementoPath must be non-empty; the other may be null or "".
      Assert.assertTrue( "both widgetId and path must not be empty", ( ( widgetId != null && !"".equals( widgetId ) ) || ( mementoPath != null && !"".equals( mementoPath ) ) ) );

      WidgetFactory factory = getWidgetFactory();
      AbstractWidgetController controller = factory.getController( widgetId, mementoPath );
      if ( controller != null ) {
         controller.doNavigate( widgetId, mementoPath );
         return true;
      }
      // No controller matched, so nothing was navigated.
      return false;
   }

   /**
    * Updates the view of the controllers of the given page.
    */
   public void updateView( final AbstractPage page ) {
      // Runs through UI.run; null, as in updateView(), asks controllers for an update not limited
      // to particular paths.
      UI.run( new IR() {
         @Override
         public void r() throws Exception {
            List<AbstractWidgetController> controllers = getWidgetFactory().getControllers( page );
            for ( AbstractWidgetController controller : controllers ) {
               controller.doUpdateView( null );
            }
         }
      } );

   }

   /**
    * Update the views of controllers according to changes in the memento path.
    *
    * @param changedMementos List of memento paths which may be changed
    */
   public void updateView( final List<String> changedMementos ) {
      UI.run( new IR() {
         @Override
         public void r() throws Exception {
            List<AbstractWidgetController> controllers = getWidgetFactory().getControllers();
            for ( AbstractWidgetController controller : controllers ) {
               controller.doUpdateView( changedMementos );
            }
         }
      } );

   }

   /**
    * Update the views of controllers according to changes in the memento path.
    *
    * @param changedMementos Array of memento paths which may be changed
    */
   public void updateView( String[] changedMementos ) {
      // A null array falls back to updating all controllers; an empty array is passed on as an
      // empty list.
      if ( changedMementos == null ) {
         updateView();
      }
      else {
         updateView( Arrays.asList( changedMementos ) );
      }
   }

   /**
    * If you need to update the view by hand because you changed data, use this
    * method if changedMemento != null, the memento path can be used
    * to update only specific widget views.
    */
   public void updateView( String changedMemento ) {
      if ( changedMemento == null ) {
         updateView();
      }
      else {
         // A single path is wrapped so it takes the same route as the list overload.
         List<String> v = new ArrayList<String>();
         v.add( changedMemento );
         updateView( v );
      }

   }

   /**
    * Updates the views of all controllers.
    */
   public void updateView() {

      UI.run( new IR() {
         @Override
         public void r() throws Exception {
            List<AbstractWidgetController> controllers = getWidgetFactory().getControllers();
            for ( AbstractWidgetController controller : controllers ) {
               controller.doUpdateView( null );
            }
         }
      } );
   }

   /**
    * If you need to update the data by hand because you changed the GUI values,
    * use this method.
    */
   public void updateData() {

      // Unlike updateView(), this runs on the caller's thread without UI.run.
      List<AbstractWidgetController> controllers = getWidgetFactory().getControllers();
      for ( AbstractWidgetController controller : controllers ) {
         controller.doUpdateData();
      }
   }

   /**
    * Returns a list of all validation results (including filtered ones).
    *
    * @return the validation results
    */
   public List<ValidationResult> getValidationResults() {
      // While validation is running, the caller waits under a progress message until the runner
      // stops validating, so the results returned are never from mid-run.
      if ( !m_backendRunner.isValidating() ) {
         return m_backendRunner.getValidationResults();
      }
      else {
         UI.sleep( GuidedConfigAPINLS.MSG_VALIDATING(), new RIR<Boolean>() {
            @Override
            public Boolean rr() throws Exception {
               boolean sleep = m_backendRunner.isValidating();
               return !sleep; // keeps sleeping while isValidating() returns true
            }
         } );
         return m_backendRunner.getValidationResults();
      }
   }

   @Override
   public String toString() {
      return "Backend( wizardId=" + getWizardId() + " )";
   }
}
