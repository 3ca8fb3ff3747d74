/*
 * Backend of the ECU extract creation step. doIsAvailable finds the project's AUTOSAR root and its
 * system/ECU instance pair, and stores these along with the status it collected. doShowPage writes
 * their AUTOSAR paths into the memento behind disabled widgets, and doValidate turns stored
 * initialization errors into validation results on the System widget. doRun schedules a worker job
 * using the paths and the two flags read from the memento. Only doIsAvailable sets the three
 * fields, so it must run before the other methods, which read them without further setup.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ecuextract;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.ProjectAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.util.ArrayList;
import java.util.List;

public class EcuExtractCreatorBackend extends AbstractBackend {

  /**
   * Memento key for the port-delegation flag; read in doRun and defaulted to true by the memento
   * factory.
   */
  public static final String MEMENTOID_AUTO_DELEGATE = "autoDelegate";

  public static final String MEMENTOID_AUTO_EXPORT = "autoExport";

  /**
   * Used both as a widget id and as the memento key that holds the system path.
   */
  private static final String WIDGETID_SYSTEM = "System";

  private static final String WIDGETID_ECUINSTANCE = "EcuInstance";

  /**
   * First is the system and last is the ECU instance, matching the widget ids their paths are
   * written under.
   */
  private Pair<IEntity, IEntity> sysConfig;

  private IEntity autosarRoot;

  private APIOperationStatus initializationStatus;

  @Override
  public APIOperationStatus doIsAvailable() {
    // A fresh OK status on each call, shared by both lookups and kept for doValidate.
    initializationStatus = APIOperationStatus.getOkStatus();
    autosarRoot =
        ProjectAccess.getRootEntity(this.getProjectName(), IAUTOSAR.class, initializationStatus);
    // A failed root lookup returns at once, leaving sysConfig as it was.
    if (!initializationStatus.isOk()) {
      return initializationStatus;
    }
    // An OK status with no root still counts as a failure; a no-system-model error is added and
    // returned.
    if (autosarRoot == null) {
      initializationStatus
          .addStatus(GuidedConfigAPIOperationStatus.ECU_EXTRACT_NO_SYSTEM_MODEL_V2(getProjectName()));
      return initializationStatus;
    }
    this.sysConfig =
        ProjectAccess.getSystemAndEcuInstance(getProjectName(), autosarRoot.getClassType(), true,
            initializationStatus);
    if (!initializationStatus.isOk()) {
      return initializationStatus;
    }

    // Success is signalled by null, not by an OK status object.
    return null;
  }

  @Override
  public void doShowPage(AbstractPage page) {
    // Both fields are display-only; the user cannot change the system or ECU instance.
    this.changeWidgetEnablement(WIDGETID_SYSTEM, false);
    this.changeWidgetEnablement(WIDGETID_ECUINSTANCE, false);

    // Each path is written only when its entity is present, so a missing one leaves its memento
    // value untouched.
    if (this.sysConfig != null) {
      if (sysConfig.getFirst() != null) {
        this.getMemento().setString(WIDGETID_SYSTEM,
            DataModelAccess.getASPath(sysConfig.getFirst()));
      }
      if (sysConfig.getLast() != null) {
        this.getMemento().setString(WIDGETID_ECUINSTANCE,
            DataModelAccess.getASPath(sysConfig.getLast()));
      }
    }

    // Called after the memento values are set, so the page shows the current paths.
    super.doShowPage(page);
  }

  private String getProjectName() {
    // Requires an "ECUConfigContext" entry in the contexts map; without it the attribute read
    // throws NullPointerException.
    ECUConfigContext ecuConfigContext = (ECUConfigContext) this.getContexts().get("ECUConfigContext");
    return (String) ecuConfigContext.getAttribute("projectname");
  }

  @Override
  public List<APIOperationStatus> doRun() {
    List<APIOperationStatus> result = new ArrayList<APIOperationStatus>();
    APIOperationStatus status = APIOperationStatus.getOkStatus();

    // read data from GUI
    ECUConfigContext ecuConfigContext = (ECUConfigContext) this.getContexts().get("ECUConfigContext");
    // parseBoolean gives false for null and for any text other than "true" ignoring case.
    boolean automaticallyDelegateUnconnectedPorts =
        Boolean.parseBoolean(getMemento().getString(MEMENTOID_AUTO_DELEGATE));
    boolean automaticallyExportEcuExtract =
        Boolean.parseBoolean(getMemento().getString(MEMENTOID_AUTO_EXPORT));

    // schedule the job
    EcuExtractCreatorGCWorkerJob job =
        new EcuExtractCreatorGCWorkerJob(autosarRoot, DataModelAccess.getASPath(sysConfig.getFirst()),
            DataModelAccess.getASPath(sysConfig.getLast()),
            (String) ecuConfigContext.getAttribute("ecuid"), automaticallyDelegateUnconnectedPorts,
            automaticallyExportEcuExtract);

    // Runs the job synchronously as a writer, with problems collected into status.
    WorkerThread.scheduleSyncWriter(job, status);

    // gather results
    if (status.isAbsolutelyOk()) {
      // Only an absolutely OK status is replaced by the success message; otherwise the whole
      // status is returned, warnings included.
      result.add(GuidedConfigAPIOperationStatus.ECU_EXTRACT_CREATION_SUCCESS());
    } else {
      result.add(status);
    }

    return result;
  }

  @Override
  public List<ValidationResult> doValidate() {
    List<ValidationResult> results = new ArrayList<ValidationResult>();

    // Only errors become validation results, all attached to the System widget.
    if (!initializationStatus.isOk()) {
      for (OperationStatus stat : initializationStatus.getErrors()) {
        results.add(new ValidationResult(WIDGETID_SYSTEM, (APIOperationStatus) stat));
      }
    }

    return results;
  }

  @Override
  public AbstractMementoFactory doGetMementoFactory() {
    return EcuExtractCreatorMementoFactory.INSTANCE;
  }
}
