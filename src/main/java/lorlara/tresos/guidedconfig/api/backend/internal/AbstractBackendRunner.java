/*
 * Drives one guided configuration wizard for a project. It switches between configurations, each
 * with its own cached backend, memento, page and validation job, and shows and hides pages through
 * a shell that the subclass supplies. Validation runs as background worker jobs, and the backend
 * run executes as a synchronous writer job. changeWizard picks the current set from the
 * per-configuration caches, and init re-applies it before show and checkPreconditions, so a
 * configuration id must be set before either is called. While a run is in progress the runner
 * listens for executed operations and records them for each configuration.
 */
package lorlara.tresos.guidedconfig.api.backend.internal;

import lorlara.tresos.datamodel2.api.model.internal.AbstractOperation;
import lorlara.tresos.datamodel2.api.model.internal.IOperationExecutionListener;
import lorlara.tresos.datamodel2.api.model.internal.OperationExecutionService;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;
import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultView;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigRegistry;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractShell;
import lorlara.tresos.guidedconfig.api.internal.shell.IGuidedConfigCallback;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.guidedconfig.api.memento.internal.RootMementoRegistry;
import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.internal.DummyTrigger;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.variants.VariantHelper;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.IWorkerJob;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.LoggerSetup;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Subclasses supply only getShell. Two runners are equal when their configuration ids and projects
 * are equal, and either one may be null.
 */
public abstract class AbstractBackendRunner implements IGuidedConfigCallback, IOperationExecutionListener {
	/**
	 * Of these two results, checkReturnValue tests only RESULT_CANCEL, so any other value is
	 * treated as a request to run.
	 */
	public final static int RESULT_OK = 0;
	public final static int RESULT_CANCEL = 1;

    /**
     * This is the worker queue for asynchronous validation. Synchronous validation goes through
     * scheduleSyncWriter instead.
     */
    private static final WorkerThread.THREAD WORKERTHREAD_VALIDATOR =
            WorkerThread.THREAD.READER_GUI_UPDATER;

	protected static final Logger s_logger = Logger.getLogger(AbstractBackendRunner.class);
	
	/**
	 * These are the ids of the current selection. changeWizard sets the wizard id at once, but
	 * sets the configuration id only after the backend, memento and page have all been obtained.
	 */
	private String M_WIZARD_ID;
	private String M_CONFIG_ID;
	/**
	 * True between show and hide. changeWizard clears the displayed validation results only while
	 * this is set.
	 */
	private boolean M_IS_SHOWN = false;
	private Map<String, IContext> M_CONTEXTS;	
	/**
	 * The current backend, memento, page and validation job are each an entry in the matching
	 * cache below, keyed by configuration id. resetSelection clears the current fields but keeps
	 * the caches, while dispose clears both.
	 */
	private AbstractBackend M_BACKEND;
	private Map<String, AbstractBackend> M_CACHED_BACKENDS = new HashMap<String, AbstractBackend>();
	private AbstractPage M_PAGE;
	private Map<String, AbstractPage> M_CACHED_PAGES = new HashMap<String, AbstractPage>();
	/**
	 * show compares the active sub-page with the last shown page and switches pages only when they
	 * differ. hide resets the last shown page to null so that the next show runs the full sequence
	 * again.
	 */
	private AbstractPage M_ACTIVE_SUBPAGE = null;
	private AbstractPage M_LAST_SHOWN_PAGE = null;
	/**
	 * The project is held weakly, so getProject returns null once it is collected, and run then
	 * returns without doing anything.
	 */
	private WeakReference<TresosProject> M_PROJECT;
	private Memento M_MEMENTO;
	private Map<String, Memento> M_CACHED_MEMENTOS = new HashMap<String, Memento>();
	private MementoOperationHandler M_OPERATION_HANDLER = null;
	private ValidateJob M_VALIDATOR_JOB;
	private Map<String, ValidateJob> M_CACHED_VALIDATE_JOBS = new HashMap<String, ValidateJob>();
	/**
	 * This is the trigger set by registerCallback. checkReturnValue runs the backend only when a
	 * trigger is set.
	 */
	private AbstractTrigger M_CALLBACK = null;
	
	/**
	 * For each configuration id, an insertion-ordered map from each executed node operation to the
	 * node value at notification time. notifyExecute fills it and dispose clears it.
	 */
	private Map<String, LinkedHashMap<AbstractNodeOperation, String>> m_executedOperations = new HashMap<String, LinkedHashMap<AbstractNodeOperation, String>>();
	
	private boolean m_hasGUIErrors = false;
	/**
	 * The GUI error flag is kept for each configuration, so changeWizard can restore it when a
	 * configuration is selected again.
	 */
	private Map<String, Boolean> m_cachedGuiErrors = new HashMap<String, Boolean>();

	public void setContexts(Map<String, IContext> context) {
		M_CONTEXTS = context;
	}
	
	/**
	 * Creates the operation handler with this runner as its owner and keeps only a weak reference
	 * to the project.
	 */
	public AbstractBackendRunner(TresosProject project, Map<String, IContext> contexts) {
	    M_PROJECT = new WeakReference<TresosProject>(project);
		M_CONTEXTS = contexts;
        M_OPERATION_HANDLER = new MementoOperationHandler(this);
	      
        //initialize the logger
        LoggerSetup.init();
	}
	public void registerCallback(AbstractTrigger callback) {
	    M_CALLBACK = callback;
	}
	
	public AbstractTrigger getRegisteredCallback(){
		return M_CALLBACK;
	}
	/**
	 * Set if gui errors are present. Errors are present if at least one input field of the page
	 * has an invalid value.
	 * @param hasError
	 */
	public void setHasGuiErrors(boolean hasError){
		m_hasGUIErrors = hasError;
		m_cachedGuiErrors.put(M_CONFIG_ID, Boolean.valueOf(hasError));
	}
	
