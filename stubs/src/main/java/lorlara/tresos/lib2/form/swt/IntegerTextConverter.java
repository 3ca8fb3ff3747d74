// Stand-in for the host tool's API: text converter for integers in a chosen radix. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import java.math.BigInteger;

import org.eclipse.swt.events.VerifyEvent;

/**
 * Data is a decimal (or 0x/0b prefixed) integer; the view shows it in the radix (prefix 0x, 0b or
 * 0 for 16, 2 and 8), with ',' between groups of 3 (decimal) or 4 digits if asked. Text that is no
 * integer passes unchanged.
 */
public class IntegerTextConverter implements ITextConverter {

    private int m_radix = 10;

    private boolean m_addSeparators;

    public int getRadix() {
        return m_radix;
    }

    public void setRadix(int radix) {
        m_radix = radix;
    }

    public boolean isAddSeparators() {
        return m_addSeparators;
    }

    public void setAddSeparators(boolean addSeparators) {
        m_addSeparators = addSeparators;
    }

    @Override
    public String convertToData(String value) {
        BigInteger number = parse(value, m_radix);
        return number != null ? number.toString() : value;
    }

    @Override
    public String convertToView(String value) {
        BigInteger number = parse(value, 10);
        if (number == null) {
            return value;
        }
        StringBuilder digits = new StringBuilder(number.abs().toString(m_radix).toUpperCase());
        int group = m_radix == 10 ? 3 : 4;
        for (int i = digits.length() - group; m_addSeparators && i > 0; i -= group) {
            digits.insert(i, ',');
        }
        String prefix = m_radix == 16 ? "0x" : m_radix == 2 ? "0b" : m_radix == 8 && number.signum() != 0 ? "0" : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        return (number.signum() < 0 ? "-" : "") + prefix + digits; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public void verifyValue(String original, VerifyEvent e) {
        e.doit = verifyValue(new StringBuilder(original).replace(e.start, e.end, e.text).toString());
    }

    /** Accepts integers and what is typed on the way to one ("", "-", "0x"). */
    @Override
    public boolean verifyValue(String value) {
        String text = value.trim();
        return text.matches("[-+]?(0[xXbB])?") || parse(text, m_radix) != null; //$NON-NLS-1$
    }

    private static BigInteger parse(String value, int radix) {
        if (value == null) {
            return null;
        }
        String text = value.trim().replace(",", ""); //$NON-NLS-1$ //$NON-NLS-2$
        boolean negative = text.startsWith("-"); //$NON-NLS-1$
        if (negative || text.startsWith("+")) { //$NON-NLS-1$
            text = text.substring(1);
        }
        String lower = text.toLowerCase();
        if (lower.startsWith("0x") || lower.startsWith("0b")) { //$NON-NLS-1$ //$NON-NLS-2$
            radix = lower.charAt(1) == 'x' ? 16 : 2;
            text = text.substring(2);
        }
        try {
            BigInteger number = new BigInteger(text, radix);
            return negative ? number.negate() : number;
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
