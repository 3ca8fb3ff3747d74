// Stand-in for the host tool's API: an immutable pair of values. Only members the plug-in calls.
package lorlara.tresos.lib2.api.util;

/**
 * An immutable pair of two values, either of which may be null.
 */
public final class Pair<F, L> {

    private final F m_first;
    private final L m_last;

    public Pair(F first, L last) {
        m_first = first;
        m_last = last;
    }

    public F getFirst() {
        return m_first;
    }

    public L getLast() {
        return m_last;
    }
}
