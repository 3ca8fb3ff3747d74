// Stand-in for the host tool's API: labels of a search result tree. Only members the plug-in calls.
package lorlara.tresos.launcher2.search;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

import lorlara.tresos.launcher2.navigator.content.TresosCommonProvider;

/**
 * Asks the given label provider first and the common provider where it gives no text.
 */
public class TresosSearchResultLabelProvider extends ColumnLabelProvider {

    private final ILabelProvider m_labels;

    private final TresosCommonProvider m_common;

    public TresosSearchResultLabelProvider(ILabelProvider labels, TresosCommonProvider common) {
        m_labels = labels;
        m_common = common;
    }

    @Override
    public String getText(Object element) {
        String text = m_labels.getText(element);
        return text != null ? text : m_common.getText(element);
    }

    @Override
    public Image getImage(Object element) {
        Image image = m_labels.getImage(element);
        return image != null ? image : m_common.getImage(element);
    }

    @Override
    public String getToolTipText(Object element) {
        return m_labels instanceof CellLabelProvider ? ((CellLabelProvider) m_labels).getToolTipText(element) : null;
    }

    @Override
    public void dispose() {
        m_labels.dispose();
        m_common.dispose();
        super.dispose();
    }
}
