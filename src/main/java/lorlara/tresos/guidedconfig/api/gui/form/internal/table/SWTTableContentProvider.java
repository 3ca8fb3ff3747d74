/*
 * Supplies cell text, icons, colours, editability and editor values for a table of Row objects,
 * and filters and sorts those rows by asking the SWTTableController of the shared
 * SWTTableImplementation. Methods handle the index column first, then subtract one from the table
 * column position to get the controller's column index. Cell text runs from the controller, or a
 * column default, through the ValueConverter to the view and the CellEditorFactory to the editor;
 * setEditorValue reverses both before storing. Without a controller, cells get no text or icon,
 * rows are filtered out and edits are dropped.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.table;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableRowCellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableRowValueConverter;
import lorlara.tresos.guidedconfig.api.gui.form.CellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTableController;
import lorlara.tresos.guidedconfig.api.gui.form.ValueConverter;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.ui.tree.AbstractTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ComboTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ITableContentProvider;
import lorlara.tresos.lib2.ui.tree.SWTTableImpl;

import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Provides the table content.
 */
public class SWTTableContentProvider extends ViewerFilter 
	implements ITableContentProvider<Row> {

	/**
	 * Source of the table, index column, controller and toolkit; the controller is fetched anew on
	 * each call and null-checked each time.
	 */
	private SWTTableImplementation m_tableImplementation;
	
	/**
	 * When false, getColumnImage returns no icon, even for cells with errors or warnings.
	 */
	private boolean m_showColumnTypeIcons = true;
	
	/**
	 * When false, read-only columns get the standard background instead of the inactive colour.
	 */
	private boolean m_showDisabledBgColor = true;

	public SWTTableContentProvider(SWTTableImplementation tableImplementation) {
		m_tableImplementation = tableImplementation;
	}

	public boolean isShowColumnTypeIcons() {
		return m_showColumnTypeIcons;
	}

	public void setShowColumnTypeIcons(boolean showColumnTypeIcons) {
		m_showColumnTypeIcons = showColumnTypeIcons;
	}

	public boolean isShowDisabledBgColor() {
		return m_showDisabledBgColor;
	}

	public void setShowDisabledBgColor(boolean showDisabledBgColor) {
		m_showDisabledBgColor = showDisabledBgColor;
	}

	public Image getIcon(Row row, AbstractTreeColumnDefinition column) {
		if (column == m_tableImplementation.getIndexColumn()) {
			return null;
		}
		SWTTableController controller = m_tableImplementation.getController();
		if (controller == null) {
			return null;
		}
		// Table position 3 maps to controller column 2; the index column has already returned
		// above.
		int columnIndex = m_tableImplementation.getTable().getColumnIndex(column) - 1;
		boolean error = controller.doGetCellError(row.getIndex(), columnIndex);
		boolean warning = controller.doGetCellWarning(row.getIndex(), columnIndex);
		
		// Every non-index column must carry an SWTColumnDescription as its column object, or this
		// cast fails.
		SWTColumnDescription columnDescription = (SWTColumnDescription) column.getColumnObject();
		return getColumnImage(columnDescription.getType(), error, warning);
	}

	private Image getColumnImage(int type, boolean errors, boolean warnings) {
		if (!isShowColumnTypeIcons()) {
			return null;
		}
		// Types 3, 2 and 1 get a type icon with a marker from SWTHelper.getErrorMarker overlaid.
		// Any other type gets a plain file icon, and an error takes precedence over a warning.
		if (type == 3) {
			Image img = Images.getIcon("generic_xml_obj.gif"); //$NON-NLS-1$
			String errorMarker = SWTHelper.getErrorMarker(errors, warnings);
			return SWTHelper.getOverlayImage(img, null, null, errorMarker, null);
		} else if (type == 2
				|| type == 1) {
			Image img = null;
			if (type == 2) {
				img = Images.getIcon("floatsheet.gif"); //$NON-NLS-1$
			} else {
				img = Images.getIcon("numbersheet.gif"); //$NON-NLS-1$
			}
			String errorMarker = SWTHelper.getErrorMarker(errors, warnings);
			return SWTHelper.getOverlayImage(img, null, null, errorMarker, null);
		} else {
			if (errors) {
				return Images.getIcon("file_error.gif"); //$NON-NLS-1$
			} else if (warnings) {
				return Images.getIcon("file_warning.gif"); //$NON-NLS-1$
			} else {
				return Images.getIcon("file_obj.gif"); //$NON-NLS-1$
			}
		}
	}

	public String getValue(Row row, AbstractTreeColumnDefinition column) {
		// The raw text goes through the column's converter, and a row-aware converter also
		// receives the row index.
		String text = getRawValue(row, column);
		if (text == null) {
			return null;
		}
		if (column == m_tableImplementation.getIndexColumn()) {
			return text;
		}
		SWTColumnDescription columnDescription = (SWTColumnDescription) column
				.getColumnObject();
		ValueConverter valueConverter = columnDescription.getValueConverter();
		if (valueConverter == null) {
			return text;
		}
		if (valueConverter instanceof AbstractTableRowValueConverter) {
			return ((AbstractTableRowValueConverter) valueConverter)
					.doConvertToView(row.getIndex(), text);
		}
		return valueConverter.doConvertToView(text);
	}

	private String getRawValue(Row row, AbstractTreeColumnDefinition column) {
		if (column == m_tableImplementation.getIndexColumn()) {
			// The index column shows the row's own index, so row 7 shows "7", without asking the
			// controller.
			return Integer.toString(row.getIndex());
		}
		SWTTableController controller = m_tableImplementation.getController();
		if (controller == null) {
			return null;
		}
		int columnIndex = m_tableImplementation.getTable().getColumnIndex(column) - 1;
		String text = controller.doGetCellText(row.getIndex(), columnIndex);
		// Null cell text falls back to the column default from getDefaultText, so an unset cell
		// can still show a value.
		if (text == null) {
			SWTColumnDescription columnDescription = (SWTColumnDescription) column
					.getColumnObject();
			int type = columnDescription.getType();
			text = getDefaultText(type, columnDescription);
		}
		return text;
	}

	private String getDefaultText(int type, SWTColumnDescription columnDescription) {
		String defaultValue = columnDescription.getDefaultValue();
		// These column types fall back to the first range entry
		if (type == 13
				|| (type == 6
						&& (defaultValue == null || "".equals(defaultValue)))) { //$NON-NLS-1$
			String[] range = columnDescription.getRange();
			return range != null && range.length > 0 ? range[0] : null;
		}
		return defaultValue;
	}

	public Color getBackground(Row row, AbstractTreeColumnDefinition column) {
		if (column == m_tableImplementation.getIndexColumn()) {
			return getStandardBackground();
		}
		SWTTableController controller = m_tableImplementation.getController();
		if (controller == null) {
			return getStandardBackground();
		}
		int columnIndex = m_tableImplementation.getTable().getColumnIndex(column) - 1;
		// A colour from the controller wins over both the inactive colour for read-only columns
		// and the standard background.
		Color color = controller.doGetCellBackground(row.getIndex(), columnIndex);
		if (color != null) {
			return color;
		}
		SWTColumnDescription columnDescription = (SWTColumnDescription) column
				.getColumnObject();
		if (!columnDescription.getEditable() && isShowDisabledBgColor()) {
			return Colors.getColor(m_tableImplementation.getTable().getDisplay(),
					"inactbg", Colors.COLOR_INACTIVE_BG); //$NON-NLS-1$
		}
		return getStandardBackground();
	}

	public Color getForeground(Row row, AbstractTreeColumnDefinition column) {
		if (column == m_tableImplementation.getIndexColumn()) {
			return getStandardForeground();
		}
		SWTTableController controller = m_tableImplementation.getController();
		if (controller == null) {
			return getStandardForeground();
		}
		int columnIndex = m_tableImplementation.getTable().getColumnIndex(column) - 1;
		Color color = controller.doGetCellForeground(row.getIndex(), columnIndex);
		return color != null ? color : getStandardForeground();
	}

	public Font getFont(Row row, AbstractTreeColumnDefinition column) {
		return null;
	}

	private Color getStandardBackground() {
		SWTTableImpl<Row> table = m_tableImplementation.getTable();
		// A disposed or disabled table gets the toolkit's inactive background; otherwise null is
		// returned and no colour is imposed here.
		if (table.isDisposed() || !table.isEnabled()) {
			return m_tableImplementation.getToolkit().getColors().getInactiveBackground();
		}
		return null;
	}

	private Color getStandardForeground() {
		return m_tableImplementation.getToolkit().getColors().getForeground();
	}

	public boolean isEditable(Row row, AbstractTreeColumnDefinition column) {
		if (column == m_tableImplementation.getIndexColumn()) {
			return false;
		}
		SWTColumnDescription columnDescription = (SWTColumnDescription) column
				.getColumnObject();
		// For editable cells, this query also fires preEditEvent with the table column position
		// not reduced by one, so every call has that side effect.
		boolean editable = columnDescription.getEditable();
		if (editable) {
			int columnIndexWithIndexCol = m_tableImplementation.getTable()
					.getColumnIndex(column);
			m_tableImplementation.preEditEvent(row.getIndex(), columnIndexWithIndexCol);
		}
		return editable;
	}

	public Object getEditorValue(Row row, AbstractTreeColumnDefinition column) {
		if (column == m_tableImplementation.getIndexColumn()) {
			return null;
		}
		SWTColumnDescription columnDescription = (SWTColumnDescription) column
				.getColumnObject();
		// The editor starts from the view text, after the value converter runs. setEditorValue
		// applies the converter on the way back.
		String value = getValue(row, column);
		CellEditorFactory cellEditorFactory = columnDescription.getCellEditorFactory();
		Object cellValue = null;
		// Without a factory the editor receives the view text directly, null included.
		if (cellEditorFactory == null) {
			cellValue = value;
		} else {
			if (cellEditorFactory instanceof AbstractTableRowCellEditorFactory) {
				cellValue = ((AbstractTableRowCellEditorFactory) cellEditorFactory)
						.doConvertCellValueToEditorValue(row.getIndex(), value);
			} else {
				cellValue = cellEditorFactory.doConvertCellValueToEditorValue(value);
			}
		}
		return cellValue;
	}

	public void setEditorValue(Row row, AbstractTreeColumnDefinition column,
			Object value) {
		if (column == m_tableImplementation.getIndexColumn()) {
			return;
		}
		SWTTableController controller = m_tableImplementation.getController();
		if (controller == null) {
			return;
		}
		SWTColumnDescription columnDescription = (SWTColumnDescription) column
				.getColumnObject();
		int columnIndex = m_tableImplementation.getTable().getColumnIndex(column) - 1;
		CellEditorFactory cellEditorFactory = columnDescription.getCellEditorFactory();
		// Reverses getEditorValue. The factory first turns the editor value into cell text;
		// without a factory toString is used and null stays null. The converter's doConvertToData
		// then maps that text to the stored form.
		String cellValue = null;
		if (cellEditorFactory == null) {
			cellValue = value != null ? value.toString() : null;
		} else {
			if (cellEditorFactory instanceof AbstractTableRowCellEditorFactory) {
				cellValue = ((AbstractTableRowCellEditorFactory) cellEditorFactory)
						.doConvertEditorValueToCellValue(row.getIndex(), value);
			} else {
				cellValue = cellEditorFactory.doConvertEditorValueToCellValue(value);
			}
		}
		ValueConverter valueConverter = columnDescription.getValueConverter();
		if (valueConverter != null) {
			if (valueConverter instanceof AbstractTableRowValueConverter) {
				cellValue = ((AbstractTableRowValueConverter) valueConverter)
						.doConvertToData(row.getIndex(), cellValue);
			} else {
				cellValue = valueConverter.doConvertToData(cellValue);
			}
		}
		// The controller is called even when the conversions produced null.
		controller.doSetCellValue(row.getIndex(), columnIndex, cellValue);
	}

	public String[] getEditorValues(Row row,
			ComboTreeColumnDefinition column) {
		if (column == m_tableImplementation.getIndexColumn()) {
			return null;
		}
		SWTColumnDescription columnDescription = (SWTColumnDescription) column
				.getColumnObject();
		// Combo editors offer the column's range entries as their choices.
		return columnDescription.getRange();
	}

	public ViewerSorter getViewerSorter(AbstractTreeColumnDefinition column) {
		// Each request builds a new sorter bound to the given column.
		return new TableViewerSorter(column);
	}

	/**
	 * Non-Row elements and a missing controller exclude the element. Otherwise every row passes
	 * unless the controller is filtering, in which case filterRow decides by row index.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (!(element instanceof Row)) {
			return false;
		}
		SWTTableController controller = m_tableImplementation.getController();
		if (controller == null) {
			return false;
		}
		if (!controller.isFilteringRows()) {
			return true;
		}
		return controller.filterRow(((Row) element).getIndex());
	}

	public void dispose() {
	}

	public void getContextMenu(List<Row> row, AbstractTreeColumnDefinition column,
			IMenuManager contextMenu) {
	}

	/**
	 * Orders rows by the column's raw values, not the converted view text, and falls back to row
	 * index order.
	 */
	private class TableViewerSorter extends ViewerSorter {
		private AbstractTreeColumnDefinition m_column;

		public TableViewerSorter(AbstractTreeColumnDefinition column) {
			m_column = column;
		}

		public int compare(Viewer viewer, Object obj1, Object obj2) {
			if (obj1 instanceof Row && obj2 instanceof Row) {
				Row row1 = (Row) obj1;
				Row row2 = (Row) obj2;
				SWTColumnDescription description = (SWTColumnDescription) m_column
						.getColumnObject();
				if (description == null) {
					// Index sorting
					return row1.getIndex() - row2.getIndex();
				}
				String val1 = getRawValue(row1, m_column);
				String val2 = getRawValue(row2, m_column);
				int compared = 0;
				// Values are compared only when both are non-null and the column has a converter;
				// a tie or any other case uses index order. For example, rows 5 and 2 with equal
				// values give 5 - 2 = 3, which puts row 2 first.
				if (val1 != null && val2 != null && description.getValueConverter() != null) {
					compared = description.getValueConverter().compare(val1, val2);
				}
				if (compared == 0) {
					// default sorting
					compared = row1.getIndex() - row2.getIndex();
				}
				return compared;
			}
			// Non-Row elements compare as equal.
			return 0;
		}
	}
}
