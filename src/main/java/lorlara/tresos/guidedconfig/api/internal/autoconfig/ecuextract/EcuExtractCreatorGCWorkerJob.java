/*
 * Worker job that updates the ECU extract of an AUTOSAR model from a system path and an ECU
 * instance path, then optionally exports it. doRun works only when the root entity is an IAUTOSAR
 * and otherwise returns the untouched OK status. The export reloads the database file into an
 * RCtxt and saves only the /EcuExtract part to systemmod/EcuExtract.arxml in the project folder.
 * Every step reports into one status, which doRun returns.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ecuextract;

import lorlara.tresos.datamodel2.api.model.Location;
import lorlara.tresos.datamodel2.api.model.RCtxt;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.util.v2.ecuextract.EcuExtractCreator;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EcuExtractCreatorGCWorkerJob extends AbstractWorkerJob {

   // e.g. \systemmod\EcuExtract.arxml
   public static final String EXPORT_FILE_PATH_RELATIVE_TO_PROJECT =
         File.separator + "systemmod" + File.separator + "EcuExtract.arxml";

   /**
    * Appended to "sysd:" to form the output location's format string.
    */
   private static final String EXPORT_FILE_SYSD_VERSION = "4.4.0";

   private final IEntity rootEntity;

   private final String systemPath;

   private final String ecuInstancePath;

   private final String ecuId;

   private boolean automaticallyDelegateUnconnectedPorts;

   private boolean automaticallyExportEcuExtract;

   public EcuExtractCreatorGCWorkerJob(final IEntity rootEntity, String systemPath,
         String ecuInstancePath, String ecuId, boolean automaticallyDelegateUnconnectedPorts, boolean automaticallyExportEcuExtract) {
      super(GuidedConfigAPINLS.MSG_ECU_EXTRACT_CREATION(), true);

      this.rootEntity = rootEntity;
      this.systemPath = systemPath;
      this.ecuInstancePath = ecuInstancePath;
      this.ecuId = ecuId;
      this.automaticallyDelegateUnconnectedPorts = automaticallyDelegateUnconnectedPorts;
      this.automaticallyExportEcuExtract = automaticallyExportEcuExtract;
   }

   public OperationStatus doRun() {
      APIOperationStatus status = APIOperationStatus.getOkStatus();
      
      // Any other root type skips both update and export.
      if (rootEntity instanceof IAUTOSAR) {
         IAUTOSAR rootV2 = (IAUTOSAR) rootEntity;

         EcuExtractCreator eec = new EcuExtractCreator(rootV2, status);
         eec.updateEcuExtractBySystem(systemPath, ecuInstancePath, ecuId, automaticallyDelegateUnconnectedPorts);
      
         // The export runs based only on the flag, whatever the update wrote into status.
         if (automaticallyExportEcuExtract) {
            this.doPartialExportOfEcuExtract(status);
         }
      
      }

      return status;
   }

   private void doPartialExportOfEcuExtract(APIOperationStatus status) {
      File dbFile = rootEntity.dbGetTresosDB().getDbFile();
      Location tdbLoc = new Location(dbFile); // currently TDB
      RCtxt rCtxt = RCtxt.create(tdbLoc);
      // Loads the whole database into the context, reporting problems into the shared status.
      rCtxt.load(null, null, status);

      // The project folder is two levels above the database file; for example,
      // /ws/proj/db/model.tdb gives /ws/proj and then /ws/proj/systemmod/EcuExtract.arxml.
      String projectPath = dbFile.getParentFile().getParentFile().getPath();
      String extractFilePath = projectPath + EXPORT_FILE_PATH_RELATIVE_TO_PROJECT;
      File outFile = new File(extractFilePath);
      Location locationOut = new Location(outFile, "sysd:" + EXPORT_FILE_SYSD_VERSION);

      // Points the context at the output file so the save writes there, not back to the database.
      rCtxt.setLocation(locationOut);
      Map<String, String> options = new HashMap<String, String>();
      // Limits the save to the /EcuExtract subtree.
      options.put("exportPaths", "/EcuExtract"); // choose part to export
      rCtxt.save(null, options, status);
   }
}
