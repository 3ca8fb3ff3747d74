// Stand-in for the host tool's API: string helpers. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

import java.util.Iterator;

/**
 * String helpers: wrapping long texts (tooltips) into rows, path entries, joining.
 */
public final class StringUtils {

    /** Maximum length of a row made by {@link #formatMultipleRows(String)}. */
    public static final int MAX_ROW_LENGTH = 80;

    private StringUtils() {
    }

    /** Wraps text into rows of at most {@link #MAX_ROW_LENGTH} characters; line breaks become spaces. */
    public static String formatMultipleRows(String text) {
        return formatMultipleRows(text, false);
    }

    /**
     * Wraps text into rows of at most {@link #MAX_ROW_LENGTH} characters at blanks; if
     * keepLineBreaks is true, existing line breaks are kept, else they become spaces.
     */
    public static String formatMultipleRows(String text, boolean keepLineBreaks) {
        if (text == null) {
            return null;
        }
        String[] lines = keepLineBreaks ? text.split("\r?\n", -1) : new String[] { text.replaceAll("\\s+", " ") };
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            int rowStart = sb.length();
            for (String word : line.split(" ", -1)) {
                if (sb.length() > rowStart && sb.length() - rowStart + 1 + word.length() > MAX_ROW_LENGTH) {
                    sb.append('\n');
                    rowStart = sb.length();
                } else if (sb.length() > rowStart) {
                    sb.append(' ');
                }
                sb.append(word);
            }
        }
        return sb.toString();
    }

    /** The part of path after the last separator (the whole path if there is none); null stays null. */
    public static String getLastPathEntry(String path, String separator) {
        if (path == null) {
            return null;
        }
        int pos = path.lastIndexOf(separator);
        return pos < 0 ? path : path.substring(pos + separator.length());
    }

    /** The string values of the elements, separated by separator. */
    public static String join(Iterable<?> elements, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<?> it = elements.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
