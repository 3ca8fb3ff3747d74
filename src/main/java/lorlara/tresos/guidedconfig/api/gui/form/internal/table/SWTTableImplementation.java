package lorlara.tresos.guidedconfig.api.gui.form.internal.table;

import lorlara.tresos.guidedconfig.api.gui.eventing.TableDeselectionEvent;
import lorlara.tresos.guidedconfig.api.gui.eventing.TableSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableRowCellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.CellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTableController;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.ui.tree.AbstractTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.BooleanTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.CustomEditorTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.FixedWidthTable;
import lorlara.tresos.lib2.ui.tree.ICellEditorFactory;
import lorlara.tresos.lib2.ui.tree.IRowCellEditorFactory;
import lorlara.tresos.lib2.ui.tree.ISelectionChangedListener;
import lorlara.tresos.lib2.ui.tree.ITreeMouseListener;
import lorlara.tresos.lib2.ui.tree.SWTTableImpl;
import lorlara.tresos.lib2.ui.tree.TextTreeColumnDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

/**
 * This class implements the technical part of the SWTTable handling.
 * <br>
 * (please have a look at the SWTTableController class for the GuidedConfig
 * SWTTable interface description).  
 *
 */
public class SWTTableImplementation {
	
	public static final String NAME_COLUMN_INDEX = "Index" ; 

	private static final int COLUMN_INITIAL_WIDTH =  50;
	private static final int COLUMN_MIN_WIDTH =  5;

	private SWTTableController m_controller = null;

	private Composite m_parent ;
	
	private SWTTableImpl<Row> m_table;
	
	private SWTTable m_swtTable ;
	
	private Row[] m_rows ;

	private TresosFormToolkit m_toolkit ;
	
	private SWTTableContentProvider m_contentProvider ;
	
	private List<AbstractTreeColumnDefinition> m_columns = new Vector<AbstractTreeColumnDefinition>();

	private AbstractTreeColumnDefinition m_indexColumn ;
	
	/** flag if sorting is active */
	private boolean m_isSorting = true;

	/** flag if all columns has a fixed width */
	private boolean m_isFixedColumnWidth = false;
	
	private final CellSelectionTracker m_clickedCell = new CellSelectionTracker();
		
	/** keeps a set of changed row indices to propagate the row change to the
	  * selection event handler */
	private Collection<Integer> m_changedRows = null ;

	/** saved sort column index */
	private int m_sortColumnIndex;
	/** saved sort order */
	private SWTTable.SortFlags m_sortOrder;
	
	public SWTTableImplementation (Composite parent,
			SWTTable swtTable, 
			TresosFormToolkit toolkit, 
			SWTColumnDescription[] columnDescriptions,
			int flags) {
		 
		m_parent = parent ;
		m_swtTable = swtTable ;
		m_toolkit = toolkit ;
		
        // initialize state: fixed column width flag (0x80)
		m_isFixedColumnWidth = (flags&SWTTable.TABLE_FIXED_COLUMN_WIDTH)==SWTTable.TABLE_FIXED_COLUMN_WIDTH;
		
        // Order matters. createTable needs the content provider for comparators and as a filter.
        // createListeners needs the widget created by createTable. initializeSorting needs
        // m_table.
        createContentProvider(flags);		
		createTable( columnDescriptions, flags);
		
        createListeners(flags);
        
		// disable sorting flag (0x40)
		boolean disableSorting = (flags&SWTTable.TABLE_DISABLE_SORTING)==SWTTable.TABLE_DISABLE_SORTING;
		initializeSorting(!disableSorting);
		
		m_table.refreshTable();
    }

	public SWTTableImpl<Row> getTable(){
		return m_table ;
	}
	
