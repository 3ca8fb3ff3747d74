/*
 * Wraps a configurable table widget built on SWTTableImplementation for a guided configuration
 * form, adding a toolbar of row actions, enablement handling and drag-and-drop attachment. The
 * constructor creates the table from the column descriptions, adds toolbar buttons chosen by the
 * TABLE_* bit flags, then updates columns and registers the table in the parent's tab order.
 * Enablement is shared state: m_enabled and the current row selection decide, in
 * refreshActionEnablement, whether each registered action is on, so selection and sorting changes
 * call it again. Most widget accessors hand their work to UI.run, check disposal again inside, and
 * return a fixed fallback for a disposed table. The drag source and drop target live in fields
 * that the table's dispose listener tears down.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TableRowAddAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TableRowCopyAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TableRowMoveAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TableRowRemoveAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.table.Row;
import lorlara.tresos.guidedconfig.api.gui.form.internal.table.SWTTableImplementation;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.ui.tree.AbstractTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.SWTTableImpl;
import lorlara.tresos.lib2.ui.tree.actions.ITableButtonbarAction;
import lorlara.tresos.lib2.ui.tree.actions.TreeColumnFilterAction;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class SWTTable implements ISWTWidget, ISWTWidgetElement {
    /**
     * Bit flags combined with bitwise OR into the constructor's flags argument; the TABLE_ACTION_*
     * bits choose toolbar buttons in createButtons, TABLE_HIDE_INDEX also shapes the filter action
     * there, and the whole value is also handed to the SWTTableImplementation constructor.
     */
    public static final int TABLE_ACTION_ADD = 0x01;

    public static final int TABLE_ACTION_REMOVE = 0x02;

    public static final int TABLE_ACTION_UP = 0x04;

    public static final int TABLE_ACTION_DOWN = 0x08;

    public static final int TABLE_ACTION_DUPLICATE = 0x10;

    public static final int TABLE_ACTION_FILTER = 0x20;

    public static final int TABLE_DISABLE_SORTING = 0x40;

    public static final int TABLE_FIXED_COLUMN_WIDTH = 0x80;

    public static final int TABLE_SINGLE_ROW_SELECTION = 0x100;

    public static final int TABLE_HIDE_INDEX = 0x200;

    public static final int TABLE_HIDE_COLUMN_TYPE_ICON = 0x400;

    public static final int TABLE_HIDE_HEADER = 0x800;

    public static final int TABLE_HIDE_LINES = 0x1000;

    public static final int TABLE_HIDE_DISABLED_BGCOLOR = 0x2000;

    /**
     * Union of the six action bits 0x01, 0x02, 0x04, 0x08, 0x10 and 0x20, which add up to 0x3F; it
     * leaves every display flag from 0x40 upwards unset, so for example TABLE_ACTION_ALL |
     * TABLE_HIDE_INDEX gives 0x23F.
     */
    public static final int TABLE_ACTION_ALL = 0x3F;

    /**
     * With no action bits, createButtons still adds its two separators but no buttons.
     */
    public static final int TABLE_ACTION_NONE = 0x0;

    /**
     * Identifier returned by getWidgetId, shown by toString and put into the error messages for
     * failed drag-and-drop setup.
     */
    private String m_widgetId;

    /**
     * Sort direction with an int code: 1 for ascending, -1 for descending, 0 for none.
     */
    public enum SortFlags {

        COLUMN_ORDER_ASCENDING(1), COLUMN_ORDER_DESCENDING(-1), COLUMN_ORDER_NONE(0);

        private final int m_value;

        private SortFlags(int value) {
            m_value = value;
        }

        public int value() {
            return m_value;
        }

        /**
         * Inverse of value(): any code other than 1 or -1, for example 2 or 0, maps to
         * COLUMN_ORDER_NONE rather than failing, so value() followed by getSortFlags returns the
         * original constant.
         */
        public static SortFlags getSortFlags(int value) {
            switch (value) {
                case 1:
                    return COLUMN_ORDER_ASCENDING;
                case -1:
                    return COLUMN_ORDER_DESCENDING;
                default:
                    return COLUMN_ORDER_NONE;
            }
        }
    }

    /**
     * Column descriptions exactly as passed to the constructor; getColumnDescriptions returns this
     * same array reference, so changes a caller makes to its elements are seen here as well.
     */
    private SWTColumnDescription[] m_columnDescription = null;

    /**
     * Composite the table was created in; getParent returns it and ensureVisible checks whether it
     * is an SWTGroup.
     */
    private Composite m_parent;

    /**
     * Implementation that holds the actual table, its toolbar manager, controller, sorting and
     * selection; it is assigned in createTable and not reassigned anywhere in this class.
     */
    private SWTTableImplementation m_tableImpl;

    /**
     * Logical enabled state, stored on this object and written at once by setEnabled on the
     * caller's thread; isEnabled reads it, and refreshActionEnablement disables every registered
     * action while it is false.
     */
    private boolean m_enabled = true;

    /**
     * Every action added through addToolbarButton, built-in or caller-supplied; separators are not
     * stored, so enablement refreshes never touch them. Being a HashSet, it keeps one entry per
     * action and has no defined iteration order.
     */
    private Set<Action> m_toolbarActions = new HashSet<Action>();

    /**
     * Column filter action, non-null only when TABLE_ACTION_FILTER was set; kept so
     * setHideIndexColumn can change which columns it ignores.
     */
    private TreeColumnFilterAction<Row> m_columnFilterAction;

    /**
     * Current drag source or null; its own dispose listener resets the field to null, and the
     * table's dispose listener disposes it when the table goes away.
     */
    private DragSource m_dragSource;

    /**
     * Current drop target or null, with the same lifecycle as m_dragSource.
     */
    private DropTarget m_dropTarget;

    /**
     * @param widgetId
     *            ID of the widget
     * @param label
     *            Label of the table
     * @param colDesc
     *            Description of the columns
     * @param flags
     *            see TABLE_* values
     */
    @Deprecated
    public SWTTable(String widgetId, String label, SWTColumnDescription[] colDesc, int viewableRows, Composite parent, int flags) {
        m_widgetId = widgetId;
        m_parent = parent;
        m_columnDescription = colDesc;
        TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());
        // createTable must run first because it assigns m_tableImpl, which createButtons,
        // updateColumns and getSWTTableImpl all dereference; with another order, the unconditional
        // separators in createButtons would already hit a null toolbar lookup.
        createTable(m_parent, formToolkit, flags, viewableRows, label);
        createButtons(flags);
        m_tableImpl.updateColumns();
        SWTUtils.addToTabList(parent, getSWTTableImpl()); // ensures proper tab
                                                          // order
    }

    /**
     * Builds the implementation, then sets the visible row count, label and datasheet icon,
     * registers the cleanup listener, and gives the table GridData that fills and grabs extra
     * space in both directions.
     */
    private void createTable(Composite parent, TresosFormToolkit formToolkit, int flags, int rows, String label) {
        m_tableImpl = new SWTTableImplementation(parent, this, formToolkit, m_columnDescription, flags);
        getSWTTableImpl().setVisibleRows(rows);
        getSWTTableImpl().setLabel(label);
        getSWTTableImpl().setIcon(Images.getIcon("datasheet.gif"));
        getSWTTableImpl().addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                // On table disposal the attached drag-and-drop objects are disposed too, whose own
                // listeners then set the fields back to null; the controller, if one is set, is
                // told last.
                if (m_dragSource != null) {
                    m_dragSource.dispose();
                }
                if (m_dropTarget != null) {
                    m_dropTarget.dispose();
                }
                if (getController() != null) {
                    getController().doWidgetIsDisposed();
                }
            }
        });
        getSWTTableImpl().setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

        // ensure border around table
        if (getSWTTableImpl().getLayout() instanceof GridLayout) {
            GridLayout gl = (GridLayout) getSWTTableImpl().getLayout();
            // GridLayout adds marginWidth to marginLeft and marginRight and marginHeight to
            // marginTop and marginBottom, so zeroing the two general margins leaves exactly 2
            // pixels on every side.
            gl.marginTop = 2;
            gl.marginBottom = 2;
            gl.marginLeft = 2;
            gl.marginRight = 2;
            gl.marginHeight = 0;
            gl.marginWidth = 0;
        }
    }

    /**
     * Buttons appear in a fixed order: move up, move down, a separator, add, remove, duplicate,
     * another separator, then the filter; both separators are added whatever flags are set. The
     * final refreshActionEnablement gives each new action its first state from the current
     * selection and m_enabled, since addToolbarButton itself does not refresh.
     */
    private void createButtons(int flags) {
        if ((flags & TABLE_ACTION_UP) != 0) {
            addToolbarButton(new TableRowMoveAction(m_tableImpl, SWT.UP));
        }
        if ((flags & TABLE_ACTION_DOWN) != 0) {
            addToolbarButton(new TableRowMoveAction(m_tableImpl, SWT.DOWN));
        }
        addToolbarSeparator();
        if ((flags & TABLE_ACTION_ADD) != 0) {
            addToolbarButton(new TableRowAddAction(m_tableImpl));
        }
        if ((flags & TABLE_ACTION_REMOVE) != 0) {
            addToolbarButton(new TableRowRemoveAction(m_tableImpl));
        }
        if ((flags & TABLE_ACTION_DUPLICATE) != 0) {
            addToolbarButton(new TableRowCopyAction(m_tableImpl));
        }
        addToolbarSeparator();
        if ((flags & TABLE_ACTION_FILTER) != 0) {
            // With TABLE_HIDE_INDEX set, the index column is the only column the filter ignores;
            // otherwise null is passed. setHideIndexColumn applies the same rule later, so the two
            // stay consistent.
            AbstractTreeColumnDefinition[] ignoreColumns = (flags & TABLE_HIDE_INDEX) != 0 ? new AbstractTreeColumnDefinition[] { m_tableImpl
                    .getIndexColumn() } : null;
            m_columnFilterAction = new TreeColumnFilterAction<Row>(getSWTTableImpl(), ignoreColumns);
            addToolbarButton(m_columnFilterAction);
        }
        refreshActionEnablement();
    }

    @Override
    public String getWidgetId() {
        return m_widgetId;
    }

    @Override
    public Composite getParent() {
        return m_parent;
    }

    /**
     * The controller is stored in the implementation, not in this class; getController reads it
     * back, and the table's dispose listener calls doWidgetIsDisposed on it.
     */
    public void setController(SWTTableController controller) {

        m_tableImpl.setController(controller);
    }

    public SWTTableController getController() {

        return m_tableImpl.getController();
    }

    /**
     * Action states are recomputed right after the sorting change, so each action's enablement
     * check sees the new sorting state.
     */
    public void setSorting(boolean sorting) {
        m_tableImpl.setSorting(sorting);
        refreshActionEnablement();
    }

    public boolean setSortColumn(String columnName, SortFlags order) {
        return m_tableImpl.setSortColumn(columnName, order);
    }

    /**
     * Column 0 is treated as the index column: it is hidden or shown, and if a filter action
     * exists its ignore list is rebuilt with the same rule as createButtons, ignoring the index
     * column only while it is hidden.
     */
    public void setHideIndexColumn(boolean hideIndexColumn) {
        m_tableImpl.setColumnVisible(0, !hideIndexColumn);
        if (m_columnFilterAction != null) {
            AbstractTreeColumnDefinition[] ignoreColumns = hideIndexColumn ? new AbstractTreeColumnDefinition[] { m_tableImpl
                    .getIndexColumn() } : null;
            m_columnFilterAction.setIgnoreColumns(ignoreColumns);
        }
    }

    public SWTColumnDescription[] getColumnDescriptions() {
        return m_columnDescription;
    }

    /**
     * The viewer's column properties are cast to String[], so this throws ClassCastException if
     * they were set as an Object array of another type.
     */
    @Deprecated
    public String[] getColumnProperties() {
        return (String[]) m_tableImpl.getViewer().getColumnProperties();
    }

    @Deprecated
    @Override
    public void show() {

        SWTHelper.scrollToView(getSWTTableImpl(), getParent());
    }

    public void cancelEditing() {

        getSWTTableImpl().cancelEditing();
    }

    public boolean isSorted() {
        return m_tableImpl.isSorted();
    }

    public String getSortColumn() {
        return m_tableImpl.getSorterProperty();
    }

    /**
     * Reads the columns from the widget returned by getTable, which is null once the table is
     * disposed, so the table must still be live here.
     */
    public TableColumn[] getColumns() {
        return getTable().getColumns();
    }

    /**
     * The row count is read from the table directly on the caller's thread.
     */
    public int getNumberOfRows() {
        return getSWTTableImpl().getRowCount();
    }

    /**
     * Caller-supplied actions take the same path as built-in ones, so they receive a
     * back-reference to this table and take part in every enablement refresh.
     */
    public void addTableAction(AbstractTableAction action) {
        addToolbarButton(action);
    }

    public void addTableActionSeparator() {
        addToolbarSeparator();
    }

    /**
     * Reapplies the column settings with updateColumns, the same call the constructor makes once
     * the buttons are in place.
     */
    @Override
    public void update() {
        m_tableImpl.updateColumns();
    }

    public boolean isRowSelected() {

        return getSWTTableImpl().hasSelection();
    }

    /**
     * While m_enabled is true, an AbstractTableAction decides its own state, an
     * ITableButtonbarAction is given the selected rows, and any other Action is simply enabled;
     * while false, every action is disabled. The selection is read once before the loop and shared
     * by all actions. Without a table implementation the method returns without changing anything.
     */
    @Deprecated
    public void refreshActionEnablement() {
        if (getSWTTableImpl() == null) {
            return;
        }
        List<Row> selectedRows = getSWTTableImpl().getSelectedRows();
        for (Action action : m_toolbarActions) {
            if (m_enabled) {
                if (action instanceof AbstractTableAction) {
                    ((AbstractTableAction) action).doUpdateEnablement();
                } else if (action instanceof ITableButtonbarAction) {
                    ((ITableButtonbarAction) action).doUpdateActionState(selectedRows);
                } else {
                    action.setEnabled(true);
                }
            } else {
                action.setEnabled(false);
            }
        }
    }

    /**
     * The back-reference via setTable is set before the action is registered or shown, so its
     * enablement logic can reach this table. If the toolbar control already exists, the manager is
     * updated and the toolbar's parent laid out again so the new button shows at once; otherwise
     * the item only joins the manager's list. Enablement is not refreshed here.
     */
    public void addToolbarButton(Action button) {
        if (button instanceof AbstractTableAction) {
            ((AbstractTableAction) button).setTable(this);
        }
        m_toolbarActions.add(button);
        ToolBarManager toolBarManager = getSWTTableImpl().getToolBarManager();
        toolBarManager.add(button);
        if (toolBarManager.getControl() != null) {
            toolBarManager.update(true);
            toolBarManager.getControl().getParent().layout();
        }
    }

    /**
     * Separators are not tracked in m_toolbarActions and, unlike buttons, do not cause a relayout
     * of the toolbar's parent.
     */
    public void addToolbarSeparator() {
        ToolBarManager toolBarManager = getSWTTableImpl().getToolBarManager();
        toolBarManager.add(new Separator());
        if (toolBarManager.getControl() != null) {
            toolBarManager.update(true);
        }
    }

    /**
     * m_enabled is written immediately on the caller's thread so isEnabled reflects the change at
     * once, while editability and action states are changed inside UI.run after a fresh disposal
     * check. If there is no table implementation nothing is scheduled, but m_enabled is still
     * stored.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        m_enabled = enabled;
        final boolean enable = enabled;
        if (getSWTTableImpl() != null) {
            UI.run(new IR() {
                @Override
                public void r() throws Exception {
                    // run in display thread
                    if (isDisposed()) {
                        return;
                    }
                    getSWTTableImpl().setEditable(enable);
                    refreshActionEnablement();
                }
            });
        }
    }

    /**
     * @return the table widget, or null if disposed
     */
    @Deprecated
    public Table getTable() {
        // Returns null for a disposed table, so callers such as addDragSource can receive a null
        // control. The cast goes through Object so that it compiles whatever static type getWidget
        // declares.
        if (isDisposed()) {
            return null;
        }
        return (Table) (Object) getSWTTableImpl().getWidget();
    }

    @Deprecated
    public SWTTableImplementation getTableImpl() {

        return m_tableImpl;
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#isDisposed()
     */
    @Override
    public boolean isDisposed() {
        // True when there is no table at all or it has been disposed; the display-thread wrappers
        // below test this again inside their runnables, since the widget can be disposed between
        // the call and the moment the runnable executes.
        return getSWTTableImpl() == null || getSWTTableImpl().isDisposed();
    }

    /**
     * Like every add and remove listener wrapper below, this forwards the listener inside UI.run
     * and does nothing once the table is disposed, so a listener passed for a disposed table is
     * dropped without an error.
     */
    public void addMouseListener(final MouseListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().addMouseListener(listener);
            }
        });
    }

    @Override
    public void addDragDetectListener(final DragDetectListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().addDragDetectListener(listener);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#addFocusListener(org.eclipse.swt.events.FocusListener)
     */
    @Override
    public void addFocusListener(final FocusListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().addFocusListener(listener);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#addHelpListener(org.eclipse.swt.events.HelpListener)
     */
    @Override
    public void addHelpListener(final HelpListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().addHelpListener(listener);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#addTraverseListener(org.eclipse.swt.events.TraverseListener)
     */
    @Override
    public void addTraverseListener(final TraverseListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().addTraverseListener(listener);
            }
        });
    }

    @Override
    public void removeDragDetectListener(final DragDetectListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().removeDragDetectListener(listener);
            }
        });
    }

    public void removeMouseListener(final MouseListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().removeMouseListener(listener);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#removeFocusListener(org.eclipse.swt.events.FocusListener)
     */
    @Override
    public void removeFocusListener(final FocusListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().removeFocusListener(listener);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#removeHelpListener(org.eclipse.swt.events.HelpListener)
     */
    @Override
    public void removeHelpListener(final HelpListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().removeHelpListener(listener);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#removeTraverseListener(org.eclipse.swt.events.TraverseListener)
     */
    @Override
    public void removeTraverseListener(final TraverseListener listener) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().removeTraverseListener(listener);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#getData()
     */
    @Override
    public Object getData() {
        // Accessors that return a value give UI.run a fallback as its second argument, and the
        // disposed branch returns that same value, here null, so callers get one answer for a
        // disposed table.
        return UI.run(new RIR<Object>() {
            @Override
            public Object rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return null;
                }
                return getSWTTableImpl().getData();
            }
        }, null);
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#getData(java.lang.String)
     */
    @Override
    public Object getData(final String key) {
        return UI.run(new RIR<Object>() {
            @Override
            public Object rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return null;
                }
                return getSWTTableImpl().getData(key);
            }
        }, null);
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#setData(java.lang.Object)
     */
    @Override
    public void setData(final Object o) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().setData(o);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#setData(java.lang.String,
     *      java.lang.Object)
     */
    @Override
    public void setData(final String key, final Object o) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().setData(key, o);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#getShell()
     */
    @Override
    public Shell getShell() {
        return UI.run(new RIR<Shell>() {
            @Override
            public Shell rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return null;
                }
                return getSWTTableImpl().getShell();
            }
        }, null);
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#getDisplay()
     */
    @Override
    public Display getDisplay() {
        // Unlike the neighbouring accessors, the display is read directly on the caller's thread
        // instead of through UI.run; a disposed table yields null.
        if (isDisposed()) {
            return null;
        }
        return getSWTTableImpl().getDisplay();
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#getLayout()
     */
    @Override
    public Layout getLayout() {
        return UI.run(new RIR<Layout>() {
            @Override
            public Layout rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return null;
                }
                return getSWTTableImpl().getLayout();
            }
        }, null);
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#getLayoutData()
     */
    @Override
    public Object getLayoutData() {
        return UI.run(new RIR<Object>() {
            @Override
            public Object rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return null;
                }
                return getSWTTableImpl().getLayoutData();
            }
        }, null);
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#setLayoutData(java.lang.Object)
     */
    @Override
    public void setLayoutData(final Object layoutData) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().setLayoutData(layoutData);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#layout()
     */
    @Override
    public void layout() {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().layout();
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#pack()
     */
    @Override
    public void pack() {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().pack();
            }
        });
    }

    /**
     * Both refresh methods call the implementation directly, without UI.run and without a disposal
     * check.
     */
    public void refresh() {
        m_tableImpl.refresh();
    }

    /**
     * The collection holds row indices and is handed on unchanged.
     */
    public void refresh(Collection<Integer> rows) {
        m_tableImpl.refresh(rows);
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#redraw()
     */
    @Override
    public void redraw() {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().redraw();
            }
        });
    }

    /**
     * See {@link org.eclipse.swt.widgets.Control#redraw(int, int, int, int,
     * boolean)}.
     */
    public void redraw(final int x, final int y, final int width, final int height, final boolean all) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().redraw(x, y, width, height, all);
            }
        });
    }

    /**
     * See {@link Table#getHeaderVisible()}.
     */
    public boolean getHeaderVisible() {
        // Boolean.FALSE is both the disposed result and UI.run's fallback, so a disposed table
        // reports no visible header; the Boolean is unboxed on return.
        return UI.run(new RIR<Boolean>() {
            @Override
            public Boolean rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return Boolean.FALSE;
                }
                return getSWTTableImpl().getHeaderVisible();
            }
        }, Boolean.FALSE);
    }

    /**
     * See {@link Table#getLinesVisible()}.
     */
    public boolean getLinesVisible() {
        return UI.run(new RIR<Boolean>() {
            @Override
            public Boolean rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return Boolean.FALSE;
                }
                return getSWTTableImpl().getLinesVisible();
            }
        }, Boolean.FALSE);
    }

    /**
     * See {@link Table#setHeaderVisible(boolean)}.
     */
    public void setHeaderVisible(final boolean show) {
        // Changes header visibility on the live widget; the TABLE_HIDE_HEADER constructor flag is
        // only passed on to the implementation and is not read again here.
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().setHeaderVisible(show);
            }
        });
    }

    /**
     * See {@link Table#setLinesVisible(boolean)}.
     */
    public void setLinesVisible(final boolean show) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().setLinesVisible(show);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#getToolTipText()
     */
    @Override
    public String getToolTipText() {
        return UI.run(new RIR<String>() {
            @Override
            public String rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return null;
                }
                return getSWTTableImpl().getToolTipText();
            }
        }, null);
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#setToolTipText(java.lang.String)
     */
    @Override
    public void setToolTipText(final String string) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().setToolTipText(string);
            }
        });
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#isEnabled()
     */
    @Override
    public boolean isEnabled() {
        // Reports the logical state stored by setEnabled rather than querying the widget, so it
        // works after disposal too.
        return m_enabled;
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#isVisible()
     */
    @Override
    public boolean isVisible() {
        return UI.run(new RIR<Boolean>() {
            @Override
            public Boolean rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return Boolean.FALSE;
                }
                return getSWTTableImpl().isVisible();
            }
        }, Boolean.FALSE);
    }

    /**
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement#setVisible(boolean)
     */
    @Override
    public void setVisible(final boolean visible) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return;
                }
                getSWTTableImpl().setVisible(visible);
            }
        });
    }

    /**
     * Turns each selected Row into its index, keeping the order of the implementation's list; for
     * example, selected rows 2 and 5 give {2, 5}, and no selection gives an empty array. The
     * implementation is read directly, without UI.run or a disposal check.
     */
    public int[] getSelections() {
        List<Row> selectedRows = getSWTTableImpl().getSelectedRows();
        int[] idxs = new int[selectedRows.size()];
        int i = 0;
        for (Row row : selectedRows) {
            idxs[i] = row.getIndex();
            i++;
        }
        return idxs;
    }

    /**
     * Returns null when the controller holds no widget memento; otherwise each selected row's
     * index is looked up in it, so the array lines up with getSelections, for example indices {2,
     * 5} give the mementos at 2 and 5. A controller must be set, because getController() is
     * dereferenced first.
     */
    public Memento[] getSelectedMementos() {
        if (getController().getWidgetMemento() == null) {
            return null;
        }
        List<Row> selectedRows = getSWTTableImpl().getSelectedRows();
        Memento[] selectedMementos = new Memento[selectedRows.size()];
        int i = 0;
        for (Row row : selectedRows) {
            selectedMementos[i] = getController().getWidgetMemento().getMemento(row.getIndex());
            i++;
        }
        return selectedMementos;
    }

    /**
     * Both the disposed branch and the fallback return -1, which keeps a disposed table distinct
     * from a live one with zero selected rows.
     */
    public int getSelectionCount() {
        return UI.run(new RIR<Integer>() {
            @Override
            public Integer rr() throws Exception {
                // run in display thread
                if (isDisposed()) {
                    return -1;
                }
                return getSWTTableImpl().getSelectedRowCount();
            }
        }, -1);
    }

    /**
     * A negative index, for example -1, clears the selection by passing null; any other value
     * selects exactly that row. refreshActionEnablement runs afterwards because it reads the
     * selected rows.
     */
    public void setSelection(int row) {

        if (row < 0) {
            m_tableImpl.setSelection(null);
        } else {
            m_tableImpl.setSelection(new int[] { row });
        }

        refreshActionEnablement();
    }

    /**
     * Null and empty arrays both clear the selection; any other array is passed through unchanged,
     * followed by the same enablement refresh.
     */
    public void setSelection(int[] rows) {

        if (rows != null && rows.length != 0) {
            m_tableImpl.setSelection(rows);
        } else {
            m_tableImpl.setSelection(null);
        }
        refreshActionEnablement();
    }

    @Deprecated
    @Override
    public boolean setFocus() {
        return UI.run(new RIR<Boolean>() {
            @Override
            public Boolean rr() throws Exception {
                if (isDisposed()) {
                    return Boolean.FALSE;
                }
                ensureVisible();
                return Boolean.valueOf(getSWTTableImpl().forceFocus());
            }
        }, Boolean.FALSE).booleanValue();
    }

    /**
     * Returns false regardless of the widget's actual focus state.
     */
    @Override
    public boolean hasFocus() {
        return false;
    }

    /**
     * An enclosing SWTGroup is expanded before show scrolls, so the scroll happens with the group
     * in its expanded state.
     */
    private void ensureVisible() {
        if (getParent() instanceof SWTGroup) {
            SWTGroup group = (SWTGroup) getParent();
            group.setExpanded(true);
        }
        show();
    }

    @Override
    public String toString() {
        return "SWTTable( " + getWidgetId() + " )";
    }

    /**
     * Null-safe route to the underlying table: it returns null while m_tableImpl is unset, which
     * isDisposed and refreshActionEnablement both handle.
     */
    private SWTTableImpl<Row> getSWTTableImpl() {
        return m_tableImpl == null ? null : m_tableImpl.getTable();
    }

    /**
     * adds a drag source to the table
     * 
     * @param style
     *            the bitwise OR'ing of _allowed_ operations; this may be a
     *            combination of any of DND.DROP_NONE, DND.DROP_COPY,
     *            DND.DROP_MOVE or DND.DROP_LINK
     * @param transferAgents
     *            the transfer agents that will be used during the DND
     * @param sourceListener
     *            a drag source listener
     */
    public DragSource addDragSource(int style, Transfer[] transferAgents, DragSourceListener sourceListener)
            throws GuidedConfigException {
        // The drag source is attached to the control from getTable, which is null for a disposed
        // table; any failure in construction or setup is wrapped with the widget id. Two catch
        // clauses are needed because SWTError extends Error, not Exception. The field keeps only
        // the latest drag source, and its dispose listener resets it so the table's dispose
        // listener skips an already disposed one.
        try {
            m_dragSource = new DragSource(getTable(), style);
            m_dragSource.addDisposeListener(new DisposeListener() {
                @Override
                public void widgetDisposed(DisposeEvent e) {
                    m_dragSource = null;
                }
            });
            m_dragSource.setTransfer(transferAgents);
            m_dragSource.addDragListener(sourceListener);
        } catch (Exception ex) {
            throw new GuidedConfigException(GuidedConfigAPINLS.MSG_ERROR_ADD_DRAGSOURCE(m_widgetId), ex);
        } catch (SWTError err) {
            throw new GuidedConfigException(GuidedConfigAPINLS.MSG_ERROR_ADD_DRAGSOURCE(m_widgetId), err);
        }
        return m_dragSource;
    }

    /**
     * adds a drop target to the table
     * 
     * @param style
     *            the bitwise OR'ing of _allowed_ operations; this may be a
     *            combination of any of DND.DROP_NONE, DND.DROP_COPY,
     *            DND.DROP_MOVE or DND.DROP_LINK
     * @param transferAgents
     *            the transfer agents that will be used during the drop
     * @param dropListener
     *            a drop target listener
     */
    public DropTarget addDropTarget(int style, Transfer[] transferAgents, DropTargetListener dropListener)
            throws GuidedConfigException {
        // Mirrors addDragSource for a drop target: the same wrapping of Exception and SWTError
        // into GuidedConfigException with the widget id, and the same reset of the field when the
        // target is disposed.
        try {
            m_dropTarget = new DropTarget(getTable(), style);
            m_dropTarget.addDisposeListener(new DisposeListener() {
                @Override
                public void widgetDisposed(DisposeEvent e) {
                    m_dropTarget = null;
                }
            });
            m_dropTarget.setTransfer(transferAgents);
            m_dropTarget.addDropListener(dropListener);
        } catch (Exception ex) {
            throw new GuidedConfigException(GuidedConfigAPINLS.MSG_ERROR_ADD_DROPTARGET(m_widgetId), ex);
        } catch (SWTError err) {
            throw new GuidedConfigException(GuidedConfigAPINLS.MSG_ERROR_ADD_DROPTARGET(m_widgetId), err);
        }
        return m_dropTarget;
    }
}
