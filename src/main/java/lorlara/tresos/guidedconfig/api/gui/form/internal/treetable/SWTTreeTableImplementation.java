package lorlara.tresos.guidedconfig.api.gui.form.internal.treetable;

import lorlara.tresos.datamodel2.ui.swt.TableColumnFilterDialog;
import lorlara.tresos.guidedconfig.api.gui.eventing.TreeTableSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTableController;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.ui.tree.TreeViewer;
import lorlara.tresos.lib2.util.LoggerSetup;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * This class is used to implement the {@link lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable} widget.
 * <p>
 * If features of the SWTTreeTable widget have to be changed, they have to be implemented here first.
 * <p>
 * The only attachment to the {@link lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable} is made through the controller set in method setController.
 * 
 */

public class SWTTreeTableImplementation {

	static public final int COLUMN_INITIAL_WIDTH = 50;

	private static final int COLUMN_MIN_WIDTH = 5;

	private static Logger s_logger = Logger.getLogger(SWTTreeTableImplementation.class);

	// required SWT instances
	private SWTTreeTableController		m_controller		= null;

	// parent composite of the tree control
	private Composite									m_parent						= null;

	// user designated widget
	private SWTTreeTable							m_swtTreeTable;
	// guided config editor form toolkit
	private TresosFormToolkit							m_toolkit;
	/// tree control
	private QueryableTreeViewer								m_viewer;
	
	private Tree											m_tree					= null;

	private SWTTreeTableContentProvider					m_contentProvider;

	private SWTColumnDescription[]						m_columnDescriptions	= null;

	private TreeColumn[]										m_columns				= null;

	private TreeViewerColumn[]										m_viewerColumns				= null;
	private TreeTableEditingSupport[]					m_editingSupport		= null;

	private String[]									m_columnProperties		= null;

	private int[]										m_columnWidths;
	private boolean[]									m_columnVisible;

	// structure definition
	private int											m_clickedColumn			= 0;

	private Collection<SWTTreeTable.ModelChange>		m_changedRows = null;
	
	private boolean m_isFixedColumnWidth = false; 
	
	/**
	 * This constructor creates a SWT tree control inside the specified parent composite having the given styles, and a content provider is attached to it.
	 * <p>
	 * The tree control uses custom implementations of the cell editor, item icon, text, and color providers to display the tree content.
	 * </p>
	 * 
	 * @param parent
	 *            the parent composite to contain the tree control
	 * @param swtTreeTable
	 *            the widget building on the tree viewer implementation
	 * @param toolkit
	 *            the toolkit being used to create the tree control
	 * @param colDesc
	 *            the description of the tree table columns having to be done before calling this constructor
	 * @param flags
	 *            the control flags defined in {@link SWTTreeTable}
	 */
	public SWTTreeTableImplementation(Composite parent, SWTTreeTable swtTreeTable, TresosFormToolkit toolkit, SWTColumnDescription[] colDesc, int flags) {
		m_parent = parent;
		m_swtTreeTable = swtTreeTable;
		m_toolkit = toolkit;
		m_columnDescriptions = colDesc;

		// fixed column width flag
		m_isFixedColumnWidth = (flags & SWTTreeTable.TABLE_FIXED_COLUMN_WIDTH) == SWTTreeTable.TABLE_FIXED_COLUMN_WIDTH;
		
		// In debug mode, logging is switched on for this class's logger package.
		if (Platform.inDebugMode()) {
			LoggerSetup.init();
			LoggerSetup.enablePackages(new String[] { s_logger.getName() }, null);
		}
		
		// The order matters: columns need m_tree, the content provider is attached after the
		// columns exist, and the refresh runs last.
		m_viewer = createViewer(toolkit, flags);
		m_tree = m_viewer.getTree();

		createColumns(flags);

		createContentProvider(m_viewer, flags);

		createListeners(m_tree, flags);

		m_viewer.refresh(true);
	}