	private void createTable (
			SWTColumnDescription[] columnDescriptions, int flags){

		// Used as is. Only MULTI and SINGLE are adjusted below.
		int style = 268503874 ;
		// single selection flag (0x100)
		if( (flags&SWTTable.TABLE_SINGLE_ROW_SELECTION)==SWTTable.TABLE_SINGLE_ROW_SELECTION){
			style &= ~SWT.MULTI ;
			style |= SWT.SINGLE ;
		}
		
       	// first column, never editable, not added to model
		m_indexColumn = (new TextTreeColumnDefinition(null, NAME_COLUMN_INDEX));
		m_indexColumn.setEditable(false);
		m_indexColumn.setComparator(m_contentProvider.getViewerSorter(m_indexColumn));
		// set initial visible state of the index column according to the hide row column flag (0x200)
		m_indexColumn.setVisible(!((flags&SWTTable.TABLE_HIDE_INDEX)==SWTTable.TABLE_HIDE_INDEX));		
		m_columns.add(m_indexColumn) ;

		// add configured columns
		for (SWTColumnDescription columnDesc : columnDescriptions){
			
        	// get table specific attributes
        	String name= columnDesc.getName() ; 
			
        	AbstractTreeColumnDefinition column;
			CellEditorFactory cef = columnDesc.getCellEditorFactory();
        	// Boolean factories get a boolean column. Every other factory is wrapped, so the
        	// editor is created from the description's current factory.
        	if (cef instanceof BooleanCellEditorFactory){
                		column = new BooleanTreeColumnDefinition(columnDesc, name);
			} else {
				column = new CustomEditorTreeColumnDefinition(columnDesc, 
						name,
						new CellEditorFactoryWrapper(columnDesc));
        	}
			m_columns.add(column);
		    column.setEditable(columnDesc.getEditable());
        	column.setTooltip(columnDesc.getToolTip());
        	// set initial width of table column
			column.setWidth(checkWidth(columnDesc.getWidth()));
			// set initial visible type icon of table column according to the hide type icons flag (0x400)
        	if(!((flags&SWTTable.TABLE_HIDE_COLUMN_TYPE_ICON)==SWTTable.TABLE_HIDE_COLUMN_TYPE_ICON)){
            	column.setTitleIcon(SWTHelper.getTypeImage(columnDesc.getType()));
			}			
			column.setResizeable(!m_isFixedColumnWidth) ;
			column.setComparator(m_contentProvider.getViewerSorter(column)) ;
		}

		// create and set the TableViewer (and the incorporated Table)
		m_table = new SWTTableImpl<Row> (m_parent, style, m_contentProvider, m_columns) ;
		m_table.setAutoActivation(false) ;
		
		// set initial visible state of table header according to the hide header flag (0x800)
		m_table.setHeaderVisible(!((flags&SWTTable.TABLE_HIDE_HEADER)==SWTTable.TABLE_HIDE_HEADER));

		// set initial visible state of table lines according to the hide lines flag (0x1000)
		m_table.setLinesVisible(!((flags&SWTTable.TABLE_HIDE_LINES)==SWTTable.TABLE_HIDE_LINES));
		
		// The content provider also serves as the only viewer filter.
		m_table.setViewerFilters(new ViewerFilter [] {m_contentProvider});
	}

	private void createContentProvider (int flags) {
		
    	// create content provider
    	m_contentProvider = new SWTTableContentProvider(this) ;
		// set initial visible type icon of all table columns according to the hide type icons flag (0x400)
		m_contentProvider.setShowColumnTypeIcons(!((flags&SWTTable.TABLE_HIDE_COLUMN_TYPE_ICON)==SWTTable.TABLE_HIDE_COLUMN_TYPE_ICON));
		// set initial visible disabled background color of all table columns according to the hide disabled bg color flag (0x2000)
		m_contentProvider.setShowDisabledBgColor(!((flags&SWTTable.TABLE_HIDE_DISABLED_BGCOLOR)==SWTTable.TABLE_HIDE_DISABLED_BGCOLOR));
		
	}

	private void createListeners(final int flags){

	    // create and set listener			 
		((FixedWidthTable)m_table.getWidget()).addKeyListener(new KeyAdapter (){
			public void keyPressed (KeyEvent e) {
				switch(e.keyCode){
				case SWT.ARROW_UP:
				case SWT.PAGE_UP:
					// remember clicked cell
					m_clickedCell.handleKeyboardUp((e.stateMask&SWT.SHIFT)!=0);
					break ;
				case SWT.ARROW_DOWN:
				case SWT.PAGE_DOWN:
					// remember clicked cell
					m_clickedCell.handleKeyboardDown((e.stateMask&SWT.SHIFT)!=0);
					break ;
				}
			}
		});
    
		// Mouse down (1) is always requested. Double click (4) is requested only when flag 1 is
		// set, so the create-row branch cannot run otherwise.
		m_table.addTreeMouseListener(new ITreeMouseListener<Row>(){

			// event type 4 (double click) on an empty area creates a row if the create row flag (1) is set;
			// event type 1 (mouse down) with the left button remembers the clicked cell
			public void handleEvent(Row row, AbstractTreeColumnDefinition column, int eventType, Event srcEvent) {

				if(eventType==4 && (flags&SWTTable.TABLE_ACTION_ADD)!=0){
					// Only a double click outside any row adds a row.
					if( row == null ){
						handleAddRow() ;
					}
				}
				else if(eventType==1){
					// Only the left button records a cell. Other buttons leave the tracker as it
					// is.
					if(srcEvent.button==1){
						m_clickedCell.handleMouseLeft(row,column);
					}
				}
			}
			
			public int getEventMask() {
				int eventMask = 0 ;
				eventMask |= 1;
				if( (flags&SWTTable.TABLE_ACTION_ADD) != 0){
					eventMask |= 4 ;
				}
				return eventMask ;
			}
		});	

		m_table.addSelectionChangedListener(new ISelectionChangedListener<Row>() {

			public void selectionChanged(List<Row> selections, SelectionChangedEvent event) {
				// Action enablement is refreshed before either event is fired, whatever the
				// selection.
				m_swtTable.refreshActionEnablement() ;
				if( selections.equals( Collections.emptyList() ) ){
					fireDeselectionEvent() ;
				}else{
					// Rows are reported by Row.getIndex(), not by their position in a sorted view.
					Point clickedCell = m_clickedCell.getClickedCell(selections);
					if(clickedCell != null){
						int[] selectedRows = new int[selections.size()];
						int i=0;
						for(Row row: selections){
							selectedRows[i] = row.getIndex();
							i++;
						}
						fireSelectionEvent(selectedRows, clickedCell) ;
					}
				}
			}
		});

	}

