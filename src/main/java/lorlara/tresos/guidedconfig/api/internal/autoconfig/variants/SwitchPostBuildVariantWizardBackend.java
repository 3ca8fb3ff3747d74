/*
 * Lets a guided-configuration wizard switch a project's active post-build variant. The project
 * name comes from the "ECUConfigContext" context attribute. The selectable variant names are read
 * once from the project's variant structure and cached for the availability check and the combo
 * box. Showing the page fills the "Variant" combo, with a placeholder prompt first unless the
 * memento already holds a listed variant. Validation rejects a missing or placeholder choice, and
 * running looks the chosen name up and makes it the active selectable, turning a non-fatal status
 * into a warning and a failure into an error entry.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.datamodel2.data.variants.Selectable;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.List;

public class SwitchPostBuildVariantWizardBackend extends AbstractBackend {

  /**
   * Widget id of the combo box, also used as the memento key for the chosen variant name.
   */
  private static final String WIDGETID_VARIANT = "Variant";

  /**
   * Placeholder entry put first in the combo; doValidate treats it the same as no choice.
   */
  private static final String SELECT_VARIANT = "Please select a variant";
  
  /**
   * Filled on the first call to getAvailableVariants and reused after that; null means not loaded
   * yet.
   */
  private List<String> availableVariants = null;

  private String getProjectName() {
    // Assumes the context map holds an ECUConfigContext under this key.
    ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get("ECUConfigContext");
    return (String) ecuConfigContext.getAttribute("projectname");
  }

  @Override
  public APIOperationStatus doIsAvailable() {
    // An empty list covers a missing variant structure, a failed selectable lookup and a structure
    // without selectables, so each of these makes the wizard unavailable.
    if (getAvailableVariants().isEmpty()) {
      return GuidedConfigAPIOperationStatus.ERR_NO_VARIANTS_AVAILABLE(getProjectName());
    }
    // A null status signals that the wizard is available.
    return null;
  }

  @Override
  public void doShowPage(final AbstractPage page) {
    SWTComboBox combo = (SWTComboBox) page.getWidget(WIDGETID_VARIANT);
    
    // Pages without a "Variant" widget are left as they are, and super.doShowPage is skipped too.
    if (combo == null) {
      return;
    }
    
    // Copied so that inserting the placeholder leaves the cached list unchanged.
    List<String> comboValues = new ArrayList<>(getAvailableVariants());
    
    if (getMemento().isMemento(WIDGETID_VARIANT)) {
      //memento is set -> check if it is equal to the configured variant. If not
      // let the user choose.
      String configuredVariant = getMemento().getString(WIDGETID_VARIANT);
      // Example: variants [A, B] and memento "C" give [Please select a variant, A, B]; memento "A"
      // gives [A, B] with no prompt.
      if (!comboValues.contains(configuredVariant)) {
        comboValues.add(0, SELECT_VARIANT);
      }
    } else {
      comboValues.add(0, SELECT_VARIANT);
    }

    
    combo.setRange(comboValues.toArray(new String[0]));
    
    super.doShowPage(page);
  }

  private List<String> getAvailableVariants() {
    if (availableVariants != null) {
      return availableVariants;
    }

    // Assigned before the lookups so the early returns also cache an empty list and the lookup is
    // not repeated.
    availableVariants = new ArrayList<String>();
    // get the data model
    ConfigurationProject currentProject = ProjectManager.getConfigurationProject(getProjectName());
    VariantStructure variantStructure = currentProject.getDataModel().getVariantStructure();
    if (variantStructure == null) {
      return availableVariants;
    }
    // create operation status which holds potential thrown fatals
    OperationStatus status = OperationStatus.getOkStatus();
    // Failures come back through status rather than being thrown; a non-ok status is logged and
    // leaves the list empty.
    List<Selectable> selectables = variantStructure.getSelectables(status);
    if (!status.isOk()) {
      ErrorLog.INSTANCE.log(status);
      return availableVariants;
    }
    // return the variants
    for(Selectable selectable : selectables) {
      // Names keep the order returned by getSelectables.
      availableVariants.add(selectable.getName());
    }
    return availableVariants;
  }

  @Override
  public List<APIOperationStatus> doRun() {
    List<APIOperationStatus> result = new ArrayList<>();
    
    String projectName = getProjectName();

    ConfigurationProject currentProject = ProjectManager.getConfigurationProject(projectName);
    // Read fresh from the project rather than from the cached list, so the active selectable is
    // set on the current structure.
    VariantStructure variantStructure = currentProject.getDataModel().getVariantStructure();
    if (variantStructure == null) {
      result.add(GuidedConfigAPIOperationStatus.ERR_NO_VARIANT_CONFIG(projectName));
      return result;
    }
    // get selected variant
    String configuredVariant = getMemento().getString(WIDGETID_VARIANT);
    Selectable selectable = null;
    try {
      selectable = variantStructure.getSelectable(configuredVariant);
      // A name not found in the structure, the placeholder included, ends with this single error
      // entry.
      if (selectable == null) {
        result.add(GuidedConfigAPIOperationStatus.ERR_NO_SELECTABLE_VARIANT_FOR_NAME(configuredVariant));
        return result;
      }
      // try to activate variant
      OperationStatus status = OperationStatus.getOkStatus();
      variantStructure.setActiveSelectable(selectable, status);
      // error handling
      if (!status.isOk()) {
        // Turned into an exception so the catch below reports it as one error entry.
        throw new InvalidOperationException(status);
      }
      // OK but not absolutely OK means warnings or infos; the switch still counts as done and the
      // full status is attached to the warning.
      if (!status.isAbsolutelyOk()) {
        // add status info as warning to result
        GuidedConfigAPIOperationStatus warning = GuidedConfigAPIOperationStatus.WARNING_WHILE_RUNNING_WIZARD(
                "Switch PostBuildVariant", status.getDetailedMessage(true));
        warning.addStatus(status);
        result.add(warning);
      }
    } catch (InvalidOperationException ex) {
      // Catches any InvalidOperationException raised inside the try block, not only the one thrown
      // above.
      result.add(GuidedConfigAPIOperationStatus.ERROR_WHILE_RUNNING_WIZARD(
              "Switch PostBuildVariant", ex.getLocalizedMessage()));
    }
    // An empty list means the switch succeeded without remarks.
    return result;
  }

  @Override
  public List<ValidationResult> doValidate() {
    List<ValidationResult> results = new ArrayList<ValidationResult>();
    String configuredVariant = getMemento().getString(WIDGETID_VARIANT);
    // Null means the user never chose; the placeholder is treated the same way.
    if ( (configuredVariant == null) || SELECT_VARIANT.equals(configuredVariant)) {
      results.add(new ValidationResult(WIDGETID_VARIANT, 
              GuidedConfigAPIOperationStatus.ERR_NO_VARIANT_CONFIGURED()));
    }
    return results;
  }
 
}