	// This method initiates the construction of the tree table
	private QueryableTreeViewer createViewer(TresosFormToolkit toolkit, int flags) {
		// tree is virtual, multi selection, full row selection, with border and scroll bars
		int style = (SWT.VIRTUAL | SWT.MULTI | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.WRAP);

		// single selection only
		if ((flags & SWTTreeTable.TABLE_SINGLE_ROW_SELECTION) == SWTTreeTable.TABLE_SINGLE_ROW_SELECTION) {
			// MULTI is cleared before SINGLE is set, so the tree never carries both style bits.
			style &= ~SWT.MULTI;
			style |= SWT.SINGLE;
		}

		QueryableTreeViewer viewer = new QueryableTreeViewer(m_parent, style) {
			@Override
			protected void triggerEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
				// Activate tree cell editors by a single click only
				if (event.sourceEvent instanceof MouseEvent) {
					
					MouseEvent mouseEvt = ((MouseEvent)event.sourceEvent);
					// Only a single left click opens a cell editor. Double clicks and other
					// buttons are dropped here, while keyboard and programmatic activations still
					// pass through.
					if (!(mouseEvt.button == 1 && mouseEvt.count == 1)) {
						return;
					}
				}	
				
				//Scroll to the column of the editor, if it is not visbile at the moment
				if (event.getSource() instanceof ViewerCell) {
					ViewerCell cell = (ViewerCell)event.getSource();
					// The cell's column index is used directly on the tree's columns, which this
					// class creates in description order.
					TreeColumn column = m_tree.getColumns()[cell.getColumnIndex()];
					m_tree.showColumn(column);
				}
				
				super.triggerEditorActivationEvent(event);
			}

		};
		// very important to use hash lookup simpler table look ups
		viewer.setUseHashlookup(true);

		Tree tree = viewer.getTree();

		toolkit.adapt(tree);

		// header and lines are shown unless hidden by flags
		tree.setHeaderVisible(((flags & SWTTreeTable.TABLE_HIDE_HEADER) == 0));
		tree.setLinesVisible(((flags & SWTTreeTable.TABLE_HIDE_LINES) == 0));