	public void setController (SWTTableController controller) {
		
    	// dependent classes setup
    	m_controller = controller;

    	// setup id
    	if( m_swtTable != null) {
        	m_swtTable.setData("name", "table_" + m_controller.doGetWidgetId()) ;
        	getTable().getStateSwitchIcon().setData("name", "state_" + m_controller.doGetWidgetId());
    	}
		
		// Rows are built before the value converters are initialised with the table.
		updateRows();
		
	 for (AbstractTreeColumnDefinition columnDef : m_columns){
		 
			SWTColumnDescription columnDescription = (SWTColumnDescription)columnDef.getColumnObject();
			if (columnDescription == null) continue ; // the column is the index column (row numbers)
			columnDescription.getValueConverter().doInit(m_swtTable) ;
		}
	}

	private void updateRows () {
		
		// Before a controller is set, the rows stay empty. setController fills them.
		if (m_controller == null) {
			return ; // setup not complete
		}
		
		int numRows = m_controller.doGetNumberOfRows();
		// Row tokens are kept while the count is unchanged, so existing Row objects stay valid for
		// selection and refresh. Any count change replaces all tokens with Row(0..n-1).
		if (m_rows != null && m_rows.length == numRows) {
			// row token already set so just refresh the table model
			m_table.refreshTable();
		}
		else {
			// row token not set yet so set it now
	    	m_rows = new Row[numRows];
	    	for (int i=0 ; i<numRows; i++) {
	        	m_rows[i] = new Row(i) ;
	        }
			m_table.setRows(m_rows);
		}				
	}
	
	public SWTTableController getController () { return m_controller ; }
	
	public TresosFormToolkit getToolkit () { return m_toolkit ; }
	
	public TableViewer getViewer () { return (TableViewer) m_table.getViewer() ; }

	public SWTColumnDescription[] getColumnDescriptions(){ 
		List<SWTColumnDescription> colDescs = new ArrayList<SWTColumnDescription>();
		for (AbstractTreeColumnDefinition columnDef : m_columns){
			SWTColumnDescription colDesc = (SWTColumnDescription)columnDef.getColumnObject();
			if(colDesc==null){
				// skip the first index column that is not part of the configuration but only a visual support element
				continue ; 
			}
			colDescs.add( colDesc) ;
		}
		return colDescs.toArray(new SWTColumnDescription[colDescs.size()]) ;
	}

	/**
	 * The index counts positions in m_columns, including the index column. So 0 never matches, and
	 * 1 is the first configured column. Returns null if there is no match.
	 */
	public SWTColumnDescription getColumnDescription(int index){
		int i = 0;
		for (AbstractTreeColumnDefinition columnDef : m_columns){
			SWTColumnDescription columnDescription = (SWTColumnDescription)columnDef.getColumnObject();
			// skip the first index column that is not part of the configuration but only a visual support element
			if(columnDescription==null){i++;continue;}
			if(i == index) return columnDescription ;
			i++;
		}
		return null ;
	}
	
