// Stand-in for the host tool's API: the value of a DynamicComboBoxCellEditor. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui.swt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The offered values and the current value of a {@link DynamicComboBoxCellEditor}.
 */
public class DynamicComboBoxCellEditorData {

    private final String[] m_range;

    private final String m_value;

    private final boolean m_offerValue;

    /** @param offerValue whether a value outside range is offered too */
    public DynamicComboBoxCellEditorData(String[] range, String value, boolean offerValue) {
        m_range = range != null ? range.clone() : new String[0];
        m_value = value;
        m_offerValue = offerValue;
    }

    public String getValue() {
        return m_value;
    }

    String[] getRange() {
        return m_range.clone();
    }

    boolean isOfferValue() {
        return m_offerValue;
    }

    /** The values the combo lists. */
    String[] getItems() {
        List<String> items = new ArrayList<String>(Arrays.asList(m_range));
        if (m_offerValue && m_value != null && !items.contains(m_value)) {
            items.add(0, m_value);
        }
        return items.toArray(new String[0]);
    }
}
