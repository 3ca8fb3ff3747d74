/*
 * Connects an SWTTreeTable widget to a subtree of a Memento. Rows are the child mementos of the
 * widget memento, and cells are row attributes named by each column description's memento id. The
 * table calls back into the row and cell methods to read the model and into the add, remove,
 * duplicate and set methods to change it, and those changes go through the
 * MementoOperationHandler. doUpdateView turns a list of changed memento paths into either batched
 * ADD, DELETE, UPDATE and REFRESH changes or a full refresh. doUpdateValidationResults rebuilds a
 * per-row error and warning bitmask that the cell error and warning getters read under a shared
 * lock, while doSaveState and doLoadState keep column visibility and widths in a state memento.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.LoggerSetup;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Color;

public class SWTTreeTableController extends AbstractMementoWidgetController {
    /**
     * State-memento key for column visibility, stored as one character per column: 'y' or 'n' when
     * saved, and any character other than 'n' counts as visible when loaded.
     */
    protected static final String META_COLUMN_VISIBLE = "__visible";
    /**
     * State-memento key for column widths, stored as decimal numbers separated by single spaces,
     * for example "120 80 200".
     */
    protected static final String META_COLUMN_WIDTH = "__width";
    /**
     * Row attribute whose string value doGetRowIcon hands to the table unchanged.
     */
    public static final String ATTRIBUTE_ROW_ICON = "_rowicon_";
    /**
     * Row attribute read by doIsRowEditable; when a row lacks it, doIsRowEditable returns null
     * rather than false.
     */
    public static final String ATTRIBUTE_ROW_EDITABLE = "_roweditable_";
    /**
     * Prefixed to a column's memento id to name the per-cell color attribute, for example
     * "_bgcolor_" plus "name" gives "_bgcolor_name", whose value parseHTMLColor turns into a
     * Color.
     */
    public static final String ATTRIBUTE_PREFIX_BGCOLOR = "_bgcolor_";
    public static final String ATTRIBUTE_PREFIX_FGCOLOR = "_fgcolor_";
    
    private static Logger s_logger = Logger.getLogger(SWTTreeTableController.class);
    
    private SWTTreeTable m_table;
    
    /**
     * Maps a row memento to a bitmask in which bit c marks an error in column c (0 to 31) and bit
     * c+32 marks a warning there; an error in column 2 plus a warning in column 0 gives 4 | (1L <<
     * 32).
     */
    private Map<Object,Long> m_validationResults = new HashMap<Object, Long>();
    /**
     * Guards m_validationResults, which doUpdateValidationResults clears and refills while
     * doGetCellError and doGetCellWarning read it.
     */
    private final Object m_validateLock = new Object();
    
    public SWTTreeTableController(SWTTreeTable table, String mementoPath) {
        super(mementoPath);
        
        m_table = table;
        // Registers this controller with the table, so the table can call the row and cell methods
        // below.
        m_table.setController(this);
        
        if( Platform.inDebugMode() ) {
            LoggerSetup.init();
            LoggerSetup.enablePackages( new String[] { s_logger.getName() }, null );
        }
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
    public boolean doCanShowMemento( String mementoPath ) {
        if( super.doCanShowMemento(mementoPath) ) {
            return true;
        }
        
        // Both paths are made absolute and given a trailing slash so the prefix test matches whole
        // path segments only: a widget path "/a/tab" becomes "/a/tab/", which accepts
        // "/a/tab/row1/" but not "/a/table2/".
        String normalizedWidgetPath = getMemento().getAbsolutePath(getWidgetMementoPath(), true);
        if( !normalizedWidgetPath.endsWith("/") ) {
            normalizedWidgetPath = normalizedWidgetPath + "/";
        }
        
        String normalizedMementoPath = getMemento().getAbsolutePath(mementoPath, true);
        if( !normalizedMementoPath.endsWith("/") ) {
            normalizedMementoPath = normalizedMementoPath + "/";
        }
        
        if( normalizedMementoPath.startsWith(normalizedWidgetPath) ) {
            return true;
        }
        return false;
    }
    
    /**
     * Same as AbstractMementoWidgetController#getWidgetMemento but always return a valid memento if parent memento exists
     */
    @Override
    protected Memento getWidgetMemento() {
        Memento rootMemento = getMemento();
        if( rootMemento == null ) {
            return null;
        }
        
        Memento memento = rootMemento.getMemento(getWidgetMementoPath());
        // Creating the widget memento when it is missing lets doUpdateView and the row callbacks
        // call getNumberOfChildren on it without a null check, as long as a root memento exists.
        if( memento == null ) {
            memento = getMemento().setMemento(getWidgetMementoPath());
        }
        return memento;
    }
    
    @Override
    public String getWidgetMementoPath() {
        return super.getWidgetMementoPath();
    }
    
    @Override
    public List<String> doGetWidgetIds() {
        return Arrays.asList(m_table.getWidgetId());
    }
    
    @Override
    public String doGetWidgetId() {
        return m_table.getWidgetId();
    }
    
    @Override
    public ISWTWidget doGetWidget() {
        return m_table;
    }
    
    @Override
    public List<ISWTWidget> doGetWidgets() {
        return Arrays.<ISWTWidget>asList(m_table);
    }
    
    @Override
    public boolean doCanShowWidget(String widgetId) {
        return m_table.getWidgetId().equals(widgetId);
    }
    
    @Override
    public void doChangeEnablement(String widgetId, boolean enabled) {
        if( !doCanShowWidget(widgetId) ) {
            return;
        }
        m_table.setEnabled(enabled);
    }
    
    /* (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.gui.form.AbstractMementoWidgetController#doUpdateView(java.util.List)
     */
    @Override
    public void doUpdateView( final List<String> changedMementos ) {
        if( m_table.isDisposed() ) {
            return;
        }
        if( !mustUpdateView(changedMementos) ) {
            return;
        }
        
        // Matches the tree's item count to the number of child mementos before any refresh, so
        // rows that were added or removed at the top level appear or vanish.
        if( ( m_table.getTree().getItems() != null ) && ( m_table.getTree().getItems().length != getWidgetMemento().getNumberOfChildren() ) ) {
            m_table.getTree().setItemCount( getWidgetMemento().getNumberOfChildren() );
        }
        // A null or empty change list, or one with more than 500 paths, skips the per-row analysis
        // and redraws everything; 501 changed paths therefore cause one full refresh.
        if( ( changedMementos == null ) || ( changedMementos.size() == 0 ) || ( changedMementos.size() > 500 ) ) {
            if( s_logger.isDebugEnabled() ) {
                s_logger.debug( "Update ALL 1" );
            }
            m_table.refresh();
        } else {
            Memento rootMemento = getMemento();
            Memento tableMemento = getWidgetMemento();
            
            // we try to reuse the previous rows
            Collection<SWTTreeTable.ModelChange> changes = new HashSet<SWTTreeTable.ModelChange>();
            
            // One bucket per change type collects the row objects; only non-empty buckets are
            // passed to the table at the end.
            SWTTreeTable.ModelChange adds = new SWTTreeTable.ModelChange( SWTTreeTable.ModelChangeType.ADD, new HashSet<Object>() );
            SWTTreeTable.ModelChange deletes = new SWTTreeTable.ModelChange( SWTTreeTable.ModelChangeType.DELETE, new HashSet<Object>() );
            SWTTreeTable.ModelChange updates = new SWTTreeTable.ModelChange( SWTTreeTable.ModelChangeType.UPDATE, new HashSet<Object>() );
            SWTTreeTable.ModelChange refreshes = new SWTTreeTable.ModelChange( SWTTreeTable.ModelChangeType.REFRESH, new HashSet<Object>() );
            for( String mementoPath : changedMementos ) {
                // Resolves the changed path to its row memento; a path on the table node itself
                // yields tableMemento, and a path outside the table subtree yields rootMemento.
                Memento rowMemento = getRowMemento(mementoPath, rootMemento, tableMemento, true);
                // A change on the table node or outside it cannot be mapped to a single row, so
                // the whole view is refreshed; the action enablement is refreshed here too because
                // the early return skips the call at the end of the method.
                if( ( rowMemento == tableMemento ) || ( rowMemento == rootMemento ) ) {
                    if( s_logger.isDebugEnabled() ) {
                        s_logger.debug( "Update ALL 2" );
                    }
                    m_table.refresh();
                    m_table.refreshActionEnablement();
                    return; // we do a full refresh here
                }
                
                // look up the row object the view currently shows at this index
                int rowIndex = ( rowMemento != null ) ? rowMemento.getIndex() : -1;
                // Top-level rows get a null parent, which is the same parent value that
                // doGetRowParent and doGetRowObject use for them.
                Memento parentMemento = ( rowIndex >= 0 ) ? rowMemento.getParent() : null;
                if( parentMemento == tableMemento ) {
                    parentMemento = null;
                }
                Object shownRowMemento = ( rowIndex >= 0 ) ? getShownRowObject(parentMemento, rowIndex) : null;
                
                if( rowMemento == null ) {
                    // well, we do not really get the row memento here
                    // so go on till we find the parent memento
                    String path = mementoPath;
                    // Walks up the path one segment at a time until some memento resolves:
                    // reaching the root ends the walk, reaching the table node forces a full
                    // refresh, and otherwise the nearest existing ancestor row is refreshed.
                    while( rowMemento == null ) {
                        path = Memento.getParentPath(path);
                        rowMemento = getRowMemento(path, rootMemento, tableMemento, true);
                        if( rowMemento == rootMemento ) {
                            break;
                        }
                        if( rowMemento == tableMemento ) {
                            if( s_logger.isDebugEnabled() ) {
                                s_logger.debug( "Update ALL 3" );
                            }
                            m_table.refresh();
                            m_table.refreshActionEnablement();
                            return;
                        }
                    }
                    // The walk ended outside the table, so this path does not affect any shown
                    // row.
                    if( rowMemento == rootMemento ) {
                        continue;
                    } else if( rowMemento != null ) {
                        if( s_logger.isDebugEnabled() ) {
                            s_logger.debug( "Update Refresh" );
                        }
                        refreshes.getRowObjects().add( rowMemento );
                    }
                    continue;
                }
                // The view's cached object for this index has no parent any more, so that stale
                // object is queued for deletion instead of the row found now.
                if( ( shownRowMemento != null ) && ( ( (Memento)shownRowMemento ).getParent() == null ) ) {
                    // this row has been deleted (well at least the view still thinks it is alive)
                    if( s_logger.isDebugEnabled() ) {
                        s_logger.debug( "Update Delete: " + shownRowMemento + " " + rowMemento );
                    }
                    deletes.getRowObjects().add( shownRowMemento );
                    continue;
                }
                // a revision of 0 marks a newly added row
                if( rowMemento.getMementoRevision() == 0 ) {
                    if( s_logger.isDebugEnabled() ) {
                        s_logger.debug( "Update Add: " + rowMemento );
                    }
                    adds.getRowObjects().add( rowMemento );
                } else {
                    if( s_logger.isDebugEnabled() ) {
                        s_logger.debug( "Update Update: " + rowMemento );
                    }
                    updates.getRowObjects().add( rowMemento );
                }
            }
            // Empty buckets are left out so the table only receives change types that actually
            // have rows.
            if( adds.getRowObjects().size() > 0 ) {
                changes.add( adds );
            }
            if( deletes.getRowObjects().size() > 0 ) {
                changes.add( deletes );
            }
            if( updates.getRowObjects().size() > 0 ) {
                changes.add( updates );
            }
            if( refreshes.getRowObjects().size() > 0 ) {
                changes.add( refreshes );
            }
            if( changes.size() > 0 ) {
                m_table.refresh(changes);
            }
        }
        // The add, delete and update actions may depend on the new rows and selection, so their
        // enablement is recomputed after every partial update.
        m_table.refreshActionEnablement();
    }
    
    @Override
    public void doUpdateData() {
        // Writes any value still held by an open cell editor into the model.
        m_table.getTreeTableImpl().getViewer().applyEditorValue();
    }
    
    /* (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.gui.form.AbstractMementoWidgetController#doNavigate(java.lang.String, java.lang.String)
     */
    @Override
    public void doNavigate( String widgetId, String mementoPath ) {
        if( m_table.isDisposed() ) {
            return;
        }
        // A null widget id means the navigation is not tied to one widget, so it is carried out.
        if( ( widgetId != null ) && !doCanShowWidget(widgetId) ) {
            return;
        }
        
        // When no memento exists at the path itself, for example a path naming a cell attribute,
        // the parent memento is selected instead.
        Memento memento = getMemento().getMemento(mementoPath);
        if( memento == null ) {
            memento = getMemento().getMemento( Memento.getParentPath(mementoPath) );
        }
        if( memento == null ) {
            return;
        }
        m_table.setFocus();
        m_table.setSelection( new Object[] { memento } );
    }
    
    /* (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.gui.form.AbstractMementoWidgetController#doUpdateValidationResults(java.util.List)
     */
    @Override
    public void doUpdateValidationResults( List<ValidationResult> results ) {
        if( m_table.isDisposed() ) {
            return;
        }
        // A single UPDATE change collects every row whose marks may differ, both the rows that
        // were marked before and the rows marked now.
        final SWTTreeTable.ModelChange change = new SWTTreeTable.ModelChange( SWTTreeTable.ModelChangeType.UPDATE, new HashSet<Object>() );
        final Collection<SWTTreeTable.ModelChange> changes = new HashSet<SWTTreeTable.ModelChange>();
        changes.add( change );
        Collection<Object> rows = change.getRowObjects();
        
        // Rows that had marks are queued before the map is cleared, so rows whose errors have gone
        // are also redrawn, without marks.
        synchronized( m_validateLock ) {
            rows.addAll( m_validationResults.keySet() );
            m_validationResults.clear();
        }
        
        if( ( results == null ) || ( results.size() <= 0 ) ) {
            // building new validation results not necessary
        } else {
            Memento rootMemento = getMemento();
            Memento tableMemento = getWidgetMemento();
            
            List<String> columnMementos = getColumnMementoPaths();
            
            for( ValidationResult result : results ) {
                String path = result.getMementoPath();
                if( path == null ) {
                    continue;
                }
                
                // Looks up the path itself or, failing that, its parent; results on the table node
                // or outside the table are skipped below.
                Memento memento = getRowMemento(path, rootMemento, tableMemento, false);
                if( ( memento == null ) || ( tableMemento == memento ) || ( memento == rootMemento ) ) {
                    continue;
                }
                // The last path segment must equal a column's memento id; with columns [id, name],
                // the path "/t/row1/name" gives column 1.
                String attributeId = Memento.getMementoId(path);
                int col = columnMementos.indexOf( attributeId );
                if( col == -1 ) {
                    continue;
                }
                // Column 31 uses error bit 31 and warning bit 63; a column of 32 or more would
                // land on warning bits, so it is skipped.
                if( col > 31 ) {
                    continue; // only 32 columns fit into the error/warning bit mask
                }
                boolean hasErrors = result.getStatus().isError();
                boolean hasWarnings = result.getStatus().isWarning();
                if( !( hasErrors || hasWarnings ) ) {
                    continue;
                }
                
                // Read-modify-write under the lock, so several results for the same row add up: an
                // error and then a warning in column 1 give 2 | (2L << 32).
                synchronized( m_validateLock ) {
                    Long l = m_validationResults.get( memento );
                    long validationResult = 0;
                    if( l != null ) {
                        validationResult = l;
                    }
                    if( hasErrors ) {
                        validationResult |= 1l << col;
                    }
                    if( hasWarnings ) {
                        validationResult |= 1l << ( col + 32 );
                    }
                    m_validationResults.put( memento, new Long( validationResult ) );
                }
                rows.add( memento );
            }
        }
        if( rows.size() > 0 ) {
            // The refresh is handed to UI.run with the changes collected above, and only when at
            // least one row needs redrawing.
            UI.run( new IR() {
                @Override
                public void r() throws Exception {
                    m_table.refresh(changes);
                }
            } );
        }
    }
    
    @Override
    public void doLoadState(Memento memento) {
        if( memento == null ) {
            return;
        }
        
        // A non-numeric entry becomes -1, and slots beyond the saved string stay 0 because the
        // loop stops at the shorter length; "120 abc" with two column descriptions gives [120, -1,
        // 0].
        String colWidth = memento.getString(META_COLUMN_WIDTH);
        if( colWidth != null ) {
            int[] widths = new int[m_table.getColumnDescriptions().length+1];
            String[] widthStrings = colWidth.split(" ");
            for( int i = 0; ( i < widths.length ) && ( i < widthStrings.length ); ++i ) {
                try {
                    if( i < widthStrings.length ) {
                        widths[i] = Integer.parseInt(widthStrings[i]);
                    } else {
                        widths[i] = -1;
                    }
                } catch( NumberFormatException ex ) {
                    widths[i] = -1;
                }
            }
            m_table.getTreeTableImpl().setColumnWidths(widths);
        }
        
        // Each character sets one column by position, and only 'n' hides a column: "yny" shows
        // columns 0 and 2 and hides column 1.
        String colVisible = memento.getString(META_COLUMN_VISIBLE);
        if( colVisible != null ) {
            for( int i = 0; i < colVisible.length(); ++i ) {
                m_table.getTreeTableImpl().setColumnVisible(i,(colVisible.charAt(i) != 'n'));
            }
        }
    }
    
    @Override
    public void doSaveState(Memento memento) {
        // Writes the formats that doLoadState reads back: visibility [true, false] becomes "yn",
        // and widths [100, 50] become "100 50".
        StringBuffer visibleState = new StringBuffer();
        for( boolean b : m_table.getTreeTableImpl().getColumnVisible() ) {
            visibleState.append(b ? 'y' : 'n');
        }
        memento.setString(META_COLUMN_VISIBLE,visibleState.toString());
        
        StringBuffer widthState = new StringBuffer();
        for( int w : m_table.getTreeTableImpl().getColumnWidths() ) {
            if( widthState.length() != 0 ) {
                widthState.append(" ");
            }
            widthState.append( String.valueOf(w) );
        }
        memento.setString(META_COLUMN_WIDTH,widthState.toString());
    }
    
    public int doGetNumberOfRows( Object rowObject ) {
        // A null row stands for the invisible root, whose children are the top-level rows;
        // anything that is not a Memento has no children.
        if( rowObject == null ) {
            rowObject = getWidgetMemento();
        }
        if( !( rowObject instanceof Memento ) ) {
            return 0;
        }
        return ( (Memento)rowObject ).getNumberOfChildren();
    }
    
    /**
     * Returns null for the table memento and for top-level rows, so the tree treats them as roots;
     * this matches the null parent that doGetRowObject and doGetNumberOfRows accept.
     */
    public Object doGetRowParent( Object rowObject ) {
        if( rowObject == null ) {
            return null;
        }
        if( !( rowObject instanceof Memento ) ) {
            return null;
        }
        if( rowObject == getWidgetMemento() ) {
            return null;
        }
        // there is a special treatment for top-level tables
        if( ( (Memento)rowObject ).getParent() == getWidgetMemento() ) {
            return null;
        }
        return ( (Memento)rowObject ).getParent();
    }
    
    public Object doGetRowObject( Object parentRowObject, int row ) {
        if( parentRowObject == null ) {
            parentRowObject = getWidgetMemento();
        }
        if( !( parentRowObject instanceof Memento ) ) {
            return null;
        }
        // The row index selects that child of the parent memento, so row order follows the
        // memento's child order.
        return ( (Memento)parentRowObject ).getMemento(row);
    }
    
    public String doGetCellText( Object rowObject, int column ) {
        SWTColumnDescription columnDescription = getColumnDescription(column);
        if( columnDescription == null ) {
            return "";
        }
        // The row is cast without a type check, so rowObject must be a Memento here; a missing
        // attribute shows as an empty string.
        String value = ( (Memento)rowObject ).getString(columnDescription.getMementoId());
        return ( value != null ) ? value : "";
    }
    
    public boolean doGetCellError( Object rowObject, int column ) {
        // The 0 to 31 range matches the error half of the bitmask filled in
        // doUpdateValidationResults.
        Assert.assertTrue( "column >= 0", column >= 0 );
        Assert.assertTrue( "column < 32", column < 32 );
        
        synchronized( m_validateLock ) {
            if( m_validationResults == null ) {
                return false;
            }
            
            Long validationResult = m_validationResults.get(rowObject);
            return ( validationResult != null ) && ( ( validationResult.longValue() & ( 1l << column ) ) != 0 );
        }
    }
    
    public boolean doGetCellWarning( Object rowObject, int column ) {
        Assert.assertTrue( "column >= 0", column >= 0 );
        Assert.assertTrue( "column < 32", column < 32 );
        
        synchronized( m_validateLock ) {
            if( m_validationResults == null ) {
                return false;
            }
            
            Long validationResult = m_validationResults.get(rowObject);
            // Warnings sit in the upper 32 bits, so column 3 tests bit 35.
            return ( validationResult != null ) && ( ( validationResult.longValue() & ( 1l << ( column + 32 ) ) ) != 0 );
        }
    }
    
    public String doGetRowIcon( Object rowObject ) {
        if( !( rowObject instanceof Memento ) ) {
            return null;
        }
        Memento rowMemento = (Memento)rowObject;
        // The value is the raw string stored on the row; how it maps to an image is left to the
        // table.
        return rowMemento.getString(ATTRIBUTE_ROW_ICON);
    }
    
    public Boolean doIsRowEditable( Object rowObject ) {
        if( !( rowObject instanceof Memento ) ) {
            return null;
        }
        Memento rowMemento = (Memento)rowObject;
        if( !rowMemento.isAttribute(ATTRIBUTE_ROW_EDITABLE) ) {
            return null;
        }
        // Only a row that carries the attribute yields a definite true or false; every other case
        // returns null so the caller picks its own default.
        return new Boolean( rowMemento.getBoolean(ATTRIBUTE_ROW_EDITABLE) );
    }
    
    public org.eclipse.swt.graphics.Color doGetCellForeground( Object rowObject, int column ) {
        Assert.assertNotNull( "rowObject", rowObject );
        // Colors are set per cell, through row attributes named by the prefix plus the column id,
        // and resolved in getColor.
        return getColor( rowObject, column, ATTRIBUTE_PREFIX_FGCOLOR );
    }
    
    public org.eclipse.swt.graphics.Color doGetCellBackground( Object rowObject, int column ) {
        Assert.assertNotNull( "rowObject", rowObject );
        return getColor( rowObject, column, ATTRIBUTE_PREFIX_BGCOLOR );
    }
    
    public boolean startBulkOperation(String name) {
        // Bulk operations map onto a transaction of the backend's handler: begin here, then end it
        // with finishBulkOperation to commit or cancelBulkOperation to roll back.
        return getBackend().getMementoOperationHandler().beginTransaction(name);
    }
    
    public boolean finishBulkOperation() throws GuidedConfigException {
        return getBackend().getMementoOperationHandler().commitTransaction();
    }
    
    public boolean cancelBulkOperation() throws GuidedConfigException {
        return getBackend().getMementoOperationHandler().rollbackTransaction();
    }
    
    public void doAddChildRow( Object rowObject ) {
        if( rowObject == null ) {
            return;
        }
        if( !( rowObject instanceof Memento ) ) {
            return;
        }
        // Adds a new child row under the given memento, passing the column descriptions to addRow.
        getMementoOperationHandler().addRow((Memento)rowObject, Arrays.asList(m_table.getColumnDescriptions()) );
    }
    
    /**
     * A null row adds a top-level row under the widget memento; any other Memento gets a new
     * sibling under its own parent.
     */
    public void doAddRow( Object rowObject ) {
        if( rowObject == null ) {
            rowObject = getWidgetMemento();
            getMementoOperationHandler().addRow((Memento)rowObject, Arrays.asList(m_table.getColumnDescriptions()) );
            return;
        }
        if( !( rowObject instanceof Memento ) ) {
            return;
        }
        Memento sibling = (Memento)rowObject;
        try {
            Memento parent = sibling.getParent();
            getMementoOperationHandler().addRow(parent, Arrays.asList(m_table.getColumnDescriptions()) );
        } catch(GuidedConfigException ex) {
            // If the parent lookup fails with GuidedConfigException, no row is added and the
            // failure is not passed on.
            return;
        }
    }
    
    public void doInsertRow( Object rowObject, int row ) {
        // The row index is not used: the new row is added as a child of rowObject.
        doAddChildRow(rowObject);
    }
    
    public void doDuplicateRows( Object[] rowObjects, final int toRow ) {
        if( rowObjects == null ) {
            return;
        }
        if( !hasSameParentObject(rowObjects) ) {
            return;
        }
        // hasSameParentObject has already passed, so a null here means the rows are top level and
        // the widget memento is their parent.
        Object rowObjectParent = getParentObject(rowObjects);
        if( rowObjectParent == null ) {
            rowObjectParent = getWidgetMemento();
        }
        if( !( rowObjectParent instanceof Memento ) ) {
            return;
        }
        int[] idxs = new int[rowObjects.length];
        for( int i = 0; i < rowObjects.length; ++i ) {
            // The duplication works on child indexes within the common parent, and any entry that
            // is not a Memento cancels the whole operation.
            idxs[i] = ( rowObjects[i] instanceof Memento ) ? ((Memento)rowObjects[i]).getIndex() : -1;
            if( idxs[i] == -1 ) {
                return;
            }
        }
        
        getMementoOperationHandler().duplicateRows( (Memento)rowObjectParent, idxs );
    }
    
    public void doRemoveRows( Object[] rowObjects ) {
        if( rowObjects == null ) {
            return;
        }
        // Entries that are not Mementos leave a null slot in the path array passed to
        // unsetMementos.
        final String[] paths = new String[rowObjects.length];
        for( int i = 0; i < rowObjects.length; ++i ) {
            if( rowObjects[i] instanceof Memento ) {
                paths[i] = ((Memento)rowObjects[i]).getPath();
            }
        }
        
        getMementoOperationHandler().unsetMementos(paths);
    }
    
    public void doSetCellValue( Object rowObject, int column, String value ) {
        Assert.assertNotNull( "rowObject", rowObject );
        if( !( rowObject instanceof Memento ) ) {
            return;
        }
        Assert.assertTrue( "column >= 0", column >= 0 );
        String cellPath = getCellPath( (Memento)rowObject, column );
        if( cellPath == null ) {
            return;
        }
        
        // An unchanged value is not written again; when the current value is null the write always
        // happens, even for a null value.
        String currentCellValue = ( (Memento)rowObject ).getString(cellPath);
        if( ( currentCellValue != null ) && currentCellValue.equals(value) ) {
            return;
        }
        
        getMementoOperationHandler().setString( cellPath, value );
    }
    
    protected List<String> getColumnMementoPaths() {
        SWTColumnDescription[] columnDescriptions = m_table.getColumnDescriptions();
        // The list index equals the column index, which is how doUpdateValidationResults maps an
        // attribute id to a bit position.
        List<String> columnMementos = new ArrayList<String>();
        for( SWTColumnDescription columnDescription : columnDescriptions ) {
            columnMementos.add( columnDescription.getMementoId() );
        }
        return columnMementos;
    }
    
    protected SWTColumnDescription getColumnDescription( int column ) {
        SWTColumnDescription[] columnDescriptions = m_table.getColumnDescriptions();
        // Returns null for an out-of-range column or a column without a memento id, which makes
        // the cell methods fall back to an empty string or null.
        return ( columnDescriptions != null ) && ( column >= 0 ) && ( column < columnDescriptions.length )
                && ( columnDescriptions[column].getMementoId() != null ) ?
                columnDescriptions[column] : null;
    }
    
    /**
     * @param rowMemento the memento representing the row
     * @param column the column
     * @return the path to the cell -- this can be used e.g. in setString
     */
    public String getCellPath( Memento rowMemento, int column ) {
        Assert.assertNotNull( "rowMemento", rowMemento );
        Assert.assertTrue( "column >= 0", column >= 0 );
        
        SWTColumnDescription columnDescription = getColumnDescription(column);
        if( columnDescription == null ) {
            return null;
        }
        String rowPath = rowMemento.getPath();
        if( rowPath == null ) {
            return null;
        }
        // For example, row path "/t/row1" and column id "name" give "/t/row1/name".
        return rowPath + '/' + columnDescription.getMementoId();
    }
    
    public Object getParentObject( Object[] rowObjects ) {
        if( ( rowObjects == null ) || ( rowObjects.length == 0 ) ) {
            return null;
        }
        
        // Parents are compared by identity, and null is returned both for top-level rows and for
        // rows with differing parents, so callers check hasSameParentObject first.
        Object parentOfFirst = doGetRowParent( rowObjects[0] );
        for( int i = 1; i < rowObjects.length; ++i ) {
            Object otherParent = doGetRowParent(rowObjects[i]);
            if( otherParent != parentOfFirst ) {
                return null;
            }
        }
        return parentOfFirst;
    }
    
    public boolean hasSameParentObject( Object[] rowObjects ) {
        if( ( rowObjects == null ) || ( rowObjects.length == 0 ) ) {
            return false;
        }
        // A single row trivially shares its parent, so no parent lookup is needed.
        if( rowObjects.length == 1 ) {
            return true;
        }
        
        Object parentOfFirst = doGetRowParent( rowObjects[0] );
        for( int i = 1; i < rowObjects.length; ++i ) {
            Object otherParent = doGetRowParent(rowObjects[i]);
            if( otherParent != parentOfFirst ) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * This methods try to get the memento object that is used in the table
     * for a given parent memento and row index
     *
     * @param parentObject the parent memento used in the table
     * @param idx the index
     * @return idx-th child of parentObject or null if the values are not cached yet
     */
    protected Object getShownRowObject( Object parentObject, int idx ) {
        return m_table.getTreeTableImpl().getShownChildRowObject(parentObject,idx);
    }
    
    /**
     * Finds the row memento that a changed path belongs to and returns rootMemento as a marker
     * when that memento lies outside the table subtree. When attributeExists is true, the parent
     * of the path is looked up and the last segment is then taken as a child unless the path names
     * an attribute, in which case the row is the parent. Otherwise the path itself, or failing
     * that its parent, is looked up; with table "/t", "/t/row1/name" gives row1 and "/x/y" gives
     * the root.
     */
    private Memento getRowMemento( String mementoPath, Memento rootMemento, Memento tableMemento,
                                   boolean attributeExists ) {
        Memento memento;
        if( attributeExists ) {
            String parentPath = Memento.getParentPath(mementoPath);
            String id = Memento.getMementoId(mementoPath);
            memento = rootMemento.getMemento(parentPath);
            if( memento == null ) {
                return null;
            }
            // if memento is an attribute this has already been null here
            if( !rootMemento.isAttribute(mementoPath) ) {
                memento = memento.getMemento(id);
            }
        } else {
            memento = rootMemento.getMemento(mementoPath);
            if( memento == null ) {
                memento = rootMemento.getMemento( Memento.getParentPath(mementoPath) );
            }
        }
        if( memento == null ) {
            return null;
        }
        // Callers check for rootMemento to tell that a path does not belong to this table.
        return tableMemento.isParentOrSame(memento) ? memento : rootMemento;
    }
    
    private Color getColor( Object rowObject, int column, String attributePrefix ) {
        if( !( rowObject instanceof Memento ) ) {
            return null;
        }
        Memento rowMemento = (Memento)rowObject;
        
        SWTColumnDescription columnDescription = getColumnDescription(column);
        if( columnDescription == null ) {
            return null;
        }
        
        String columnMementoId = columnDescription.getMementoId();
        // A column id containing '/' names a nested path, and prefixing it would not give a row
        // attribute name, so no color is looked up.
        if( ( columnMementoId == null ) || ( columnMementoId.indexOf('/') != -1 ) ) {
            return null;
        }
        
        String attributeId = attributePrefix + columnMementoId;
        String colorSpec = rowMemento.getString(attributeId);
        if( colorSpec == null ) {
            return null;
        }
        
        return parseHTMLColor(m_table.getDisplay(),colorSpec);
    }
    
    @Override
    public String toString() {
        return "TreeTableController( " + m_table.getWidgetId() + " )";
    }
}
