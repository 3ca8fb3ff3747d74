/*
 * Shows the outcome of a backend run as tabs in an Eclipse view: one overview tab, plus one tab
 * for each trigger whose backend is known and whose result widget could be created.
 * createPartControl builds the tab folder, the severity toggle actions, the export action and the
 * filter menu. update then rebuilds the pages from a trigger-to-status map and calls refresh to
 * render them. The toggles and the filter dialog write into one shared ResultViewFilter and then
 * ask every page to refresh. Export writes the selected tab's results to a file through
 * ResultExportHelper; from the overview tab, it writes a user-chosen set of pages.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigRegistry;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.multitask.MultiTaskResultWidget;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.internal.DummyTrigger;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.SystemProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.part.ViewPart;

public class ResultView extends ViewPart {

	/**
	 * ResultViewFilter also uses this id as the key for its saved plug-in state, so changing it
	 * loses the stored filter settings.
	 */
	public static final String ID = "lorlara.tresos.guidedconfig.api.views.Results"; //$NON-NLS-1$
	/**
	 * Falls back to "\n" when the property is unset; it separates the export header from the body
	 * and one page from the next in a multi-page export.
	 */
	private static final String EOL = SystemProperties.getString("line.separator", "\n");

	protected TresosFormToolkit m_toolkit = null;

	/**
	 * Pages are kept in the order update adds them; refresh sorts this list in place by
	 * ResultPage's natural ordering before creating their tabs.
	 */
	private ArrayList<ResultPage> m_pages = new ArrayList<ResultPage>();

	private ResultPageOverview m_overviewPage;

	/**
	 * Created disabled; refresh enables it once the tab folder holds at least one tab.
	 */
	private Action m_exportResults = null;

	private CTabFolder m_tabFolder;

	private Composite m_parent;

	private AbstractBackendRunner m_backendRunner;

	/**
	 * The statuses last passed to update; createPageExport looks up each page's trigger here to
	 * build the error/warning summary in the export header.
	 */
	private Map<AbstractTrigger, List<APIOperationStatus>> m_runResults = new LinkedHashMap<AbstractTrigger, List<APIOperationStatus>>();

	private Action showErrors;

    private Action showWarnings;

    private Action showInfos;

    /**
     * One instance is shared by all pages and the three toggle actions, so a change made through
     * any of them is seen by all.
     */
    private final ResultViewFilter filter = new ResultViewFilter();

    private IAction actionFilter;


	/**
	 * Actions must exist before createToolbar and fillMenu add them to the action bars, so this
	 * order is required.
	 */
	public void createPartControl(Composite parent) {

		m_parent = parent;

		m_toolkit = TresosFormToolkit.get(Display.getDefault());

		createViewer(m_parent);

		createActions();

		IActionBars bars = getViewSite().getActionBars();

		createToolbar(bars);

		// add a filter menu to view menu
		fillMenu(bars);

	}

	/**
	 * Replaces every page with pages built from runResults. A null trigger becomes a DummyTrigger
	 * and a null status list becomes an empty one. Entries whose configuration id has no backend
	 * in backendRunner are skipped. For example, a map with three triggers, one of them lacking a
	 * backend, yields the overview plus two pages.
	 */
	public void update(AbstractBackendRunner backendRunner,
	        Map<AbstractTrigger, List<APIOperationStatus>> runResults)
	{
		m_backendRunner = backendRunner;
		// Kept so that later exports read the same statuses the pages show.
		m_runResults = runResults;

		// Old pages and tabs are disposed before new ones are built, so tabs from a previous run
		// do not remain.
		clearPages();

		m_overviewPage = new ResultPageOverview(runResults);

		for (Map.Entry<AbstractTrigger, List<APIOperationStatus>> entry : runResults.entrySet()) {

			AbstractTrigger trigger = entry.getKey();

			if (trigger == null) {
				trigger = new DummyTrigger();
			}

			List<APIOperationStatus> runResult = entry.getValue();

			if (runResult == null) {
				runResult = new Vector<APIOperationStatus>();
			}

			AbstractBackend backend = m_backendRunner.getBackend(trigger.getConfigurationId());

			if (backend == null) {
				continue;
			}

			// s is passed to the registry and checked afterwards, so a non-OK state after the call
			// means page creation failed and is logged below.
			APIOperationStatus s = APIOperationStatus.getOkStatus();

			AbstractResultWidget resultWidget = GuidedConfigRegistry.createResultPage(trigger
			        .getWizardId(), m_backendRunner, s);

			if (resultWidget != null && s.isOk()) {
				// The widget gets its backend and statuses before the page wraps it.
				resultWidget.initialize(backend, runResult);

				ResultPage page = new ResultPage(trigger, backend, resultWidget, filter, runResult);
				addResultPage(page);
			} else {
				if (!s.isOk()) {
					ErrorLog.INSTANCE.log(s);
				}
			}
		}

		refresh();
	}


	/**
	 * Creates the overview contents first, then the contents of each page in sorted order. It then
	 * selects the first tab and enables export. This needs createViewer to have run, and update to
	 * have set the overview page.
	 */
	public void refresh() {
		m_overviewPage.createContents(m_tabFolder);

		Collections.sort(m_pages);

		for (ResultPage p : m_pages) {
			p.createContents(m_tabFolder);
		}

		// With no tabs, the export action keeps whatever enabled state it already had.
		if (m_tabFolder.getItemCount() > 0) {
			m_tabFolder.setSelection(0);
			m_tabFolder.setFocus();

			// enable export
			m_exportResults.setEnabled(true);
		}

	}

	/**
	 * Reapplies the shared filter: each MultiTaskResultWidget is told the filter changed before
	 * its page refreshes.
	 */
	private void refreshMessageTree() {

		for (ResultPage p : m_pages) {

		    if (p.getResultWidget() instanceof MultiTaskResultWidget) {
                MultiTaskResultWidget widget = (MultiTaskResultWidget) p.getResultWidget();
                widget.filterChanged();
		    }

			p.refresh();
		}
	}

	/**
	 * Disposes the pages, then any tab item still in the folder, then empties the list.
	 */
	private void clearPages() {
		for (ResultPage page : m_pages) {
			page.dispose();
		}

		for (CTabItem item : m_tabFolder.getItems()) {
			item.dispose();
		}

		m_pages.clear();
	}

	private void addResultPage(ResultPage page) {
		m_pages.add(page);
	}

	/**
	 * The selected tab gets a vertical gradient from the parent background through the toolkit's
	 * toolbar background to the toolkit background, and tabs are 5 pixels taller than the default.
	 */
	private void createViewer(Composite parent) {

		Color selectedColor1 = parent.getBackground();
		Color selectedColor2 = m_toolkit.getColors().getColor(IFormColors.TB_BG);

		m_tabFolder = new CTabFolder(parent, SWT.FLAT | SWT.BORDER | SWT.TOP);
		m_tabFolder.setSelectionBackground(new Color[] { selectedColor1, selectedColor2,
		        m_toolkit.getColors().getBackground() }, new int[] { 50, 50 }, true);
		m_tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		m_tabFolder.setForeground(parent.getForeground());
		m_tabFolder.setMRUVisible(false);
		m_tabFolder.setSimple(false);
		m_tabFolder.setTabHeight(m_tabFolder.getTabHeight() + 5);

	}

	/**
	 * Toolbar order is the info, warning and error toggles, a separator, then export.
	 */
	private void createToolbar(IActionBars bars) {
		IToolBarManager mgr = bars.getToolBarManager();

		mgr.add(showInfos);
		mgr.add(showWarnings);
		mgr.add(showErrors);
		mgr.add(new Separator());
		mgr.add(m_exportResults);
	}

	private void createActions() {
		createExportResultsAction();
		createShowErrorsAction();
		createShowWarningsAction();
		createShowInfosAction();
		createFilterAction();
	}

	private void createExportResultsAction() {
		m_exportResults = new Action(GuidedConfigAPINLS.LABEL_RESULT_EXPORT()) {
			public void run() {
				exportResults();
			}
		};

		m_exportResults.setImageDescriptor(Images.getIconDescriptor("export_log.gif"));

		m_exportResults.setEnabled(false);
	}

	/**
	 * Running the check-box action copies its checked state into the filter and refreshes all
	 * pages. The starting state and icon come from the saved filter, and the listener receives the
	 * unchecked and checked icon names.
	 */
	private void createShowErrorsAction() {
		showErrors = new Action(GuidedConfigAPINLS.ACTION_SHOW_ERRORS(), IAction.AS_CHECK_BOX) {
			public void run() {
				filter.setShowError(showErrors.isChecked());

				refreshMessageTree();
			}
		};

		setStateForShowErrors();

		showErrors.addPropertyChangeListener(new FilterButtonsPropertyChangeListener(showErrors,
		        "unchecked_disabled_error.gif",
		        "checked_error.gif"));
	}

    /**
     * Brings the toggle's icon and checked state into line with the filter. It runs at creation
     * and again after the filter dialog closes with OK, because the dialog can change the filter
     * without touching the action.
     */
    private void setStateForShowErrors() {
        boolean mementoStateForShowErrors = filter.isShowError();

		if (mementoStateForShowErrors) {
			showErrors.setImageDescriptor(Images.getIconDescriptor("checked_error.gif"));
		} else {
			showErrors.setImageDescriptor(Images.getIconDescriptor("unchecked_disabled_error.gif"));
		}

		showErrors.setChecked(mementoStateForShowErrors);
    }

	/**
	 * Follows the same pattern as the error toggle, for warnings.
	 */
	private void createShowWarningsAction() {
		showWarnings = new Action(GuidedConfigAPINLS.ACTION_SHOW_WARNINGS(),
		        IAction.AS_CHECK_BOX)
		{
			public void run() {
				filter.setShowWarning(showWarnings.isChecked());

				refreshMessageTree();
			}
		};

		setStateForShowWarnings();

		showWarnings.addPropertyChangeListener(new FilterButtonsPropertyChangeListener(
		        showWarnings, "unchecked_disabled_warning.gif",
		        "checked_warning.gif"));
	}

    private void setStateForShowWarnings() {
        boolean mementoStateForShowWarns = filter.isShowWarning();

		if (mementoStateForShowWarns) {
			showWarnings.setImageDescriptor(Images.getIconDescriptor("checked_warning.gif"));
		} else {
			showWarnings.setImageDescriptor(Images
			        .getIconDescriptor("unchecked_disabled_warning.gif"));
		}

		showWarnings.setChecked(mementoStateForShowWarns);
    }

	/**
	 * Unlike the other two toggles, the unchecked info state uses a non-disabled icon.
	 */
	private void createShowInfosAction() {
		showInfos = new Action(GuidedConfigAPINLS.ACTION_SHOW_INFOS(), IAction.AS_CHECK_BOX) {
			public void run() {
				filter.setShowInfo(showInfos.isChecked());

				refreshMessageTree();
			}
		};

		setStateForShowInfo();

		showInfos.addPropertyChangeListener(new FilterButtonsPropertyChangeListener(showInfos,
		        "unchecked_info.gif", "checked_info.gif"));
	}

    private void setStateForShowInfo() {
        boolean mementoStateForShowInfos = filter.isShowInfo();

		if (mementoStateForShowInfos) {
			showInfos.setImageDescriptor(Images.getIconDescriptor("checked_info.gif"));
		} else {
			showInfos.setImageDescriptor(Images.getIconDescriptor("unchecked_info.gif"));
		}

		showInfos.setChecked(mementoStateForShowInfos);
    }

    /**
     * Opens FilterDialog on the shared filter in the active workbench window's shell. Only when
     * the dialog closes with OK are the three toggles resynced and the pages refreshed, under a
     * busy cursor.
     */
    private void createFilterAction() {
        actionFilter = new Action(Launcher2NLS.ACTION_FILTER_ENTRIES()) {

            @Override
            public void run() {

                Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

                FilterDialog dialog = new FilterDialog(shell, filter);

                // create() comes before open() so that the dialog shell exists for setText.
                dialog.create();
                dialog.getShell().setText(
                        GuidedConfigAPINLS.TITLE_RESULT_VIEW_MESSAGE_FILTERS());

                if (dialog.open() == Window.OK) {
                    // update views
                    BusyIndicator.showWhile(null, new Runnable() {
                        public void run() {
                            setStateForShowErrors();
                            setStateForShowInfo();
                            setStateForShowWarnings(); 

                            refreshMessageTree();
                        }
                    });                        

                }
            }

        };

        actionFilter.setToolTipText(Launcher2NLS.TOOLTIP_FILTER_ENTRIES());
    }

    private void fillMenu(IActionBars bars) {
        IMenuManager menuManager = bars.getMenuManager();
        menuManager.add(actionFilter);
        menuManager.add(new Separator());
    }

	/**
	 * Decides what to export from the selected tab's data. From the overview tab, more than one
	 * page lets the user choose, exactly one page is exported directly, and zero pages export
	 * nothing. A page tab exports that page, and no selection exports nothing.
	 */
	private void exportResults() {

		CTabItem currentTab = m_tabFolder.getSelection();

		//check if tab item is an ResultPageOverview or an ResultPage instance
		if (currentTab == null) {
			return;
		} else if (currentTab.getData() instanceof ResultPageOverview) {
			// check for multiple pages
			if (m_pages.size() > 1) {
				exportSelectedPagesResults();
			} else if (!m_pages.isEmpty()) { //export results of single task
				ResultPage page = m_pages.get(0);
				exportSinglePageResults(page);
			}
		} else if (currentTab.getData() instanceof ResultPage) {
			ResultPage page = (ResultPage) currentTab.getData();
			exportSinglePageResults(page);
		}

	}

	private void exportSinglePageResults(ResultPage page) {

		String export = createPageExport(page);

		ResultExportHelper.exportToFile(m_parent.getShell(), export);
	}

	/**
	 * Builds a header from the trigger label and the error/warning summary of that trigger's
	 * statuses, wrapped by TXT_WIZARD_EXPORT_SPACER. It then adds EOL and the backend's export
	 * text for the page's results.
	 */
	private String createPageExport(ResultPage page) {
		return GuidedConfigAPINLS.TXT_WIZARD_EXPORT_SPACER(page.getTrigger().getLabel()
				+ " - "
				+ ResultExportHelper
						.getErrorWarningDetailsLabel(m_runResults.get(page.getTrigger())))
				+ EOL + page.getBackend().doExportResults(page.getResults());
	}

	/**
	 * Open a Dialog for selecting the tasks you want to export results for
	 */
	private void exportSelectedPagesResults() {

		// Pages without a trigger are left out of the choices.
		ArrayList<ResultPage> list = new ArrayList<ResultPage>();

		for (ResultPage p : m_pages) {
			if (p.getTrigger() == null) {
				continue;
			}

			list.add(p);
		}
		ListSelectionDialog lsd = new ListSelectionDialog(m_parent.getShell(), list,
		        new ListContentProvider(), new ListLabelProvider(),
		        GuidedConfigAPINLS.MSG_EXPORT_SELECT());

		lsd.setTitle(GuidedConfigAPINLS.TXT_EXPORT_SELECT());

		int res;
		// Stays empty if the dialog is cancelled or nothing is selected, and in that case no file
		// is written.
		String exportAll = "";
		res = lsd.open(); // Show dialog
		if (res == Window.OK) {

			// get selection
			for (Object o : lsd.getResult()) {

				if (o instanceof ResultPage) {
					ResultPage p = (ResultPage) o;

					String export = createPageExport(p);

					// Each selected page's text is followed by two line separators, in the order
					// the dialog returns them.
					exportAll = exportAll + export + EOL + EOL;
				}
			}
		}
		if (exportAll == null || exportAll.equals("")) {
			return;
		}

		ResultExportHelper.exportToFile(m_parent.getShell(), exportAll);

	}

	@Override
	public void setFocus() {
	}

	/**
	 * A simple ContentProvider for lists (based on <code>java.util.ArrayList</code>).
	 */
	private class ListContentProvider implements IStructuredContentProvider {
		/**
		 * The input must be the ArrayList given to the dialog; it is copied into an array of
		 * pages.
		 */
		public Object[] getElements(Object inputElement) {
			return ((ArrayList<?>) inputElement).toArray();
		}

		public void dispose() {
			// no resources to close
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// assume unmodifiable list - nothing to do
		}
	}

	private class ListLabelProvider implements ILabelProvider {

		/**
		 * Icon and label come from the page's trigger; any other element gets null.
		 */
		public Image getImage(Object element) {
			if (element instanceof ResultPage) {
				AbstractTrigger t = ((ResultPage) element).getTrigger();
				return t.getIcon();
			}
			return null;
		}

		public String getText(Object element) {
			if (element instanceof ResultPage) {
				AbstractTrigger trigger = ((ResultPage) element).getTrigger();

				return trigger.getLabel();
			}
			return null;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		/**
		 * No property change affects the labels.
		 */
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

}