	public boolean hasGuiErrors(){
		return m_hasGUIErrors;
	}
	
	/**
	 * Throws when no configuration id is set. Otherwise it re-selects the current configuration
	 * and runs the availability and model checks synchronously as a writer, returning the status
	 * object that was handed to the scheduler.
	 */
	public APIOperationStatus checkPreconditions() {
		if (!init())
			throw new IllegalStateException("Cannot restart wizard");
		
		CheckBackendRunnerPreconditionJob availableJob = new CheckBackendRunnerPreconditionJob(getBackend());
        APIOperationStatus status = APIOperationStatus.getOkStatus();
		WorkerThread.scheduleSyncWriter(availableJob, status);
				
		return status;
	}
	
	/**
	 * Returns false when there is no wizard id or no registration for it; otherwise it returns the
	 * registration's flag.
	 */
	public boolean saveAfterRun(){
		if ( getWizardId()!= null && GuidedConfigRegistry.getRegistration(getWizardId())!= null )
			return GuidedConfigRegistry.getRegistration(getWizardId()).getSaveAfterRun();
		else 
			return false;
	}
	
	public void open() {
		AbstractShell shell = getShell();
		if (shell == null)
			throw new IllegalStateException("Missing shell");

		shell.open();
	}

	@Override
	public void checkReturnValue(int result, boolean showResult) {
		if (!saveAfterRun())
			save();	
		
		AbstractTrigger trigger = getRegisteredCallback();
		if (trigger != null) {
			if (result == RESULT_CANCEL){
				if (saveAfterRun())
					save();
				return;
			}
			List<APIOperationStatus> results = new ArrayList<APIOperationStatus>();
			try {				
				run(trigger, results, showResult);	
			} finally {
				//NOTE: the wizard is disposed in each case.
				showResults(showResult, trigger, results);
				dispose();
			}
		} else {
			if (saveAfterRun())
				save();
		}
	}
				
	/**
	 * Run the backend of the trigger's wizard and add the result to the result list.  
	 * @param showInErrorLogView whether the run results are added to the result list
	 */
	public void run(AbstractTrigger trigger, List<APIOperationStatus> result, boolean showInErrorLogView) {
		if(getProject() == null || ProjectManager.getConfigurationProject(getProject().getName()) == null)
		{
			// The project is no longer open, so there is nothing to run.
			return;
		}
		
		if(s_logger.isDebugEnabled()) {
			s_logger.debug("run( " + (trigger != null ? trigger.getConfigurationId() : null) + " ) [changeWizard,validate,doRun]");
		}

		// Switching happens only when the trigger names a different configuration. In that case
		// validation runs synchronously so that doIsRunPossible sees fresh results, and a non-OK
		// outcome is logged.
		if (trigger != null && (M_CONFIG_ID == null || !M_CONFIG_ID.equals(trigger.getConfigurationId()))) {
			APIOperationStatus status = APIOperationStatus.getOkStatus();
			 
			changeWizard(trigger.getWizardId(), trigger.getConfigurationId());
						
			if (!status.isOk()) {	
				result.add(status);
				return;
			}
			
			OperationStatus retStatus = validate(true);
			if (!retStatus.isAbsolutelyOk())
				ErrorLog.INSTANCE.log(retStatus);
		} else {
			// Force validate to a synchronous behavior for this case
			if (M_VALIDATOR_JOB.isRunning())
				M_VALIDATOR_JOB.join();
		}
		
		// When the backend refuses to run, the result list gets the run validation error followed
		// by every current backend validation status, and the backend does not run.
		if (!getBackend().doIsRunPossible()){
			addVerboseErrorMsgToResult(result);		
			if (saveAfterRun())
				save();
			return;
		}
				
		// The listener is registered only for the duration of the run job, so notifyExecute
		// records only operations made by this run. The finally block removes it even on failure.
		OperationExecutionService.INSTANCE.addExecutionListener(this);
		
		RunJob runJob = new RunJob();
		try {
			OperationStatus status = OperationStatus.getOkStatus();
			WorkerThread.scheduleSyncWriter(runJob, status);
			if (!status.isAbsolutelyOk())
				ErrorLog.INSTANCE.log(status);

		} finally {
			if (saveAfterRun())
				save();
			OperationExecutionService.INSTANCE.removeExecutionListener(this);
		}
		List<APIOperationStatus> jobResult = runJob.getResult();
		// Job results reach the caller's list only when showInErrorLogView is true.
		if(jobResult != null && showInErrorLogView){
			result.addAll(jobResult);
		}
	}

	/*
	 *  for older clients who do not use the new parameter
	 */
	@Deprecated
	public void run(AbstractTrigger trigger, List<APIOperationStatus> result) {
		run(trigger, result, true);
	}
	/**
	 * Adds the run validation error and all validation results of the backend.
	 * @param result
	 * @return result
	 */
	protected List<APIOperationStatus> addVerboseErrorMsgToResult(List<APIOperationStatus> result){
		result.add(GuidedConfigAPIOperationStatus.RUN_VALIDATION_ERROR(M_CONFIG_ID));
		if(M_BACKEND == null)
			return result;
		List<ValidationResult> validationResults = M_BACKEND.getValidationResults();
		for(ValidationResult validationResult : validationResults){
			APIOperationStatus validationStatus = validationResult.getStatus();
			result.add(validationStatus);
		}
		return result;
	}
	
