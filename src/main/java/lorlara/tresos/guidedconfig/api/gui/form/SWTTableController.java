package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.graphics.Color;

/**
 * Controller for an SWTTable widget. 
 */
public class SWTTableController extends AbstractMementoWidgetController {
  /**
   * Metadata id for column sort column
   */
  protected static final String META_SORT_COLUMN = "__sortcolumn";

  /**
   * Metadata id for column sort order
   */
  protected static final String META_SORT_ORDER = "__sortorder";

  /**
   * Metadata id for column visibility
   */
  protected static final String META_COLUMN_VISIBLE = "__visible";

  /**
   * Metadata id for column width
   */
  protected static final String META_COLUMN_WIDTH = "__width";

  /**
   * Attribute prefix for background color metadata
   */
  public static final String ATTRIBUTE_PREFIX_BGCOLOR = "_bgcolor_";

  /**
   * Attribute prefix for foreground color metadata
   */
  public static final String ATTRIBUTE_PREFIX_FGCOLOR = "_fgcolor_";

  /**
   * Direction of upward movement
   */
  public static final int DIRECTION_UP = -1;

  /**
   * Direction of downward movement
   */
  public static final int DIRECTION_DOWN = +1;

  /**
   * The table widget
   */
  private SWTTable m_table;

  /** Filter for filtering out table rows */
  private AbstractRowFilter m_rowFilter = null;

  /**
   * Synchronization lock for errors, warnings
   */
  private final Object m_validateLock = new Object();

  /**
   * Bitmap of row cells where an error occurred
   */
  private int[] m_errors = null;

  /**
   * Bitmap of row cells where a warning occurred
   */
  private int[] m_warnings = null;

  /**
   * Creates a SWTTableController.
   * 
   * @param table the table widget
   * @param mementoPath the memento path
   */
  public SWTTableController(SWTTable table, String mementoPath) {
    super(mementoPath);
    m_table = table;
    // The table is bound back to this controller, which it queries for cell text, colors and
    // validation marks.
    m_table.setController(this);
  }

  @Override
  @Deprecated
  public void setFactory(WidgetFactory factory) {
    super.setFactory(factory);
  }

  @Override
  public Memento getMemento() {
    return super.getMemento();
  }

  @Override
  public AbstractBackend getBackend() {
    return super.getBackend();
  }

  @Override
  public WidgetFactory getFactory() {
    return super.getFactory();
  }

  @Override
  public MementoOperationHandler getMementoOperationHandler() {
    return super.getMementoOperationHandler();
  }

  @Override
  public AbstractPage getPage() {
    return super.getPage();
  }

