package lorlara.tresos.guidedconfig.api.gui.form.internal.treetable;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableRowCellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.CellEditorFactory;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;

/**
 * Editing support that delegates cell editor creation and value modification 
 * to the associated cell editor factory.
 *
 */
public class TreeTableEditingSupport extends EditingSupport {


	private CellEditorFactory m_factory;
	private int m_columnIndex;
	
	/**
	 * Creates an editing support instance
	 * 
	 * @param viewer the viewer that uses this editing support
	 * @param factory the factory which creates cell editors
	 * @param columnIndex the index of the edited column
	 */
	public TreeTableEditingSupport(ColumnViewer viewer, CellEditorFactory factory,int columnIndex) {
		super(viewer);
		// getCellEditor casts the viewer control to Composite, so a viewer without a Composite
		// control is rejected here rather than failing on the first edit.
		if (!(viewer.getControl() instanceof Composite)) {
			throw new IllegalArgumentException("Unknown viewer "+viewer.getClass().getSimpleName()+": Control is no composite");
		}
		m_factory = factory;
		m_columnIndex = columnIndex;
	}
	
	
	/**
	 * Sets the cell editor factory
	 * @param factory the factory
	 */
	public void setCellEditorFactory(CellEditorFactory factory) {
		m_factory = factory;
	}
	
	/**
	 * @return the cell editor factory or <code>null</code> if not defined
	 */
	public CellEditorFactory getCellEditorFactory() {
		return m_factory;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
	 */
	protected CellEditor getCellEditor(Object element) {
		// With no factory the column is read-only: no editor, canEdit false, getValue null and
		// setValue does nothing.
		if (m_factory == null) {
			return null;
		}
		// Row-aware factories receive the element, so each row can get a different editor. Other
		// factories get one editor for the column, whatever the row.
		if (m_factory instanceof AbstractTreeTableRowCellEditorFactory) {			
			return ((AbstractTreeTableRowCellEditorFactory) m_factory).doCreateCellEditor(element,(Composite)getViewer().getControl());
		}		
		return m_factory.doCreateCellEditor((Composite)getViewer().getControl());
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
	 */
	protected boolean canEdit(Object element) {
		if (m_factory == null) {
			return false;
		}
		// The viewer may pass an SWT Item. The cell modifier works on the model object, which is
		// stored as the item's data.
		if (element instanceof Item){
			element=((Item)element).getData();
		}
		Object[] properties=getViewer().getColumnProperties();
		// Column properties map this column index to the property name passed to the cell
		// modifier. A missing or too short array is a setup error.
		if (properties == null || m_columnIndex >= properties.length) {
			throw new IllegalStateException("column index not in range");
		}

		return getViewer().getCellModifier().canModify(element,(String) properties[m_columnIndex]);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
	 */
	protected Object getValue(Object element) {
		if (m_factory == null) {
			return null;
		}
		if (element instanceof Item){
			element=((Item)element).getData();
		}
		Object[] properties=getViewer().getColumnProperties();
		if (properties == null || m_columnIndex >= properties.length) {
			throw new IllegalStateException("column index not in range");
		}

		return getViewer().getCellModifier().getValue(element,(String) properties[m_columnIndex]);
	}	
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object, java.lang.Object)
	 */
	protected void setValue(Object element, Object value){
		if (m_factory == null) {
			return;
		}
		if (element instanceof Item){
			element=((Item)element).getData();
		}
		Object[] properties=getViewer().getColumnProperties();
		if (properties == null || m_columnIndex >= properties.length) {
			throw new IllegalStateException("column index not in range");
		}
		
		getViewer().getCellModifier().modify(element,(String) properties[m_columnIndex], value);
	}

	
}