	/**
	 * @param runResult
	 * @return Status severity (1: info, 2: warning, 4: error)
	 */
	public int showResults(boolean dialog, AbstractTrigger trigger, List<APIOperationStatus> runResult) {
		// A DummyTrigger stands in for a missing trigger so that it can serve as the key of the
		// single-entry map.
		if (trigger == null) 
			trigger = new DummyTrigger();
		return showResults(dialog, Collections.singletonMap(trigger, runResult));			
	}
	
	/**
	 * Returns ERROR if the dialog was requested and the results view cannot be opened. Otherwise
	 * it scans the lists and returns ERROR at the first status with maximum severity ERROR, or
	 * WARNING if any warning was seen, else INFO if any info was seen, else OK. For example,
	 * [INFO, WARNING] gives WARNING and an empty map gives OK.
	 */
	public int showResults(boolean dialog, Map<AbstractTrigger, List<APIOperationStatus>> runResults) {
		if (dialog && !showResultsView(runResults))
			return IStatus.ERROR;

		boolean hasWarning = false, hasInfo = false;
		for (List<APIOperationStatus> runResult : runResults.values()) {
			if (runResult == null)
				continue;
			//Add messages to error log view when no dialog is shown
			if (!dialog) {
				for (APIOperationStatus status : runResult) 
					ErrorLog.INSTANCE.log(status);	
			}
			for (APIOperationStatus status : runResult)
				switch (status.getMaxSeverity()) {
				case IStatus.INFO:
					hasInfo = true;
					break;
				case IStatus.WARNING:
					hasWarning = true;
					break;
				case IStatus.ERROR:
					return IStatus.ERROR;
				}
		}
		if (hasWarning)
			return IStatus.WARNING;
		
		else if (hasInfo)
			return IStatus.INFO;
		return  IStatus.OK;
	}

