package lorlara.tresos.guidedconfig.api.internal.shell;

import org.eclipse.core.runtime.IStatus;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.Collection;

/**
 * Stateless helper for picking the status to display from validation results.
 */
public class ShellHelper {
    /** The returned APIOperationStatus belongs to the most severe APIOperationStatus severity in all given ValidationResults.
     * In case there are multiple APIOperationStatus instances with the same severity then the first one is returned.
     *
     * @param problems
     *            - the ValidationResults which will be checked for APIOperationStatus objects
     * @return The APIOperationStatus object which has the most severe severity, or null if there are no problems.
     */
    public static APIOperationStatus getMostImportantStatus(Collection<ValidationResult> problems) {
        // An empty collection yields null.
        APIOperationStatus result = null;
        for (ValidationResult problem : problems) {
            // The first status is the starting point, and later ones replace it only when their
            // severity is strictly greater, so among equal severities the earliest wins. Example:
            // severities 2, 1, 2, 4 give the 4 at position three, and the loop returns right
            // there.
            if (result == null)
                result = problem.getStatus();
            else if (result.getSeverity() < problem.getStatus()
                    .getSeverity()) {
                result = problem.getStatus();
                // severity 4 is the highest, no need to look further
                if (result.getSeverity() == IStatus.ERROR)
                    return result;
            }
        }
        return result;
    }
}
