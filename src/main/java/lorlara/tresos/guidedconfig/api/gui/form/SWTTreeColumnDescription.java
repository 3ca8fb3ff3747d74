package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;

/**
 * SWTTreeColumnDescription is a <code>SWTColumnDescription</code> 
 * which additionally stores row icons and row editability.
 */
public class SWTTreeColumnDescription extends SWTColumnDescription {
	/* column specific attributes */
	private String[]  m_iconPaths = null;

	/**
	 * Information which cells are editable.
	 */
	private boolean[] m_editableRows = null;

	/**
	 * Kept apart from m_editableRows and set only by the main constructor; null unless given
	 * there.
	 */
	private boolean[] m_structuralEditableRows = null;

	/**
	 * Defines a new column which is displayed as a normal text column. 
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param defaultFormat default format of text column
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId,
			final WidgetFactory.TextFormat defaultFormat,
			final String defaultValue) {
		// Built without row data, so m_iconPaths, m_editableRows and m_structuralEditableRows stay
		// null.
		super(name, mementoId, defaultFormat, defaultValue);
	}

	/**
	 * Defines a new column which is displayed as a normal text column. 
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param defaultFormat default format of text column
	 * @param iconPaths the row icons
	 * @param editableRows editable rows
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId,
			final WidgetFactory.TextFormat defaultFormat,
			final String defaultValue,
			final String[] iconPaths,
			final boolean[] editableRows,
			final boolean[] structuralEditableRows) {
		// Same as the width variant below with width -1, no combo range, no number format and no
		// separators; the column is always marked editable.
		this(name, mementoId, defaultFormat, -1, null, defaultValue, null, false, iconPaths, editableRows, true, structuralEditableRows);
	}

	/**
	 * Defines a new column which is displayed as a normal text column. 
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param defaultFormat default format of text column
	 * @param width the width of the column
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId, 
			final WidgetFactory.TextFormat defaultFormat,
			final int width,
			final String defaultValue) {
		super(name, mementoId, defaultFormat, width, defaultValue);
	}

	/**
	 * Defines a new column which is displayed as a normal text column. 
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param defaultFormat default format of text column
	 * @param width the width of the column
	 * @param iconPaths the row icons
	 * @param editableRows editable rows
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId, 
			final WidgetFactory.TextFormat defaultFormat,
			final int width,
			final String defaultValue,
			final String[] iconPaths,
			final boolean[] editableRows,
			final boolean[] structuralEditableRows) {
		// Every overload that takes row arrays passes editable as true, so only the main
		// constructor can create a non-editable column that has row data.
		this(name, mementoId, defaultFormat, width, null, defaultValue, null, false, iconPaths, editableRows, true, structuralEditableRows);
	}

	/**
	 * Defines a new column which is displayed as a normal text column. 
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param defaultFormat default format of text column
	 * @param width the width of the column
	 * @param defaultNumberFormat default format of number column
	 * @param separators if true, separator for every 3 digits is used
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId, 
			final WidgetFactory.TextFormat defaultFormat,
			final int width,
			final String defaultValue,
			final ValueConverter.NumberFormat defaultNumberFormat,
			final boolean separators) {
		super(name, mementoId, defaultFormat, width, defaultValue, defaultNumberFormat, separators);
	}

	/**
	 * Defines a new column which is displayed as a normal text column. 
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param defaultFormat default format of text column
	 * @param width the width of the column
	 * @param defaultNumberFormat default format of number column
	 * @param separators if true, separator for every 3 digits is used
	 * @param iconPaths the row icons
	 * @param editableRows editable rows
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId, 
			final WidgetFactory.TextFormat defaultFormat,
			final int width,
			final String defaultValue,
			final ValueConverter.NumberFormat defaultNumberFormat,
			final boolean separators,
			final String[] iconPaths,
			final boolean[] editableRows,
			final boolean[] structuralEditableRows) {
		this(name, mementoId, defaultFormat, width, null, defaultValue, defaultNumberFormat, separators, iconPaths, editableRows, true, structuralEditableRows);
	}

	/**
	 * Defines a new combo box column.
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param range combo box entries
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId,
			final String[] range,
			final String defaultValue) {
		super(name, mementoId, range, defaultValue);
	}

	/**
	 * Defines a new combo box column.
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param width the width of the column
	 * @param range combo box entries
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId,
			final int width, 
			final String[] range,
			final String defaultValue) {
		super(name, mementoId, width, range, defaultValue);
	}

	/**
	 * Defines a new combo box column.
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param width the width of the column
	 * @param range combo box entries
	 * @param defaultTextFormat if non null, a text field is used if the range comes empty
	 * @param defaultNumberFormat if non null and integer is used if the range comes empty
	 * @param separators if true, separator for every 3 digits is used
	 * @param iconPaths the row icons
	 * @param editableRows editable rows
	 */
	public SWTTreeColumnDescription(final String name,
			final String mementoId, 
			final WidgetFactory.TextFormat defaultTextFormat,
			final int width,
			final String[] range,
			final String defaultValue,
			final ValueConverter.NumberFormat defaultNumberFormat,
			final boolean separators,
			final String[] iconPaths,
			final boolean[] editableRows,
			final boolean[] structuralEditableRows) {
		// Passes the combo range on as is; the main constructor does not check it for null or
		// empty.
		this(name, mementoId, defaultTextFormat, width, range, defaultValue, defaultNumberFormat, separators, iconPaths, editableRows, true, structuralEditableRows);
	}

