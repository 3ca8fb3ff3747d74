/*
 * Shows one row per run result in a two-column tree viewer and lets a double-click on a row jump
 * to the matching result tab. createContent builds the viewer, wires the label, content and
 * double-click handlers, and then creates the columns, which read m_treeViewer and so must come
 * after it exists. The content provider returns m_runResult as a flat list, the label provider
 * draws trigger icons, labels and a details summary for MetaAPIOperationStatus rows and only the
 * message for other statuses, and the listener searches m_tabFolder for a ResultPage tab with the
 * same trigger.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.multitask;

import lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultExportHelper;
import lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.platform.Images;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * The Overview Composite 
 * <p>
 * TreeViewer in first tab of the MultiTask Result Page
 * <ul>
 * <li>Name	Details</li>
 * <li>----	-	---</li>
 * <li>Trigger Name  0/1/0</li>
 * </ul>
 * 
 *
 */
public class MultiTaskResultOverview {

    /**
     * Widths in pixels given to TreeColumn.setWidth for the name and details columns.
     */
    public static final int COLUMN_NAME_WIDTH = 350;
    public static final int COLUMN_DETAILS_WIDTH = 180;

    /**
     * The constructor stores the caller's list itself; getElements turns it into an array whenever
     * the viewer asks, so rows reflect its contents at refresh time.
     */
    private List<APIOperationStatus> m_runResult = new ArrayList<APIOperationStatus>();
    private TreeViewer m_treeViewer = null;
    /**
     * Searched on double-click; only items whose data is a ResultPage can be jump targets.
     */
    private CTabFolder m_tabFolder;

    public MultiTaskResultOverview(List<APIOperationStatus> runResults, CTabFolder tabFolder) {
        m_runResult = runResults;
        m_tabFolder = tabFolder;
    }

    /**
     * Creates the TreeViewer for the overview
     * 
     * @param parent
     *            Composite in which the controls should be created.
     * @return the control of the TreeViewer
     */
    public Control createContent(Composite parent) {

        // FULL_SELECTION lets a click anywhere in a row select it; the scroll flags let long lists
        // and wide names scroll.
        m_treeViewer = new TreeViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        m_treeViewer.setLabelProvider(new OverviewLabelProvider());
        m_treeViewer.setContentProvider(new OverviewContentProvider());
        m_treeViewer.addDoubleClickListener(new TreeMouseListener());
        m_treeViewer.getTree().setLinesVisible(true);
        m_treeViewer.getTree().setHeaderVisible(true);
        // The input is the result list, but the content provider ignores it and reads m_runResult
        // directly.
        m_treeViewer.setInput(m_runResult);
        // create column header
        createColumns();
        TresosFormToolkit toolkit = TresosFormToolkit.get(Display.getDefault());
        toolkit.adapt((Composite) m_treeViewer.getControl());

        // fill the area of the parent completly
        m_treeViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // Refreshes with label updates so every row is labelled now that both columns exist.
        m_treeViewer.refresh(true);
        return m_treeViewer.getControl();
    }

    private void createColumns() {
        // add column
        TreeColumn name = new TreeColumn(m_treeViewer.getTree(), SWT.LEFT);
        name.setText(GuidedConfigAPINLS.LABEL_METAWIZARD_RESULT_COLUMN_NAME());
        name.setWidth(COLUMN_NAME_WIDTH);
        TreeColumn details = new TreeColumn(m_treeViewer.getTree(), SWT.LEFT);
        details.setText(GuidedConfigAPINLS.LABEL_RESULT_COLUMN_DETAILS());
        details.setWidth(COLUMN_DETAILS_WIDTH);
    }