  @Override
  public boolean doCanShowMemento(String mementoPath) {
    if (super.doCanShowMemento(mementoPath)) {
      return true;
    }
    String normalizedWidgetPath = getMemento().getAbsolutePath(getWidgetMementoPath(), true);
    // A trailing slash is appended to both paths so the prefix test respects path segments:
    // "/a/tab/" does not match "/a/table/x/", while "/a/table/" does.
    if (!normalizedWidgetPath.endsWith("/")) {
      normalizedWidgetPath = normalizedWidgetPath + "/";
    }
    String normalizedMementoPath = getMemento().getAbsolutePath(mementoPath, true);
    if (!normalizedMementoPath.endsWith("/")) {
      normalizedMementoPath = normalizedMementoPath + "/";
    }

    if (normalizedMementoPath.startsWith(normalizedWidgetPath)) {
      return true;
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Memento getWidgetMemento() {
    Memento rootMemento = getMemento();
    if (rootMemento == null) {
      return null;
    }
    Memento memento = rootMemento.getMemento(getWidgetMementoPath());
    // The table memento is created on first access when missing, so this getter can change the
    // memento tree; it returns null only when there is no root memento.
    if (memento == null) {
      memento = getMemento().setMemento(getWidgetMementoPath());
    }
    return memento;
  }

  @Override
  public String getWidgetMementoPath() {
    return super.getWidgetMementoPath();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<String> doGetWidgetIds() {
    return Arrays.asList(new String[] {m_table.getWidgetId()});
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String doGetWidgetId() {
    return m_table.getWidgetId();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ISWTWidget doGetWidget() {
    return m_table;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<ISWTWidget> doGetWidgets() {
    return Arrays.asList(new ISWTWidget[] {m_table});
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean doCanShowWidget(String widgetId) {
    return m_table.getWidgetId().equals(widgetId);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doChangeEnablement(String widgetId, boolean enabled) {
    if (!doCanShowWidget(widgetId)) {
      return;
    }
    m_table.setEnabled(enabled);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doUpdateView(List<String> changedMementos) {
    if (m_table.isDisposed()) {
      return;
    }
    if (!mustUpdateView(changedMementos)) {
      return;
    }

    // we avoid refreshing the whole view unless necessary
    if (changedMementos != null
        && changedMementos.size() <= 200
        && doGetNumberOfRows() >= m_table.getNumberOfRows()
        && !isFilteringRows()) {
      Memento rootMemento = getMemento();
      Memento tableMemento = getWidgetMemento();
      List<Integer> rows = new ArrayList<Integer>();
      for (String mementoPath : changedMementos) {
        Memento memento = getRowMemento(mementoPath, rootMemento, tableMemento);
        // A path that cannot be resolved, or that resolves to the table or the root memento, may
        // change rows as a whole, so the whole table is refreshed instead.
        if (memento == null || memento == tableMemento || memento == rootMemento) {
          m_table.refresh();
          m_table.refreshActionEnablement();
          return;
        }

        if (memento.getParent() == tableMemento) {
          rows.add(new Integer(memento.getIndex()));
        }
      }
      if (rows.size() > 0) {
        if (doGetNumberOfRows() == 1) {
          m_table.refresh();
        }
        m_table.refresh(rows);
      }
    }
    else {
      m_table.refresh();
    }
    m_table.refreshActionEnablement();
  }

  /**
   * Retrieves the row memento for the given memento path. 
   * In contrast to getRowPath, the memento path can refer to a node which is not the row memento itself.
   * 
   * @param mementoPath memento path, not necessarily the path of the row memento
   * @param rootMemento root memento
   * @param tableMemento table memento
   * @return memento node of row that contains the given mementoPath; tableMemento if mementoPath applies to the table memento;
   * null if mementoPath does not apply to the row memento
   */
  private Memento getRowMemento(String mementoPath, Memento rootMemento, Memento tableMemento) {
    Memento memento = rootMemento.getMemento(mementoPath);
    // A changed path may name a node that no longer exists, so its parent path is tried next.
    if (memento == null) {
      memento = rootMemento.getMemento(Memento.getParentPath(mementoPath));
    }
    if (memento == null) {
      return null;
    }
    if (memento == tableMemento) {
      return tableMemento;
    }
    Memento parent;
    // Walks up until the direct child of the table memento is reached; if the table is not an
    // ancestor, the walk stops at the topmost node, which callers test against the root or the
    // table.
    while ((parent = memento.getParent()) != null && parent != tableMemento) {
      memento = parent;
    }
    return memento;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doUpdateData() {
    // Committing data writes an edit still open in the table to the memento.
    m_table.getTableImpl().getViewer().applyEditorValue();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doNavigate(String widgetId, String mementoPath) {
    if (m_table.isDisposed()) {
      return;
    }
    if (widgetId != null && !doCanShowWidget(widgetId)) {
      return;
    }
    Memento memento = getMemento().getMemento(mementoPath);
    if (memento == null) {
      memento = getMemento().getMemento(Memento.getParentPath(mementoPath));
    }
    if (memento == null) {
      return;
    }
    int index = getRowIndex(memento);
    // Paths outside any row do not move the selection.
    if (index == -1) {
      return;
    }
    m_table.setFocus();
    m_table.setSelection(index);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doUpdateValidationResults(List<ValidationResult> results) {
    if (m_table.isDisposed()) {
      return;
    }
    // Rows that carried an error or warning mark before this pass are collected first, so they
    // repaint once the marks are cleared, even if no new result touches them.
    final Set<Integer> rows = new HashSet<Integer>();
    synchronized (m_validateLock) {
      if (m_errors != null) {
        for (int i = 0; i < m_errors.length; i++) {
          if (m_errors[i] != 0 || m_warnings[i] != 0) {
            rows.add(new Integer(i));
          }
        }
      }
      int numRows = doGetNumberOfRows();
      // Both bitmaps are reallocated together under the lock, so whenever m_errors is non-null
      // m_warnings is too and has the same length; the loop above relies on this when it reads
      // m_warnings[i].
      m_errors = new int[numRows];
      m_warnings = new int[numRows];
    }
    // we assume that we have only node-based validation results affecting one of our attributes
    if (results != null && results.size() > 0) {
      Memento rootMemento = getMemento();
      Memento tableMemento = getWidgetMemento();
      List<String> columnMementos = getColumnMementoPaths();
      for (ValidationResult result : results) {
        String path = result.getMementoPath();
        if (path == null) {
          continue;
        }
        Memento rowMemento = getRowMemento(path, rootMemento, tableMemento);
        // Only direct children of the table memento are rows; paths outside the table resolve to a
        // node whose parent is not the table and are ignored.
        if (rowMemento == null || rowMemento.getParent() != tableMemento) {
          continue;
        }
        int row = rowMemento.getIndex();
        if (row == -1) {
          continue;
        }
        String attributeId = Memento.getMementoId(path);
        // Results whose attribute id is not a column memento id cannot be mapped to a cell and are
        // skipped.
        int col = columnMementos.indexOf(attributeId);
        if (col == -1) {
          continue;
        }
        boolean hasErrors = result.getStatus().isError();
        boolean hasWarnings = result.getStatus().isWarning();
        synchronized (m_validateLock) {
          if (hasErrors && row < m_errors.length) {
            // One int per row and one bit per column: an error on column 3 of row 5 sets bit 8 in
            // m_errors[5]. The row bound is checked because the row index comes from the memento,
            // while the arrays were sized from the row count taken above.
            m_errors[row] |= 1 << col;
          }
          if (hasWarnings && row < m_warnings.length) {
            m_warnings[row] |= 1 << col;
          }
        }
        // Results that are neither error nor warning add no row; a row that lost its marks already
        // came in through the earlier pass over the old bitmaps.
        if (!hasErrors && !hasWarnings) {
          continue;
        }
        rows.add(new Integer(row));
      }
    }

    if (rows.size() > 0) {
      // The repaint goes through UI.run, and rows is final so the anonymous runnable can read it.
      UI.run(new IR() {
        /**
         * {@inheritDoc}
         */
        public void r() throws Exception {
          m_table.refresh(rows);
        }
      });
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doLoadState(Memento memento) {
    if (memento == null) {
      return;
    }
    String colWidth = memento.getString(META_COLUMN_WIDTH);
    if (colWidth != null) {
      // The array has one slot more than there are column descriptions; slots without a saved
      // entry stay 0, and an entry that is not a number becomes 100.
      int[] widths = new int[m_table.getColumnDescriptions().length + 1];
      String[] widthStrings = colWidth.split(" ");
      for (int i = 0; i < widths.length && i < widthStrings.length; i++) {
        try {
          widths[i] = (i < widthStrings.length ? Integer.parseInt(widthStrings[i])
              : -1);
        }
        catch (NumberFormatException ex) {
          widths[i] = 100;
        }
      }
      m_table.getTableImpl().setColumnWidths(widths);
    }
    String colVisible = memento.getString(META_COLUMN_VISIBLE);
    if (colVisible != null) {
      // One character per column, in column order; any character other than 'n' makes the column
      // visible.
      for (int i = 0; i < colVisible.length(); i++) {
        m_table.getTableImpl().setColumnVisible(i, (colVisible.charAt(i) != 'n'));
      }
    }
    String columnIndex = memento.getString(META_SORT_COLUMN);
    String order = memento.getString(META_SORT_ORDER);
    // Sorting is restored only when both keys are present; a non-numeric value makes
    // Integer.parseInt throw NumberFormatException.
    if (columnIndex != null && order != null) {
      m_table.getTableImpl().setSortColumn(Integer.parseInt(columnIndex),
          SWTTable.SortFlags.getSortFlags(Integer.parseInt(order)));
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doSaveState(Memento memento) {
    StringBuffer visibleState = new StringBuffer();
    // Writes the format read by doLoadState: one 'y' or 'n' per column, and widths separated by
    // single spaces, such as "120 80 45".
    for (boolean b : m_table.getTableImpl().getColumnVisible()) {
      visibleState.append(b ? 'y' : 'n');
    }
    memento.setString(META_COLUMN_VISIBLE, visibleState.toString());

    StringBuffer widthState = new StringBuffer();
    for (int w : m_table.getTableImpl().getColumnWidths()) {
      if (widthState.length() != 0) {
        widthState.append(" ");
      }
      widthState.append(String.valueOf(w));
    }
    memento.setString(META_COLUMN_WIDTH, widthState.toString());
    // Sort keys are written only while the table is sorted.
    if (m_table.isSorted()) {
      memento.setString(META_SORT_COLUMN, String.valueOf(m_table.getTableImpl().getSorterIndex()));
      memento.setString(META_SORT_ORDER, String.valueOf(m_table.getTableImpl().getSortOrder().value()));
    }
  }

  /**
   * Returns filter for filtering table rows
   * 
   * @return Returns the m_rowFilter
   */
  public AbstractRowFilter getRowFilter() {
    return m_rowFilter;
  }

  /**
   * Sets filter for filtering table rows
   * 
   * @param rowFilter The m_rowFilter to set
   */
  public void setRowFilter(AbstractRowFilter rowFilter) {
    // Setting the same filter instance again does not refresh the table.
    if (m_rowFilter == rowFilter) {
      return;
    }
    m_rowFilter = rowFilter;
    m_table.refresh();
  }

  public boolean isFilteringRows() {
    return m_rowFilter != null && m_rowFilter.isEnabled();
  }

  /**
   * @param row
   * @return true if row has to be filtered out
   */
  public boolean filterRow(int row) {
    return m_rowFilter != null && m_rowFilter.doFilterRow(row);
  }

  /**
   * Obtains the number of rows
   * @return the number of rows
   */
  public int doGetNumberOfRows() {
    Memento memento = getWidgetMemento();
    // Each child of the table memento is one row; with no root memento there are 0 rows.
    return memento!=null?memento.getNumberOfChildren():0;
  }

  /**
   * Obtains the text for the cell at the specified position
   * @param row the row
   * @param column the column
   * @return the text for the cell at the specified position
   */
  public String doGetCellText(int row, int column) {
    Memento rowMemento = getRowMemento(row);
    if (rowMemento == null) {
      return "";
    }
    SWTColumnDescription columnDescription = getColumnDescription(column);
    if (columnDescription == null) {
      return "";
    }
    String value = rowMemento.getString(columnDescription.getMementoId());
    return value != null ? value : "";
  }

  /**
   * Returns the errors status
   * 
   * @return the error status
   */
  public boolean doGetCellError(int row, int column) {
    synchronized (m_validateLock) {
      // A row beyond the bitmap, or a call before the first validation pass, reports no error.
      if (m_errors == null || row >= m_errors.length) {
        return false;
      }
      // Column 2 tests bit value 4 of the row's int.
      return (m_errors[row] & 1 << column) != 0;
    }
  }

  /**
   * Returns the warning status
   * 
   * @return the warning status
   */
  public boolean doGetCellWarning(int row, int column) {
    synchronized (m_validateLock) {
      if (m_warnings == null || row >= m_warnings.length) {
        return false;
      }
      return (m_warnings[row] & 1 << column) != 0;
    }
  }

  /**
   * Obtains the foreground color for the cell at the specified position
   * @param row the row
   * @param column the column
   * @return the foreground color for the cell at the specified position
   */
  public Color doGetCellForeground(int row, int column) {
    return getColor(row, column, ATTRIBUTE_PREFIX_FGCOLOR);
  }

  /**
   * Obtains the background color for the cell at the specified position
   * @param row the row
   * @param column the column
   * @return the background color for the cell at the specified position
   */
  public Color doGetCellBackground(int row, int column) {
    return getColor(row, column, ATTRIBUTE_PREFIX_BGCOLOR);
  }

  /**
   * Begins a bulk operation as a transaction of the memento operation handler.
   * @param name the name of the operation
   * @return the result of beginning the transaction
   */
  public boolean startBulkOperation(String name) {
    // Each started bulk operation is meant to be ended by finishBulkOperation or
    // cancelBulkOperation on the same operation handler.
    return getBackend().getMementoOperationHandler().beginTransaction(name);
  }

  /**
   * Commits the current bulk operation.
   * @return the result of committing the transaction
   * @throws GuidedConfigException
   */
  public boolean finishBulkOperation() throws GuidedConfigException {
    return getBackend().getMementoOperationHandler().commitTransaction();
  }

  /**
   * Rolls back the current bulk operation.
   * @return the result of rolling back the transaction
   * @throws GuidedConfigException
   */
  public boolean cancelBulkOperation() throws GuidedConfigException {
    return getBackend().getMementoOperationHandler().rollbackTransaction();
  }

  /**
   * Adds a new row.
   */
  public void doAddRow() {
    Memento tableMemento = getWidgetMemento();
    // Row operations report an error and stop when there is no table memento, which happens only
    // without a root memento.
    if (tableMemento == null) {
      ErrorHandler.error("table has no data");
      return;
    }
    getMementoOperationHandler().addRow(tableMemento, Arrays.asList(m_table.getColumnDescriptions()));
  }

  /**
   * Inserts a new row before the given row.
   * @param row row before which a row will be inserted
   */
  public void doInsertRow(int row) {
    doAddRow();
    Memento tableMemento = getWidgetMemento();
    if (tableMemento == null) {
      return;
    }
    for (int i = doGetNumberOfRows() - 1; i > row && i > 0; i--) {
      getMementoOperationHandler().moveRows(tableMemento, new int[] {i}, DIRECTION_UP);
    }
  }

  /**
   * Duplicates the given rows
   * @param rows the row numbers
   * @param toRow insertion point for the new duplicated rows
   */
  public void doDuplicateRows(int[] rows, int toRow) {
    Memento tableMemento = getWidgetMemento();
    if (tableMemento == null) {
      ErrorHandler.error("table has no data");
      return;
    }
    getMementoOperationHandler().duplicateRows(tableMemento, rows);
  }

  /**
   * Removes the given rows
   * @param rows the row numbers
   */
  public void doRemoveRows(int[] rows) {
    Memento tableMemento = getWidgetMemento();
    if (tableMemento == null) {
      ErrorHandler.error("table has no data");
      return;
    }
    getMementoOperationHandler().removeRows(tableMemento, rows);
  }

  /**
   * Moves the given row in the given direction
   * @param rows the row numbers
   * @param direction the movement direction (either {@link #DIRECTION_UP} or {@link #DIRECTION_DOWN})
   */
  public void doMoveRows(int[] rows, int direction) {
    Memento tableMemento = getWidgetMemento();
    if (tableMemento == null) {
      ErrorHandler.error("table has no data");
      return;
    }
    getMementoOperationHandler().moveRows(tableMemento, rows, direction);
  }

  /**
   * Changes the value in the cell at the given position.
   * @param row the row 
   * @param column the column
   * @param value the value to set
   * @see #doGetCellText(int, int)
   */
  public void doSetCellValue(int row, int column, String value) {
    Assert.assertTrue("row >= 0", row >= 0);
    Assert.assertTrue("column >= 0", column >= 0);

    if (getRowMemento(row) == null) {
      return;
    }
    String cellPath = getCellPath(row, column);
    if (cellPath == null) {
      return;
    }
    String currentCellValue = getRowMemento(row).getString(cellPath);
    // An unchanged value is not written, so no memento operation is issued; a missing current
    // value always leads to a write.
    if (currentCellValue != null && currentCellValue.equals(value)) {
      return;
    }
    getMementoOperationHandler().setString(cellPath, value);
  }

  /**
   * Creates a list of relative memento path for each SWTColumnDescription in the table
   * @return List&lt;String&gt; containing the relative memento path for the cells for each SWTColumnDescription in the table
   */
  protected List<String> getColumnMementoPaths() {
    SWTColumnDescription[] columnDescriptions = m_table.getColumnDescriptions();
    List<String> columnMementos = new ArrayList<String>();
    for (SWTColumnDescription columnDescription : columnDescriptions) {
      columnMementos.add(columnDescription.getMementoId());
    }
    return columnMementos;
  }

  /**
   * Retrieves the absolute row number for the row memento to which the given
   * memento belongs to.
   * 
   * @param memento the memento
   * @return row number or -1 if memento has no owner row 
   */
  protected int getRowIndex(Memento memento) {
    Assert.assertNotNull("memento", memento);

    Memento tableMemento = getWidgetMemento();
    // Walks up to the direct child of the table memento; if the table is never reached, the loop
    // runs past the root and -1 is returned.
    while (memento != null && memento.getParent() != tableMemento) {
      memento = memento.getParent();
    }
    return memento != null ? memento.getIndex() : -1;
  }

  /**
   * Obtains the row memento for the given row
   * @param row a row number
   * @return the row memento; <code>null</code> if no such memento
   */
  public Memento getRowMemento(int row) {
    Assert.assertTrue("row >= 0", row >= 0);
    Memento memento = getWidgetMemento();
    if (memento == null) {
      return null;
    }
    return memento.getMemento(row);
  }

  /**
   * Obtains the memento path for the given row
   * @param row a row number
   * @return absolute memento path of row
   */
  public String getRowPath(int row) {
    Assert.assertTrue("row >= 0", row >= 0);
    Memento tableMemento = getWidgetMemento();
    return getMementoOperationHandler().getRowPath(tableMemento, row);
  }

  /**
   * Obtains the column description for the given column
   * @param column a column number
   * @return the column description for the given column
   */
  protected SWTColumnDescription getColumnDescription(int column) {
    SWTColumnDescription[] columnDescriptions = m_table.getColumnDescriptions();
    // Returns null for a column out of range or for a column without a memento id; callers then
    // show an empty cell or do nothing.
    return columnDescriptions != null
        && column >= 0
        && column < columnDescriptions.length
        && columnDescriptions[column].getMementoId() != null ? columnDescriptions[column]
        : null;
  }

  /**
   * Creates the memento path for a cell
   * @param row the row
   * @param column the column
   * @return the memento path for a cell
   */
  public String getCellPath(int row, int column) {
    Assert.assertTrue("row >= 0", row >= 0);
    Assert.assertTrue("column >= 0", column >= 0);
    SWTColumnDescription columnDescription = getColumnDescription(column);
    if (columnDescription == null) {
      return null;
    }
    String rowPath = getRowPath(row);
    if (rowPath == null) {
      return null;
    }
    return rowPath + "/" + columnDescription.getMementoId();
  }

  /**
   * Retrieves a color for a cell based on colors taken from the row memento.
   * 
   * @param row the row number
   * @param column the column index in the table
   * @param attributePrefix the column memento prefix: either {@link #ATTRIBUTE_PREFIX_BGCOLOR} or {@link #ATTRIBUTE_PREFIX_FGCOLOR}
   * @return the requested color for the given cell; null if no specific color can be determined for the given cell
   */
  private Color getColor(int row, int column, String attributePrefix) {
    SWTColumnDescription columnDescription = getColumnDescription(column);
    if (columnDescription == null) {
      return null;
    }
    String columnMementoId = columnDescription.getMementoId();
    // only take the color from colors attached to a column memento not from attributes specific to a cell
    if (columnMementoId == null || columnMementoId.indexOf('/') != -1) {
      return null;
    }
    // With the background prefix and column id "name", the row attribute read is "_bgcolor_name".
    String attributeId = attributePrefix + columnMementoId;
    Memento rowMemento = getRowMemento(row);
    if (rowMemento == null) {
      return null;
    }
    String colorSpec = rowMemento.getString(attributeId);
    if (colorSpec == null) {
      return null;
    }
    return parseHTMLColor(m_table.getDisplay(), colorSpec);
  }

  /**
   * Abstract implementation of a row filter
   */
  public abstract static class AbstractRowFilter {
    /** The table controller */
    private SWTTableController m_tableController = null;

    /** The filter enablement */
    private boolean m_enabled = true;

    /**
     * Initializes the filter with the given table controller
     * @param tableController table controller
     * @return true if initialization was successful
     * @throws GuidedConfigException
     */
    public boolean init(SWTTableController tableController) throws GuidedConfigException {
      // A filter belongs to one controller; a second init reports an error and leaves the first
      // controller in place.
      if (m_tableController != null) {
        ErrorHandler.error("Filter already has a table");
        return false;
      }
      m_tableController = tableController;
      return true;
    }

    /**
     * @return Returns the m_tableController
     */
    public SWTTableController getTableController() {
      return m_tableController;
    }

    /**
     * @return the m_enabled
     */
    public boolean isEnabled() {
      return m_enabled;
    }

    /**
     * @param enable the m_enabled to set
     */
    public void setEnabled(boolean enable) {
      if (enable == m_enabled) {
        return;
      }
      m_enabled = enable;
      // Needs init to have run first, since the table is reached through the controller.
      m_tableController.m_table.refresh();
    }

    /**
     * @param row
     * @return true if row has to be filtered out
     */
    public boolean doFilterRow(int row) {
      // The default keeps every row; subclasses return true for rows to hide.
      return false;
    }
  }
}
