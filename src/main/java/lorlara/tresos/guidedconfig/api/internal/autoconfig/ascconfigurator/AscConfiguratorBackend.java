package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

import lorlara.tresos.comimporter.api.internal.importer.ECUConfigImporter;
import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.NodeUtils;
import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.eventing.ComboboxSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import lorlara.tresos.guidedconfig.api.gui.form.ModuleConfigurationLabelConverter;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.ProjectAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend of the guided page that imports the ECU configurations of the selected communication
 * modules from the system model into the project. The order is doInit, then doShowPage and
 * doValidate, then doRun.
 */
public class AscConfiguratorBackend extends AbstractBackend implements ISelectionEventListener {

	/**
	 * Module type names are compared to these after trim and case-insensitively, so " canif " also
	 * enables the buffer assignment.
	 */
	private static final String BUFFER_ASSIGNMENT_CANIF = "CanIf";

	private static final String BUFFER_ASSIGNMENT_CAN = "Can";

	/** Status of the {@link #doInit()} method */
	private APIOperationStatus initializationStatus;

	private IEntity autosarRoot;

	/** Summarized settings of the default manifest project settings */
	private Pair<IEntity, IEntity> projectSystemSettings;

	private AscComModuleConfigAccessor ascComModuleConfigAccessor;

	/**
	 * Filled only by determineSystemAndEcuInstanceProjectSettings with doValidate false.
	 * checkSystemPath and updateOverrideSettings read the list from that call.
	 */
	private List<String> availableSystemPaths;

	/**
	 * Key is moduleType + "#" + label, value is the label as first read from the memento. It is
	 * filled only in import-all mode and cleared only in doInit, so entries from every call in
	 * between add up.
	 */
	private Map<String, String> mapModuleConfigToValues = new HashMap<>();

	/**
	 * In import-all mode a module type left at this label is switched to its first real
	 * configuration.
	 */
	private static final String DO_NOT_IMPORT_THIS_MODULE = "Do not import this module";

	/**
	 * @param moduleType
	 * @return the memento key for getting the configured configuration for the specified module type.
	 */
	static String configurationComboMementoAttr(String moduleType) {
		// For module type "CanIf" this gives "ecuConfiguration_comboText_CanIf".
		// clearMementoSettingsForUnavailableModuleTypes cuts the same prefix back off, so the two
		// must stay in step.
		return "ecuConfiguration_comboText_" + moduleType;
	}

	private Pair<IEntity, IEntity> getProjectSystemSettings() {
		return projectSystemSettings;
	}

	private boolean hasProjectSystemSettings() {
		return projectSystemSettings != null;
	}

	private IEntity getAutosarRoot() {
		return autosarRoot;
	}

	private String getEcuInstancePathFromMemento() {
		return getMemento().getString("ecuInstance_comboText");
	}

	private String getSystemPathFromMemento() {
		return getMemento().getString("system_comboText");
	}

	@Override
	public void doInit() {
		// doIsAvailable and doValidate read this field, so doInit must run before them. Each init
		// starts again from an ok status.
		initializationStatus = APIOperationStatus.getOkStatus();

		// Drop the labels recorded in an earlier session, so that isImportAllSelected only sees
		// selections made since this init.
		getMapModuleConfigToValues().clear();

		// The accessor must exist before initializeConfiguratorModules. The root is read before
		// the project settings, because the system paths are looked up under getAutosarRoot().
		this.ascComModuleConfigAccessor = createAscComModuleConfigAccessor(initializationStatus);
		if (!initializationStatus.isOk()) {
			return;
		}

		autosarRoot = getAutosarRoot(initializationStatus);
		if (!initializationStatus.isOk()) {
			return;
		}

		ascComModuleConfigAccessor.initializeConfiguratorModules(initializationStatus);
		if (!initializationStatus.isOk()) {
			return;
		}

		// A label list with at most one entry gives nothing to choose. Index 0 is not treated as a
		// configuration, because import-all mode takes index 1 as the first one.
		if (this.ascComModuleConfigAccessor.getModuleTypeToConfigLabels().values().stream()
				.allMatch(listAvailabeModConfigs -> listAvailabeModConfigs == null || listAvailabeModConfigs.size() <= 1)) {
			initializationStatus.addStatus(GuidedConfigAPIOperationStatus.ASC_NO_MODULES_FOR_ASCCONFIGURATORS_AVAILABLE());
			return;
		}

		// Passing false reads the project settings and fills availableSystemPaths. An early return
		// above leaves both unset.
		projectSystemSettings = determineSystemAndEcuInstanceProjectSettings(initializationStatus, false);
		if (!initializationStatus.isOk()) {
			return;
		}
	}

