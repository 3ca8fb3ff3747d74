// Stand-in for the host tool's API: text converter for floating point numbers. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import org.eclipse.swt.events.VerifyEvent;

/**
 * Data and view are the same number text; the view has ',' between groups of 3 integer digits if
 * asked.
 */
public class FloatTextConverter implements ITextConverter {

    private static final String PARTIAL_FLOAT = "[-+]?[0-9,]*(\\.[0-9]*)?([eE][-+]?[0-9]*)?"; //$NON-NLS-1$

    private boolean m_addSeparators;

    public boolean isAddSeparators() {
        return m_addSeparators;
    }

    public void setAddSeparators(boolean addSeparators) {
        m_addSeparators = addSeparators;
    }

    @Override
    public String convertToData(String value) {
        return value != null && value.matches(PARTIAL_FLOAT) ? value.replace(",", "") : value; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String convertToView(String value) {
        if (!m_addSeparators || value == null || !value.matches(PARTIAL_FLOAT)) {
            return value;
        }
        String data = convertToData(value);
        int start = data.startsWith("-") || data.startsWith("+") ? 1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
        int end = start;
        while (end < data.length() && Character.isDigit(data.charAt(end))) {
            end++;
        }
        StringBuilder text = new StringBuilder(data);
        for (int i = end - 3; i > start; i -= 3) {
            text.insert(i, ',');
        }
        return text.toString();
    }

    @Override
    public void verifyValue(String original, VerifyEvent e) {
        e.doit = verifyValue(new StringBuilder(original).replace(e.start, e.end, e.text).toString());
    }

    /** Accepts numbers and what is typed on the way to one ("", "-", "1.", "1e"). */
    @Override
    public boolean verifyValue(String value) {
        return value.trim().matches(PARTIAL_FLOAT);
    }
}
