package lorlara.tresos.guidedconfig.api.backend;

import lorlara.tresos.lib2.api.log.APIOperationStatus;

/**
 * This class is a storage container for a validation result. It knows its
 * memento path and the corresponding status.
 */
public class ValidationResult {

   private String m_mementoPath;
   private APIOperationStatus m_status;


   /**
    * Both values are stored as given without null checks.
    */
   public ValidationResult( String mementoPath, APIOperationStatus status ) {
      m_mementoPath = mementoPath;
      m_status = status;
   }

   public String getMementoPath() {
      return m_mementoPath;
   }

   public APIOperationStatus getStatus() {
      return m_status;
   }

   @Override
   public String toString() {
      // Requires a non-null status; a null one makes this throw NullPointerException.
      return "ValidationResults( " + m_mementoPath + ", " + m_status.getErrorMessage( false ) + " )";
   }
}
