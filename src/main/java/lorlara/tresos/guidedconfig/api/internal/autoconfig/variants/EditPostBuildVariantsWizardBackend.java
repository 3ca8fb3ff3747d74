/*
 * Edits the post-build variants and criteria of an AUTOSAR system model through a guided-config
 * wizard, using three memento tables as the working copy. doIsAvailable copies into those tables
 * the criteria, compu-method scales and predefined variants whose paths match the configured
 * variant type. It also records the memento revision reached after loading. doValidate checks each
 * criterion's scale values. doRun asks before saving any edits made since then, rebuilding the EB
 * subpackage for the type, and then exports the EB variant package to an ARXML file in the
 * project. The table fields and autosarRoot are null until doIsAvailable has run, so validation,
 * running and the public queries depend on it having been called first.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import static lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.IConstants.*;

import lorlara.tresos.datamodel2.api.model.Location;
import lorlara.tresos.datamodel2.api.model.RCtxt;
import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.events.ModelChangeWithoutEventsNotifier;
import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.UI;
import lorlara.tresos.tresosdb.api.internal.variants.SystemModelVariantAccessor;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterion;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterionValue;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterionValueSet;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPredefinedVariant;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;

public class EditPostBuildVariantsWizardBackend extends AbstractBackend {
	/**
	 * Set by doIsAvailable and used by the export to locate the tresos database file.
	 */
	private IAUTOSAR autosarRoot;
	private DataModel dataModel;
	private SystemModelVariantAccessor systemModelVariantAccessor;
	/**
	 * Read from the wizard parameter; it decides which criteria and variants are loaded and which
	 * EB package is rewritten and exported.
	 */
	private VariantAttribute.VariantType postBuildType;
	private Memento variantsTableMemento;
	private Memento criterionsTableMemento;
	private Memento compuMethodTableMemento;
	/**
	 * Memento revision right after loading, so the writes made during loading are not counted as
	 * user edits by isDirty.
	 */
	private long initialRev;

	@Override
	public void doInit() {
		// The project is looked up by the name stored in the ECU configuration context.
		ConfigurationProject project = ProjectManager.getConfigurationProject(getProjectName());
		dataModel = project.getDataModel();
		systemModelVariantAccessor = new SystemModelVariantAccessor(dataModel);
		postBuildType = VariantAttribute.VariantType.fromStringValue(this.getParameterValue(VARIANT_TYPE_PARAMETER));
	}

	@Override
	public APIOperationStatus doIsAvailable() {
		ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get("ECUConfigContext");
		autosarRoot = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, ecuConfigContext.getDCtxt());
		// No AUTOSAR root in the context means the wizard cannot work on this model, so a
		// wrong-system-model status is returned.
		if (autosarRoot == null) {
			return GuidedConfigAPIOperationStatus.MSG_WRONG_SYSTEM_MODEL();
		}
		try {
			loadSystemDataToMemento();
		} catch (GuidedConfigException ex) {
			return GuidedConfigAPIOperationStatus.MSG_ERROR_LOADING();
		}
		// A null status marks the wizard as available.
		return null;
	}

	private void loadSystemDataToMemento() throws GuidedConfigException {
		Memento rootMemento = getMemento();
		criterionsTableMemento = rootMemento.setMemento(MEMENTO_ID_TABLE_CRITERIONS);
		compuMethodTableMemento = rootMemento.setMemento(MEMENTO_ID_TABLE_COMPUMETHOD);
		variantsTableMemento = rootMemento.setMemento(MEMENTO_ID_TABLE_VARIANTS);
		// Criteria must be loaded before variants, because loadVariantsToMemento builds one column
		// per row already in the criteria table.
		for (IPostBuildVariantCriterion criterion : getCriterionsFromSystem()) {
			loadCriterionsToMemento(criterion);
			loadCompuMethodsToMemento(criterion);
		}
		for (IPredefinedVariant variant : getVariantsFromSystem()) {
			loadVariantsToMemento(variant);
		}
		// Recorded after all rows are written, so a freshly loaded wizard is not dirty.
		initialRev = rootMemento.getModelRevision();
	}

	private void loadCriterionsToMemento(IPostBuildVariantCriterion criterion) {
		// One row per criterion, keyed by its AUTOSAR path.
		Memento criterionMemento = criterionsTableMemento.setMemento();
		String criterionPath = DataModelAccess.getASPath(criterion);
		criterionMemento.setString(ATTR_CRITERION_PATH, criterionPath);
	}

	private void loadCompuMethodsToMemento(IPostBuildVariantCriterion criterion) {
		String criterionPath = DataModelAccess.getASPath(criterion);
		// Each entry maps a numeric value to its text; every scale row stores the criterion path
		// in the filter column so the scale table can be filtered per criterion.
		Map<String, String> compuMethodValues = systemModelVariantAccessor.getCompuMethodValues(criterion);
		for (java.util.Map.Entry<String, String> entry : compuMethodValues.entrySet()) {
			Memento compuMemento = compuMethodTableMemento.setMemento();
			compuMemento.setString(ATTR_COMPUMETHOD_FILTER, criterionPath);
			compuMemento.setString(ATTR_COMPUMETHOD_VALUE, entry.getKey());
			compuMemento.setString(ATTR_COMPUMETHOD_TEXT, entry.getValue());
		}
	}

	private void loadVariantsToMemento(IPredefinedVariant variant) {
		Memento variantMemento = variantsTableMemento.setMemento();
		variantMemento.setString(ATTR_VARIANT_PATH, DataModelAccess.getASPath(variant));
		Map<String, String> criterionsValues = systemModelVariantAccessor.collectCriterionToValuesMapForVariant(variant);
		// Every variant row gets a column for every loaded criterion, keyed by the normalized
		// path. For example, with criteria X and Y and a variant that only sets X to "1", the row
		// holds X="1" and Y="Not referred".
		for (Memento criterion : criterionsTableMemento.getChildren()) {
			String criterionPath = criterion.getString(ATTR_CRITERION_PATH);
			String criterionValue = criterionsValues.get(criterionPath);
			if (criterionValue != null) {
				variantMemento.setString(VariantUtils.normalizePath(criterionPath), criterionValue);
			} else {
				variantMemento.setString(VariantUtils.normalizePath(criterionPath), NOT_REFERRED);
			}
		}
	}

	private Set<IPostBuildVariantCriterion> getCriterionsFromSystem() {
		// Only criteria whose path VariantUtils accepts for the current variant type are kept; the
		// resulting set gives the rows no fixed order.
		return systemModelVariantAccessor.getAllCriterions().stream()
				.filter(c -> VariantUtils.filterElementsByPath(postBuildType, DataModelAccess.getASPath(c)))
				.collect(Collectors.toSet());
	}

	private Set<IPredefinedVariant> getVariantsFromSystem() {
		return systemModelVariantAccessor.getAllVariants().stream()
				.filter(v -> VariantUtils.filterElementsByPath(postBuildType, DataModelAccess.getASPath(v)))
				.collect(Collectors.toSet());
	}

	@Override
	public void doHandleUpdatedData(List<String> paths) {
		AbstractPage page = this.getPage();
		// In a multi-page wizard only edits made while the predefined variants page is current are
		// handled; a single page is always handled.
		if (page instanceof AbstractMultiPage) {
			AbstractMultiPage multiPage = (AbstractMultiPage) page;
			page = multiPage.getCurrentPage();
			// handle any changes only on predefined variants page
			if (!PAGE_ID_PREDEFINED_VARIANTS.equals(page.doGetId())) {
				return;
			}
		}
		// Variant columns and value choices depend on the criteria and scale tables, so the first
		// changed path that touches either table re-shows the page and refreshes the whole view
		// from the root.
		for (String affectedPath : paths) {
			if (affectedPath.contains(MEMENTO_ID_TABLE_COMPUMETHOD)
					|| affectedPath.contains(MEMENTO_ID_TABLE_CRITERIONS)) {
				page.doShow();
				updateView(new String[] { "/" });
				return;
			}
		}
	}

	@Override
	public List<ValidationResult> doValidate() {
		ArrayList<ValidationResult> result = new ArrayList<>();
		// Scale values are checked per criterion, so equal values under different criteria are
		// allowed.
		List<Memento> criterions = criterionsTableMemento.getChildren();
		for (Memento memento : criterions) {
			String criterionPath = memento.getString(ATTR_CRITERION_PATH);
			List<Memento> compuScalesMementos = getCompuScaleMementosForCriterion(criterionPath);
			checkForDuplicatedAndEmptyElements(compuScalesMementos, criterionPath, result);
		}
		return result;
	}

	/**
	 * A row with an empty value is only an error when it has text, and rows empty in both columns
	 * are ignored. Each repeated value is reported once. For example, the values "1","2","1","1"
	 * give one error for "1", raised at its second occurrence.
	 */
	private void checkForDuplicatedAndEmptyElements(List<Memento> mementos, String criterionPath, List<ValidationResult> result) {
		Set<String> duplicates = new LinkedHashSet<>();
		Set<String> uniques = new HashSet<>();
		for (Memento compuScaleMemento : mementos) {
			String elementValue = compuScaleMemento.getString(ATTR_COMPUMETHOD_VALUE);
			if (elementValue == null || elementValue.isEmpty()) {
				String elementText = compuScaleMemento.getString(ATTR_COMPUMETHOD_TEXT);
				if (elementText != null && !elementText.isEmpty()) {
					result.add(new ValidationResult("dummy",
						GuidedConfigAPIOperationStatus.MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_INT(criterionPath)));
				}
				continue;
			}
			if (!uniques.add(elementValue)) {
				// check for duplicates
				if (duplicates.add(elementValue)) {
					// log error only once for a given element
					result.add(new ValidationResult(elementValue,
						GuidedConfigAPIOperationStatus.MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE(elementValue,
							criterionPath)));
				}
			}
		}
	}

	/**
	 * Collects the scale rows whose filter column equals the given criterion path.
	 */
	private List<Memento> getCompuScaleMementosForCriterion(String criterionPath) {
		return compuMethodTableMemento.getChildren().stream()
				.filter(c -> criterionPath.equals(c.getString(ATTR_COMPUMETHOD_FILTER)))
				.collect(Collectors.toList());
	}

	@Override
	public List<APIOperationStatus> doRun() {
		List<APIOperationStatus> result = new ArrayList<>();
		// Saving happens only when the tables changed and the user confirms the dialog; declining
		// keeps the model untouched.
		if (isDirty()
				&& MessageDialog.openQuestion(UI.getShell(), GuidedConfigAPINLS.TITLE_SAVE_QUESTION(),
						GuidedConfigAPINLS.MSG_SAVE_QUESTION())) {
			saveDataToSystem();
			ModelChangeWithoutEventsNotifier.INSTANCE.notifyUpdate(this.dataModel);
		}
		// The export runs whether or not anything was saved; its problems are added to this
		// status, which is the only entry returned.
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		doPartialExportOfEBVariants(status);
		result.add(status);
		return result;
	}

	private boolean isDirty() {
		// Dirty means the root memento revision is above the one recorded after loading.
		if (this.getMemento().getModelRevision() > initialRev) {
			return true;
		}
		return false;
	}

	private void saveDataToSystem() {
		// The EB subpackage for this type is removed first so the rebuild starts empty; criteria
		// and compu methods are then recreated before the variants that refer to them.
		this.systemModelVariantAccessor.removeEBsubpackage(VariantUtils.getEBPackageName(postBuildType));
		saveEBCriterionsAndCompuMethods();
		saveEBVariantsAndReferrences();
	}

	private void saveEBVariantsAndReferrences() {
		List<Memento> variants = new ArrayList<>(variantsTableMemento.getChildren());
		// Sorting by path makes the creation order independent of the table's row order.
		variants.sort((m1, m2) -> m1.getString(ATTR_VARIANT_PATH).compareTo(m2.getString(ATTR_VARIANT_PATH)));
		for (Memento memento : variants) {
			String variantPath = memento.getString(ATTR_VARIANT_PATH);
			String variantShortname = StringUtils.getLastPathEntry(memento.getString(ATTR_VARIANT_PATH), "/");
			// Only variants that VariantUtils classifies as EB are recreated; other variants are
			// left in the model as they are.
			if (VariantUtils.isEB(variantPath, getPostBuildType())) {
				IPredefinedVariant predefinedVariant = this.systemModelVariantAccessor.getOrCreateVariant(VariantUtils
						.getEBVariantPath(postBuildType), variantShortname);
				IPostBuildVariantCriterionValueSet criterionValueSet = this.systemModelVariantAccessor.createCriterionValueSet(predefinedVariant);
				// A copy: the memento's own key set is live, and the row must keep its VariantPath.
				// Every other attribute on a variant row is a criterion column under its
				// normalized path. getInitialPath maps it back to the full criterion path.
				Set<String> attributeIds = new HashSet<>(memento.getAttributeIds());
				attributeIds.remove(ATTR_VARIANT_PATH);
				for (String criterionPath : attributeIds) {
					String criterionValueString = memento.getString(criterionPath);
					// Not-referred cells create no criterion value; every other cell must hold an
					// integer string, so "3" becomes the value 3.
					if (!criterionValueString.equals(NOT_REFERRED)) {
						IPostBuildVariantCriterionValue criterionValue = this.systemModelVariantAccessor
								.createCriterionValue(criterionValueSet);
						IPostBuildVariantCriterion criterion = this.systemModelVariantAccessor
								.getOrCreateCriterion(VariantUtils.getInitialPath(criterionPath));
						criterionValue.setVariantCriterion(criterion);
						criterionValue.setValue(Integer.parseInt(criterionValueString));
					}
				}
			}
		}
	}

	private void saveEBCriterionsAndCompuMethods() {
		List<Memento> criterions = new ArrayList<>(criterionsTableMemento.getChildren());
		// Sorted by path so criteria are created in a stable order.
		criterions.sort((m1, m2) -> m1.getString(ATTR_CRITERION_PATH).compareTo(m2.getString(ATTR_CRITERION_PATH)));
		for (Memento memento : criterions) {
			String criterionPath = memento.getString(ATTR_CRITERION_PATH);
			if (VariantUtils.isEB(criterionPath, getPostBuildType())) {
				IPostBuildVariantCriterion criterion = this.systemModelVariantAccessor
						.getOrCreateCriterion(criterionPath);
				// Each EB criterion gets its compu method here, before saveCompuScales reads it
				// back through getCompuMethod.
				this.systemModelVariantAccessor.createCompuMethod(criterion);
			}
		}
		saveCompuScales();
	}

	private void saveCompuScales() {
		// every compu scale row refers to its criterion through the filter column
		for (Memento compuScaleMemento : compuMethodTableMemento.getChildren()) {
			String associatedCriterionPath = compuScaleMemento.getString(ATTR_COMPUMETHOD_FILTER);
			if (VariantUtils.isEB(associatedCriterionPath, getPostBuildType())) {
				IPostBuildVariantCriterion criterion = this.systemModelVariantAccessor
						.getOrCreateCriterion(associatedCriterionPath);
				ICompuMethod compuMethod = criterion.getCompuMethod();
				String compuValue = compuScaleMemento.getString(ATTR_COMPUMETHOD_VALUE);
				// Rows with an empty value are skipped, matching validation, and a missing text is
				// saved as an empty string.
				if (compuValue != null && !compuValue.isEmpty()) {
					String compuText = compuScaleMemento.getString(ATTR_COMPUMETHOD_TEXT);
					this.systemModelVariantAccessor.createCompuScale(compuMethod, compuValue,
						compuText == null ? "" : compuText);
				}
			}
		}
	}

	private void doPartialExportOfEBVariants(APIOperationStatus status) {
		Set<String> exportPaths = new HashSet<>();
		// Only the EB variant package of the current type is exported.
		exportPaths.add(VariantUtils.getEBVariantPath(postBuildType));
		File dbFile = autosarRoot.dbGetTresosDB().getDbFile();
		// Without a database file nothing is exported and the status stays OK.
		if (!dbFile.exists()) {
			return;
		}
		// The whole database is loaded into a new context, then the context is pointed at the
		// output file and saved with the exportPaths option limiting what is written.
		Location tdbLoc = new Location(dbFile);
		RCtxt rCtxt = RCtxt.create(tdbLoc);
		rCtxt.load(null, null, status);
		try {
			IProject iProject = ResourceUtils.getProjectForName(getProjectName());
			if (iProject == null) {
				return;
			}
			String exportFilePath = VariantUtils.getExportFilePath(postBuildType);
			// The relative export path begins with a backslash and is appended directly to the
			// project location.
			File outFile = new File(iProject.getLocation() + exportFilePath);
			Location locationOut = new Location(outFile, "sysd:" + EXPORT_FILE_SYSD_VERSION);
			rCtxt.setLocation(locationOut);
			Map<String, String> options = new HashMap<>();
			options.put("exportPaths", StringUtils.join(exportPaths, ","));
			rCtxt.save(null, options, status);
			// force refreshing the exported file
			ResourceUtils.refreshResource(iProject.getFile(exportFilePath));
			// Runs after the new export is written. An existing PostBuildVariants_old.arxml is
			// replaced by the renamed file.
			renameOldExportFileIfExists(iProject);
		} catch (FrameworkException ex) {
			// A FrameworkException from the project lookup or the save is reported as a missing
			// project location and logged.
			status.addStatus(GuidedConfigAPIOperationStatus.ERR_PROJECT_LOCATION_NOT_FOUND(getProjectName()));
			ErrorLog.INSTANCE.log(ex);
		}
	}

	private void renameOldExportFileIfExists(IProject iProject) {
		// Looks for PostBuildVariants.arxml under systemmod; if present it is moved to
		// PostBuildVariants_old.arxml, the folder is refreshed and an info entry is logged. An
		// IOException leaves the file as is and does not touch the export status.
		File oldExportFile = new File(iProject.getLocation() + "\\systemmod\\PostBuildVariants.arxml");
		if (oldExportFile.exists()) {
			try {
				Path path = oldExportFile.toPath();
				Files.move(path, path.resolveSibling("PostBuildVariants_old.arxml"), StandardCopyOption.REPLACE_EXISTING);
				ResourceUtils.refreshResource(iProject.getFolder("systemmod"));
				ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.INFO_RENAME_OLD_EXPORT_FILE());
			} catch (IOException ignore) {
				// swallow the exception
			}
		}
	}

	private String getProjectName() {
		// The project name comes from the ECU configuration context attribute projectname.
		ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get("ECUConfigContext");
		return (String) ecuConfigContext.getAttribute("projectname");
	}

	public boolean isCriterionReferred(String criterionPath) {
		// True as soon as any variant row holds a value other than NOT_REFERRED in this
		// criterion's column; a missing column counts as not referred.
		for (Memento memento : variantsTableMemento.getChildren()) {
			String criterionValue = memento.getString(VariantUtils.normalizePath(criterionPath));
			if (criterionValue != null && !criterionValue.equals(NOT_REFERRED)) {
				return true;
			}
		}
		return false;
	}

	public Map<String, String> getValueToUserRepresentationMapForCriterion(String criterionPath) {
		Map<String, String> valueToUserRepresentation = new HashMap<>();
		// The NOT_REFERRED entry is always present, and a null path returns only that entry.
		valueToUserRepresentation.put(NOT_REFERRED, NOT_REFERRED);
		if (criterionPath == null) {
			return valueToUserRepresentation;
		}
		for (Memento compuScale : compuMethodTableMemento.getChildren()) {
			if (criterionPath.equals(compuScale.getString(ATTR_COMPUMETHOD_FILTER))) {
				String compuValue = compuScale.getString(ATTR_COMPUMETHOD_VALUE);
				if (compuValue == null || compuValue.isEmpty()) {
					continue;
				}
				String compuText = compuScale.getString(ATTR_COMPUMETHOD_TEXT);
				// Value "2" with text "High" becomes "2:High"; without text it stays "2". A
				// repeated value overwrites the earlier entry.
				String userRepresentation = compuValue;
				if (compuText != null && !compuText.isEmpty()) {
					userRepresentation += ":" + compuText;
				}
				valueToUserRepresentation.put(compuValue, userRepresentation);
			}
		}
		return valueToUserRepresentation;
	}

	public List<String> getAllVariantNames() {
		// Short names are the last "/" segment of each path, in table row order.
		return variantsTableMemento.getChildren().stream()
				.map(v -> StringUtils.getLastPathEntry(v.getString(ATTR_VARIANT_PATH), "/"))
				.collect(Collectors.toList());
	}

	public List<String> getAllCriterionNames() {
		return criterionsTableMemento.getChildren().stream()
				.map(v -> StringUtils.getLastPathEntry(v.getString(ATTR_CRITERION_PATH), "/"))
				.collect(Collectors.toList());
	}

	public List<String> getAllCriterionPaths() {
		// Unlike the name lists, full paths are returned sorted.
		return criterionsTableMemento.getChildren().stream()
				.map(v -> v.getString(ATTR_CRITERION_PATH))
				.sorted()
				.collect(Collectors.toList());
	}

	public Memento getVariantsTableMemento() {
		return variantsTableMemento;
	}

	public Memento getCriterionsTableMemento() {
		return criterionsTableMemento;
	}

	public Memento getCompuMethodTableMemento() {
		return compuMethodTableMemento;
	}

	public VariantAttribute.VariantType getPostBuildType() {
		return postBuildType;
	}

	@Override
	public AbstractMementoFactory doGetMementoFactory() {
		// Rows of all three tables are created through this factory.
		return EditPostBuildVariantsMementoFactory.INSTANCE;
	}

}