	/**
	 * Shows an information dialog that the user can suppress through the named preference, then
	 * opens the results view. The project's variant is made current while the view is updated.
	 * Returns false only when the view cannot be created.
	 */
	private boolean showResultsView(Map<AbstractTrigger, List<APIOperationStatus>> runResults) {
		DoNotShowAgainDialog.showDialog(Display.getDefault().getActiveShell(), GuidedConfigAPINLS.TITLE_INFO_RESULT(), null, GuidedConfigAPINLS.MSG_INFO_RESULT(), MessageDialog.INFORMATION, PlugInGuidedConfig.getDefault().getPreferenceStore(), "pref_show_result_view_dialog");
		try {
			ResultView resultView = null;
			DataModel dm = getProject() != null ? getProject().getDataModel() : null;
			// The try-with-resources block restores the previous variant when the view update
			// ends, even on an exception.
			try (ThreadUtils.VariantCloseable close = ThreadUtils.setCurrentVariant(VariantHelper.getVariant(dm))) {
				resultView = (ResultView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().
						showView("lorlara.tresos.guidedconfig.api.views.Results");
				resultView.update(this, runResults);
			}
			
		} catch (PartInitException e) {
			return false;
		}
		return true;
	}

	public void logValidationResults() {
		List<ValidationResult> validationResults = getValidationResults();
		if (validationResults != null)
			for(ValidationResult result : validationResults)
				ErrorLog.INSTANCE.log(result.getStatus());
	}

	/**
	 * Disposes the shell and the current backend. Each cache is cleared only when its current
	 * field is set, so caches survive a dispose that follows resetSelection.
	 */
	public void dispose() {
		AbstractShell shell = getShell();
		if (shell != null)
			shell.dispose();
		
		if (M_BACKEND != null){
			M_BACKEND.dispose();
			M_BACKEND=null;
			M_CACHED_BACKENDS.clear();
		}
		
		if (M_MEMENTO != null){
			M_MEMENTO = null;
			M_CACHED_MEMENTOS.clear();
		}
		
		if (M_PAGE != null){
			M_PAGE=null;
			M_CACHED_PAGES.clear();
		}
				
		if (M_VALIDATOR_JOB != null){
			M_VALIDATOR_JOB=null;
			M_CACHED_VALIDATE_JOBS.clear();
		}
		
		m_executedOperations.clear();
		m_cachedGuiErrors.clear();
	}
	
	public String getWizardId() {
		return M_WIZARD_ID;
	}
	
	public String getConfigurationID() {
		return M_CONFIG_ID;
	}
	
	public AbstractBackend getBackend() {
		return M_BACKEND;
	}
	
	/**
	 * The cache keeps a null result too, because it uses containsKey, so a failed creation is not
	 * retried. The backend is created from the current wizard id, which changeWizard sets before
	 * calling this.
	 */
	public AbstractBackend getBackend(String configId) {
		if (M_CACHED_BACKENDS.containsKey(configId))
			return M_CACHED_BACKENDS.get(configId);
		
		OperationStatus status = OperationStatus.getOkStatus();
		AbstractBackend backend = GuidedConfigRegistry.createBackend(getWizardId(), this, status);

		if (!status.isOk())
			ErrorLog.INSTANCE.log(status);
		
		M_CACHED_BACKENDS.put(configId, backend);
		return backend;
	}
	
	/**
	 * Creates one validation job per configuration id on first request and reuses it afterwards.
	 */
	public ValidateJob getValidateJob(String configId) {
		ValidateJob job = M_CACHED_VALIDATE_JOBS.get(configId);
		if (job == null){
			job = new ValidateJob();
			M_CACHED_VALIDATE_JOBS.put(configId, job);	
		}
		return job;
	}
	
	public AbstractPage getPage() {
		return M_PAGE;
	}
	
	/**
	 * Follows the same pattern as getBackend: a page is created from the current wizard id, and a
	 * null page is cached as well.
	 */
	public AbstractPage getPage(String configId) {
		if (M_CACHED_PAGES.containsKey(configId))
			return M_CACHED_PAGES.get(configId);
		
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		AbstractPage page = GuidedConfigRegistry.createPage(getWizardId(), this, status);

		if (!status.isOk())
			ErrorLog.INSTANCE.log(status);
		
		M_CACHED_PAGES.put(configId, page);
		return page;
	}
	
	/**
	 * Returns false both for unknown ids and for ids whose page creation returned null.
	 */
	public boolean hasPage(String configId){
			return M_CACHED_PAGES.get(configId) != null;
	}
	
	public void setActiveSubPage(AbstractPage subPage) {
		if(s_logger.isDebugEnabled()) {
			s_logger.debug("setActiveSubPage( " + subPage + "  ) [MultiPage.setCurrentPage()");
		}		
		M_ACTIVE_SUBPAGE = subPage;	
		// Only a distinct, non-null sub-page of a multi-page is forwarded to be displayed.
		// Otherwise the sub-page is only recorded.
		if ( subPage != null && subPage != getPage() && getPage() instanceof AbstractMultiPage)
			((AbstractMultiPage)getPage()).setCurrentPage(M_ACTIVE_SUBPAGE);
	}
	
	public AbstractPage getActiveSubPage() {
		return M_ACTIVE_SUBPAGE;
	}
	
	public WidgetFactory getWidgetFactory() {
		AbstractBackend backend = getBackend();
		return backend != null ? backend.getWidgetFactory() : null;
	}
	
	public WidgetFactory getWidgetFactory(String configId) {
		AbstractBackend backend = getBackend(configId);
		return backend != null ? backend.getWidgetFactory() : null;
	}
	
	public Memento getMemento() {
		return M_MEMENTO;
	}
		
	/**
	 * Unlike backends and pages, a null memento is not cached, so a later call tries again. The
	 * root memento comes from the registry, built with the backend's memento factory, and is
	 * marked as root before it is cached.
	 */
	public Memento getMemento(String configId) {
		Memento memento = M_CACHED_MEMENTOS.get(configId);
		if (memento == null) {
			AbstractBackend backend = getBackend(configId);
			if (backend == null) return null;
						
			AbstractMementoFactory factory = backend.doGetMementoFactory();
			APIOperationStatus status = APIOperationStatus.getOkStatus();
			memento = RootMementoRegistry.getRootMemento(getWizardId(), configId, getProject(), factory, status);
			
			if (!status.isOk())
				ErrorLog.INSTANCE.log(status);
			
			if (memento == null)
				return null;
			
			memento.setRootMemento(true);
		
			M_CACHED_MEMENTOS.put(configId, memento);
		}
		
		return memento;
	}
	
	public MementoOperationHandler getMementoOperationHandler() {
		return M_OPERATION_HANDLER;
	}
	
	public TresosProject getProject() {
	    return M_PROJECT != null ? M_PROJECT.get() : null;
	}
	
	public Map<String, IContext> getContexts() {
		return M_CONTEXTS;
	}
	
	protected abstract AbstractShell getShell();
	
	/**
	 * Returns false for a null or empty configuration id. Otherwise it re-runs changeWizard with
	 * the current ids, which restores from the caches whatever resetSelection dropped.
	 */
	private boolean init() {
		if (M_CONFIG_ID == null || "".equals(M_CONFIG_ID))
			return false;
		
		changeWizard(M_WIZARD_ID, M_CONFIG_ID);
		return true;
	}
	
	/**
	 * Uses the wizard id as the configuration id as well.
	 */
	public void changeWizard(String wizardId) {
		changeWizard(wizardId, wizardId);
	}
	
	public void changeWizard(String wizardId, String configId) {
		// Computed before M_CONFIG_ID is overwritten. Selecting the configuration that is already
		// current leaves the active sub-page and the displayed results alone.
		boolean configChanged = M_CONFIG_ID == null || !M_CONFIG_ID.equals(configId);

		if(s_logger.isDebugEnabled()) {
			s_logger.debug("changeWizard( configId=" + configId + " )");
		}
		M_WIZARD_ID=wizardId;
		
		
		AbstractBackend oldBackend = M_BACKEND;
		// Identity is compared with the cache entry so that reselecting a configuration reuses its
		// backend. If no backend can be obtained, the old one is restored and the configuration id
		// stays unchanged.
		if (M_BACKEND == null || M_BACKEND != M_CACHED_BACKENDS.get(configId)){		
			M_BACKEND = getBackend(configId);
			if (M_BACKEND == null) {
				M_BACKEND = oldBackend;
				return;
			}
		}
		
		M_VALIDATOR_JOB = getValidateJob(configId);
		// The target job is re-armed because cancelValidation, also reached from resetSelection,
		// disables it and makes isCanceled return true.
		M_VALIDATOR_JOB.resetCancelation();
		M_VALIDATOR_JOB.setDisabled(false);
		
		Memento oldMemento = M_MEMENTO;
		if (M_MEMENTO == null || M_MEMENTO != M_CACHED_MEMENTOS.get(configId)){		
			M_MEMENTO = getMemento(configId);
			
			// A failed memento lookup rolls back the backend as well, so the backend, memento and
			// page never come from different configurations.
			if (M_MEMENTO == null) {
				M_BACKEND = oldBackend;
				M_MEMENTO = oldMemento;
				return;
			}
		}
		
		AbstractPage oldPage = M_PAGE;
		if (M_PAGE == null || M_PAGE != M_CACHED_PAGES.get(configId)){		
			M_PAGE = getPage(configId);
			
			if (M_PAGE == null) {
				M_BACKEND = oldBackend; 
				M_MEMENTO = oldMemento;
				M_PAGE = oldPage;
				return;
			}
		}
		
		//set info about gui errors	
		M_CONFIG_ID = configId;
		// The configuration's cached GUI error flag is restored, defaulting to false for a
		// configuration seen for the first time.
		if(m_cachedGuiErrors.get(configId) != null)
			setHasGuiErrors(m_cachedGuiErrors.get(configId).booleanValue());
		else	
			setHasGuiErrors(false);
		
		// For example, a switch from configuration A to B starts B at its top page. If the wizard
		// is shown, the shell and widget factory then receive an empty result list.
		if (configChanged)
			M_ACTIVE_SUBPAGE = M_PAGE;

		if (configChanged && M_IS_SHOWN)
			updateValidationResults(new ArrayList<ValidationResult>());
	}

	/**
	 * Builds the page widgets, stores the page as the parent's data, and then loads the saved
	 * widget state from the current backend's widget factory.
	 */
	public void createControls(Composite parent, AbstractPage page) throws InvalidOperationException {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("createControls( " + page.toString() + " ) [page.createControls,widgetFactory.loadState]");
		}		
		page.createControls(parent);	
		parent.setData(page);
		
		WidgetFactory widgetFactory = getWidgetFactory();
		if(widgetFactory != null){
			widgetFactory.loadState(page);
		}
	}

