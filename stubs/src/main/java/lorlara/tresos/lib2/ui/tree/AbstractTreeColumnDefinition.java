// Stand-in for the host tool's API: a column of an SWTTableImpl. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A column: title, icon, tool tip, width, visibility, comparator and the kind of its cell editor.
 * Settings made before the table exists are applied when it makes the column.
 */
public abstract class AbstractTreeColumnDefinition {

    private final Object m_columnObject;

    private String m_title;

    private String m_tooltip;

    private Image m_titleIcon;

    private int m_width;

    private int m_alignment = SWT.LEFT;

    private boolean m_editable = true;

    private boolean m_visible = true;

    private boolean m_resizeable = true;

    private boolean m_sortable = true;

    private ViewerComparator m_comparator;

    private TableColumn m_column;

    /** @param columnObject what the column shows, for the caller (may be null) */
    protected AbstractTreeColumnDefinition(Object columnObject, String title) {
        m_columnObject = columnObject;
        m_title = title;
    }

    /** The cell editor for row; the table disposes it. */
    abstract CellEditor createCellEditor(Object row, Composite parent, ITableContentProvider<Object> provider);

    /** Makes the table column of this definition. */
    void bind(TableColumn column) {
        m_column = column;
        column.addListener(SWT.Resize, e -> {
            if (m_visible) {
                m_width = column.getWidth();
            }
        });
        setTitle(m_title);
        setTooltip(m_tooltip);
        setTitleIcon(m_titleIcon);
        setAlignment(m_alignment);
        setVisible(m_visible);
    }

    TableColumn getColumn() {
        return m_column != null && !m_column.isDisposed() ? m_column : null;
    }

    public Object getColumnObject() {
        return m_columnObject;
    }

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
        if (getColumn() != null) {
            m_column.setText(title != null ? title : ""); //$NON-NLS-1$
        }
    }

    public String getTooltip() {
        return m_tooltip;
    }

    public void setTooltip(String tooltip) {
        m_tooltip = tooltip;
        if (getColumn() != null) {
            m_column.setToolTipText(tooltip);
        }
    }

    public void setTitleIcon(Image icon) {
        m_titleIcon = icon;
        if (getColumn() != null) {
            m_column.setImage(icon);
        }
    }

    public int getWidth() {
        return m_width;
    }

    /** Sets the width; not positive: as wide as the content. */
    public void setWidth(int width) {
        m_width = width;
        if (getColumn() != null && m_visible) {
            if (width > 0) {
                m_column.setWidth(width);
            } else {
                m_column.pack();
            }
        }
    }

    public void setAlignment(int alignment) {
        m_alignment = alignment;
        if (getColumn() != null) {
            m_column.setAlignment(alignment);
        }
    }

    public boolean isEditable() {
        return m_editable;
    }

    public void setEditable(boolean editable) {
        m_editable = editable;
    }

    public boolean isVisible() {
        return m_visible;
    }

    /** A hidden column keeps its width for when it is shown again. */
    public void setVisible(boolean visible) {
        m_visible = visible;
        if (getColumn() != null) {
            m_column.setResizable(visible && m_resizeable);
            if (visible) {
                setWidth(m_width);
            } else {
                m_column.setWidth(0);
            }
        }
    }

    public void setResizeable(boolean resizeable) {
        m_resizeable = resizeable;
        setVisible(m_visible);
    }

    boolean isSortable() {
        return m_sortable;
    }

    /** Whether a click on the header sorts by this column. */
    public void setSortable(boolean sortable) {
        m_sortable = sortable;
    }

    ViewerComparator getComparator() {
        return m_comparator;
    }

    /** Compares rows when the table is sorted by this column. */
    public void setComparator(ViewerComparator comparator) {
        m_comparator = comparator;
    }
}