		return viewer;
	}

	// This method takes references to the column names, icons, widths, tool tips and the cell editor factories
	// from the column descriptions and creates one column for each of them.
	private void createColumns(int flags) {

		// declare storage for columns

		m_columns = new TreeColumn[m_columnDescriptions.length];
		m_viewerColumns = new TreeViewerColumn[m_columnDescriptions.length];
		m_editingSupport = new TreeTableEditingSupport[m_columnDescriptions.length];
		m_columnProperties = new String[m_columnDescriptions.length];
		m_columnWidths = new int[m_columnDescriptions.length];
		m_columnVisible = new boolean[m_columnDescriptions.length];

		int columnIndex = 0;

		for (SWTColumnDescription columnDescription : m_columnDescriptions) {
			createColumn(
					columnIndex,
					columnDescription.getType(),
					SWTHelper.getTypeImage(columnDescription.getType()),
					columnDescription.getName(),
					columnDescription.getToolTip(),
					columnDescription.getWidth(),
					columnDescription,
					flags);
			columnIndex++;
		}

		// set properties as strings to identify columns
		m_viewer.setColumnProperties(m_columnProperties);

	}

	// This method creates the columns of the tree control and the tree viewer
	private void createColumn(int columnIndex, int type, Image columnImage, String name, String tooltip, int width, SWTColumnDescription columnDescription, int flags) {
		// create tree column
		m_columns[columnIndex] = new TreeColumn(m_tree, SWT.LEFT);

		// column type images are shown unless hidden by flag
		if (columnImage != null && (flags & SWTTreeTable.TABLE_HIDE_COLUMN_TYPE_ICON) == 0) {
			m_columns[columnIndex].setImage(columnImage);
		}

		m_columns[columnIndex].setAlignment(SWT.LEFT);
		m_columns[columnIndex].setText(name);
		m_columns[columnIndex].setWidth(checkWidth(width));
		m_columns[columnIndex].setToolTipText(tooltip);

		m_columnWidths[columnIndex] = checkWidth(width);

		// fixed column width flag
		if ((flags & SWTTreeTable.TABLE_FIXED_COLUMN_WIDTH) == SWTTreeTable.TABLE_FIXED_COLUMN_WIDTH) {
			m_columns[columnIndex].setResizable(false);
		}

		m_columnVisible[columnIndex] = true;

		m_columns[columnIndex].addControlListener(new ControlAdapter() {

			@Override
			public void controlResized(ControlEvent e) {

				if (e.getSource() instanceof TreeColumn) {

					int w = ((TreeColumn) e.getSource()).getWidth();
					// The column is found by its header text, which must therefore stay unique and
					// match m_columnProperties. If two columns share a name, the first one's index
					// is used.
					final int index = getPropertyIndex(((TreeColumn) e.getSource()).getText());

					// Hidden columns have width 0. Returning here keeps their remembered width, so
					// setColumnVisible can restore it later.
					if (!m_columnVisible[index]) {
						return;
					}

					// The stored width is updated before the async task is queued, so the task
					// always re-applies the latest value. A drag down to 3 pixels is stored as 50,
					// and the task then widens the column back to 50.
					m_columnWidths[index] = checkWidth(w);

					UI.runAsync(new IR() {

						@Override
						public void r() throws Exception {

							// The check runs later on the UI thread, so the column may have been
							// disposed or hidden since the resize.
							if (!m_columns[index].isDisposed() && m_columnVisible[index]) {
								if (m_columns[index].getWidth() != m_columnWidths[index]) {
									m_columns[index].setWidth(m_columnWidths[index]);
								}
							}
						}
					});

				}
			}
		});

		// assign property to column
		// identifying property string must be identical to property names
		m_columnProperties[columnIndex] = name;

		// create viewer column with its editing support
		m_viewerColumns[columnIndex] = new TreeViewerColumn(m_viewer, m_columns[columnIndex]);
		m_editingSupport[columnIndex] = new TreeTableEditingSupport(m_viewer, columnDescription.getCellEditorFactory(), columnIndex);
		m_viewerColumns[columnIndex].setEditingSupport(m_editingSupport[columnIndex]);
	}

	// This method creates a tree table content provider, configures it from the given flags and attaches it
	// to the viewer as cell modifier, label provider and content provider.
	private void createContentProvider(TreeViewer viewer, int flags) {
		m_contentProvider = new SWTTreeTableContentProvider(this);


		// initialize the content provider with the given flags
		// 0 is standard
		m_contentProvider.setShowDefaultIcons((flags & SWTTreeTable.TABLE_HIDE_DEFAULT_ICONS) == 0);
		m_contentProvider.setShowColumnTypeIcons((flags & SWTTreeTable.TABLE_HIDE_COLUMN_TYPE_ICON) == 0);

		// 0 is standard
		m_contentProvider.setShowDisabledBgColor((flags & SWTTreeTable.TABLE_HIDE_DISABLED_BGCOLOR) == 0);

		// 0 is standard
		m_contentProvider.setShowReadOnlyContent((flags & SWTTreeTable.TABLE_SHOW_READONLY_ROW_CONTENT) != 0);

		// attach properties to content provider
		m_viewer.setCellModifier(m_contentProvider);

		// attach label provider to tree
		m_viewer.setLabelProvider(m_contentProvider);

		m_viewer.setContentProvider(m_contentProvider);
	}


	// Listeners defined at table level
	private void createListeners(Tree tree, int flags) {

		tree.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseDown(MouseEvent event) {
				if (!(event.button == 1)) {
					return;
				}

				// Only left clicks update the column. Other buttons keep the previous value until
				// the next selection consumes it.
				m_clickedColumn = getColumnAtPosition(event.x, event.y);
			}

		});

		tree.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				switch (e.keyCode) {

				case SWT.ARROW_UP:
				case SWT.PAGE_UP:
					// Keyboard navigation has no clicked cell, so the selection event reports
					// column 0.
					m_clickedColumn = 0;
					break;

				case SWT.ARROW_DOWN:
				case SWT.PAGE_DOWN:
					m_clickedColumn = 0;
					break;

				default:
					break;
				}

			}

		});

		tree.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(!(e.item instanceof TreeItem)) return;
				Object clickedRowObject = ((TreeItem) e.item).getData();

				if (clickedRowObject == null)
					return;
				
				m_swtTreeTable.refreshActionEnablement();
				
				// A negative value comes from preEditEvent, which has already fired its own event,
				// or from a mouse-down outside any cell. In both cases no second event is fired
				// and the value is reset to 0.
				if(m_clickedColumn < 0) {
					// no column clicked might mean that the edit control was clicked.
					
					m_clickedColumn = 0;
					return;
				}
				
				// setSelection fires its own event with column 0 before the event below is fired.
				if(m_swtTreeTable.getSelectionCount() == 0) {
					m_swtTreeTable.setSelection(new Object[] {clickedRowObject});
				}
				
				// The reset sits in finally so that an exception thrown by the controller cannot
				// leave a stale column for the next selection.
				try {
					fireSelectionEvent(m_swtTreeTable.getSelections(), clickedRowObject, m_clickedColumn);
				} finally {
					// use transient clicked column only one time after a tree item selection is made
					m_clickedColumn = 0;
				}
			}

		});

	}
	
	/**
	 * Sets the content description for {@link lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable} form widget.
	 * <p>
	 * The controller is set as input of the viewer and the value converters of all columns are initialized.
	 * @param controller the new content description
	 * @see #getController()
	 */

	public void setController(SWTTreeTableController controller) {
		m_controller = controller;
		// The input is set before the converters are initialized. Each converter receives the
		// widget, not this implementation.
		m_viewer.setInput(controller);
		
		for (SWTColumnDescription columnDescription : m_columnDescriptions) {
			columnDescription.getValueConverter().doInit(m_swtTreeTable);
		}
	}

	/**
	 * Gets a reference to the content description for the {@link lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable} form widget.
	 * <p>
	 * The returned reference is usually the one which has been specified by calling the method {@link #setController(SWTTreeTableController)}. 
	 * </p>
	 * @return a reference to the current content description associated with the SWTTreeTable control
	 * @see #setController(SWTTreeTableController)
	 */
	public SWTTreeTableController getController() {
		return m_controller;
	}

	/**
	 * This method gets the toolkit which was used to create the tree control.
	 * @return the toolkit which was used to create the tree, or null if no toolkit is available
	 */

	public TresosFormToolkit getToolkit() {
		return m_toolkit;
	}

	/**
	 * Gets a reference to the tree viewer which was created with the specified toolkit.
	 * @return a reference to the viewer created by the method {@link #createViewer(TresosFormToolkit, int)}
	 */
	public TreeViewer getViewer() {
		return m_viewer;
	}

	/**
	 * This method gets the column descriptions which are attached to this implementation of an SWT
	 * {@link lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable} form control.
	 * <p>
	 * The column descriptions have to be set by calling the constructor of this implementation. Changes to them are applied by an updateColumns() call.
	 * </p>
	 * @return the array of column descriptions
	 * @see #getColumnDescription(int)
	 */
	public SWTColumnDescription[] getColumnDescriptions() {
		return m_columnDescriptions;
	}

	/**
	 * This method gets the single column description by column index. Invalid index return null.
	 * @param index the column index having the range between <code>0</code> and <code>getColumnDescriptions().length - 1</code>
	 * @return the column description for the specified <code>index</code> parameter, or <code>null</code> for invalid column index
	 */
	public SWTColumnDescription getColumnDescription(int index) {
		if(index < m_columnDescriptions.length && index >= 0)
			return m_columnDescriptions[index];
		return null;
	}

	/**
	 * This method updates all columns if some attributes of their descriptions have been changed.
	 * <p>
	 * This is the case when the width, the tooltip text, the cell editor factory, or the name changes.
	 * </p>
	 */

	public void updateColumns() {

		for (int i = 0; i < m_columns.length; i++) {

			TreeColumn columnDef = m_columns[i];

			SWTColumnDescription columnDesc = m_columnDescriptions[i];

			int newWidth = checkWidth(columnDesc.getWidth());

			if (!m_columnVisible[i]) {
				m_columnWidths[i] = newWidth;
			} else if (columnDef.getWidth() != newWidth) {
				columnDef.setWidth(newWidth);
				m_columnWidths[i] = newWidth;
			}

			// This covers both null cases and changed text. A null tooltip is replaced only when
			// the description's tooltip differs by reference.
			if (columnDef.getToolTipText() != columnDesc.getToolTip() || columnDef.getToolTipText() != null && !columnDef.getToolTipText().equals(columnDesc.getToolTip())) {
				columnDef.setToolTipText(columnDesc.getToolTip());
			}

			if (m_editingSupport[i].getCellEditorFactory() != columnDesc.getCellEditorFactory()) {
				m_editingSupport[i].setCellEditorFactory(columnDesc.getCellEditorFactory());
			}

			// This is a reference comparison, so an equal name in another String instance is
			// simply set again. The property array is updated together with the header text so
			// that getPropertyIndex keeps finding the column.
			if (columnDef.getText() != columnDesc.getName()) {
				m_columnProperties[i] = columnDesc.getName();
				columnDef.setText(columnDesc.getName());
			}

		}
	}

	// This method refreshes the whole viewer and remembers the given model changes,
	// so that the changed rows can be selected after a row operation.
	public void refresh(Collection<SWTTreeTable.ModelChange> changes) {
		// using the m_viewer.refreh() method refreshes the viewer and invalidates all cached data
		if(s_logger.isDebugEnabled())
			s_logger.debug("FULL REFRESH");
		m_viewer.refresh();
		
		// The changes are stored after the refresh, and are consumed by the next
		// setSelectionToChangedRows call.
		m_changedRows = changes;
	}

	/**
	 * Does a full refresh, see also method {@link #refresh(Collection)}.
	 */
	public void refresh() {
		refresh(null);
	}

	public int[] getColumnWidths() {
		return m_columnWidths;
	}

	public void setColumnWidths(int[] widths) {
		for (int i = 0; i < m_columns.length && i < widths.length; i++) {
			// Widths of 0 or less are ignored, and 1 to 5 become 50. Extra entries in either array
			// are ignored.
			if (widths[i] > 0) {
				if (m_columnVisible[i]) {
					m_columns[i].setWidth(checkWidth(widths[i]));
				}
				m_columnWidths[i] = checkWidth(widths[i]);
				// Writing the width back to the description keeps a later updateColumns from
				// reverting it.
				m_columnDescriptions[i].setWidth(m_columnWidths[i]);
			}
		}

		// widths have to be set before refresh
		m_viewer.refresh(true);
	}

	public void setColumnVisible(int columnIndex, boolean show) {
		if(columnIndex < 0 || columnIndex >= m_columns.length) return;
		
		if (show) {
			m_columnVisible[columnIndex] = true;
			m_columns[columnIndex].setWidth(m_columnWidths[columnIndex]);
			// Resizability is restored from the fixed-width flag rather than set to true.
			m_columns[columnIndex].setResizable(!m_isFixedColumnWidth);
		} else {
			m_columnVisible[columnIndex] = false;
			// Width 0 hides the column, and making it non-resizable keeps the user from dragging
			// it open. m_columnWidths keeps the old width.
			m_columns[columnIndex].setWidth(0);
			m_columns[columnIndex].setResizable(false);
		}
		
		// show refreshing is necessary, because the others columns become extended
		m_viewer.refresh();
	}

	public boolean[] getColumnVisible() {
		return m_columnVisible;
	}
	
	public void preEditEvent(Object rowObject, int column) {
		// This marks the next tree selection event to be swallowed, because the edit already
		// reports its row here.
		m_clickedColumn = -1;
		fireSelectionEvent(new Object[] {rowObject}, rowObject, column);
	}

	public void postEditEvent(Object rowObject, int column) {

	}	

	// This method is used to fire selection events when a cell is selected.
	private void fireSelectionEvent(Object[] selectedRows, Object clickedRowObject, int clickedColumn) {

		TreeTableSelectionEvent event = new TreeTableSelectionEvent(
				m_swtTreeTable.getWidgetId(),
				m_controller.getWidgetMementoPath(),
				selectedRows,
				clickedRowObject,
				clickedColumn);

		// m_controller must already be set, and this is only done by setController.
		m_controller.selectionChanged(event);
	}

	public void expandRowObject(Object rowObject) {
		m_viewer.expandToLevel(getTreePath(rowObject), AbstractTreeViewer.ALL_LEVELS);
	}

	public void collapseRowObject(Object rowObject) {
		// Only the given row collapses. Its descendants keep their own expansion state.
		m_viewer.collapseToLevel(getTreePath(rowObject), 1);
	}

	private TreePath getTreePath(Object rowObject) {
		Vector<Object> objectTree = new Vector<Object>();
		
		objectTree.add(rowObject);
		
		// The loop ends when getParent returns null, so every ancestor except the topmost one ends
		// up in the path.
		while(rowObject != null) {
			rowObject = m_contentProvider.getParent(rowObject);
			if(rowObject != null) objectTree.insertElementAt(rowObject, 0);
		}
		
		// The list is ordered root first and ends with rowObject. The topmost ancestor is dropped
		// so the path starts below it. For example, [top, A, B] becomes [A, B]. A row without a
		// parent yields an empty path.
		objectTree.remove(0);
		
		return new TreePath(objectTree.toArray());
	}

	public void handleAddChildRow(Object rowObject) {
		if (m_controller == null)
			return;

		m_controller.doAddChildRow(rowObject);
		// Passing null selects the rows recorded by the last refresh(Collection) call. For the new
		// rows to be selected, that refresh has to happen during the controller call above.
		setSelectionToChangedRows(null);
		m_swtTreeTable.refreshActionEnablement();
	}

	public void handleAddRow(Object rowObject) {
		if (m_controller == null)
			return;

		m_controller.doAddRow(rowObject);
		setSelectionToChangedRows(null);
		m_swtTreeTable.refreshActionEnablement();
	}

	public void handleCopyRows(Object[] rowObjects) {
		if (m_controller == null)
			return;

		m_controller.doDuplicateRows(rowObjects, -1);
		setSelectionToChangedRows(null);
		m_swtTreeTable.refreshActionEnablement();
	}

	public void handleRemoveRows(Object[] rowObjects) {
		if (m_controller == null)
			return;

		// The previous sibling is looked up before removal, while the parent and index still
		// describe the deleted row. Deleting index 3 selects index 2. Deleting index 0, or several
		// rows, clears the selection.
		Object previousSibling = null;
		if(rowObjects.length == 1 && rowObjects[0] instanceof Memento) {
			Memento toDelete = (Memento)rowObjects[0];
			Memento parent = toDelete.getParent();
			if(toDelete.getIndex() - 1 >= 0) {
				previousSibling = parent.getMemento(toDelete.getIndex() - 1);
			}
		}
		m_controller.doRemoveRows(rowObjects);
		
		if(previousSibling != null) {
			m_swtTreeTable.setSelection(new Memento[] {(Memento)previousSibling});
		} else {
			m_tree.deselectAll();
		}
		
		m_swtTreeTable.refreshActionEnablement();
	}

	// This method is used to select columns to be hidden or shown
	public void handleFilterColumns() {

		TableColumnFilterDialog dialog = new TableColumnFilterDialog(m_viewer.getTree().getShell(), m_columns);

		dialog.create();
		dialog.getShell().setText(GuidedConfigAPINLS.TITLE_TABLE_COLUMN_SELECTION());

		// show dialog
		int result = dialog.open();

		// get new column visibilities and apply changes

		if (result == IDialogConstants.OK_ID) {

			// Visibilities are applied by index, in the same order as m_columns passed to the
			// dialog. They are applied only when the dialog closes with OK.
			boolean[] columnVisibilities = dialog.getColumnVisibilities();

			for (int i = 0; i < columnVisibilities.length; i++) {
				setColumnVisible(i, columnVisibilities[i]);
			}
		}
	}
	

	/**
	 * This method returns all selected tree item objects of a tree control. The objects are obtained by calling <code>TreeItem's
	 * getData()</code> which returns any object associated with the table row.
	 * @return the selected tree row objects, never <code>null</code> but maybe an empty array
	 */
	public Object[] getSelectedObjects() {

		// Use the data to identify the removed rows
		// m_tree.getSelection() does not give the sorting, which would be
		// better for sending the selected indices
		TreeItem[] items = m_tree.getSelection();
		// The order of the rows follows the tree's selection, not their displayed position.
		if (items == null)
			return new Object[] {};

		Object[] rowObjects = new Object[items.length];

		for (int i = 0; i < items.length; i++) {
			rowObjects[i] = items[i].getData();
		}

		return rowObjects;
	}
	
	public Object getSelectionParent() {
		return m_controller != null ? m_controller.getParentObject(getSelectedObjects()) : null;
	}
	
	public boolean hasSameSelectionParent() {
		return m_controller != null ? m_controller.hasSameParentObject(getSelectedObjects()) : false;
	}

	public int getSelectionCount() {
		return m_tree.getSelectionCount();
	}

	private int getColumnAtPosition(int x, int y) {

		if (m_tree == null || m_tree.isDisposed()) {
			// the tree may already have been disposed at this point in time
			return -1;
		}

		// This method determines the selected column. The arguments
		// (x,y) specify the position in relation to the tree.
		TreeItem rowItem = m_tree.getItem(new Point(x, y));

		// A return value of -1 means no row or no column. The selection listener then suppresses
		// its event.
		if (rowItem == null) {
			// no row at the clicked position
			return -1;
		}

		// Determine the column selected
		int col = -1;
		for (int i = 0; i < m_columns.length; i++) {
			Rectangle cellBounds = rowItem.getBounds(i);
			// Column 0 is widened to start at x = 0, so clicks on the indent, expand arrow or icon
			// still count as column 0. For example, bounds x=40, width=100 become x=0, width=140.
			if (i == 0) {
				cellBounds.width += cellBounds.x;
				cellBounds.x = 0;
			}

			if (cellBounds.contains(x, y)) {
				col = i;
				break;
			}
		}

		return col;
	}

	public int getPropertyIndex(String property) {
		int i = 0;
		for (TreeColumn column : m_columns) {
			if(column.getText().equals(property)) {
				return i;
			}
			i++;
		}
		
		return -1;
	}

	public Object getShownChildRowObject(Object parentRowObject, int idx) {
		// A null parent means the top level, which is read from the content provider's input.
		if (parentRowObject == null) {
			parentRowObject = m_contentProvider.getInput();
		}

		return m_viewer.getChildRowObject(parentRowObject, idx);
	}
	
	private void setSelectionToChangedRows(Collection<Object> changedRows) {
		
		// Stored changes are used only when no explicit rows are given. Change entries whose row
		// collection is null are skipped.
		if(changedRows == null && m_changedRows != null && m_changedRows.size() > 0) {
		
			m_tree.deselectAll();
			
			java.util.List<Object> rows = new ArrayList<Object>();
			
			for(SWTTreeTable.ModelChange change : m_changedRows) {
				Collection<Object> rowObjects = change.getRowObjects();
				if(rowObjects != null)
					rows.addAll(rowObjects);
			}
			
			setSelection(rows.toArray());
		}
		
		if(changedRows != null && changedRows.size() > 0) {
			
			m_tree.deselectAll();
			
			java.util.List<Object> rows = new ArrayList<Object>();
			
			for(Object rowObject : changedRows) {
				if(rowObject != null)
					rows.add(rowObject);
			}
			setSelection(rows.toArray());
		}
		
		// Recorded changes are cleared after every call, even when nothing was selected, so a
		// later row operation cannot reselect stale rows.
		m_changedRows = null;
	}

	public void setSelection(Object[] rowObjects) {
			
		m_viewer.setSelection(new StructuredSelection(rowObjects));
		
		if(rowObjects == null || rowObjects.length == 0)
			return;
		
		// The first given row is reported as the clicked row, with column 0. An empty array
		// changes the viewer selection but fires no event.
		Object clickedRow = rowObjects[0];
		int clickedColumn = 0;
		
		fireSelectionEvent(rowObjects, clickedRow, clickedColumn);
	}
	
	private static int checkWidth(int width) {
		// Widths of COLUMN_MIN_WIDTH or less are replaced, not clamped. For example, 0 or 5
		// becomes 50, while 6 stays 6. Hiding a column therefore sets width 0 directly rather than
		// going through this method.
		if(width <= COLUMN_MIN_WIDTH) 
			return COLUMN_INITIAL_WIDTH;
		return width;
	}
	
	public boolean isReadOnly(Object rowObject) {
		return m_contentProvider != null && !m_contentProvider.isEditableRow(rowObject);
	}
	
	public boolean isStructureReadonly(Object rowObject) {
		return m_contentProvider != null && !m_contentProvider.isRowStructureEditable(rowObject);
	}
	
	public boolean isParentStructureReadonly(Object rowObject) {
		return m_contentProvider != null && !m_contentProvider.isRowStructureEditable(m_contentProvider.getParent(rowObject));
	}

	private static class QueryableTreeViewer extends TreeViewer {
	
		public QueryableTreeViewer(Composite parent, int style) {
			super(parent, style);
		}

		public QueryableTreeViewer(Composite parent) {
			super(parent);
		}

		/**
		 * Returns the data item that represents the Nth child of the specified node.
		 * @param parentRowObject the parent node in the table
		 * @param idx the index of the child row
		 * @return the data item at the given coordinates, or <code>null</code> if there is none
		 */
		public Object getChildRowObject(Object parentRowObject, int idx) {
			Widget[] childWidgets = getChildWidgets(parentRowObject);
			// The index counts the child items currently created under the parent's widget. If the
			// parent has no item, or the index is past the end, null is returned.
			return (childWidgets != null && (idx < childWidgets.length)) ? childWidgets[idx].getData() : null;
		}
	
		/**
		 * Returns the number of child rows of the given parent row.
		 *
		 * @param parentRowObject
		 *            parent row
		 *
		 * @return the number of child rows
		 */
		public int getChildRowCount(Object parentRowObject) {
			Widget[] childWidgets = getChildWidgets(parentRowObject);
			return childWidgets != null ? childWidgets.length : 0;
		}
	
	
		public Object getParentObject(Object rowObject) {
			Widget widget = findItem(rowObject);
			
			TreeItem parentItem = widget instanceof TreeItem ? ((TreeItem)widget).getParentItem() : null;
			// Top-level rows, and rows without an item, have no parent item and give null.
			if(parentItem == null) return null;
			return parentItem.getData();
		}

		private Widget[] getChildWidgets(Object parentRowObject) {
			Widget w = findItem(parentRowObject);
			if (w == null)
				return null;
			
			if (w instanceof TreeItem)
				return ((TreeItem) w).getItems();
			if (w instanceof Tree)
				return ((Tree) w).getItems();
			
			return null;
		}
	
	}

}
