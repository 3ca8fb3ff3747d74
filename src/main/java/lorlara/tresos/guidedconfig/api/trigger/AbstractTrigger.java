package lorlara.tresos.guidedconfig.api.trigger;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractSingleWizardBackendRunner;
import lorlara.tresos.guidedconfig.api.backend.internal.DialogBackendRunner;
import lorlara.tresos.guidedconfig.api.backend.internal.StandaloneEditorBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.context.internal.ContextHelper;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

/**
 * This is the base class for all triggers.
 * It provides all frequently need variables and methods for AUTOSAR wizards and 
 * custom external wizards.
 */
public abstract class AbstractTrigger implements Comparable<AbstractTrigger>{

    /** Wizard Type opening an editor. */
    public static final String WIZARD_TYPE_EDITOR = "editor";
    /** Wizard Type opening a dialog. */
    public static final String WIZARD_TYPE_DIALOG = "dialog";
	
	private String m_id;
	private String m_type;
	private String m_wizardId;
	private String m_label;
	private String m_description;
	private String m_defaultDescription;
	private Image	m_icon = null;
	/**
	 * Stays null with the five-argument constructor. The type-only constructor sets it to id, and
	 * the wizard-type constructors set it to wizardId.
	 */
	private String m_configId;

    
    private String m_wizardType = WIZARD_TYPE_DIALOG;
    private boolean m_undoRedo = true;
    /**
     * Stay -1 unless the widest constructor sets them; only the dialog runner receives them.
     */
    private int width = -1;
    private int height = -1;
	
	@Deprecated
	private AbstractSingleWizardBackendRunner m_runner = null;

	/**
	 * id, wizardId and label must be non-empty. m_defaultDescription keeps this value and is never
	 * changed by setDescription.
	 */
	protected AbstractTrigger(String id, String wizardId, String label, Image icon, String description) {
		Assert.assertNotEmpty("id", id);
		Assert.assertNotEmpty("wizardId", wizardId);
		Assert.assertNotEmpty("label", label);
		m_id = id;
		m_wizardId = wizardId;
		m_label = label;
		m_description = description;
		m_defaultDescription = description;
		m_icon = icon;
	}
	
	protected AbstractTrigger(String id, String wizardId, String label, Image icon, String description, String type) {
		this(id, wizardId, label, icon, description);
		m_type = type;
        m_configId = id;
	}

	protected AbstractTrigger(String id, String wizardId, String wizardType, String label, Image icon, String description) {
		this(id, wizardId, label, icon, description);
		// Any wizard type other than "dialog" or "editor" fails the assertion.
		Assert.assertTrue("wizardType must be either WIZARD_TYPE_DIALOG or WIZARD_TYPE_EDITOR", WIZARD_TYPE_DIALOG.equals(wizardType) || WIZARD_TYPE_EDITOR.equals(wizardType));
		m_wizardType = wizardType;
        m_configId = wizardId;
	}
	
	protected AbstractTrigger(String id, String wizardId, String wizardType, String label, Image icon, String description, String type) {
		this(id, wizardId, wizardType, label, icon, description);
		m_type = type;
        m_configId = wizardId;
	}
	
	protected AbstractTrigger(String id, String wizardId, String wizardType, boolean undoRedo, String label, Image icon, String description, String type) {
		this(id, wizardId, wizardType, label, icon, description, type);
		m_undoRedo = undoRedo;
        m_configId = wizardId;
	}
	
	protected AbstractTrigger(String id, String wizardId, String wizardType, boolean undoRedo, String label, Image icon, String description, String type, int width, int height) {
		this(id, wizardId, wizardType, undoRedo, label, icon, description, type);
        this.width = width;
        this.height = height;
	}
	
	public String getId() {
		return m_id;
	}	
	public String getType() {
		return m_type;
	}

	public String getWizardId() {
		return m_wizardId;	
	}

	public String getLabel() {
		return m_label;
	}

	public Image getIcon() {
		return m_icon;
	}

	public String getDescription() {
		return m_description;
	}

	public void setDescription(String description) {
		m_description = description;
	}

	public String getDefaultDescription() {
		return m_defaultDescription;
	}
	
	public String getWizardType() {
		return m_wizardType;
	}

    public String getConfigurationId() {
        return m_configId;
    }

    @Deprecated
    public void setConfigurationId(String configId) {
        m_configId = configId;
    }

