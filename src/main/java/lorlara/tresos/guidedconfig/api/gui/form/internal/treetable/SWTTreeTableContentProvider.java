package lorlara.tresos.guidedconfig.api.gui.form.internal.treetable;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableRowCellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableRowValueConverter;
import lorlara.tresos.guidedconfig.api.gui.form.CellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTableController;
import lorlara.tresos.guidedconfig.api.gui.form.ValueConverter;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.platform.Images;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILazyTreeContentProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Tree;

/**
 * Provides the rows, cell texts, icons, colours and cell editing of a {@link SWTTreeTableImplementation}
 * from its {@link SWTTreeTableController}. The viewer's input is the controller; its rows are the
 * controller's row objects, fetched lazily.
 * <p>
 * The first column, a {@link SWTTreeColumnDescription}, may give per tree level (the last entry
 * for deeper levels) a row icon, whether the rows are editable and whether rows can be added or
 * removed below them. A row's own icon and editable flag from the controller win.
 * </p>
 */
public class SWTTreeTableContentProvider extends BaseLabelProvider
	implements ILazyTreeContentProvider, ITableLabelProvider, ITableColorProvider, ICellModifier {

	private SWTTreeTableImplementation m_treeTableImplementation;

	/** The viewer's input, the controller. */
	private Object m_input = null;

	private boolean m_showDefaultIcons = true;

	private boolean m_showColumnTypeIcons = true;

	private boolean m_showDisabledBgColor = true;

	private boolean m_showReadOnlyContent = false;

	/**
	 * Creates the provider of the given tree table.
	 * 
	 * @param treeTableImplementation the tree table whose controller is shown
	 */
	public SWTTreeTableContentProvider(SWTTreeTableImplementation treeTableImplementation) {
		m_treeTableImplementation = treeTableImplementation;
	}

	/** Sets whether the tree column shows a default icon for rows without an icon of their own. */
	public void setShowDefaultIcons(boolean showDefaultIcons) {
		m_showDefaultIcons = showDefaultIcons;
	}

	/** Sets whether the other columns show the icon of their value type. */
	public void setShowColumnTypeIcons(boolean showColumnTypeIcons) {
		m_showColumnTypeIcons = showColumnTypeIcons;
	}

	/** Sets whether read-only cells get the inactive background. */
	public void setShowDisabledBgColor(boolean showDisabledBgColor) {
		m_showDisabledBgColor = showDisabledBgColor;
	}

	/** Sets whether read-only rows show their values beyond the tree column. */
	public void setShowReadOnlyContent(boolean showReadOnlyContent) {
		m_showReadOnlyContent = showReadOnlyContent;
	}

	/** Returns the viewer's input, the controller, or null before one is set. */
	public Object getInput() {
		return m_input;
	}

	// rows

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		m_input = newInput;
	}

	public void updateElement(Object parent, int index) {
		SWTTreeTableController controller = getController();
		if (controller == null) {
			return;
		}
		Object row = controller.doGetRowObject(toRow(parent), index);
		if (row != null) {
			getViewer().replace(parent, index, row);
			updateChildCount(row, -1);
		}
	}

	public void updateChildCount(Object element, int currentChildCount) {
		SWTTreeTableController controller = getController();
		int count = (controller != null) ? controller.doGetNumberOfRows(toRow(element)) : 0;
		if (count != currentChildCount) {
			getViewer().setChildCount(element, count);
		}
	}

	/**
	 * Returns the parent row; the parent of a top-level row is the input, which has no parent.
	 */
	public Object getParent(Object element) {
		SWTTreeTableController controller = getController();
		if (controller == null || element == null || element == m_input) {
			return null;
		}
		Object parent = controller.doGetRowParent(element);
		return (parent != null) ? parent : m_input;
	}

	/** Returns <em>true</em> if the cells of the row may be edited. */
	public boolean isEditableRow(Object rowObject) {
		SWTTreeTableController controller = getController();
		if (controller == null) {
			return false;
		}
		Boolean editable = controller.doIsRowEditable(rowObject);
		if (editable != null) {
			return editable.booleanValue();
		}
		return getLevelFlag(getTreeColumn() != null ? getTreeColumn().getEditableRows() : null, rowObject);
	}

	/**
	 * Returns <em>true</em> if rows may be added below the row or removed from it; the input (or
	 * null) stands for the table itself, whose structure is editable.
	 */
	public boolean isRowStructureEditable(Object rowObject) {
		if (getController() == null) {
			return false;
		}
		if (rowObject == null || rowObject == m_input) {
			return true;
		}
		return getLevelFlag(getTreeColumn() != null ? getTreeColumn().getStructuralEditableRows() : null, rowObject);
	}

	// labels

	public String getColumnText(Object element, int columnIndex) {
		SWTTreeTableController controller = getController();
		SWTColumnDescription columnDescription = m_treeTableImplementation.getColumnDescription(columnIndex);
		if (controller == null || columnDescription == null) {
			return null;
		}
		if (columnIndex > 0 && !m_showReadOnlyContent && !isEditableRow(element)) {
			return ""; //$NON-NLS-1$
		}
		String text = controller.doGetCellText(element, columnIndex);
		ValueConverter valueConverter = columnDescription.getValueConverter();
		if (valueConverter instanceof AbstractTreeTableRowValueConverter) {
			return ((AbstractTreeTableRowValueConverter) valueConverter).doConvertToView(element, text);
		}
		return valueConverter.doConvertToView(text);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		SWTTreeTableController controller = getController();
		SWTColumnDescription columnDescription = m_treeTableImplementation.getColumnDescription(columnIndex);
		if (controller == null || columnDescription == null) {
			return null;
		}
		// only 32 columns fit into the controller's error/warning bit mask
		boolean error = columnIndex < 32 && controller.doGetCellError(element, columnIndex);
		boolean warning = columnIndex < 32 && controller.doGetCellWarning(element, columnIndex);
		Image image = null;
		if (columnIndex == 0) {
			image = getRowIcon(controller, element);
			if (image == null && m_showDefaultIcons) {
				image = Images.getIcon("file_obj.gif"); //$NON-NLS-1$
			}
		} else if (m_showColumnTypeIcons) {
			image = SWTHelper.getTypeImage(columnDescription.getType());
		}
		if (image == null) {
			// an error or a warning is shown even without an icon
			return error ? Images.getIcon("file_error.gif") //$NON-NLS-1$
					: warning ? Images.getIcon("file_warning.gif") : null; //$NON-NLS-1$
		}
		return SWTHelper.getOverlayImage(image, null, null, SWTHelper.getErrorMarker(error, warning), null);
	}

	public Color getBackground(Object element, int columnIndex) {
		SWTTreeTableController controller = getController();
		SWTColumnDescription columnDescription = m_treeTableImplementation.getColumnDescription(columnIndex);
		if (controller == null || columnDescription == null) {
			return getStandardBackground();
		}
		Color color = controller.doGetCellBackground(element, columnIndex);
		if (color != null) {
			return color;
		}
		if (m_showDisabledBgColor && (!columnDescription.getEditable() || !isEditableRow(element))) {
			return Colors.getColor(getTree().getDisplay(), "inactbg", Colors.COLOR_INACTIVE_BG); //$NON-NLS-1$
		}
		return getStandardBackground();
	}

	public Color getForeground(Object element, int columnIndex) {
		SWTTreeTableController controller = getController();
		Color color = (controller != null && m_treeTableImplementation.getColumnDescription(columnIndex) != null)
				? controller.doGetCellForeground(element, columnIndex) : null;
		return (color != null) ? color : m_treeTableImplementation.getToolkit().getColors().getForeground();
	}

	// cell modifier

	public boolean canModify(Object element, String property) {
		int columnIndex = m_treeTableImplementation.getPropertyIndex(property);
		SWTColumnDescription columnDescription = m_treeTableImplementation.getColumnDescription(columnIndex);
		if (getController() == null || columnDescription == null || !getTree().isEnabled()) {
			return false;
		}
		boolean editable = columnDescription.getEditable() && isEditableRow(element);
		// the edit reports its row as selected
		if (editable) {
			m_treeTableImplementation.preEditEvent(element, columnIndex);
		}
		return editable;
	}

	public Object getValue(Object element, String property) {
		int columnIndex = m_treeTableImplementation.getPropertyIndex(property);
		SWTColumnDescription columnDescription = m_treeTableImplementation.getColumnDescription(columnIndex);
		if (getController() == null || columnDescription == null) {
			return null;
		}
		// the editor starts from the view text; modify converts back
		String value = getController().doGetCellText(element, columnIndex);
		ValueConverter valueConverter = columnDescription.getValueConverter();
		if (valueConverter instanceof AbstractTreeTableRowValueConverter) {
			value = ((AbstractTreeTableRowValueConverter) valueConverter).doConvertToView(element, value);
		} else {
			value = valueConverter.doConvertToView(value);
		}
		CellEditorFactory cellEditorFactory = columnDescription.getCellEditorFactory();
		if (cellEditorFactory instanceof AbstractTreeTableRowCellEditorFactory) {
			return ((AbstractTreeTableRowCellEditorFactory) cellEditorFactory)
					.doConvertCellValueToEditorValue(element, value);
		}
		return cellEditorFactory.doConvertCellValueToEditorValue(value);
	}

	public void modify(Object element, String property, Object value) {
		int columnIndex = m_treeTableImplementation.getPropertyIndex(property);
		SWTColumnDescription columnDescription = m_treeTableImplementation.getColumnDescription(columnIndex);
		if (getController() == null || columnDescription == null) {
			return;
		}
		CellEditorFactory cellEditorFactory = columnDescription.getCellEditorFactory();
		String cellValue;
		if (cellEditorFactory instanceof AbstractTreeTableRowCellEditorFactory) {
			cellValue = ((AbstractTreeTableRowCellEditorFactory) cellEditorFactory)
					.doConvertEditorValueToCellValue(element, value);
		} else {
			cellValue = cellEditorFactory.doConvertEditorValueToCellValue(value);
		}
		ValueConverter valueConverter = columnDescription.getValueConverter();
		if (valueConverter instanceof AbstractTreeTableRowValueConverter) {
			cellValue = ((AbstractTreeTableRowValueConverter) valueConverter).doConvertToData(element, cellValue);
		} else {
			cellValue = valueConverter.doConvertToData(cellValue);
		}
		getController().doSetCellValue(element, columnIndex, cellValue);
		m_treeTableImplementation.postEditEvent(element, columnIndex);
	}

	// helpers

	private SWTTreeTableController getController() {
		return m_treeTableImplementation.getController();
	}

	private TreeViewer getViewer() {
		return m_treeTableImplementation.getViewer();
	}

	private Tree getTree() {
		return getViewer().getTree();
	}

	/** The controller's row object for a viewer element: null for the input (the table). */
	private Object toRow(Object element) {
		return (element == m_input) ? null : element;
	}

	private SWTTreeColumnDescription getTreeColumn() {
		SWTColumnDescription first = m_treeTableImplementation.getColumnDescription(0);
		return (first instanceof SWTTreeColumnDescription) ? (SWTTreeColumnDescription) first : null;
	}

	/** The depth of the row below the table: 0 for top-level rows. */
	private int getLevel(Object rowObject) {
		int level = 0;
		for (Object parent = getController().doGetRowParent(rowObject); parent != null;
				parent = getController().doGetRowParent(parent)) {
			level++;
		}
		return level;
	}

	/** The flag of the row's level, the last one for deeper levels; true without flags. */
	private boolean getLevelFlag(boolean[] flags, Object rowObject) {
		if (flags == null || flags.length == 0) {
			return true;
		}
		return flags[Math.min(getLevel(rowObject), flags.length - 1)];
	}

	/** The row's icon from the controller or the tree column, as resource of the page. */
	private Image getRowIcon(SWTTreeTableController controller, Object rowObject) {
		String path = controller.doGetRowIcon(rowObject);
		if (path == null && getTreeColumn() != null && getTreeColumn().getIconPaths() != null) {
			String[] paths = getTreeColumn().getIconPaths();
			path = (paths.length > 0) ? paths[Math.min(getLevel(rowObject), paths.length - 1)] : null;
		}
		AbstractPage page = controller.getPage();
		return (path != null && path.length() > 0 && page != null) ? page.getImage(path) : null;
	}

	private Color getStandardBackground() {
		Tree tree = getTree();
		// a disabled table shows the inactive background; null is the tree's own one
		if (tree.isDisposed() || !tree.isEnabled()) {
			return m_treeTableImplementation.getToolkit().getColors().getInactiveBackground();
		}
		return null;
	}
}