	@Override
	public APIOperationStatus doIsAvailable() {
		if (!initializationStatus.isOk()) {
			return initializationStatus;
		}
		return null;
	}

	@Override
	public void doShowPage(AbstractPage page) {
		addSelectionEventListener("systemCombobox", this);
		clearMementoSettingsForUnavailableModuleTypes();

		updateOverrideSettings();
	}

	@Override
	public void doHandleUpdatedData(List<String> affectedPaths) {
		super.doHandleUpdatedData(affectedPaths);

		if (affectedPaths.contains("/overrideCheckbox")) {
			updateOverrideSettings();
		}
	}

	private boolean isImportAllSelected() {
		if (this.getMapModuleConfigToValues() != null && getMemento().getBoolean("importAllCheckbox")) {
			// True when import-all is on and some module type was at "Do not import this module"
			// when getSelectedModuleConfigurationForEachType recorded it. That method stores the
			// label before it is replaced.
			return this.getMapModuleConfigToValues().containsValue(DO_NOT_IMPORT_THIS_MODULE);
		}
		return false;
	}

	@Override
	public List<ValidationResult> doValidate() {
		List<ValidationResult> results = new ArrayList<ValidationResult>();
		if (!initializationStatus.isOk()) {
			results.add(new ValidationResult("/not-existing-widget", initializationStatus));
			return results;
		}
		// Each check returns on its first failure, so at most one result is reported. The checks
		// run in this order.
		if (!isAtLeastOneConfigurationSelectedForImport()) {
			results.add(new ValidationResult("/not-existing-widget", GuidedConfigAPIOperationStatus.ASC_CONFIGURATOR_NO_CONFIGURATION_SELECTED(getProjectName())));
			return results;
		}
			
		if (isImportAllSelected()) {
			results.add(new ValidationResult("/not-existing-widget", GuidedConfigAPIOperationStatus.WARNING_ECU_CONFIGURATION_IMPORTALL_SELECTED()));
			return results;
		}
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		if (!isPrefixValid(status)) {
			results.add(new ValidationResult("prefixText", status));
			return results;
		}

		// Passing true reuses the settings and system paths stored by doInit instead of querying
		// the project. Only the status is used.
		getSystemAndEcuInstanceForImport(status, true);
		if (!status.isOk()) {
			results.add(new ValidationResult("overrideCheckbox", status));
			return results;
		}

		// Every add above returns at once, so results is empty here and null is returned.
		return results.isEmpty() ? null : results;
	}

	@Override
	public List<APIOperationStatus> doRun() {
		List<APIOperationStatus> results = new ArrayList<APIOperationStatus>();
		APIOperationStatus status = APIOperationStatus.getOkStatus();

		// fetch autosar root
		autosarRoot = getAutosarRoot(status);
		if (!status.isOk()) {
			results.add(status);
			return results;
		}

		// create data model
		DataModel model = createTemporaryDataModel(status);
		if (!status.isOk()) {
			results.add(status);
			return results;
		}

		// Finds the ECU instance that is used by the user
		Pair<String, String> systemAndEcuInstanceForImport = getSystemAndEcuInstanceForImport(status, false);
		if (!status.isOk()) {
			results.add(status);
			return results;
		}

		// create ComParser options

		AbstractComParserOptions options = createComParserOptions(systemAndEcuInstanceForImport.getLast());

		// import system model into data model
		importSystemModelIntoDataModel(options, model, systemAndEcuInstanceForImport.getFirst(), status);
		if (!status.isOk()) {
			results.add(status);
			return results;
		}

		// merge current project data model with the imported data model
		mergeCurrentProjectDataModelWithDataModel(model, options, status);
		// A status that passes isOk but is not absolutely ok is returned as it is, instead of the
		// success message.
		if (status.isAbsolutelyOk()) {
			results.add(GuidedConfigAPIOperationStatus.ASC_ECU_CONFIGURATION_IMPORT_SUCCESSFULLY());
		} else {
			results.add(status);
		}

		return results;
	}