	/**
	 * Main constructor for this class.
	 * @param name column heading name
	 * @param mementoId unique mementoID of column
	 * @param width the width of the column
	 * @param range combo box entries
	 * @param defaultTextFormat if non null, a text field is used if the range comes empty
	 * @param defaultNumberFormat if non null and integer is used if the range comes empty
	 * @param separators if true, separator for every 3 digits is used
	 * @param iconPaths the row icons
	 * @param editableRows editable rows
	 * @param editable if true, the column content is editable.
	 */
	public SWTTreeColumnDescription(final String name, 
			final String mementoId,
			final WidgetFactory.TextFormat defaultTextFormat,
			final int width,
			final String[] range, 
			final String defaultValue,
			final ValueConverter.NumberFormat defaultNumberFormat,
			final boolean separators,
			final String[] iconPaths, 
			final boolean[] editableRows, 
			final boolean editable,
			final boolean[] structuralEditableRows) {
		// Only the column settings go to the superclass; the row icons and row flags are kept in
		// this subclass alone.
		super(name, mementoId, defaultTextFormat, width, range, defaultValue, defaultNumberFormat, separators, editable);

		// Only a null icon array is replaced by an empty one; columns built by the constructors
		// that call the superclass directly keep m_iconPaths null, so getIconPaths can still
		// return null for them.
		m_iconPaths  = iconPaths  != null ? iconPaths : new String[0];
		// Stored by reference with no null check or length check against iconPaths, so the three
		// row arrays can differ in length.
		m_editableRows = editableRows;
		m_structuralEditableRows = structuralEditableRows;
	}

	/**
	 * Retrieve the path of the row icons.
	 * @return the row icons
	 */
	public String[] getIconPaths() {
		// Returns the stored array itself, so changes made by a caller are seen by this
		// description.
		return m_iconPaths;
	}

	/**
	 * Retrieve which cells are editable.
	 * @return the cells which are editable
	 */
	public boolean[] getEditableRows() {
		// May be null, both for columns built without row data and when null was passed in; the
		// array is the caller's own, not a copy.
		return m_editableRows;
	}
	
	/**
	 * Retrieve which cells are structurally editable.
	 * @return the cells which are structurally editable
	 */
	public boolean[] getStructuralEditableRows() {
		// Like getEditableRows, this may be null and is the same array that was passed to the
		// constructor.
		return m_structuralEditableRows;
	}
}