	/**
	 * Returns the m_columns position, matching setSortColumn(int). A column that is not found also
	 * yields 0, which is the index column's position.
	 */
	public int getColumnDescriptionIndex(SWTColumnDescription column){
		int i = 0;
		for (AbstractTreeColumnDefinition columnDef : m_columns){
			SWTColumnDescription columnDescription = (SWTColumnDescription)columnDef.getColumnObject();
			// skip the first index column that is not part of the configuration but only a visual support element
			if(columnDescription==null){i++;continue;}
			if(columnDescription==column) return i;
			i++;
		}
		return 0;
	}	
	
	public AbstractTreeColumnDefinition getIndexColumn() {
		return m_indexColumn ;
	}
	
	/**
	 * This method adjusts the UI columns to the controller ColumnDescription configuration.
	 */
	public void updateColumns(){
		for(AbstractTreeColumnDefinition columnDef: m_columns){
			SWTColumnDescription columnDesc = (SWTColumnDescription)columnDef.getColumnObject();
			if(columnDesc==null){continue;} // 1st index column, skip
			// refresh width
			int newWidth = checkWidth( columnDesc.getWidth() );
			if(columnDef.getWidth() != newWidth){
				columnDef.setWidth(newWidth);
			}
			// refresh tooltip
			if( columnDef.getTooltip() != columnDesc.getToolTip()
					|| columnDef.getTooltip() != null && !columnDef.getTooltip().equals( columnDesc.getToolTip() )){
				columnDef.setTooltip(columnDesc.getToolTip());
			}
			if(columnDef.isEditable() != columnDesc.getEditable()){
				columnDef.setEditable(columnDesc.getEditable());
			}
			if(columnDef instanceof CustomEditorTreeColumnDefinition){
				CustomEditorTreeColumnDefinition customEditorColumnDef = (CustomEditorTreeColumnDefinition)columnDef;
				if(customEditorColumnDef.getCellEditorFactory()!=columnDesc.getCellEditorFactory()){
					customEditorColumnDef.setCellEditorFactory(new CellEditorFactoryWrapper(columnDesc));
				}
			}
			// Titles are compared by reference, so an equal but distinct name string is set again.
			if(columnDef.getTitle() != columnDesc.getName()){
				columnDef.setTitle(columnDesc.getName());
			}
		}
	}
	
	public int getNumberOfRows () { 
		return m_table.getRowCount() ;	
	}

	/** refresh the given rows, or the whole table if there are none or too many */
	public void refresh (Collection<Integer> rows) {
		boolean updateRows = true;
		// Row-wise refresh is used only for 1 to 499 changed rows and only while the controller
		// filters no rows. Otherwise, or when a position lies beyond the known rows, the row set
		// is rebuilt through updateRows(). Null entries and negative positions are skipped.
		if (rows != null && rows.size() > 0 && rows.size() < 500 && ! m_controller.isFilteringRows()) {
			// there are one or more small number of changed rows that are not filtered out (filter applied) 
			updateRows = false;
			for(Integer index : rows) { 
				if(index==null) continue ;
				int pos = index.intValue();
				// refresh table line at given position pos
                if(pos>=0){
	                if(pos>=m_rows.length){
						// the row is not known yet
	                	updateRows = true;	// catch and exec a complete refresh
	                	break;
	                }else{
	                	Row r = m_rows[pos];
	                	m_table.refreshTable(r, null) ;  
	                }
				}       	
			}
		}
		
		if (updateRows) {
			// there are no or too many changes (>=500), the whole table must be refreshed
			updateRows();
		}
		
		// The collection is kept even after a full refresh (null for refresh()).
		// setSelectionToChangedRows(null) later selects exactly these rows, so this must stay the
		// last step.
		m_changedRows = rows ;
		
	}
	/** refresh the whole table */
	public void refresh () {
		refresh(null);
	}
	
	public int[] getColumnWidths() {
		int[] columnWidths = new int[m_columns.size()];
		for(int i = 0; i < m_columns.size(); i++){
			columnWidths[i] = m_columns.get(i).getWidth();
		}
		return columnWidths;
	}

	/** 
	 * Sets the widths of all columns' from the specified array.
	 * Each element of the array represents a column width
	 * of one column in the tree, in column order. The width value of 
	 * 0 and negative are ignored. Values up to 5 are replaced by the initial width.
	 */
	public void setColumnWidths(int[] widths) {
		// Positions include the index column at 0. Widths of 0 or less are skipped. Example: {0,
		// 3, 120} leaves the index column alone and sets 50 and 120 for the next two columns. The
		// index column has no description, so only its width changes.
		for(int i = 0; i < m_columns.size() && i < widths.length; i++){
			if(widths[i]>0){
				m_columns.get(i).setWidth(checkWidth(widths[i]));
				if(m_columns.get(i).getColumnObject() instanceof SWTColumnDescription){
					SWTColumnDescription columnDesc = (SWTColumnDescription)m_columns.get(i).getColumnObject();
					columnDesc.setWidth(checkWidth(widths[i]));
				}
			}
		}
	}
	
