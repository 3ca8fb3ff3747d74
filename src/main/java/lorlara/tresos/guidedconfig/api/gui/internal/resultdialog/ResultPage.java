package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.ITimeConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * One result tab per trigger run. Pages sort by trigger label, ignoring case.
 */
public class ResultPage implements Comparable<ResultPage> {

	private TresosFormToolkit m_toolkit = null;
	private ResultTree m_tree = null;

	/**
	 * A custom result page which is created after a wizard has been run.
	 * All contents is wrapped in SWTs {@link CTabItem}.
	 */
	private AbstractResultWidget m_page = null;

	/**
	 * Errors, warnings, ...
	 */
	private List<APIOperationStatus> m_stati = null;

	private AbstractTrigger m_trigger = null;

	private AbstractBackend m_backend = null;

	private SashForm m_sash;
	
	/**
	 * The Result page is build up of: tree containing all errors, warnings, etc. custom content of the wizards/backends
	 * (if exists).
	 * 
	 * @param trigger
	 * @param backend
	 * @param page
	 * @param filter
	 * @param stati
	 */
	public ResultPage(AbstractTrigger trigger, AbstractBackend backend, AbstractResultWidget page, ResultViewFilter filter, List<APIOperationStatus> stati) {

		// The trigger is required because createContents uses its label for the tab text and
		// passes it to the tree with the messages.
		Assert.assertNotNull("trigger", trigger);

		this.m_toolkit = TresosFormToolkit.get(Display.getDefault());
		this.m_page = page;
		this.m_stati = stati;
		this.m_trigger = trigger;
		this.m_backend = backend;
		this.m_tree = new ResultTree(filter);

	}

	public void createContents(CTabFolder folder) {
		CTabItem tab = new CTabItem(folder, SWT.NONE);

		// The content is parented on the folder itself, because CTabItem.setControl requires a
		// child of the folder.
		Composite mainContent = new Composite(folder, SWT.BORDER);
		mainContent.setLayout(new GridLayout(1, false));
		mainContent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		/* add timestamp */
		Label label = new Label(mainContent, SWT.NONE);
		label.setText(((SimpleDateFormat) ITimeConstants.TIMESTAMP_YYYYMMDD_HHMMSS.get()).format(new Date()));

		createLinkToOverviewPage(folder, mainContent);

		tab.setText(m_trigger.getLabel());
		// The tab's data points back to this page so code holding only the tab can reach it.
		tab.setData(this);
		

		m_sash = new SashForm(mainContent, SWT.VERTICAL);
		m_sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Show tree only if it has errors/warnings
		if (m_stati != null && m_stati.size() > 0) {
			m_tree.createContent(m_sash);
			m_tree.addMessages(m_trigger,m_stati);
		}

		// use the result dialog page if one was set
		if (m_page != null) {
			// The result widget is created after the tree, so it starts out below the tree in the
			// sash.
			m_page.doCreateContent(m_sash);
			// Move the result page above the tree if the tree exists.
			if (m_sash.getChildren().length > 1)
				m_sash.getChildren()[1].moveAbove(null);
		}

		tab.setControl(mainContent);
	}

	private void createLinkToOverviewPage(final CTabFolder tabfolder, Composite mainContent) {
		Hyperlink link = m_toolkit.createHyperlink(mainContent, "Back to " + GuidedConfigAPINLS.LABEL_RESULT_OVERVIEW() + " tab", SWT.NONE); //$NON-NLS-1$ //$NON-NLS-2$
		link.setBackground(mainContent.getBackground());

		link.addHyperlinkListener(new IHyperlinkListener() {
			public void linkActivated(HyperlinkEvent e) {
				// Index 0 is the overview tab, so the overview must be created as the folder's
				// first tab.
				tabfolder.setSelection(0);
			}

			public void linkEntered(HyperlinkEvent e) {
			}

			public void linkExited(HyperlinkEvent e) {
			}

		});
	}

	/**
	 * @return the used trigger instance
	 */
	@Deprecated
	public AbstractTrigger getTrigger() {
		return m_trigger;
	}

	/**
	 * @return the used backend instance or <code>null</code> if no backend was executed
	 */
	@Deprecated
	public AbstractBackend getBackend() {
		return m_backend;
	}

	/**
	 * @return all results (warnings/errors/...) of the trigger execution
	 */
	public List<APIOperationStatus> getResults() {
		return m_stati;
	}

	/**
	 * Dispose dialog page widget.
	 */
	public void dispose() {
		// The page and tree are disposed first. Disposing the sash then disposes any controls
		// still under it.
		if (m_page != null)
			m_page.dispose();
		if (m_tree != null)
			m_tree.dispose();
		if (m_sash != null)
			m_sash.dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(ResultPage o) {
		// A missing trigger compares as an empty label, so such a page sorts before all others.
		String s1 = this.m_trigger == null ? "" : this.m_trigger.getLabel();
		String s2 = o.m_trigger == null ? "" : o.m_trigger.getLabel();
		return s1.compareToIgnoreCase(s2);
	}

	/**
	 * Refreshes the errors and warnings container.
	 */
	public void refresh() {
		// createContents gives the tree its viewer only when there are statuses
		if (m_stati != null && m_stati.size() > 0)
			this.m_tree.refresh();
	}

	/**
	 * @return the result page which is used to show some trigger specific results (or <code>null</code>)
	 */
	public AbstractResultWidget getResultWidget() {
		return this.m_page;
	}
}
