// Stand-in for the host tool's API: text form of statuses. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

/**
 * Formats a status and its children as indented text.
 */
public final class OperationStatusPrinter {

    private OperationStatusPrinter() {
    }

    /** The localized detailed message of status, each line indented by two spaces per level. */
    public static String formatMessage(OperationStatus status, int indent) {
        String prefix = "  ".repeat(Math.max(0, indent));
        return prefix + status.getDetailedMessage(true).replace("\n", "\n" + prefix);
    }
}