    public void setColumnVisible(int columnIndex, boolean show)
    {
    	// Positions include the index column at 0. Out-of-range positions are ignored.
    	if (columnIndex < 0 || columnIndex >= m_columns.size())
    	{
    		return;
    	}
        m_columns.get(columnIndex).setVisible(show);
    }

	/**
	 * The array includes the index column at position 0, like getColumnWidths.
	 */
	public boolean[] getColumnVisible(){ 
		boolean[] columnVisibles = new boolean[m_columns.size()];
		for (int i = 0; i < m_columns.size(); i++) {
			columnVisibles[i] = m_columns.get(i).isVisible();
		}
		return columnVisibles;
	}
	
	/**
	 * Initialize sorting and its state.
	 * 
	 * @param sorting flag if sorting is initially active (or not) 
	 */
	private void initializeSorting(boolean sorting) {
		// sort by the index column ascending initially
		setSortColumn(0, SWTTable.SortFlags.COLUMN_ORDER_ASCENDING);
		// call set sorting that will set sorting to the initial column
		setSorting(sorting);
	}
	
    /**
     * Sets the current sort column to the column with the given name. 
     * 
     * @param columnName the column name
     * @param order the SortFlags order to set
     * @return true if currentColumn was updated, false otherwise
     */
	public boolean setSortColumn(String columnName, SWTTable.SortFlags order) {
		int columnIndex = getPropertyIndex(columnName) ;
		return setSortColumn(columnIndex, order);
	}

	public boolean setSortColumn(int columnIndex, SWTTable.SortFlags order) {
		if (columnIndex < 0 || columnIndex >= m_columns.size()) {
			return false;
		}
		m_sortColumnIndex = columnIndex;
		m_sortOrder = order;
		AbstractTreeColumnDefinition colDef = m_columns.get(columnIndex);
		m_table.sort(colDef, getSWTSortDirection(order.value()));
		return true;
	}
	
	/**
	 * Gets a flag if sorting is active and the table is sorted by a column other than the index column
	 * 
	 * @return true, if sorted, false, otherwise
	 */
	public boolean isSorted() {
		// A disposed table counts as not sorted by the index column. The result then depends on
		// m_isSorting alone.
		boolean indexColumnSorted = false;
		if (!m_table.isDisposed()) {
			indexColumnSorted = getIndexColumn().equals(m_table.getSortColumn());
		}
		return m_isSorting && !indexColumnSorted;
	}

	/**
	 * Gets a flag if sorting is active
	 * 
	 * @return true, if sorting is active, false, otherwise
	 */
	public boolean isSorting() {
		return m_isSorting;
	}

	/**
	 * Sets sorting active, if sorting is true.
	 * 
	 * @param sorting true, if sorting should be activ, false, otherwise
	 */
	public void setSorting(boolean sorting) {
		// A disposed table makes this a no-op. m_isSorting keeps its old value.
		if (m_table.isDisposed()) {
			return;
		}
		// save sort state if sorting is deactivated
		if (!sorting) {
			m_sortColumnIndex = getSorterIndex();
			m_sortOrder = getSortOrder();
		}
		// enable columns for sorting
		for (AbstractTreeColumnDefinition colDef : m_columns){
			colDef.setSortable(sorting);
		}
		// restore sort state if sorting is activated
		if (sorting) {
			setSortColumn(m_sortColumnIndex, m_sortOrder);
		}
		m_isSorting = sorting;
	}

	/**
	 * Maps SortFlags values -1 to DOWN, 1 to UP and anything else to NONE. getSortOrder applies
	 * the inverse mapping.
	 */
	private int getSWTSortDirection(int order){
		switch(order){
			case -1: return SWT.DOWN;
			case 1: return SWT.UP;
			default: return SWT.NONE;
		}
	}
	
	/**
	 * Gets the property of the sorted column.
	 * 
	 * @return the property name of the sorted column, or the index column name if not sorted by a configured column
	 */
	public String getSorterProperty() {
		SWTColumnDescription columnDescription = getSortedColumn();
		if(columnDescription==null) return NAME_COLUMN_INDEX;
		else return columnDescription.getName() ;
	}

	/**
	 * Gets the index of the sorted column.
	 * 
	 * @return the index of the sorted column, or 0 if not sorted by a configured column
	 */
	public int getSorterIndex() {
		SWTColumnDescription columnDescription = getSortedColumn();
		// 0 covers both no sort column and the index column.
		if(columnDescription==null) return 0;
		else return getColumnDescriptionIndex(columnDescription) ;
	}
	
