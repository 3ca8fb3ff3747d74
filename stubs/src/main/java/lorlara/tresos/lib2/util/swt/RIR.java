// Stand-in for the host tool's API: a runnable with result for the UI thread. Only members the plug-in calls.
package lorlara.tresos.lib2.util.swt;

import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * A runnable with a result that {@link UI} runs on the UI thread; what it throws is logged and
 * kept for {@link #getOccurredThrowable()}.
 */
public abstract class RIR<T> {

    private volatile Throwable m_throwable;

    public abstract T rr() throws Exception;

    /** What the last run threw, or null. */
    public Throwable getOccurredThrowable() {
        return m_throwable;
    }

    T call(T def) {
        m_throwable = null;
        try {
            return rr();
        } catch (Throwable t) {
            m_throwable = t;
            ErrorLog.INSTANCE.log(t);
            return def;
        }
    }
}
