package lorlara.tresos.guidedconfig.api.gui.form.internal.table;

/**
 * A row corresponds to one line in a table/tree.
 */
public class Row {

	private int m_index;

	/**
	 * The index is the controller's row number and is fixed for the life of the row.
	 */
	public Row(int index) {
		m_index = index;
	}

	public String toString() {
		return "Row( " + getIndex() + " )"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public int getIndex() {
		return m_index;
	}

}