	/**
	 * get the sorted column
	 * @return SWTColumnDescription the sorted column or null if not sorted
	 */
	private SWTColumnDescription getSortedColumn() {
		if (m_table.isDisposed()) {
			return null;
		}
		AbstractTreeColumnDefinition sortColumn = m_table.getSortColumn();
		if (sortColumn == null) {
			return null;
		}
		return (SWTColumnDescription)sortColumn.getColumnObject();
	}
	
	/**
	 * Returns the order to sort the sorted column.
	 * 
	 * @return the SortFlags order to sort the sorted column
	 */
	public SWTTable.SortFlags getSortOrder() {
		if (m_table.isDisposed()) {
			return SWTTable.SortFlags.COLUMN_ORDER_NONE;
		}
		int order = m_table.getSortDirection();
		switch(order){
			case SWT.UP: return SWTTable.SortFlags.COLUMN_ORDER_ASCENDING;
			case SWT.DOWN: return SWTTable.SortFlags.COLUMN_ORDER_DESCENDING;
			default: return SWTTable.SortFlags.COLUMN_ORDER_NONE;
		}
	}
	
	/**
	 * Remembers the given cell as the cell about to be edited.
	 * 
	 * @param row
	 * @param column
	 */
	public void preEditEvent(int row, int column) {		
		m_clickedCell.handlePreEdit(column, row);
	}

	/**
	 * Fire selection event to the controller.
	 * 
	 * @param selectedRows array with selected row number
	 */
	private void fireSelectionEvent(int[] selectedRows, Point clickedCell) {
		// The event takes the row (y) before the column (x).
		TableSelectionEvent event = new TableSelectionEvent (m_swtTable.getWidgetId(), m_controller.getWidgetMementoPath(), selectedRows, clickedCell.y, clickedCell.x);
		m_controller.selectionChanged(event);
	}

	/**
	 * Fire deselection event to the controller.
	 */
	private void fireDeselectionEvent() {
		// Deselection is silently dropped while no controller is set.
		if(m_controller==null){return;} // run without controller
		TableDeselectionEvent event = new TableDeselectionEvent (m_swtTable.getWidgetId(), m_controller.getWidgetMementoPath());
		m_controller.selectionChanged(event);
	}
	
	// interface controller -> swt
	public void handleAddRow() {
		if(m_controller==null){return;} // run without controller
		m_controller.doAddRow();
		// Selects the rows recorded by the latest refresh(Collection), if there are any. That
		// field is consumed and cleared there.
		setSelectionToChangedRows(null);
		m_swtTable.refreshActionEnablement() ;
	}
	
	public void handleDuplicateRows(int[] idxs) {
		if(m_controller==null){return;} // run without controller
		m_controller.doDuplicateRows(idxs, -1);
		setSelectionToChangedRows(null);
		m_swtTable.refreshActionEnablement() ;
	}
	
	public void handleMoveRows(int[] idxs, int direction) {
		if(m_controller==null){return;} // run without controller
		// Targets are computed from the row count before the move. Example: idxs {2,3} with
		// direction -1 selects {1,2}. If any target leaves 0..rowCount-1, e.g. row 0 moved up, the
		// list is emptied. An empty list does not fall back to the recorded rows; it only clears
		// them.
		List<Integer> changedRows = new ArrayList<Integer>();
		for(int idx : idxs){
			idx += direction ;
			if(idx<0 || idx>=getNumberOfRows()){
				changedRows.clear(); // don't set selection to changed rows
				break;
			}
			changedRows.add(new Integer(idx));
		}
		m_controller.doMoveRows(idxs,  direction);
		setSelectionToChangedRows(changedRows);
		m_swtTable.refreshActionEnablement() ;
	}
	
	public void handleRemoveRows(int[] idxs) {
		if(m_controller==null){return;} // run without controller
		m_controller.doRemoveRows(idxs);
		m_swtTable.refreshActionEnablement() ;
	}
	
	
	/**
	 * Returns the property index for the given property/column name.
	 * 
	 * @param property the property name (column name)
	 * @return the property index, or -1 if not found
	 */
	public int getPropertyIndex (String property) {
		// Positions count the index column as in getColumnDescriptionIndex. -1 makes
		// setSortColumn(String) return false.
		int i = 0 ;
		for(AbstractTreeColumnDefinition c : m_table.getColumns()) {
			SWTColumnDescription cd = (SWTColumnDescription) c.getColumnObject() ;
			if( cd == null) {
				i++ ;
			}
			else if(cd.getName().equals(property)) {
				return i ;
			}
			else {
				i++ ;
			}
		}
		return -1 ;
	}
	
