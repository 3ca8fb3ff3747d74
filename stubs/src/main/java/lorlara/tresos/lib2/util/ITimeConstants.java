// Stand-in for the host tool's API: shared time formats. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Time formats, one instance per thread because DateFormat is not thread-safe.
 */
public interface ITimeConstants {

    /** Timestamps as "yyyy-MM-dd HH:mm:ss". */
    ThreadLocal<DateFormat> TIMESTAMP_YYYYMMDD_HHMMSS = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
}