	@Override
	public AbstractMementoFactory doGetMementoFactory() {
		return AscConfiguratorMementoFactory.INSTANCE;
	}

	@Override
	public void doUpdateWidgetEnablement() {
		Map<String, String> selectedModuleConfigurationForEachType = getSelectedModuleConfigurationForEachType();
		boolean isCanConfigSelected = isCanOrCanIfConfigSelected(selectedModuleConfigurationForEachType);
		changeWidgetEnablement("bufferAssignmentCombobox", isCanConfigSelected);
		changeWidgetEnablement("systemCombobox", isOverrideProjectSettingsEnabled());
		changeWidgetEnablement("ecuInstanceCombobox", isOverrideProjectSettingsEnabled());

	}

	private boolean isCanOrCanIfConfigSelected(Map<String, String> selectedModuleConfigurationForEachType) {
		// Only keys are checked. A type is a key only when a configuration is selected for it, or
		// always in import-all mode.
		boolean isCanConfigSelected = selectedModuleConfigurationForEachType.keySet().stream()
				.anyMatch(moduleType -> moduleType.trim().equalsIgnoreCase(BUFFER_ASSIGNMENT_CAN) || moduleType.trim().equalsIgnoreCase(BUFFER_ASSIGNMENT_CANIF));
		return isCanConfigSelected;
	}

	private DataModel createTemporaryDataModel(APIOperationStatus status) {
		DataModel model = null;
		try {
			model = new DataModel();
		} catch (InvalidOperationException ex) {
			status.addStatus(GuidedConfigAPIOperationStatus.ASC_ERROR_CREATING_TEMPORARY_DATAMODEL(ex.getLocalizedMessage()), ex);
			return null;
		}
		return model;
	}

	private AscComModuleConfigAccessor createAscComModuleConfigAccessor(APIOperationStatus status) {
		return new AscComModuleConfigAccessor(getProjectTemplate(status));
	}

	// validation methods
	private boolean isPrefixValid(APIOperationStatus status) {
		String prefix = getPrefix();
		// A null or empty prefix is accepted without checking.
		if (prefix != null && !"".equals(prefix)) {
			if (NodeUtils.checkNodeName(prefix, true, -1) == false) {
				status.addStatus(GuidedConfigAPIOperationStatus.ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR(prefix));
				return false;
			}
		}
		return true;
	}

	// endregion

	// region methods for importer operations

	/**
	 * Get system and ecu instance for import.
	 *
	 * @param status where status information would be added ( ERROR or WARNING statuses)
	 * @param doValidate true to reuse the already determined project settings instead of reading them again
	 * @return paths pair where the system path is first and the ECU instance path is second, or null on error
	 */
	private Pair<String, String> getSystemAndEcuInstanceForImport(APIOperationStatus status, boolean doValidate) {
		String systemPath = null;
		String ecuInstancePath = null;

		if (isOverrideProjectSettingsEnabled()) {
			systemPath = checkSystemPath(status);
			if (!status.isOk()) {
				return null;
			}

			ecuInstancePath = checkEcuInstancePath(systemPath, status);
			if (!status.isOk()) {
				return null;
			}
		} else {
			// determine SystemAndEcuInstance Settings from the project
			projectSystemSettings = determineSystemAndEcuInstanceProjectSettings(status, doValidate);

			// Both a missing pair and a missing path in the pair ask the user to override the
			// project settings.
			if (getProjectSystemSettings() == null) {
				status.addStatus(GuidedConfigAPIOperationStatus.ASC_REQUEST_OVERRIDE_PROJECT_SETTINGS());
				return null;
			}

			systemPath = DataModelAccess.getASPath(getProjectSystemSettings().getFirst());
			ecuInstancePath = DataModelAccess.getASPath(getProjectSystemSettings().getLast());

			if (systemPath == null || ecuInstancePath == null) {
				status.addStatus(GuidedConfigAPIOperationStatus.ASC_REQUEST_OVERRIDE_PROJECT_SETTINGS());
				return null;
			}
		}

		return new Pair<String, String>(systemPath, ecuInstancePath);
	}

