/*
 * Summarizes a run as a flat tree with one row per trigger, built from a trigger-to-status-list
 * map given at construction. Column 0 shows the trigger's label and an icon overlaid with an error
 * or warning marker, and column 1 shows a details text from ResultExportHelper for that trigger's
 * statuses. The map is held by reference and looked up on every label request, so the icons and
 * text follow its current contents after a refresh. Double-clicking a trigger selects the tab in
 * the supplied folder whose ResultPage belongs to that trigger.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * Tree which represents the triggers and its severity
 **/
 class ResultTreeOverview {

  /**
   * The map's keys become the rows, and its values feed the severity markers and the details
   * column.
   */
  private Map<AbstractTrigger,List<APIOperationStatus>> m_wizardMessages;
  private TreeViewer m_treeViewer = null;
  /**
   * The folder's tabs are searched on double-click for a ResultPage of the chosen trigger.
   */
  private CTabFolder m_tabFolder;

  ResultTreeOverview(Map<AbstractTrigger,List<APIOperationStatus>> runResults, CTabFolder tabFolder) {
    this.m_wizardMessages = runResults;
    this.m_tabFolder = tabFolder;
  }

  Control createContent(Composite parent) {
    // tree
    m_treeViewer = new TreeViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
    ColumnViewerToolTipSupport.enableFor(m_treeViewer);

    m_treeViewer.setContentProvider(new OverviewContentProvider());
    m_treeViewer.addDoubleClickListener(new TreeMouseListener());
    m_treeViewer.getTree().setLinesVisible(true);
    m_treeViewer.getTree().setHeaderVisible(true);

    // The map itself is the viewer input, and getElements turns it into rows from its keys.
    m_treeViewer.setInput(m_wizardMessages);

    String[] COLUMNNAMES = new String[] { GuidedConfigAPINLS.LABEL_RESULT_COLUMN_NAME(),
        GuidedConfigAPINLS.LABEL_RESULT_COLUMN_DETAILS() };
    // The column properties carry the same two headings as the columns created below.
    m_treeViewer.setColumnProperties(COLUMNNAMES);

    createColumns();
    TresosFormToolkit toolkit = TresosFormToolkit.get(Display.getDefault());
    toolkit.adapt((Composite) m_treeViewer.getControl());

    // set layout
    m_treeViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    // when already set the viewer and the data change, force a refresh
    m_treeViewer.refresh(true);

    return m_treeViewer.getControl();
  }

  private void createColumns() {
    TreeViewerColumn name = new TreeViewerColumn(m_treeViewer, SWT.LEFT);
    name.getColumn().setText(GuidedConfigAPINLS.LABEL_RESULT_COLUMN_NAME());
    // The widths come from ResultTree's constants, so both result trees use the same sizing.
    name.getColumn().setWidth(ResultTree.COLUMN_NAME_WIDTH);
    name.setLabelProvider(new OverviewLabelProvider(0));

    TreeViewerColumn details = new TreeViewerColumn(m_treeViewer, SWT.LEFT);
    details.getColumn().setText(GuidedConfigAPINLS.LABEL_RESULT_COLUMN_DETAILS());
    details.getColumn().setWidth(ResultTree.COLUMN_DETAILS_WIDTH);
    details.setLabelProvider(new OverviewLabelProvider(1));
  }

  /**
   * Returns true only if at least one status's max severity is exactly ERROR; a missing or empty
   * list gives false.
   */
  private boolean hasErrors(AbstractTrigger trigger) {
    List<APIOperationStatus> list = m_wizardMessages.get(trigger);
    if (list != null) {
      for (APIOperationStatus s : list) {
        if (s.getMaxSeverity() == IStatus.ERROR) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * This is checked separately from hasErrors, so a trigger with both errors and warnings reports
   * true to both, and SWTHelper.getErrorMarker gets both flags.
   */
  private boolean hasWarnings(AbstractTrigger trigger) {
    List<APIOperationStatus> list = m_wizardMessages.get(trigger);
    if (list != null) {
      for (APIOperationStatus s : list) {
        if (s.getMaxSeverity() == IStatus.WARNING) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Each instance is fixed to one column through m_columnIndex.
   */
  private class OverviewLabelProvider extends CellLabelProvider implements ITableLabelProvider {
    private int m_columnIndex;

    public OverviewLabelProvider(int columnIndex) {
      m_columnIndex = columnIndex;
    }

    @Override
    public void addListener(ILabelProviderListener listener) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isLabelProperty(Object element, String property) {
      return false;
    }

    @Override
    public void removeListener(ILabelProviderListener listener) {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
      if (columnIndex != 0) {
        return null;
      }

      // A trigger without its own icon falls back to gears.gif, and the error or warning marker is
      // overlaid on whichever image is used.
      if (element instanceof AbstractTrigger) {
        Image img = ((AbstractTrigger) element).getIcon();
        if (img == null) {
          img = Images.getIcon("gears.gif");
        }
        String errorMarker = SWTHelper.getErrorMarker(hasErrors((AbstractTrigger) element), hasWarnings(
            (AbstractTrigger) element));
        return SWTHelper.getOverlayImage(img, null, errorMarker, null, null);
      }
      return null;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    @Override
    public String getColumnText(Object element, int columnIndex) {
      // Column 0 gives the trigger label, and any other index gives the details label built from
      // that trigger's status list.
      if (element instanceof AbstractTrigger) {

        AbstractTrigger trigger = (AbstractTrigger) element;
        if (columnIndex == 0) {
          return trigger.getLabel();
        }

        return ResultExportHelper.getErrorWarningDetailsLabel(m_wizardMessages.get(trigger));
      }
      return null;
    }

    /**
     * @see org.eclipse.jface.viewers.CellLabelProvider#update(org.eclipse.jface.viewers.ViewerCell)
     */
    @Override
    public void update(ViewerCell cell) {
      if (null == cell) {
        return;
      }
      final Object element = cell.getElement();
      if (null == element) {
        return;
      }
      // The stored column index is used rather than the cell's own index.
      cell.setText(getColumnText(element, m_columnIndex));
      cell.setImage(getColumnImage(element, m_columnIndex));
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.CellLabelProvider#getToolTipText(java.lang.Object)
     */
    @Override
    public String getToolTipText(Object element) {
      // The tooltip shows this column's text, so the details column has its own tooltip.
      String tooltip = getColumnText(element, m_columnIndex);
      return StringUtils.formatMultipleRows(tooltip, true);
    }
  }

  private class OverviewContentProvider implements ITreeContentProvider {

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    @Override
    public Object[] getChildren(Object parentElement) {
      // A trigger maps to its status list here, but hasChildren returns false for every element,
      // so the viewer shows triggers as leaves.
      if (parentElement instanceof AbstractTrigger) {
        return m_wizardMessages.get(parentElement).toArray();
      }
      return null;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    @Override
    public Object getParent(Object element) {
      return null;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    @Override
    public boolean hasChildren(Object element) {
      // Every row is a leaf.
      return false;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    @Override
    public Object[] getElements(Object inputElement) {
      // Any input that is not a Map yields no rows, and the rows follow the map's key iteration
      // order.
      if (!(inputElement instanceof Map)) {
        return new Object[0];
      }
      return ((Map<?,?>) inputElement).keySet().toArray();
    }
  }

  private class TreeMouseListener implements IDoubleClickListener {

    @Override
    public void doubleClick(DoubleClickEvent event) {
      if (false == event.getSource() instanceof TreeViewer) {
        return;
      }
      TreeSelection sel = (TreeSelection) m_treeViewer.getSelection();
      Object selItem = sel.getFirstElement();
      if (selItem instanceof AbstractTrigger) {

        selectResultTabFolder((AbstractTrigger) selItem);
      }
    }

    /**
     * The first tab whose ResultPage has an equal trigger is selected; if no tab matches, the
     * folder selection stays as it was.
     */
    private void selectResultTabFolder(AbstractTrigger selItem) {
      for (CTabItem item : m_tabFolder.getItems()) {
        if ((item.getData() != null) && (item.getData() instanceof ResultPage)) {
          ResultPage page = (ResultPage) item.getData();
          AbstractTrigger trigger = page.getTrigger();
          if (trigger.equals(selItem)) {
            m_tabFolder.setSelection(item);
            return;
          }
        }
      }
    }
  }

}