    private class OverviewLabelProvider implements ITableLabelProvider {

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
         */
        public void addListener(ILabelProviderListener listener) {
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
         */
        public void dispose() {
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
         */
        public boolean isLabelProperty(Object element, String property) {
            // Returning false means no property change ever forces this provider to relabel an
            // element.
            return false;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
         */
        public void removeListener(ILabelProviderListener listener) {
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
         */

        public Image getColumnImage(Object element, int columnIndex) {
            // Only the name column has an icon, and only MetaAPIOperationStatus rows get one.
            if (columnIndex != 0) {
                return null;
            } else if (element instanceof MetaAPIOperationStatus) {
                MetaAPIOperationStatus status = (MetaAPIOperationStatus) element;

                Image img = null;
                // The trigger's own icon is used when present; a missing trigger, or a trigger
                // without an icon, falls back to "gears.gif".
                if (status.getTrigger() != null) {
                    img = status.getTrigger().getIcon();
                    if (img == null) {
                        img = Images.getIcon("gears.gif");
                    }
                } else {
                    img = Images.getIcon("gears.gif");
                }

                // icon overlay
                int severity = status.getMaxSeverity();
                // The maximum severity picks the overlay: ERROR asks for the error marker, WARNING
                // for the warning marker, and any other severity passes false for both.
                String errorMarker =
                        SWTHelper.getErrorMarker(severity == IStatus.ERROR, severity == IStatus.WARNING);

                return SWTHelper.getOverlayImage(img, null, errorMarker, null, null);

            }
            return null;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
         */
        public String getColumnText(Object element, int columnIndex) {
            if (element instanceof MetaAPIOperationStatus) {
                MetaAPIOperationStatus status = (MetaAPIOperationStatus) element;
                if (columnIndex == 0) {
                    // A row without a trigger has no name text.
                    return status.getTrigger() != null ? status.getTrigger().getLabel() : null;
                } else {
                    // Wraps the single status in a list because the helper takes a list of
                    // results, giving the details text for this one row.
                    List<APIOperationStatus> results = new ArrayList<APIOperationStatus>();
                    results.add(status);
                    return ResultExportHelper.getErrorWarningDetailsLabel(results);
                }
            } else if (element instanceof APIOperationStatus) {
                if (columnIndex == 0) {
                    // Plain statuses show their message in the name column and nothing in the
                    // details column.
                    return ((APIOperationStatus) element).getMessage(true);
                }
            }
            return null;
        }
    }

    /**
     * Flat content: every row is top-level, with no children and no parent.
     */
    private class OverviewContentProvider implements ITreeContentProvider {

        public Object[] getChildren(Object parentElement) {
            return null;
        }

        public Object getParent(Object element) {
            return null;
        }

        public boolean hasChildren(Object element) {
            return false;
        }

        public Object[] getElements(Object inputElement) {
            // Reads the field rather than inputElement, so the rows always come from m_runResult
            // whatever input the viewer holds.
            return m_runResult.toArray();
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // do nothing
        }

        public void dispose() {
            // do nothing
        }
    }

    /**
     * Listener called on double click
     * 
     *
     */
    private class TreeMouseListener implements IDoubleClickListener {
        public void doubleClick(DoubleClickEvent event) {
            // Events whose source is not a tree viewer are ignored before the selection is cast.
            if (!(event.getSource() instanceof TreeViewer)) {
                return;
            }

            TreeSelection sel = (TreeSelection) m_treeViewer.getSelection();
            Object selItem = sel.getFirstElement();

            if (selItem instanceof MetaAPIOperationStatus) {
                MetaAPIOperationStatus status = (MetaAPIOperationStatus) selItem;
                // Rows without a trigger, and plain statuses, have no tab to jump to.
                if (status.getTrigger() == null) {
                    return;
                }
                selectResultTabFolder(status.getTrigger());
            }
        }

        /**
         * Selects the corresponding TabItem
         * 
         * @param selectedTrigger
         *            that was selected
         */
        private void selectResultTabFolder(AbstractTrigger selectedTrigger) {
            for (CTabItem item : m_tabFolder.getItems()) {
                if (item.getData() == null) {
                    continue;
                }
                if (!(item.getData() instanceof ResultPage)) {
                    continue;
                }
                ResultPage page = (ResultPage) item.getData();
                AbstractTrigger trigger = page.getTrigger();
                // A tab matches when its trigger equals the selected one or has the same label, so
                // a different trigger object with an equal label also matches; the first match is
                // selected and the search stops.
                if ((trigger.equals(selectedTrigger)) || (trigger.getLabel().equals(selectedTrigger.getLabel()))) {
                    m_tabFolder.setSelection(item);
                    break;
                }
            }
        }
    }

}