	private String checkSystemPath(APIOperationStatus status) {
		String systemPath = getSystemPathFromMemento();
		if (systemPath != null && !systemPath.isEmpty()) {
			// Checked against the system paths from the last doInit, not against the current
			// project.
			if (!availableSystemPaths.contains(systemPath)) {
				if (hasProjectSystemSettings()) {
					// get status: system on the config tool ({0}) is not available, using system from the
					// project settings instead
					status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE_OR_USE_PRJSETTINGS(systemPath));
				} else {
					// status: system on the config tool ({0}) is not available
					status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE(systemPath));
				}
				return null;
			}
		} else {
			if (hasProjectSystemSettings()) {
				// status: no system values selected please select values or use system from the project settings
				// instead
				status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED_OR_USE_PRJSETTINGS());
			} else {
				// status: no system values selected please select values
				status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED());
			}
			return null;

		}
		return systemPath;
	}

	private String checkEcuInstancePath(String systemPath, APIOperationStatus status) {
		String ecuInstancePath = getEcuInstancePathFromMemento();
		// Read before the empty check, so that with no selection the message can tell an empty
		// list from an unchosen instance.
		List<String> availableEcuInstancePaths = ProjectAccess.getAvailableEcuInstancePaths(getAutosarRoot(), systemPath);
		if (ecuInstancePath != null && !ecuInstancePath.isEmpty()) {
			if (!availableEcuInstancePaths.contains(ecuInstancePath)) {
				if (hasProjectSystemSettings()) {
					// status: ECU instance on the config tool ({0}) is not available, using ECU instance from the
					// project settings
					status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE_OR_USE_PRJSETTINGS(ecuInstancePath));
				} else {
					// status: ECU instance on the config tool ({0}) is not available, not using ECU instance from the
					// project settings
					status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE(ecuInstancePath));
				}
				return null;
			}
			return ecuInstancePath;
		} else {
			if (availableEcuInstancePaths.isEmpty() == true) {
				if (hasProjectSystemSettings()) {
					// status: There are no ECU instances available, use system from the project settings instead
					status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE_OR_USE_PRJSETTINGS());
				} else {
					// status: There are no ECU instances available
					status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE());
				}
				return null;
			} else {
				// No selection while instances exist: only a status is added, and null is returned
				// below.
				if (hasProjectSystemSettings()) {
					// Status: No ECU instance values selected, please select values or use system from the project
					// settings instead
					status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED_OR_USE_PRJSETTINGS());
				} else {
					// Status: No ECU instance values selected, please select values
					status.addStatus(GuidedConfigAPIOperationStatus.ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED());
				}
			}
		}
		return null;
	}

	/**
	 *
	 * @param status
	 * @return system and ecu instance fetched from the Manifest. Null returned if system and ecu instance cannot be
	 *         determined.
	 */
	public Pair<IEntity, IEntity> determineSystemAndEcuInstanceProjectSettings(APIOperationStatus status, boolean doValidate) {
		APIOperationStatus sysSettingStatus = APIOperationStatus.getOkStatus();
		Pair<IEntity, IEntity> sysConfig = null;
		if (!doValidate) {
			sysConfig = getSystemAndEcuInstanceFromProjSettings(sysSettingStatus);
			// get all system paths from the ARXML files
			availableSystemPaths = ProjectAccess.getAvailableSystemPaths(getAutosarRoot());
		} else {
			sysConfig = getProjectSystemSettings();
		}
		// error should be displayed only if there are no system settings specified
		// and if there are no system model present in the ARXMl files
		if ((sysConfig == null) && (availableSystemPaths.isEmpty())) {
			status.addStatus(sysSettingStatus);
			return null;
		}
		return sysConfig;
	}

	private IEntity getAutosarRoot(APIOperationStatus status) {
		IEntity rootEntity = ProjectAccess.getRootEntity(getProjectName(), IAUTOSAR.class, status);
		if (!status.isOk()) {
			return null;
		}

		if (rootEntity == null) {
			status.addStatus(GuidedConfigAPIOperationStatus.ASC_NO_SYSTEM_MODEL_V2(getProjectName()));
		}

		return rootEntity;
	}

	/**
	 *
	 * @param status
	 * @return a pair consisting of system and ecu instance configured in the Manifest, or null if the status is not
	 *         ok.
	 */
	public Pair<IEntity, IEntity> getSystemAndEcuInstanceFromProjSettings(APIOperationStatus status) {
		// Returns null without querying when the given status is already not ok.
		return status.isOk() ? ProjectAccess.getSystemAndEcuInstance(getProjectName(), IAUTOSAR.class, true, status) : null;
	}

	// endregion

	/**
	 * @return the relevant ComModules for which ECU configurations can be selected
	 */
	public Collection<String> getTargetModuleTypes() {
		return this.ascComModuleConfigAccessor.getModuleTypeToConfigLabels().keySet();
	}

	/**
	 * @param moduleType fully qualified module type id
	 * @return all available configuration labels for the given module type. May return an empty list (no available configs).
	 */
	public List<String> getAvailableConfigurationLabelsByModuleType(String moduleType) {
		List<String> labels = this.ascComModuleConfigAccessor.getModuleTypeToConfigLabels().get(moduleType);
		if (labels == null) {
			// The empty list cannot be changed, so callers must not add to it.
			labels = Collections.emptyList();
		}

		return labels;
	}

	/**
	 * @return the configured configuration of the selected module for each module type (key = module type, value =
	 *         configuration). In 'import all' mode every module type gets a configuration; otherwise only module
	 *         types with a selected configuration are contained.
	 */
	public Map<String, String> getSelectedModuleConfigurationForEachType() {

		Map<String, String> selectedConfigurationsByType = new HashMap<>();
		Memento viewMemento = getMemento();
		for (String moduleType : this.ascComModuleConfigAccessor.getModuleTypeToConfigLabels().keySet()) {
			String selectedConfigurationLabel = viewMemento.getString(configurationComboMementoAttr(moduleType));
			// Label and value are joined by "#", for example "Can#Config_A".
			String selectedConfigurationValue = this.ascComModuleConfigAccessor.getModuleConfigLabelsToConfigValues().get(moduleType + "#" + selectedConfigurationLabel);
			// Import-all mode has side effects. It writes the memento and adds entries to both
			// maps on every call, including calls from widget enablement, validation and option
			// creation.
			if (viewMemento.getBoolean("importAllCheckbox") == true) {
				this.getMapModuleConfigToValues().put(moduleType + "#" + selectedConfigurationLabel, selectedConfigurationLabel);
				List<String> availableConfigurationLabelsByModuleType = getAvailableConfigurationLabelsByModuleType(moduleType);
				if (availableConfigurationLabelsByModuleType.size() <= 1) {
					continue;
				}
				ModuleConfigurationLabelConverter moduleConfigurationValueConverter = new ModuleConfigurationLabelConverter();
				// Needs at least two labels for the type. Index 1 is the first importable
				// configuration.
				String moduleName = moduleConfigurationValueConverter.doConvertToView(availableConfigurationLabelsByModuleType.get(1));
				if (selectedConfigurationLabel == null || DO_NOT_IMPORT_THIS_MODULE.equals(selectedConfigurationLabel)) {
					this.getMementoOperationHandler().setString("ecuConfiguration_comboText_" + moduleType, moduleName);
					selectedConfigurationLabel = moduleName;
					// In this branch the converted label is used as the value, and the put below
					// maps the label to itself.
					selectedConfigurationValue = moduleName;
				}
				this.ascComModuleConfigAccessor.getModuleConfigLabelsToConfigValues().put(moduleType + "#" + selectedConfigurationLabel, selectedConfigurationLabel);
			} else {
				// Outside import-all mode, a type is left out when its label has no mapped value.
				if ((selectedConfigurationLabel == null) || (selectedConfigurationValue == null)) {
					continue;
				}
			}
			selectedConfigurationsByType.put(moduleType, selectedConfigurationValue);
		}
		return selectedConfigurationsByType;
	}

	/**
	 * @return buffer assignment configured in memento
	 */
	public String getBufferAssignment() {
		String baValue = getMemento().getString("bufferAssignmentCheckbox");
		// The memento holds the displayed text, so only an exact match with the localized default
		// text selects the default. Null or any other text gives "NoBufAssignment".
		return GuidedConfigAPINLS.TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR().equals(baValue) ? "DefaultBufAssignment" : "NoBufAssignment";
	}

	/**
	 * @return the prefix configured in the view
	 */
	public String getPrefix() {
		return getMemento().getString("prefixText");
	}

	/**
	 * @return true if the suffix checkbox was selected, false otherwise.
	 */
	public boolean isSuffixEnabled() {
		return getMemento().getBoolean("suffixCheckbox");
	}

	public boolean isOverrideProjectSettingsEnabled() {
		return getMemento().getBoolean("overrideCheckbox");
	}

	public boolean isAtLeastOneConfigurationSelectedForImport() {
		return getSelectedModuleConfigurationForEachType().size() > 0;
	}

	/**
	 * @return the project
	 */
	public TresosProject getProject() {
		return ProjectManager.getTresosProject(getProjectName());
	}

	public String getProjectName() {
		return (String) getECUConfigContext().getAttribute("projectname");
	}

	private ECUConfigContext getECUConfigContext() {
		return (ECUConfigContext) getContexts().get("ECUConfigContext");
	}

	private ConfigurationProjectTemplate getProjectTemplate(OperationStatus status) {
		return (ConfigurationProjectTemplate) getProject().getTemplate(status);
	}

	/**
	 *
	 * @param options The options to handle
	 * @param model The data model
	 * @param systemPath The current system
	 * @param configurationImportStatus The operation status, which can contain errors reported by the importer
	 *
	 */
	public void importSystemModelIntoDataModel(AbstractComParserOptions options, DataModel model, String systemPath, APIOperationStatus configurationImportStatus) {

		ECUConfigImporter.doImport(options, model, getAutosarRoot().dbGetTresosDB(), systemPath, configurationImportStatus);
	}

	public List<INode> mergeCurrentProjectDataModelWithDataModel(DataModel model, AbstractComParserOptions options, APIOperationStatus configurationImportStatus) {
		return ECUConfigImporter.importEcuConfiguration(getProject().getDataModel(), model, options, configurationImportStatus);
	}

	/**
	 * Clear old memento attribute settings for unavailable module type. E.g.., when the project was modified and
	 * comparams were removed.
	 */
	private void clearMementoSettingsForUnavailableModuleTypes() {
		Memento rootMemento = getMemento();
		ArrayList<String> attributeIdsToBeDeleted = new ArrayList<>();
		for (String attributeId : rootMemento.getAttributeIds()) {

			if (!attributeId.startsWith("ecuConfiguration_comboText_")) {
				continue;
			}

			// the module type follows the combo text prefix
			String moduleType = attributeId.substring("ecuConfiguration_comboText_".length());
			// A type that is no longer known gets an empty list, so its stored selection is
			// removed too.
			if (getAvailableConfigurationLabelsByModuleType(moduleType).size() <= 1) {
				attributeIdsToBeDeleted.add(attributeId);
			}
		}

		// remove the collected memento settings
		attributeIdsToBeDeleted.stream().forEach(attrId -> rootMemento.unsetAttribute(attrId));
	}

	// region UI modification methods

	private void updateOverrideSettings() {
		if (isOverrideProjectSettingsEnabled()) {
			SWTComboBox systemComboBox = (SWTComboBox) getPage().getWidget("systemCombobox");
			if (availableSystemPaths.isEmpty()) {
				systemComboBox.setRange(null);
			} else {
				// The copy keeps the leading empty entry out of availableSystemPaths. The empty
				// entry lets the user choose no system.
				ArrayList<String> allSystemPaths = new ArrayList<String>(availableSystemPaths);
				allSystemPaths.add(0, "");
				systemComboBox.setRange(allSystemPaths.toArray(new String[0]));
			}
			fillEcuInstanceCombo();
			updateView();
		}
	}

	/**
	 * Fills the ECU instance combo box with the ECU instances of the selected system.
	 */
	private void fillEcuInstanceCombo() {

		SWTComboBox ecuInstanceComboBox = (SWTComboBox) getPage().getWidget("ecuInstanceCombobox");
		String systemPath = getMemento().getString("system_comboText");

		if (systemPath != null && !systemPath.isEmpty()) {
			// get list of ecu instances of the selected system
			List<String> availableEcuInstances = ProjectAccess.getAvailableEcuInstancePaths(getAutosarRoot(), systemPath);
			if (availableEcuInstances.isEmpty() == false) {
				availableEcuInstances.add(0, "");
				ecuInstanceComboBox.setRange(availableEcuInstances.toArray(new String[0]));
			} else {
				// A system without ECU instances drops the previous instance selection.
				ecuInstanceComboBox.setRange(null);
				getMemento().unsetAttribute("ecuInstance_comboText");
			}
		} else {
			ecuInstanceComboBox.setRange(null);
		}

		updateView();

	}

	// endregion

	public AbstractComParserOptions createComParserOptions(String ecuInstance) {
		Map<String, String> optionsMap = new HashMap<>();

		optionsMap.put("project", getProjectName());
		optionsMap.put("importerId", getWizardConfigurationID());
		optionsMap.put("importEcuConfiguration", Boolean.TRUE.toString());

		// get selected module configurations : Key=moduleType, value=moduleConfig
		Map<String, String> configs = getSelectedModuleConfigurationForEachType();
		for (String moduleType : configs.keySet()) {
			String configName = configs.get(moduleType);
			// For example, "config_CanIf" maps to the selected CanIf configuration value.
			optionsMap.put("config_" + moduleType, configName);
		}
		optionsMap.put("prefix", getPrefix());
		optionsMap.put("InstanceSuffixHandling", isSuffixEnabled() ? "AddInstanceSuffix" : "NoInstanceSuffix");

		String bufferAssignment = "NoBufAssignment";
		// Buffer assignment is passed on only when Can or CanIf is configured. Otherwise it is
		// always "NoBufAssignment".
		if (isCanOrCanIfConfigSelected(configs)) {
			bufferAssignment = getBufferAssignment();
		}

		optionsMap.put("CanCanIfBufferAssignment", bufferAssignment);
		optionsMap.put("ecuInstance", ecuInstance);

		return AscConfiguratorOptions.createFromOptionsMap(optionsMap);
	}

	@Override
	public void selectionChanged(WidgetSelectionEvent untypedEvent) {
		if (untypedEvent instanceof ComboboxSelectionEvent) {
			ComboboxSelectionEvent event = (ComboboxSelectionEvent) untypedEvent;

			// Changing the system refills the ECU instance choices, so that an instance from
			// another system cannot stay offered.
			if (event.getWidgetId().equals("systemCombobox")) {
				fillEcuInstanceCombo();
			}
		}
	}

	public String getWizardConfigurationID() {
		return this.getBackendRunner().getConfigurationID();

	}

	public Map<String, String> getMapModuleConfigToValues() {
		return mapModuleConfigToValues;
	}
}