	/**
	 * This function is used to decide whether this trigger should be visible in the widget or not.
	 * It is visible only if a context is enabled and the project of the ECU configuration
	 * context exists and is loaded.
	 * 
	 * @return if the trigger is visible (true) or not (false)
	 * 
	 */
	public boolean isVisible() {
		// Any single enabled context is enough.
		boolean contextAvailable = false;
		for (IContext context : ContextManager.getInstance().getContexts()){
			if (context.isEnabled()) {
				contextAvailable = true;
			}
		}
		if (!contextAvailable) {
			return false; //not is visible if no context is enabled
		}
		
		// The project comes from the context registered under the ECU configuration context's id.
		// A missing or unloaded project hides the trigger.
		TresosProject tp = ContextHelper.getTresosProject((ECUConfigContext)ContextManager.getInstance().getContext(ECUConfigContext.getInstance().getId()));
		if(tp == null) {
            return false;
        }
		if(!tp.isLoaded()) {
            return false;    
        }	
		return true;
	}

	/**
	 * Executes the current trigger: 
	 * It takes the context, checks the preconditions to see if it can be performed on this context.
	 * If yes it performs the wizard, otherwise it shows an error dialog.
	 * The wizard can be a dialog or an editor.
	 * 
	 * @param context the parameter is the required context-object.
	 * 	  All data from the context will be forwarded to the executed wizard.
	 * 
	 */
	
	public void run(Map<String,IContext> context) {
		
		// The licence check fills in status. The run stops when the feature is unlicensed or when
		// the status is not OK, and it logs only in the second case.
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		if(!LicProtUtils.isLicensed(Feature.GUIDED_CONFIG, status) || !status.isOk()) {
			if(!status.isOk()) {
			    ErrorLog.INSTANCE.log(status);
			}
			return;
		}
		
		// The map must hold the ECU configuration under "ECUConfigContext"; the same map is handed
		// to the dialog runner.
		ECUConfigContext configContext = (ECUConfigContext)context.get("ECUConfigContext");
		if (configContext == null) {
			ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.CONTEXT_EMPTY("ECUConfigContext"));
			return;
		}
		TresosProject project = ContextHelper.getTresosProject(configContext);
		if(project == null){
			ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.PROJECT_NOT_FOUND_FOR_CONTEXT((String)configContext.getAttribute("projectname")));
			return;
		}
		
		
		AbstractSingleWizardBackendRunner runner;
		
		// Only the dialog runner gets undoRedo, width and height; the editor runner receives this
		// trigger instead.
		if(WIZARD_TYPE_DIALOG.equals(m_wizardType)) {
            runner = new DialogBackendRunner(getWizardId(), project, context, m_undoRedo, width, height);
        } else if (WIZARD_TYPE_EDITOR.equals(m_wizardType)) {
            runner = new StandaloneEditorBackendRunner(this, project, context);
        } else {
            ErrorHandler.error("Not Supported WizardType" + m_wizardType);
            return;
        }
		// Kept so the deprecated checkReturnValue can reach the runner of the latest run.
		m_runner = runner;

		// A null result counts as no problems. A result that is not absolutely OK is logged. A
		// result that is not OK aborts with an error dialog, while one that is OK but not
		// absolutely OK shows its messages and the wizard still opens.
		APIOperationStatus result = runner.checkPreconditions();
		if( result != null ) {
			if(!result.isAbsolutelyOk()) {
			    ErrorLog.INSTANCE.log(result);
			}
			if(!result.isOk()) { // show error dialog
				OperationStatusDialog.openError(
						UI.getShell(), 
						GuidedConfigAPINLS.TITLE_CANNOT_OPEN(),
						GuidedConfigAPINLS.MSG_CHECK_CAN_RUN(),
						project.getName(), 
						result);
				return;
			}
			else if(!result.isAbsolutelyOk()) {
				OperationStatusDialog.openError(
						UI.getShell(), 
						GuidedConfigAPINLS.TITLE_MESSAGES_OCCURRED(),
						GuidedConfigAPINLS.MSG_CHECK_CAN_RUN(),
						project.getName(), 
						result);
			}
		}
		runner.registerCallback(this);
		runner.open();
	}
	
	/**
	 * This method is used to return the result of the performed wizard and execute some basic check.
	 * 
	 * @param result the result from the wizard that was executed before.
	 * 	A value of 1 skips running the wizard.
	 * 
	 */
	@Deprecated
	public void checkReturnValue(int result) {
		// A result of 1 skips running the wizard and leaves the runner undisposed.
		if(result == 1) {
			return;
		}
		List<APIOperationStatus> results = new ArrayList<APIOperationStatus>();
		// Requires a runner from an earlier run(). Results are shown and the runner disposed even
		// if run throws.
		try {
			m_runner.run(this, results);
		}
		finally {
			m_runner.showResults(true, this, results);
			m_runner.dispose();
		}		
	}
	
	/**
	 * Uses getLabel(), so subclasses that override the label also change the sort order; case is
	 * ignored.
	 */
	@Override
	public int compareTo(AbstractTrigger o) {
		String s1 = getLabel();
		String s2 = o.getLabel();
		return s1.compareToIgnoreCase(s2);
	}		
}