	// set current selection to the rows that did change
	private void setSelectionToChangedRows(Collection<Integer> changedRows){
		if(changedRows==null){
			changedRows = m_changedRows ;
		}
		if(changedRows!=null && changedRows.size()>0){
			int [] rows = new int[changedRows.size()];
			int i=0 ;
			for(Integer rowNum : changedRows){
				rows[i]=rowNum ;
				i++;
			}
			setSelection(rows) ;
		}
		m_changedRows = null ; // reset changed rows
	}
	
	/**
	 * Sets the selection state of the rows with the indices given.
	 * Invalid row indices are left out of the selection; in that case
	 * a selection event with the remaining rows is fired.
	 * 
	 * @param selectedRows row indices to be selected
	 */
	public void setSelection (int[] selectedRows) {
		ArrayList<Row> rows = new ArrayList<Row>() ;
		boolean needFix = false ;
		if(selectedRows!=null){
			// Out-of-range indices are dropped. If some remain, a selection event is fired with
			// their positions from getRowIndex, with column 0 and the first remaining row. If all
			// are invalid, the selection is cleared and no event is fired here.
			for(int idx : selectedRows){
				if(idx>=0 && idx<m_rows.length){
					rows.add(m_rows[idx]) ;
				}else{
					needFix = true ; // we have to fix the event when index is out of bounds
				}
			}
		}
		m_table.setSelectedRows(rows);
		if( rows.size()>0 && needFix){
			selectedRows = new int[rows.size()];
			for(int i=0; i<selectedRows.length; i++){
				selectedRows[i]= m_table.getRowIndex(rows.get(i));
			}
			fireSelectionEvent(selectedRows, new Point(0, selectedRows[0]));
		}
	}

    
    /**
     * Widths up to COLUMN_MIN_WIDTH become COLUMN_INITIAL_WIDTH. For example, 5 becomes 50 and 6
     * stays 6.
     */
    private static int checkWidth(int width){
    	if(width <= COLUMN_MIN_WIDTH){
    		return COLUMN_INITIAL_WIDTH;
    	}else{
    		return width;
    	}
    }
    
    /** This class tracks which was the last clicked cell, defined as a pair of <column, row>.
      * It records the source of the last selection change (keyboard up/down, left mouse click
      * or pre-edit) and evaluates it when the selection changes to determine the cell to report.
    */
    private class CellSelectionTracker {
    	// mask definition:
    	private static final int EVENT_NONE = 0 ;
    	private static final int EVENT_KEYBOARD_UP = 1 ;
    	private static final int EVENT_KEYBOARD_DOWN = 2 ;
    	private static final int EVENT_MOUSE_LEFT = 3 ;
    	private static final int EVENT_PREEDIT = 4 ;

    	private int m_srcEvent = EVENT_NONE ;
    	/** the clicked cell coord'ed by x=col, y=row */
    	private Point m_cell = null;
    	private List<Row> m_lastSelection = null ;
    	
    	private void reset(){
    		m_srcEvent = EVENT_NONE ;
			m_cell = null;
			m_lastSelection = null ;
    	}
    	
    	public void handleKeyboardUp(boolean shift){
			m_srcEvent = EVENT_KEYBOARD_UP ;
			m_cell = null;
			// With Shift the current selection is kept, so getClickedCell can tell which end of
			// the range moved. Without Shift only the key direction counts.
			m_lastSelection = shift ? m_table.getSelectedRows() : null ;
        }
        public void handleKeyboardDown(boolean shift){
			m_srcEvent = EVENT_KEYBOARD_DOWN ;
			m_cell = null;
			m_lastSelection = shift ? m_table.getSelectedRows() : null ;
        }
        
        
        /** 
         * the left mouse button was clicked; remembers the clicked cell,
         * or resets the tracker if no cell was hit.
         */
        public void handleMouseLeft(Row row, AbstractTreeColumnDefinition column){
            // A click outside a cell clears the remembered cell, the source and the last
            // selection.
            if(row==null || column==null){
            	m_clickedCell.reset();
            } else {
            	int rowIdx = row.getIndex();
            	int colIdx = m_table.getColumnIndex(column);    		
            	m_srcEvent = EVENT_MOUSE_LEFT ;
            	m_cell = new Point(colIdx, rowIdx) ;
            	m_lastSelection = null ;
            }
        }

