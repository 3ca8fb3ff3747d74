// Stand-in for the host tool's API: a captioned table of rows with editable cells. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.util.Policy;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;

import lorlara.tresos.lib2.form.swt.StateSwitchIcon;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.ui.tree.actions.ITableButtonbarAction;

/**
 * A caption (icon, label, tool bar) over a JFace table viewer of rows. The content provider gives
 * each cell's text and look; the columns' cell editors edit the cells through it.
 *
 * @param <T> the row type
 */
public class SWTTableImpl<T> extends Composite {

    private final ITableContentProvider<T> m_provider;

    private final List<AbstractTreeColumnDefinition> m_columns;

    private final List<T> m_rows = new ArrayList<T>();

    private final StateSwitchIcon m_icon;

    private final Label m_label;

    private final ToolBarManager m_toolBarManager = new ToolBarManager(SWT.FLAT | SWT.RIGHT) {
        @Override
        protected void relayout(ToolBar bar, int oldCount, int newCount) {
            bar.getParent().layout(); // the caption only: the page lays out its groups itself
        }
    };

    private final FixedWidthTable m_table;

    private final TableViewer m_viewer;

    private final List<ITreeMouseListener<T>> m_mouseListeners = new ArrayList<ITreeMouseListener<T>>();

    private final List<ISelectionChangedListener<T>> m_selectionListeners = new ArrayList<ISelectionChangedListener<T>>();

    private AbstractTreeColumnDefinition m_sortColumn;

    private int m_sortDirection = SWT.NONE;

    private AbstractTreeColumnDefinition m_clickedColumn;

    private CellEditor m_cellEditor;

    private boolean m_editable = true;

    private boolean m_autoActivation = true;

    public SWTTableImpl(Composite parent, int style, ITableContentProvider<T> provider, AbstractTreeColumnDefinition[] columns) {
        this(parent, style, provider, Arrays.asList(columns));
    }

