/*
 * Base dialog that shows the literal/value entries of a TextTable in a two-column table. The
 * constructor loads plug-in state under the subclass's getID and seeds default column widths.
 * createDialogArea then sets the titles, builds the table with those widths, lets the subclass add
 * toolbar actions and adds one row per entry. The rows are the TextTable's own entry objects, so
 * edits in the table change the TextTable directly. Column widths are written back to the state
 * when the dialog area is disposed, and window bounds are kept in a settings section per concrete
 * class.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.dialogs;

import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.ui.tree.AbstractTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ITableContentProvider;
import lorlara.tresos.lib2.ui.tree.SWTTableImpl;
import lorlara.tresos.lib2.ui.tree.TextTreeColumnDefinition;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;

/**
 * 
 * Abstract basis class for all dialogs that show {@link TextTable} values.
 * 
 * 
 */
public abstract class AbstractTextTableDialog extends TitleAreaDialog {
	private static final String MEMENTO_COLWIDTH_1 = "col_width_1";
	private static final String MEMENTO_COLWIDTH_2 = "col_width_2";
	/** required for saving state info */
	private IMemento memento = null;

	private SWTTableImpl<TextTableEntry<String, String>> textTable = null;

	private TextTable compuMethod;

	public AbstractTextTableDialog(Shell parentShell, TextTable compuMethod) {
		super(parentShell);
		this.compuMethod = compuMethod;
		// initMemento calls the abstract getID while the superclass constructor is still running,
		// so a subclass's getID must not rely on its own instance fields.
		initMemento();
	}

	private void initMemento() {
		memento = StateManager.INSTANCE.getPlugInState(PlugInGuidedConfig.getDefault(), getID());
		// Defaults of 150 and 250 are stored only when no value exists yet, so widths saved from
		// an earlier dialog survive.
		if (memento.getString(MEMENTO_COLWIDTH_1) == null) {
			memento.putInteger(MEMENTO_COLWIDTH_1, 150);
		}
		if (memento.getString(MEMENTO_COLWIDTH_2) == null) {
			memento.putInteger(MEMENTO_COLWIDTH_2, 250);
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		getShell().setText(getShellTitle());
		setTitle(getMessageAreaTitle());
		setHelpAvailable(false);
		Composite container = (Composite) super.createDialogArea(parent);
		createCompuMethodTable(container);
		// The table must exist before rows can be added, so createCompuMethodTable runs before
		// fillTable.
		fillTable();

		return container;

	}

	private void createCompuMethodTable(Composite mainPane) {
		ITableContentProvider<TextTableEntry<String, String>> contentProvider = getContentProvider();
		AbstractTreeColumnDefinition[] columns = new AbstractTreeColumnDefinition[2];

		final TextTreeColumnDefinition literalColumn = new TextTreeColumnDefinition("Literal");
		// Only the literal column is marked sortable, although both columns get a
		// ViewerComparator.
		literalColumn.setSortable(true);
		literalColumn.setWidth(memento.getInteger(MEMENTO_COLWIDTH_1));
		literalColumn.setComparator(new ViewerComparator());
		columns[0] = literalColumn;

		final TextTreeColumnDefinition valueColumn = new TextTreeColumnDefinition("Value");
		valueColumn.setWidth(memento.getInteger(MEMENTO_COLWIDTH_2));
		valueColumn.setComparator(new ViewerComparator());
		columns[1] = valueColumn;

		textTable = new SWTTableImpl<TextTableEntry<String, String>>(mainPane, SWT.BORDER | SWT.SINGLE, contentProvider, columns);
		textTable.setLabel("Text Table Entries");
		textTable.setIcon(Images.getIcon("table.gif"));
		textTable.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		textTable.setVisibleRows(15);
		textTable.setData("name", "table_CompuMethod");

		// Widths are saved when the container is disposed, so the next dialog with the same ID
		// opens with the user's last column widths.
		mainPane.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				memento.putInteger(MEMENTO_COLWIDTH_1, literalColumn.getWidth());
				memento.putInteger(MEMENTO_COLWIDTH_2, valueColumn.getWidth());
			}
		});

		// Called after textTable is assigned, so subclasses can use getTextTable while adding
		// their actions.
		addTableActions();
	}

	private void fillTable() {
		// Adds the very entry instances the TextTable holds, not copies.
		for (TextTableEntry<String, String> pair : compuMethod.getEntries()) {
			textTable.addRow(pair);
		}
	}

	/**
	 * @return Whether this dialog shall be resizable
	 */
	@Override
	protected boolean isResizable() {
		return true;
	}

	/**
	 * 
	 * @return dialog settings used for persistent storage of dialog dimensions
	 *         and location
	 */
	protected IDialogSettings getDialogBoundsSettings() {
		// One section per concrete dialog class; it is created on first use, so later calls find
		// it.
		IDialogSettings settings = PlugInGuidedConfig.getDefault().getDialogSettings().getSection(getClass().getName());
		return settings != null ? settings : PlugInGuidedConfig.getDefault().getDialogSettings().addNewSection(getClass().getName());
	}

	protected TextTable getCompuMethod() {
		return compuMethod;
	}

	protected SWTTableImpl<TextTableEntry<String, String>> getTextTable() {
		return textTable;
	}

	/**
	 * @return the dialog id
	 */
	protected abstract String getID();

	/**
	 * @return the content provider for this dialog's table
	 */
	protected abstract ITableContentProvider<TextTableEntry<String, String>> getContentProvider();

	/**
	 * @return the title of this dialog's window
	 */
	protected abstract String getShellTitle();

	/**
	 * @return the title of this dialog's content
	 */
	protected abstract String getMessageAreaTitle();

	/**
	 * {@link IAction}s to be placed into the toolbar of this dialog's table
	 */
	protected abstract void addTableActions();
}