        public void handlePreEdit(int colIdx, int rowIdx){
        	m_srcEvent = EVENT_PREEDIT ;
        	m_cell = new Point(colIdx, rowIdx) ;
        	m_lastSelection = null ;
        }

        /** 
         * @param currentSelection given selection during the selectionChanged event
         * @return Point cell or row (in this case with col==0) the event handler should focus,
         * null if the selection is empty
         */
        public Point getClickedCell(List<Row> currentSelection){
        	// Returns null only for an empty or null selection, so the listener fires a selection
        	// event for every non-empty selection.
        	if(currentSelection==null || currentSelection.isEmpty()) {
        		reset() ;
        		return null ;
        	}
        	// Keyboard moves report column 0 and a row end. The first and last list elements are
        	// taken as the selection ends. Example: last {3,4,5} and current {2,3,4,5} after
        	// Shift+Up gives row 2. If both ends or neither changed, Up picks the first element
        	// and Down picks the last.
        	switch(m_srcEvent){
       		case EVENT_KEYBOARD_UP:
       		case EVENT_KEYBOARD_DOWN:
       			if(m_lastSelection==null || m_lastSelection.isEmpty()) {
       				return new Point(0, currentSelection.get(0).getIndex()) ;
       			} else {
	       			int lastSelectedIdxA = m_lastSelection.get(0).getIndex() ;
	       			int lastSelectedIdxZ = m_lastSelection.get(m_lastSelection.size()-1).getIndex() ;
	       			int currSelectedIdxA = currentSelection.get(0).getIndex() ;
	       			int currSelectedIdxZ = currentSelection.get(currentSelection.size()-1).getIndex() ;
	       			// if only one side of the selection has changed, we chose the side that was changed,
	       			// otherwise we chose according to the key direction
	       			if(currSelectedIdxA!=lastSelectedIdxA && currSelectedIdxZ==lastSelectedIdxZ){
	       				return new Point(0, currSelectedIdxA) ;
	       			}else if(	currSelectedIdxA==lastSelectedIdxA && currSelectedIdxZ!=lastSelectedIdxZ){
	       				return new Point(0, currSelectedIdxZ) ;
	       			}else {
	       				if (m_srcEvent == EVENT_KEYBOARD_UP) {
	           				return new Point(0, currSelectedIdxA) ;
	       				} else {
	       					return new Point(0, currSelectedIdxZ);
	       				}
	       			}
       			}
        	case EVENT_MOUSE_LEFT:
       		case EVENT_PREEDIT: // editor start
       			// A clicked or edited cell is reported only while its row is still selected.
       			// Otherwise the tracker resets and column 0 of the first selected row is used.
       			for(Row row : currentSelection){
       				if(m_cell!=null && m_cell.y==row.getIndex()){
           				return m_cell ;
       				}
       			}
       			// the remembered cell is not part of the selection any more
           		reset() ;
       			return new Point(0, currentSelection.get(0).getIndex());
        	default:
       			return new Point(0, currentSelection.get(0).getIndex());	
        	}
        }
    }
       
    // Creates the cell editors of a column from its column description's
    // cell editor factory, passing the row index to row specific factories
    private static class CellEditorFactoryWrapper
			implements 
			IRowCellEditorFactory<Row>, ICellEditorFactory {
		
		 private SWTColumnDescription  m_columnDescription;
		
		 public CellEditorFactoryWrapper (SWTColumnDescription  columnDescription) {
	    	m_columnDescription = columnDescription;
	    }
		
	     @Override
	     public CellEditor doCreateCellEditor (Row row, Composite parent) {
	    	 CellEditorFactory cellEditorFactory = m_columnDescription.getCellEditorFactory();
	    	 // Row-specific factories receive the row's index. Other factories ignore the row.
	    	 if(cellEditorFactory instanceof AbstractTableRowCellEditorFactory){
	 			return ((AbstractTableRowCellEditorFactory)cellEditorFactory).doCreateCellEditor(row.getIndex(), parent);
	    	 }else{
	    		 return cellEditorFactory.doCreateCellEditor(parent);
	    	 }
	     }
		
	     public CellEditor doCreateCellEditor(Composite parent) {
	    	 CellEditorFactory cellEditorFactory = m_columnDescription.getCellEditorFactory();
	    	 // Returns null for row-specific factories, which can only create editors through the
	    	 // row-based method.
	    	 return ! (cellEditorFactory instanceof AbstractTableRowCellEditorFactory)
	    			 ? m_columnDescription.getCellEditorFactory().doCreateCellEditor(parent)
	    					 : null ;
		}		
	 }
}
