package lorlara.tresos.guidedconfig.api.internal.autoconfig.multitask;

import lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultPage;
import lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultViewFilter;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;

/**
 * Result widget of the multi-task wizard: an overview tab listing every task, followed by one
 * result tab per task whose status carries its trigger ({@link MetaAPIOperationStatus}).
 */
public class MultiTaskResultWidget extends AbstractResultWidget {

	/** The tabs of the overview and the tasks */
	private CTabFolder m_tabFolder = null;

	/** One page per task, in tab order */
	private List<ResultPage> m_pages = new ArrayList<ResultPage>();

	/** Shares the persisted severity settings of the result view */
	private ResultViewFilter m_filter = new ResultViewFilter();

	/*
	 * (non-Javadoc)
	 * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget#doCreateContent(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void doCreateContent(Composite parent) {
		List<APIOperationStatus> statusList = getStatusList();
		if (statusList == null) {
			statusList = new ArrayList<APIOperationStatus>();
		}
		m_tabFolder = new CTabFolder(parent, SWT.FLAT | SWT.BORDER | SWT.TOP);

		// The overview must be tab 0, which the task pages' back link selects
		CTabItem overviewTab = new CTabItem(m_tabFolder, SWT.NONE);
		overviewTab.setText(GuidedConfigAPINLS.LABEL_RESULT_OVERVIEW());
		overviewTab.setControl(new MultiTaskResultOverview(statusList, m_tabFolder).createContent(m_tabFolder));

		for (APIOperationStatus status : statusList) {
			if (!(status instanceof MetaAPIOperationStatus) || ((MetaAPIOperationStatus) status).getTrigger() == null) {
				continue;
			}
			AbstractTrigger trigger = ((MetaAPIOperationStatus) status).getTrigger();
			List<APIOperationStatus> taskResults = new ArrayList<APIOperationStatus>();
			for (OperationStatus child : status.getChilds()) {
				if (child instanceof APIOperationStatus) {
					taskResults.add((APIOperationStatus) child);
				}
			}
			String description = trigger.getDescription() != null ? trigger.getDescription() : ""; //$NON-NLS-1$
			m_pages.add(new ResultPage(trigger, null, new DummyResultWidget(description), m_filter, taskResults));
		}
		Collections.sort(m_pages);
		for (ResultPage page : m_pages) {
			page.createContents(m_tabFolder);
		}
		m_tabFolder.setSelection(0);
	}

	/**
	 * Shows the task results again after the severity filter of the result view changed.
	 */
	public void filterChanged() {
		for (ResultPage page : m_pages) {
			page.refresh();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget#dispose()
	 */
	@Override
	public void dispose() {
		for (ResultPage page : m_pages) {
			page.dispose();
		}
		m_pages.clear();
		if (m_tabFolder != null && !m_tabFolder.isDisposed()) {
			m_tabFolder.dispose();
		}
	}
}