	/**
	 * Throws when no configuration id is set. It returns quietly without a page, an active
	 * sub-page or a shell.
	 */
	public void show() {
		if (!init())
			throw new IllegalStateException("Cannot restart wizard");
		if(s_logger.isDebugEnabled()) {
			s_logger.debug("show( currentPage=" + M_LAST_SHOWN_PAGE + " ) [getShell]");
		}
		
		if (M_PAGE == null || M_ACTIVE_SUBPAGE == null)
			return;
				
		AbstractShell shell = getShell();
		if (shell == null)
			return;
				
		// Repeated calls with the same active sub-page do nothing until hide or a page change.
		if (M_LAST_SHOWN_PAGE != M_ACTIVE_SUBPAGE) {
			if(s_logger.isDebugEnabled()) {
				s_logger.debug("show( activePage=" + M_ACTIVE_SUBPAGE.toString() + " ) [oldPage.doHide,backend.doShowPage,page.doShow,newPage.doShow,shell.show,updateView,updateEnablement]");
			}
		
			// A multi-page container is not hidden, because only its sub-page changes.
			if (M_LAST_SHOWN_PAGE != null && !(M_LAST_SHOWN_PAGE instanceof AbstractMultiPage))
				M_LAST_SHOWN_PAGE.doHide();
			
			M_ACTIVE_SUBPAGE.resetPreviousNextButtonEnablement();
			getBackend().doShowPage(M_ACTIVE_SUBPAGE);
			// The multi-page container itself gets doShow only on the first show after a hide.
			if (!M_IS_SHOWN && M_PAGE instanceof AbstractMultiPage){
				M_PAGE.doShow();
			}
			M_ACTIVE_SUBPAGE.doShow();
			shell.show(M_ACTIVE_SUBPAGE, M_LAST_SHOWN_PAGE);
			
			// The wizard is marked shown before the full view update with the root path "/" and
			// the enablement refresh.
			M_IS_SHOWN = true;
			updateView(new String[] { "/" });
			M_LAST_SHOWN_PAGE = M_ACTIVE_SUBPAGE;
		}		
	}
		
	public void hide() {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("hide() [shell.hide,currenPage.doHide,page.doHide,widgetFactory.saveState]");
		}
		
		// The shown flag is cleared first, even when there is no page. The active sub-page is
		// hidden, and the top page is hidden too when it differs; widget state is saved last.
		M_IS_SHOWN = false;			
		if (M_PAGE == null)
			return;
		
		AbstractShell shell = getShell();
		if (shell != null)
			shell.hide();
		
		if (M_ACTIVE_SUBPAGE != null)
			M_ACTIVE_SUBPAGE.doHide();
		
		if (M_PAGE != null && M_PAGE != M_ACTIVE_SUBPAGE)
			M_PAGE.doHide();
		
		WidgetFactory widgetFactory = getWidgetFactory();
		if(widgetFactory != null){
			widgetFactory.saveState();
		}
		
