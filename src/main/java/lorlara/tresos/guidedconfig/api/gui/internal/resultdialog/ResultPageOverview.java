/*
 * Builds the summary tab of the result dialog: a timestamp label above a tree built from the map
 * of triggers to their statuses. The map is stored by reference and read only when createContents
 * runs, so changes made to it before that call are shown.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.ITimeConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

class ResultPageOverview {

	/** triggers: results */
	Map<AbstractTrigger, List<APIOperationStatus>> m_runResults;

	ResultPageOverview(final Map<AbstractTrigger,List<APIOperationStatus>> runResults) {
		this.m_runResults = runResults;
	}

	/**
	 * The tree is given the folder at construction, but its widgets are made only by createContent
	 * below, after the tab's composite exists.
	 */
	void createContents(CTabFolder folder) {
		/* create tree */
		ResultTreeOverview tree = new ResultTreeOverview(this.m_runResults,folder);

		/* create tab */
		CTabItem tab = new CTabItem(folder, SWT.NONE);
		tab.setText(GuidedConfigAPINLS.LABEL_RESULT_OVERVIEW());

		/* main group */
		Composite groupComp = new Composite(folder, SWT.NONE);
		TresosFormToolkit toolkit = TresosFormToolkit.get(Display.getDefault());
		toolkit.adapt(groupComp);
		groupComp.setLayout(new GridLayout());

		/* add timestamp */
		Label label = new Label(groupComp, SWT.NONE);
		// The timestamp records when the tab is built, not when the triggers ran.
		label.setText(((SimpleDateFormat) ITimeConstants.TIMESTAMP_YYYYMMDD_HHMMSS.get()).format(new Date()));
		// The label takes the composite's background so the timestamp row matches the area around
		// it.
		label.setBackground(groupComp.getBackground());

		/* add tree */
		tree.createContent(groupComp);

		// Storing this object on the tab lets code that holds the tab get back to the overview.
		tab.setData(this);
		tab.setControl(groupComp);
	}

}