    /** A table in parent of SWT table style, showing columns in their order. */
    public SWTTableImpl(Composite parent, int style, ITableContentProvider<T> provider,
            List<? extends AbstractTreeColumnDefinition> columns) {
        super(parent, SWT.NONE);
        m_provider = provider;
        m_columns = new ArrayList<AbstractTreeColumnDefinition>(columns);
        TresosFormToolkit toolkit = TresosFormToolkit.get(getDisplay());
        toolkit.adapt(this);
        setLayout(new GridLayout(3, false));
        m_icon = toolkit.getSwitchIcon(this, null, null, true);
        m_label = toolkit.createLabel(this, ""); //$NON-NLS-1$
        m_label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        toolkit.adapt(m_toolBarManager.createControl(this));
        m_table = new FixedWidthTable(this, style);
        m_table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
        m_viewer = new TableViewer(m_table);
        m_viewer.setContentProvider(ArrayContentProvider.getInstance());
        for (AbstractTreeColumnDefinition column : m_columns) {
            TableViewerColumn viewerColumn = new TableViewerColumn(m_viewer, SWT.NONE);
            column.bind(viewerColumn.getColumn());
            viewerColumn.setLabelProvider(new CellLabels(column));
            viewerColumn.setEditingSupport(new CellEditing(column));
            viewerColumn.getColumn().addListener(SWT.Selection, e -> {
                if (column.isSortable()) {
                    sort(column, column == m_sortColumn && m_sortDirection == SWT.UP ? SWT.DOWN : SWT.UP);
                }
            });
        }
        TableViewerEditor.create(m_viewer, new ColumnViewerEditorActivationStrategy(m_viewer) {
            @Override
            protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
                switch (event.eventType) {
                case ColumnViewerEditorActivationEvent.MOUSE_CLICK_SELECTION:
                    return m_autoActivation;
                case ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION:
                    return !m_autoActivation;
                case ColumnViewerEditorActivationEvent.KEY_PRESSED:
                    return event.keyCode == SWT.F2;
                default:
                    return event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC
                            || event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL;
                }
            }
        }, ColumnViewerEditor.TABBING_HORIZONTAL | ColumnViewerEditor.KEYBOARD_ACTIVATION);
        m_viewer.setInput(m_rows);
        Listener mouse = this::mouseEvent;
        m_table.addListener(SWT.MouseDown, mouse);
        m_table.addListener(SWT.MouseDoubleClick, mouse);
        m_viewer.addSelectionChangedListener(e -> {
            List<T> selected = getSelectedRows();
            updateActions(selected);
            for (ISelectionChangedListener<T> listener : new ArrayList<ISelectionChangedListener<T>>(m_selectionListeners)) {
                listener.selectionChanged(selected, e);
            }
        });
        MenuManager menu = new MenuManager();
        menu.setRemoveAllWhenShown(true);
        menu.addMenuListener(manager -> m_provider.getContextMenu(getSelectedRows(), m_clickedColumn, manager));
        m_table.setMenu(menu.createContextMenu(m_table));
        m_table.addDisposeListener(e -> dispose()); // the caption goes with its table
        addDisposeListener(e -> {
            m_toolBarManager.dispose();
            menu.dispose();
        });
    }

    @SuppressWarnings("unchecked")
    private void mouseEvent(Event event) {
        int type = event.type == SWT.MouseDoubleClick ? 4 : 1;
        TableItem item = m_table.getItem(new Point(event.x, event.y));
        T row = item != null ? (T) item.getData() : null;
        m_clickedColumn = null;
        for (int i = 0; item != null && i < m_columns.size(); i++) {
            if (item.getBounds(i).contains(event.x, event.y)) {
                m_clickedColumn = m_columns.get(i);
            }
        }
        for (ITreeMouseListener<T> listener : new ArrayList<ITreeMouseListener<T>>(m_mouseListeners)) {
            if ((listener.getEventMask() & type) != 0) {
                listener.handleEvent(row, m_clickedColumn, type, event);
            }
        }
    }

    public void addTreeMouseListener(ITreeMouseListener<T> listener) {
        m_mouseListeners.add(listener);
    }

    public void addSelectionChangedListener(ISelectionChangedListener<T> listener) {
        m_selectionListeners.add(listener);
    }

    /** Replaces the rows. */
    public void setRows(T[] rows) {
        setRows(Arrays.asList(rows));
    }

    /** Replaces the rows. */
    public void setRows(Collection<? extends T> rows) {
        m_rows.clear();
        m_rows.addAll(rows);
        m_viewer.refresh();
    }

    public void addRow(T row) {
        m_rows.add(row);
        m_viewer.refresh();
    }

    public void removeRow(T row) {
        m_rows.remove(row);
        m_viewer.refresh();
    }

    /** @return the number of rows, shown or filtered out */
    public int getRowCount() {
        return m_rows.size();
    }

    /** @return the shown rows in their shown order */
    @SuppressWarnings("unchecked")
    public List<T> getFilteredRows() {
        Object[] shown = m_rows.toArray();
        for (ViewerFilter filter : m_viewer.getFilters()) {
            shown = filter.filter(m_viewer, m_rows, shown);
        }
        if (m_viewer.getComparator() != null) {
            m_viewer.getComparator().sort(m_viewer, shown);
        }
        return (List<T>) Arrays.asList(shown);
    }

    /** @return the shown row at index, null if there is none */
    public T getRowAt(int index) {
        List<T> shown = getFilteredRows();
        return index >= 0 && index < shown.size() ? shown.get(index) : null;
    }

    /** @return the shown position of row, -1 if not shown */
    public int getRowIndex(T row) {
        return getFilteredRows().indexOf(row);
    }

    /** Shows the rows' current content (filters and order included). */
    public void refreshTable() {
        m_viewer.refresh();
    }

    /** Shows row's current content (column: the one changed, null for all). */
    public void refreshTable(T row, AbstractTreeColumnDefinition column) {
        m_viewer.update(row, null);
    }

    @SuppressWarnings("unchecked")
    public List<T> getSelectedRows() {
        return new ArrayList<T>(m_viewer.getStructuredSelection().toList());
    }

    public int getSelectedRowCount() {
        return m_table.getSelectionCount();
    }

    public boolean hasSelection() {
        return getSelectedRowCount() > 0;
    }

    public void setSelectedRow(T row) {
        setSelectedRows(Collections.singletonList(row));
    }

    public void setSelectedRows(List<T> rows) {
        m_viewer.setSelection(new StructuredSelection(rows), true);
    }

    /** Lets the tool bar's table actions update their state to the selected rows. */
    @SuppressWarnings("unchecked")
    public void updateActions(List<T> selectedRows) {
        for (IContributionItem item : m_toolBarManager.getItems()) {
            if (item instanceof ActionContributionItem
                    && ((ActionContributionItem) item).getAction() instanceof ITableButtonbarAction) {
                ((ITableButtonbarAction<T>) ((ActionContributionItem) item).getAction()).doUpdateActionState(selectedRows);
            }
        }
    }

    /** @return the columns in their order */
    public List<AbstractTreeColumnDefinition> getColumns() {
        return Collections.unmodifiableList(m_columns);
    }

    /** @return column's position, -1 if it is none of this table's */
    public int getColumnIndex(AbstractTreeColumnDefinition column) {
        return m_columns.indexOf(column);
    }

    /** Sorts the rows by column's comparator, SWT.UP or SWT.DOWN (SWT.NONE: unsorted). */
    public void sort(AbstractTreeColumnDefinition column, int direction) {
        m_sortColumn = column;
        m_sortDirection = direction;
        m_table.setSortColumn(column != null ? column.getColumn() : null);
        m_table.setSortDirection(direction);
        ViewerComparator comparator = column != null ? column.getComparator() : null;
        if (comparator == null || direction == SWT.NONE) {
            m_viewer.setComparator(null);
        } else {
            boolean byText = comparesLabels(comparator);
            m_viewer.setComparator(new ViewerComparator() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(Viewer viewer, Object e1, Object e2) {
                    int result = byText ? Policy.getComparator().compare(text(e1, column), text(e2, column))
                            : comparator.compare(viewer, e1, e2);
                    return direction == SWT.DOWN ? -result : result;
                }
            });
        }
    }

    /** A plain ViewerComparator compares labels: here the texts of the sorted column. */
    private static boolean comparesLabels(ViewerComparator comparator) {
        try {
            return comparator.getClass().getMethod("compare", Viewer.class, Object.class, Object.class) //$NON-NLS-1$
                    .getDeclaringClass() == ViewerComparator.class;
        } catch (NoSuchMethodException ex) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private String text(Object row, AbstractTreeColumnDefinition column) {
        Object value = m_provider.getValue((T) row, column);
        return value != null ? value.toString() : ""; //$NON-NLS-1$
    }

    public AbstractTreeColumnDefinition getSortColumn() {
        return m_sortColumn;
    }

    public int getSortDirection() {
        return m_sortDirection;
    }

    public void setViewerFilters(ViewerFilter[] filters) {
        m_viewer.setFilters(filters);
    }

    /** true: a click opens a cell's editor; false: a double click or F2 does. */
    public void setAutoActivation(boolean autoActivation) {
        m_autoActivation = autoActivation;
    }

    /** Whether any cell may be edited. */
    public void setEditable(boolean editable) {
        m_editable = editable;
    }

    public void cancelEditing() {
        m_viewer.cancelEditing();
    }

    public TableViewer getViewer() {
        return m_viewer;
    }

    /** @return the table control (a {@link FixedWidthTable}) */
    public Control getWidget() {
        return m_table;
    }

    public StateSwitchIcon getStateSwitchIcon() {
        return m_icon;
    }

    public ToolBarManager getToolBarManager() {
        return m_toolBarManager;
    }

    public void setIcon(Image icon) {
        m_icon.setImage(icon);
        layout();
    }

    public void setLabel(String label) {
        m_label.setText(label != null ? label : ""); //$NON-NLS-1$
        layout();
    }

    /** Makes the table at least as high as rows rows; beyond that it asks for the height of its rows, as a table does. */
    public void setVisibleRows(int rows) {
        ((GridData) m_table.getLayoutData()).minimumHeight = m_table.getItemHeight() * rows + m_table.getHeaderHeight();
    }

    public boolean getHeaderVisible() {
        return m_table.getHeaderVisible();
    }

    public void setHeaderVisible(boolean visible) {
        m_table.setHeaderVisible(visible);
    }

    public boolean getLinesVisible() {
        return m_table.getLinesVisible();
    }

    public void setLinesVisible(boolean visible) {
        m_table.setLinesVisible(visible);
    }

    private class CellLabels extends ColumnLabelProvider {

        private final AbstractTreeColumnDefinition m_column;

        CellLabels(AbstractTreeColumnDefinition column) {
            m_column = column;
        }

        @Override
        public String getText(Object element) {
            return text(element, m_column);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Image getImage(Object element) {
            return m_provider.getIcon((T) element, m_column);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Color getBackground(Object element) {
            return m_provider.getBackground((T) element, m_column);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Color getForeground(Object element) {
            return m_provider.getForeground((T) element, m_column);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Font getFont(Object element) {
            return m_provider.getFont((T) element, m_column);
        }
    }

    private class CellEditing extends EditingSupport {

        private final AbstractTreeColumnDefinition m_column;

        CellEditing(AbstractTreeColumnDefinition column) {
            super(m_viewer);
            m_column = column;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean canEdit(Object element) {
            return m_editable && m_column.isEditable() && m_provider.isEditable((T) element, m_column);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected CellEditor getCellEditor(Object element) {
            if (m_cellEditor != null) {
                m_cellEditor.dispose();
            }
            m_cellEditor = m_column.createCellEditor(element, m_table, (ITableContentProvider<Object>) m_provider);
            return m_cellEditor;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Object getValue(Object element) {
            Object value = m_provider.getEditorValue((T) element, m_column);
            return value == null && m_cellEditor instanceof TextCellEditor ? "" : value; //$NON-NLS-1$
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void setValue(Object element, Object value) {
            m_provider.setEditorValue((T) element, m_column, value);
            if (!m_table.isDisposed()) {
                m_viewer.update(element, null);
            }
        }
    }
}