		M_LAST_SHOWN_PAGE = null;
	}
	
	public boolean isShown() {
		return M_IS_SHOWN;
	}

	/**
	 * Does nothing without a memento. Widget state is written into the memento first, then the
	 * registry saves it under the current configuration id and project, and any non-OK status is
	 * logged.
	 */
	public void save() {
		if (M_MEMENTO == null)
			return;
		
		if (s_logger.isDebugEnabled()) { 
			s_logger.debug("save() [saveState,saveMemento]");
		}		
				
		WidgetFactory widgetFactory = getWidgetFactory();
		if(widgetFactory!=null){
			widgetFactory.saveState();
		}
				
		OperationStatus status = OperationStatus.getOkStatus();
		RootMementoRegistry.saveMemento(M_MEMENTO, M_CONFIG_ID, getProject(), status);
		if(!status.isAbsolutelyOk()){
			ErrorLog.INSTANCE.log(status);
		}
	}

	/**
	 * A null path array updates only the active sub-page, and handleUpdatedData then receives
	 * null. Widget enablement is always refreshed afterwards.
	 */
	public void updateView(String[] affectedPaths) {
		if (affectedPaths != null) {
			M_BACKEND.updateView(affectedPaths);
		} else {
			M_BACKEND.updateView(M_ACTIVE_SUBPAGE);
		}
		
		M_BACKEND.handleUpdatedData(affectedPaths);
		updateEnablement();
	}

	private void updateEnablement() {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("updateEnablement()");
		}	
		
		M_BACKEND.doUpdateWidgetEnablement();
	}

	/**
	 * A null list becomes an empty one. The widget factory gets its own copy while the shell gets
	 * the list itself.
	 */
	private void updateValidationResults(List<ValidationResult> validationResults) {
		if (validationResults == null)
			validationResults = new ArrayList<ValidationResult>();
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("updateValidationResults()");
		}	
		
		AbstractShell shell = getShell();
		if (shell != null) {
			shell.updateValidationResults(validationResults);
		}
				
		WidgetFactory factory = getWidgetFactory();
		if (factory != null) {
			factory.updateValidationResults(new ArrayList<ValidationResult>(validationResults));
		}
	}

	/**
	 * Called on the worker thread at the start of ValidateJob.doRun. It disables the shell buttons
	 * only when a UI exists.
	 */
	private void validationStarted(){
		if (!Startup.INSTANCE.isHeadless()) {		
			AbstractShell shell = getShell();
			if (shell != null){
				shell.disableButtons();
			}
		}
	}
	
	/**
	 * Runs on the UI thread, posted by ValidateJob.doRun. It first lets the backend see the
	 * results, then pushes them to the shell and widgets unless headless.
	 */
	private void validationFinished(List<ValidationResult> validationResults) {
		if(s_logger.isDebugEnabled()) {	
			s_logger.debug("validationFinished");
		}
		
		if (M_BACKEND == null)
			return;
		
		M_BACKEND.doValidationFinished(validationResults);
		
		if (!Startup.INSTANCE.isHeadless())
			updateValidationResults(validationResults);
	}
		
	public void validate() {
		validate(false);
	}
	
	/**
	 * Returns null when there is no current job, which is the case after resetSelection or
	 * dispose, and also for every asynchronous start.
	 */
	public OperationStatus validate(boolean sync) {
		if (M_VALIDATOR_JOB == null)
			return null;
		

		return M_VALIDATOR_JOB.start(sync);
	}
	
	public  OperationStatus validateForced(boolean sync){
		if (M_VALIDATOR_JOB == null)
			return null;
		
		// Makes the next validation pass ignore an unchanged model revision once.
		M_VALIDATOR_JOB.setForceValidate();
		return M_VALIDATOR_JOB.start(sync);
	}
	
	public boolean isValidating() {
		if (M_VALIDATOR_JOB == null)
			return false;
		
		return M_VALIDATOR_JOB.isValidating();
	}
	
	/**
	 * Looks up the job cached under the given id, creating one if none exists yet.
	 */
	public boolean isValidationCanceled(String wizardId){
		ValidateJob job = getValidateJob(wizardId);
		return job.isCanceled();
	}
	
	public void cancelValidation(){
		if (M_VALIDATOR_JOB == null)
			return;
		
		M_VALIDATOR_JOB.cancel();
		// Disabling keeps isCanceled true until changeWizard re-enables the job.
		M_VALIDATOR_JOB.setDisabled(true);
	}
	
	/**
	 * Counts results of any severity, including warnings and infos.
	 */
	public boolean hasValidationProblems() {
		if (M_VALIDATOR_JOB == null)
			return false;
		
		return M_VALIDATOR_JOB.getValidationProblems().size() > 0;
	}
	
	/**
	 * GUI input errors count as validation errors. Otherwise only results whose maximum severity
	 * is ERROR count; warnings do not.
	 */
	public boolean hasValidationErrors() {
	    if(hasGuiErrors()) {
	        return true;
	    }
	    
        if (M_VALIDATOR_JOB == null)
            return false;

        for(ValidationResult r: M_VALIDATOR_JOB.getValidationProblems()) {
            int severity = r.getStatus().getMaxSeverity();
            if(severity == IStatus.ERROR) {
                return true;
            }
        }
        
        return false;
	}
	
	public int getValidationErrorsCount(){
		int err = 0;
        if (M_VALIDATOR_JOB == null)
            return err;

        for(ValidationResult r: M_VALIDATOR_JOB.getValidationProblems()) {
            int severity = r.getStatus().getMaxSeverity();
            if(severity == IStatus.ERROR) {
            	err++;
            }
        }
        return err;
	}
	
	/**
	 * Returns a copy of the last results, or an empty list when there is no current job.
	 */
	public List<ValidationResult> getValidationResults() {
		if (M_VALIDATOR_JOB == null)
			return new ArrayList<ValidationResult>();
		
		return M_VALIDATOR_JOB.getValidationProblems();
	}
	
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void notifyExecute(AbstractOperation operation){
		try {
			String value = null;
			if(operation.getNode() != null)
				value = operation.getNode().getValue();
			if(operation.isUndoMode())
				this.getExecutedOperations(M_CONFIG_ID).remove(operation);
			else{
				((Map) getExecutedOperations(M_CONFIG_ID)).put(operation, value);
			}
		} catch (InvalidOperationException ex) {
			ErrorLog.INSTANCE.log(ex.getStackTrace());
		}
	}
	
	/**
	 * This map contains all executed operations and their values
	 */
	public Map<AbstractNodeOperation, String> getExecutedOperations(String configId){
		LinkedHashMap<AbstractNodeOperation, String> executedOperations = m_executedOperations.get(configId);
		if(executedOperations == null){
			executedOperations = new LinkedHashMap<AbstractNodeOperation, String>();
			m_executedOperations.put(configId, executedOperations);
		}
		return executedOperations;
	}


	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		
		if(obj == null || !(obj instanceof AbstractBackendRunner))
			return false;
		
		AbstractBackendRunner runner = (AbstractBackendRunner) obj;

		if(M_CONFIG_ID == null){
			if(runner.M_CONFIG_ID != null)
				return false;
		} else if(!M_CONFIG_ID.equals(runner.M_CONFIG_ID)){
			return false;
		}

		TresosProject project = getProject();
		TresosProject runnerProject = runner.getProject();
		if(project == null){
			if(runnerProject != null)
				return false;
		} else if(!project.equals(runnerProject)) {
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from seed 123 and mixes each field with multiplier 31, using 0 for null. Because
		// the project is read through the weak reference, the hash changes once the project is
		// collected.
		int result = 123; // Seed
		result = prime * result + ((null == M_CONFIG_ID) ? 0 : M_CONFIG_ID.hashCode());
		TresosProject project = getProject();
		result = prime * result + ((null == project) ? 0 : project.hashCode());
		return result;
	}
	
	
	/**
	 * Cancels and disables the current validation, then clears the current selection. init or
	 * changeWizard can rebuild it from the caches.
	 */
	public void resetSelection(){
		cancelValidation();
		M_BACKEND = null;
		M_MEMENTO=null;
		M_PAGE=null;
		M_VALIDATOR_JOB = null;
		//the caches are kept for later use
	}
	
	
	/**
	 * start schedules the job. doRun runs on a worker, calling validationStarted and then
	 * validate, and posts validationFinished to the UI thread; that posted task clears m_started.
	 */
	private class ValidateJob extends AbstractWorkerJob {
        /**
         * These are the waiting states in which start does nothing. The validating states add
         * RUNNING.
         */
        private final List<IWorkerJob.STATE> statesConsideredStarted =
                new ArrayList<IWorkerJob.STATE>() { { add(IWorkerJob.STATE.MERGED); add(IWorkerJob.STATE.PREQUEUED); add(IWorkerJob.STATE.QUEUED); } };

        private final List<IWorkerJob.STATE> statesConsideredValidating =
                new ArrayList<IWorkerJob.STATE>() { { addAll(statesConsideredStarted); add(IWorkerJob.STATE.RUNNING); } };

		/**
		 * Guarded by its own monitor. It is cleared and refilled as a whole under that lock.
		 */
		private final Vector<ValidationResult> m_validationProblems = new Vector<ValidationResult>();
		private boolean m_forceValidate = false;
		/**
		 * Set when start is called while the job is validating. It makes isCanceled true so the
		 * backend can stop early, and it makes validate repeat doValidate.
		 */
		private volatile boolean m_startOver = false;
		private volatile boolean m_disabled = false;
		
		@Override
		public boolean isCanceled(){
			return m_disabled || m_startOver || super.isCanceled();
		}
		
		private void setDisabled(boolean disabled){
			m_disabled = disabled;
		}
		
		/**
		 * Holds the memento revision of the last pass that finished without being canceled.
		 */
		private long m_modelRevision = -1;
		/**
		 * True from start until the posted UI callback after doRun. run joins the job while this
		 * is set.
		 */
		private volatile boolean m_started = false;
		
		
		public ValidateJob() {
			super("memento validator", false);
		}
		
		private void setForceValidate(){
			m_forceValidate = true;
		}

		/**
		 * A job that is already queued returns OK when sync, else null. A job that is already
		 * validating gets a restart request, and sync then waits for it. Otherwise it is scheduled
		 * as a synchronous writer or on the asynchronous reader queue.
		 */
		private OperationStatus start(boolean sync) {
			if (statesConsideredStarted.contains(getState()))
				return sync ? OperationStatus.getOkStatus() : null;
			
			m_startOver = isValidating();
			if (m_startOver) {
				return sync ? ThreadUtils.joinJob(this) : null;		
			}
			m_started = true;
			if (sync) {
				OperationStatus status = OperationStatus.getOkStatus();
				WorkerThread.scheduleSyncWriter(this, status);
				return status;
			} 
					
			WorkerThread.scheduleAsyncReader(WORKERTHREAD_VALIDATOR, this);
			return null;
		}
		

		private void join() {
			OperationStatus status = ThreadUtils.joinJob(this);
			if (!status.isAbsolutelyOk())
				ErrorLog.INSTANCE.log(status);
		}

		
		public  boolean isRunning(){
			return m_started;
		}

		
		private boolean isValidating() {
			return statesConsideredValidating.contains(getState());
		}
		
		/**
		 * Copies the results under the lock, so callers never hold the Vector that validate later
		 * clears and refills.
		 */
		private List<ValidationResult> getValidationProblems() {
			Vector<ValidationResult> snapshot;
			// Callers get a snapshot copied under the lock, not the Vector that validate()
			// later clears and refills.
			synchronized (this.m_validationProblems) {
				snapshot = new Vector<ValidationResult>(this.m_validationProblems);
			}
			return snapshot;
		}
		
	
		
		public OperationStatus doRun() {
			validationStarted();

			validate();
			
			final List<ValidationResult> validationResults = getValidationResults();
			UI.runAsync(new IR() {
				
				@Override
				public void r() throws Exception {
					validationFinished(validationResults);
					m_started = false;
				}
			});
			
			return OperationStatus.getOkStatus();
		}

		/**
		 * With no backend the results are cleared. Otherwise the pass is skipped while the memento
		 * revision is unchanged and no forced validation was requested.
		 */
		private void validate() {
			if (M_BACKEND == null) {
				synchronized (m_validationProblems) {
					m_validationProblems.clear();
				}
				return;
			}
			long modelRevision = getBackend().getMemento().getModelRevision();
			if (m_modelRevision == modelRevision && !m_forceValidate)
				return;
			
			m_forceValidate = false;
			
			try {
				List<ValidationResult> resultList; 
				// validate again as long as a restart was requested meanwhile
				do {
					resultList = M_BACKEND.doValidate();
				} while (m_startOver && (m_startOver = false) == false);
			
				// A canceled pass does not record the revision, so the next start validates again.
				if (!isCanceled())
					m_modelRevision = modelRevision;
				
				synchronized (m_validationProblems) {
					m_validationProblems.clear();
					if (resultList != null)
						m_validationProblems.addAll(resultList);
				}			
			} catch (Throwable t) {
				APIOperationStatus status = GuidedConfigAPIOperationStatus.VALIDATION_ERROR(M_BACKEND.getWizardId(), ErrorLog.getMessage(t));
				status.setStackTrace(t.getStackTrace());
				ErrorHandler.error(status);
			}
		}
	}

	/**
	 * Runs both backend run methods in order and collects their statuses. Outside the MultiTask
	 * wizard and when not headless, errors and warnings are also logged.
	 */
	protected class RunJob extends AbstractResourceWorkerJob {
		private List<APIOperationStatus> m_result;
		
		public RunJob() {
			super(GuidedConfigAPINLS.MSG_OPERATION_PROGRESS(), true);
			m_result = new ArrayList<APIOperationStatus>();
		}
		
		@Override
		public OperationStatus doRun() {
			// Locking on the class lets only one backend run at a time across all runners in this
			// class loader.
			synchronized(AbstractBackendRunner.class) {
				//Handle any exceptions occurring here.
				try {
					List<APIOperationStatus> doRunResults = legacyRun();
					if(doRunResults != null)
						m_result.addAll(doRunResults);
					doRunResults = getBackend().doRun(getMonitor());
					if(doRunResults != null)
						m_result.addAll(doRunResults);
					if (!isMultiTaskWizard() && !Startup.INSTANCE.isHeadless()) {
						for (APIOperationStatus operationStatus : m_result) {
							int maxSeverity = operationStatus.getMaxSeverity();
							if (maxSeverity == IStatus.ERROR 
									|| maxSeverity == IStatus.WARNING)
							ErrorLog.INSTANCE.log(operationStatus);	
						}
					}
				} catch (RuntimeException rte) {
					GuidedConfigAPIOperationStatus errorStatus =
							GuidedConfigAPIOperationStatus.ERROR_WHILE_RUNNING_WIZARD(getConfigurationID(),
									rte.getClass().getSimpleName() + ": " + rte.getLocalizedMessage());
					errorStatus.setStackTrace(rte.getStackTrace());
					m_result = Collections.singletonList((APIOperationStatus) errorStatus);
				} catch (Error e) {
					//Catch errors also to get them into the result. After that we forward them.
					GuidedConfigAPIOperationStatus errorStatus =
							GuidedConfigAPIOperationStatus.ERROR_WHILE_RUNNING_WIZARD(getConfigurationID(),
									e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
					errorStatus.setStackTrace(e.getStackTrace());
					m_result = Collections.singletonList((APIOperationStatus) errorStatus);
					throw e;
				}
			}
			return OperationStatus.getOkStatus();
		}

		
		//Hardcoded check for the MultiTask wizard.
		private boolean isMultiTaskWizard() {
			for(AbstractBackend backend : M_CACHED_BACKENDS.values()){
				String wizardId = backend != null ? backend.getWizardId() : null;
				if(wizardId != null && wizardId.equals("MultiTask"))
					return true;
			}
			return false;
		}

		
		/**
		 * Without a display, the backend's no-argument run is called on the current thread. With a
		 * display it goes through UI.run, and a throwable captured by the runnable becomes a
		 * single error status.
		 */
		private List<APIOperationStatus> legacyRun() {
			
			if (UI.getDisplay() == null) {
				return getBackend().doRun();
			
			} else {
			
				RIR<List<APIOperationStatus>> runnable = new RIR<List<APIOperationStatus>>() {
					
					@Override
					public List<APIOperationStatus> rr() {
						return getBackend().doRun();
					}
				};
				List<APIOperationStatus> doRunResults = UI.run(runnable, null);
				
				Throwable occurredThrowable = runnable.getOccurredThrowable();
				if(occurredThrowable != null){
					GuidedConfigAPIOperationStatus errorStatus =
							GuidedConfigAPIOperationStatus.ERROR_WHILE_RUNNING_WIZARD(getConfigurationID(),
									occurredThrowable.getClass().getSimpleName() + ": " + occurredThrowable.getLocalizedMessage());
					errorStatus.setStackTrace(occurredThrowable.getStackTrace());
					doRunResults = Collections.singletonList((APIOperationStatus) errorStatus);
				}
				
				return doRunResults;
			}
		}
		
		public List<APIOperationStatus> getResult() {
			return m_result;
		}
		
		
		/**
		 * Uses the project's variant while the project is still reachable, and otherwise falls
		 * back to the default.
		 */
		@Override
		public ErrorLogEntry.Variant getVariant() {
			TresosProject project = M_PROJECT.get();
			if(project != null)
				return VariantHelper.getVariant(project.getDataModel());
			return super.getVariant();
		}
	}
	
	/**
	 * Checks availability first. If that is not absolutely OK, the model validity check is
	 * skipped. Null statuses from either check are ignored.
	 */
	private static class CheckBackendRunnerPreconditionJob extends AbstractResourceWorkerJob {
		AbstractBackend m_backend;
		private APIOperationStatus m_result;
		
		public CheckBackendRunnerPreconditionJob(AbstractBackend backend) {
			super(GuidedConfigAPINLS.MSG_OPERATION_PROGRESS(), true);
			m_backend = backend;
		}

		@Override
		public OperationStatus doRun() {
			m_result = APIOperationStatus.getOkStatus();
			APIOperationStatus availableStatus = m_backend.doIsAvailable();
			if (availableStatus != null) {
				m_result.addStatus(availableStatus);
			}
			if (!m_result.isAbsolutelyOk()) {
				return m_result;
			}
			APIOperationStatus validationStatus = m_backend.doIsSystemModelValid();
			if (validationStatus != null) {
				m_result.addStatus(validationStatus);
			}

			return m_result;
		}
	}
}
