/*
 * Shows the operation statuses of one trigger in a two-column JFace tree, and a ResultViewFilter
 * decides which statuses appear. createContent must run before addMessages or refresh, because
 * both use the viewer it builds. addMessages stores the trigger and its status list. The content
 * provider reads that list for the top-level rows and flattens OK wrappers that carry no message
 * when it lists children, and the label provider picks severity icons and text. A double-click
 * opens at most one error details dialog, and the context menu copies the selected status as text;
 * both label the entry with the stored trigger, and dispose releases the tree and the dialog
 * shell.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.guidedconfig.api.internal.autoconfig.multitask.MetaAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.launcher2.errorlog.ErrorLogDetailsDialog;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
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
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ResultTree {
  /**
   * The name and details widths are public so the overview tree can size its columns to match;
   * this tree uses COLUMN_VARIANTS_WIDTH only for its variant column.
   */
  public static final int COLUMN_NAME_WIDTH = 450;
  public static final int COLUMN_DETAILS_WIDTH = 180;
  public static final int COLUMN_VARIANTS_WIDTH = 180;

  /**
   * The top-level rows are read from this list by getElements and hasChildren; addMessages
   * replaces it with the caller's list itself, not a copy.
   */
  private List<APIOperationStatus> m_wizardMessages = new ArrayList<APIOperationStatus>();
  private TreeViewer m_treeViewer = null;
  /**
   * This is the last details dialog opened, kept so that error can see whether its shell is still
   * open and refuse to stack a second dialog on it.
   */
  private ErrorLogDetailsDialog m_errorDetailsDlg = null;
  /**
   * The stored trigger supplies the "SimpleClassName - label" text passed to both the clipboard
   * entry and the details dialog.
   */
  private AbstractTrigger m_trigger = null;

  private lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultViewFilter filter;

  public ResultTree(lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultViewFilter filter) {
    this.filter = filter;
  }

  public Control createContent(Composite parent) {
    // tree
    m_treeViewer = new TreeViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
    // Tooltip support must be enabled on the viewer for the label providers' getToolTipText to be
    // shown at all.
    ColumnViewerToolTipSupport.enableFor(m_treeViewer);
    m_treeViewer.setContentProvider(new AutoConfigureContentProvider());
    m_treeViewer.addDoubleClickListener(new TreeMouseListener());
    m_treeViewer.getTree().setLinesVisible(true);
    m_treeViewer.getTree().setHeaderVisible(true);
    // Each column created here gets its own label provider, so the columns must exist before
    // setInput gives the viewer rows to render.
    createColumns();
    TresosFormToolkit toolkit = TresosFormToolkit.get(Display.getDefault());
    toolkit.adapt((Composite) m_treeViewer.getControl());
    addCopyToClipboardContextMenu();

    // set layout
    GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
    m_treeViewer.getTree().setLayoutData(gridData);
    return m_treeViewer.getControl();
  }

  private void addCopyToClipboardContextMenu() {
    // Because of setRemoveAllWhenShown(true), the menu is emptied before each show and this
    // listener rebuilds it from the current selection every time.
    MenuManager popupMenuManager = new MenuManager("#PopupMenu");
    IMenuListener listener = new IMenuListener() {
      public void menuAboutToShow(IMenuManager manager) {

        TreeSelection sel = (TreeSelection) m_treeViewer.getSelection();
        // Only the first selected element counts, and it is captured as final so the copy action
        // can still use it after the menu closes.
        final Object selItem = sel.getFirstElement();

        if (selItem instanceof OperationStatus) {
          Action copy = new Action() {
            /**
             * {@inheritDoc}
             */
            @Override
            public void run() {
              String label = m_trigger.getClass().getSimpleName() + " - " + m_trigger.getLabel();
              copyToClipboard((OperationStatus) selItem, label);
            }
          };
          copy.setImageDescriptor(Images.getIconDescriptor("copy.gif"));
          copy.setText(GuidedConfigAPINLS.TXT_COPY_TO_CLIPBOARD());
          manager.add(copy);
        }
        // The separator named "additions" is added on every show, even when no copy entry was
        // added.
        manager.add(new Separator("additions"));
      }
    };
    popupMenuManager.addMenuListener(listener);
    popupMenuManager.setRemoveAllWhenShown(true);
    m_treeViewer.getTree().setMenu(popupMenuManager.createContextMenu(m_treeViewer.getTree()));
  }

  private void createColumns() {
    // messages
    createTreeViewerColumn(0, SWT.LEFT, GuidedConfigAPINLS.LABEL_RESULT_COLUMN_MESSAGE(), 630);

    // variant column
    createTreeViewerColumn(1, SWT.LEFT, GuidedConfigAPINLS.LABEL_RESULT_VARIANT(), COLUMN_VARIANTS_WIDTH);
  }

  /**
   * The column index given to the label provider tells it which column it renders.
   */
  private TreeViewerColumn createTreeViewerColumn(int columnIndex, int style, String title, int width) {
    TreeViewerColumn message = new TreeViewerColumn(m_treeViewer, style);
    message.getColumn().setText(title);
    message.getColumn().setWidth(width);
    message.setLabelProvider(new AutoConfigureLabelProvider(columnIndex));
    return message;
  }

  /**
   * The viewer keeps the caller's list as its input, and refresh(true) updates the labels of rows
   * that already exist as well as the structure.
   */
  @Deprecated
  public void addMessages(AbstractTrigger trigger, List<APIOperationStatus> stati) {
    m_trigger = trigger;
    m_wizardMessages = stati;
    m_treeViewer.setInput(m_wizardMessages);
    m_treeViewer.refresh(true);
  }

  /**
   * A ResultErrorEntry's toString supplies the text, and the Clipboard is disposed in finally
   * because an SWT Clipboard holds native resources until disposed.
   */
  private static void copyToClipboard(OperationStatus status, String wizardLabel) {
    ResultErrorEntry entry = new ResultErrorEntry(status, wizardLabel);
    String text = entry.toString();

    Clipboard clipboard = new Clipboard(Display.getDefault());
    try {
      clipboard.setContents(new Object[] { text }, new Transfer[] { TextTransfer.getInstance() });
    } finally {
      clipboard.dispose();
    }
  }

  private void error(OperationStatus status, String wizardLabel) {

    // If an earlier dialog's shell still exists and is not disposed, this returns at once, so
    // double-clicking while a details dialog is open does nothing.
    if ((m_errorDetailsDlg != null) && (m_errorDetailsDlg.getShell() != null) && !m_errorDetailsDlg.getShell().isDisposed()) {
      // nested error message within the error view... prevent that
      return;
    }

    Shell shell = m_treeViewer.getTree().getShell();
    ResultErrorEntry entry = new ResultErrorEntry(status, wizardLabel);
    // The dialog is parented to the tree's shell and is also given the viewer.
    m_errorDetailsDlg = new ErrorLogDetailsDialog(null, shell, entry, m_treeViewer);
    m_errorDetailsDlg.open();
  }

  /**
   * After this, m_treeViewer is null, so refresh and addMessages must not be called again; the
   * dialog field is cleared only when the dialog had a shell.
   */
  public void dispose() {
    if (null != m_treeViewer) {
      if (null != m_treeViewer.getTree()) {
        m_treeViewer.getTree().dispose();
      }
      m_treeViewer = null;
    }
    if (null != m_errorDetailsDlg) {
      if (null != m_errorDetailsDlg.getShell()) {
        m_errorDetailsDlg.getShell().dispose();
        m_errorDetailsDlg = null;
      }
    }
  }

  public void refresh() {
    m_treeViewer.refresh();
  }

   /**
    * Column 0 shows the status message or trigger label with a severity icon; column 1 shows the
    * current variant.
    */
   private class AutoConfigureLabelProvider extends CellLabelProvider implements ITableLabelProvider {

    int columnIndex = 0;

    public AutoConfigureLabelProvider(int columnIndex) {
      super();
      this.columnIndex = columnIndex;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.CellLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    @Override
    public void addListener(ILabelProviderListener listener) {
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.CellLabelProvider#dispose()
     */
    @Override
    public void dispose() {
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.CellLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
     */
    @Override
    public boolean isLabelProperty(Object element, String property) {
      return false;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.CellLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    @Override
    public void removeListener(ILabelProviderListener listener) {
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
      // Only the message column carries an icon.
      if (columnIndex != 0) {
        return null;
      }

      // image
      if (element instanceof OperationStatus) {
        // OK and INFO share the info icon, and any other severity value gets no icon; for example,
        // a WARNING status shows warning.gif.
        int severity = ((OperationStatus) element).getMaxSeverity();
        if (severity == IStatus.ERROR) {
          return Images.getIcon("error.gif");
        } else if (severity == IStatus.WARNING) {
          return Images.getIcon("warning.gif");
        } else if (severity == IStatus.INFO) {
          return Images.getIcon("info.gif");
        } else if (severity == IStatus.OK) {
          return Images.getIcon("info.gif");
        }
      }
      return null;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    @Override
    public String getColumnText(Object element, int columnIndex) {
      String text;
      switch (columnIndex) {
      case 0: {
        text = null;

        // MetaAPIOperationStatus is tested first, so those rows show their trigger's label instead
        // of a status message.
        if (element instanceof MetaAPIOperationStatus) {
          text = ((MetaAPIOperationStatus) element).getTrigger().getLabel();
        } else if (element instanceof OperationStatus) {
          text = ((OperationStatus) element).getMessage(true);
          // When the message is empty, the row falls back to a severity word; for example, an
          // ERROR status with "" shows TXT_ERROR, while OK and unknown severities show TXT_INFO.
          if ((null == text) || text.isEmpty()) {

            int severity = ((OperationStatus) element).getMaxSeverity();
            switch (severity) {
            case IStatus.ERROR:
              text = GuidedConfigAPINLS.TXT_ERROR();
              break;
            case IStatus.WARNING:
              text = GuidedConfigAPINLS.TXT_WARNING();
              break;
            case IStatus.INFO:
            default:
              text = GuidedConfigAPINLS.TXT_INFO();
              break;
            }
          }
        }
        return text;
      }
      case 1: {
        // The value comes from the calling thread's current variant, so every row shows the same
        // text rather than a value taken from its own status.
        text = ThreadUtils.getCurrentVariant().toString();
        return text;
      }
      default: {
        return null;
      }
      }
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.CellLabelProvider#update(org.eclipse.jface.viewers.ViewerCell)
     */
    @Override
    public void update(ViewerCell cell) {
      // The null guards leave the cell unchanged instead of handing null to the getters.
      if (null == cell) {
        return;
      }
      final Object element = cell.getElement();
      if (null == element) {
        return;
      }
      // The column is taken from the cell, so one provider instance would render whichever column
      // it is asked for.
      cell.setText(getColumnText(element, cell.getColumnIndex()));
      cell.setImage(getColumnImage(element, cell.getColumnIndex()));
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.CellLabelProvider#getToolTipText(java.lang.Object)
     */
    @Override
    public String getToolTipText(Object element) {
      // The tooltip always uses the message-column text, whichever column the pointer is over.
      String tooltip = getColumnText(element, 0);
      return StringUtils.formatMultipleRows(tooltip, true);
    }
  }

   /**
    * Top-level rows are the filtered m_wizardMessages, and children are filtered recursively, with
    * empty OK wrappers removed and their children lifted up one level.
    */
   private class AutoConfigureContentProvider implements ITreeContentProvider {

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    @Override
    public Object[] getChildren(Object parentElement) {
      // For example, parent P has children A (OK, no message, with children B:ERROR and C:WARNING)
      // and D (WARNING, with a message). If the filter accepts all of them the result is [B, C,
      // D]; if it rejects A, then B and C never appear.
      if (parentElement instanceof OperationStatus) {
        ArrayList<OperationStatus> children = new ArrayList<OperationStatus>();
        List<OperationStatus> stats = ((OperationStatus) parentElement).getChilds();
        for (OperationStatus childStatus : stats) {
          if (!filter.select(childStatus)) {
            continue;
          }
          // hide wrapping elements that carry no message
          if ((childStatus.getSeverity() == IStatus.OK)
              && ((childStatus.getMessage(true) == null) || ("".equals(childStatus.getMessage(true))))) {
            // flatten hierarchy
            Object[] childsChildren = getChildren(childStatus);
            // A wrapper whose own filtered children are empty adds nothing, so it disappears
            // entirely.
            if (null != childsChildren && childsChildren.length > 0) {
              for (Object child : childsChildren) {
                children.add((OperationStatus) child);
              }
            }
          } else {
            children.add(childStatus);
          }
        }
        return children.toArray();
      }
      // Elements that are not OperationStatus have no children.
      return null;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    @Override
    public Object getParent(Object element) {
      return null;
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    @Override
    public boolean hasChildren(Object element) {
      // This uses the raw, unfiltered child count, while getChildren may return fewer, or other,
      // elements after filtering and flattening.
      if (element instanceof OperationStatus) {
        return (((OperationStatus) element).getChilds().size() > 0);
      } else {
        // For an element that is not a status, such as the input list, the answer depends on
        // whether any messages are stored.
        return ((null != m_wizardMessages) && (m_wizardMessages.size() > 0));
      }
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
     */
    @Override
    public Object[] getElements(Object inputElement) {
      // The inputElement argument is ignored; rows always come from the field, which addMessages
      // also sets as the input.
      List<OperationStatus> collected = new ArrayList<OperationStatus>();
      for (APIOperationStatus stat : m_wizardMessages) {
        if (filter.select(stat)) {
          collected.add(stat);
        }
      }
      return collected.toArray();
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    @Override
    public void dispose() {
    }
  }

  private class TreeMouseListener implements IDoubleClickListener {

    /**
     * {@inheritDoc}
     * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
     */
    @Override
    public void doubleClick(DoubleClickEvent event) {
      // Only events raised by a TreeViewer are handled.
      if (false == event.getSource() instanceof TreeViewer) {
        return;
      }
      // As in the context menu, only the first selected element is used.
      TreeSelection sel = (TreeSelection) m_treeViewer.getSelection();
      Object selItem = sel.getFirstElement();
      if (selItem instanceof OperationStatus) {
        openMessageDetailsDialog((OperationStatus) selItem);
      }
    }

    private void openMessageDetailsDialog(OperationStatus status) {
      // Without a trigger from addMessages there is no label to build, so no dialog opens.
      if (null == m_trigger) {
        return;
      }
      String label = m_trigger.getClass().getSimpleName() + " - " + m_trigger.getLabel();
      error(status, label);
    }

  }

}
