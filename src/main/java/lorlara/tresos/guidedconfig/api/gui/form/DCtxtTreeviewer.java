/*
 * Shows a set of data nodes and their values in a tree, with buttons to collapse all, expand all
 * and send the nodes to the search view. A constructor fills the node-to-value map m_input from
 * contexts, resolving each context to a node and dropping any that is not a data node. create()
 * then builds the widgets, hands the map to the label provider and loads the nodes into the
 * viewer. setInput(DCtxt[]) may be called before or after create(), but the viewer only changes
 * once it exists. One inner listener handles double-clicks and clears the map when the composite
 * is disposed.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.utility.TresosSearchResult;
import lorlara.tresos.guidedconfig.api.gui.form.internal.CachedNodeValuesLabelProvider;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.navigator.content.TresosCommonProvider;
import lorlara.tresos.launcher2.search.TresosSearchQuery;
import lorlara.tresos.launcher2.search.TresosSearchResultContentProvider;
import lorlara.tresos.launcher2.search.TresosSearchResultLabelProvider;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search2.internal.ui.SearchView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * wraps a treeviewer responsible for showing given DCtxt values
 */
public class DCtxtTreeviewer {
  
  
  private Composite m_composite;
  private TreeViewer m_treeViewer;
  /**
   * Maps each node to the value shown for it, and values may be null. The keys are also the viewer
   * input and the search-view result. The map is set to null when the composite is disposed.
   */
  private Map<IDataNode, String> m_input = new HashMap<IDataNode, String>();
  private Button m_collapse;
  private Button m_expand;
  private Button m_setToSearch;
  private CachedNodeValuesLabelProvider m_labelProvider;
  
  
  /**
   * creates a DCtxtTreeviewer showing the given contexts with their current values
   * @param dctxts the contexts to show
   * @deprecated please use {@link #DCtxtTreeviewer(Map)} instead
   */
  @Deprecated public DCtxtTreeviewer(DCtxt[] dctxts) {
    // setup values-map
    for (IDataNode node: this.getNodes(dctxts)) {
      // Reads each node's current value. A node whose value cannot be read is kept with a null
      // value instead of being dropped.
      try {
        m_input.put(node, node.getValue());
      } catch (InvalidOperationException e) {
        m_input.put(node, null);
      }
    }
  }
  
  
  /**
   * creates a DCtxtTreeviewer with a map showing the context with it's values
   * @param values the values to show
   */
  public DCtxtTreeviewer(Map<DCtxt, String> values) {
    
    // A null map leaves the input empty, so create() then shows an empty tree with the buttons
    // disabled.
    if (values == null) {
      return;
    }
    
    // Contexts whose node is not a data node are skipped. If two contexts resolve to the same
    // node, the one met later in key iteration sets its value.
    for (DCtxt ctxt: values.keySet()) {
      INode node = ContextHelper.getNode(ctxt);
      if (!(node instanceof IDataNode)) {
        continue;
      }
      m_input.put((IDataNode) node, values.get(ctxt));
    }
  }
  
  
  /**
   * The tree only appears once this is called. Calling setInput earlier only updates m_input, and
   * this method pushes that state into the new widgets. Returns the composite so the caller can
   * lay it out.
   */
  public Control create(Composite parent) {
    
    // create main viewer
    m_composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    // There are four columns: the three buttons and a space-grabbing label fill the first row, and
    // the tree spans all four on the second.
    layout.numColumns = 4;
    layout.makeColumnsEqualWidth = false;
    m_composite.setLayout(layout);
    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    m_composite.setLayoutData(gd);
    
    // The same listener instance handles disposal here and double-clicks on the tree below.
    DCtxtTreeListener listener = new DCtxtTreeListener();
    m_composite.addDisposeListener(listener);
    
    // build toolitems
    m_collapse = new Button(m_composite, SWT.NONE);
    m_collapse.setImage(Images.getPluginIcon("lorlara.tresos.lib2.plugin", "collapseall.gif"));
    m_collapse.setToolTipText(GuidedConfigAPINLS.TOOLTIP_COLLAPSE_ALL());
    m_collapse.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        m_treeViewer.collapseAll();
      }
    });
    
    m_expand = new Button(m_composite, SWT.NONE);
    m_expand.setImage(Images.getPluginIcon("lorlara.tresos.lib2.plugin", "expandall.gif"));
    m_expand.setToolTipText(GuidedConfigAPINLS.TOOLTIP_EXPAND_ALL());
    m_expand.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        m_treeViewer.expandAll();
      }
    });
    
    m_setToSearch = new Button(m_composite, SWT.NONE);
    m_setToSearch.setImage(Images.getPluginIcon("lorlara.tresos.lib2.plugin", "search.gif"));
    m_setToSearch.setToolTipText(GuidedConfigAPINLS.TOOLTIP_SET_TO_SEARCH());
    m_setToSearch.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        DCtxtTreeviewer.this.handleSetToSearchView();
      }
    });
    
    // dummy label to push buttons to the right side
    Label label = new Label(m_composite, SWT.NONE);
    gd = new GridData();
    gd.grabExcessHorizontalSpace = true;
    label.setLayoutData(gd);
    
    // create treeviewer
    m_treeViewer = new TreeViewer(m_composite, SWT.BORDER | SWT.FULL_SELECTION);
    Tree tree = m_treeViewer.getTree();
    tree.setHeaderVisible(false);
    tree.setLinesVisible(true);
    m_treeViewer.setContentProvider(new TresosSearchResultContentProvider());
    // The node-value label provider is kept in a field so that setInput can refresh its values
    // later. It is wrapped by the search-result label provider.
    m_labelProvider = new CachedNodeValuesLabelProvider();
    m_treeViewer.setLabelProvider(new TresosSearchResultLabelProvider(m_labelProvider, new TresosCommonProvider()));
    
    m_treeViewer.addDoubleClickListener(listener);
    
    gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    gd.horizontalSpan = 4;
    m_treeViewer.getTree().setLayoutData(gd);
    
    // The values are given to the label provider before the input is set, so the labels computed
    // during setInput can already use them.
    m_labelProvider.setValues(m_input);
    this.setInput(m_input.keySet().toArray(new IDataNode[0]));
    
    m_composite.redraw();
    m_composite.layout(true);
    
    return m_composite;
  }
  
  
  /**
   * Wraps all current nodes in a search result and shows it in the workbench search view. A view
   * that cannot be opened or found is logged, not thrown.
   */
  private void handleSetToSearchView() {
    
    TresosSearchQuery query = new TresosSearchQuery("Autoconfigure Wizard result", true, false, false, false, false, false, false);
    ISearchResult result = new TresosSearchResult(query, m_input.keySet().toArray(new IDataNode[0]));
    
    String SEARCH_VIEW_ID = "org.eclipse.search.ui.views.SearchView";
    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    
    try {
      // The cast relies on this view id resolving to the platform's SearchView class.
      SearchView view = (SearchView) page.showView(SEARCH_VIEW_ID);
      
      if (view != null) {
        view.showSearchResult(result);
      } else {
        ErrorLog.INSTANCE.log("could not find search-view");
      }
    } catch (PartInitException e) {
      ErrorLog.INSTANCE.log(e);
    }
    
  }
  
  
  /**
   * Replaces the input with the given contexts' data nodes, each with a null value, so values
   * supplied through a constructor are dropped. If the new map equals the current one (same nodes,
   * all values null), nothing is refreshed.
   */
  public void setInput(DCtxt[] data) {
    Map<IDataNode, String> values = new HashMap<IDataNode, String>();
    for (IDataNode node: this.getNodes(data)) {
      values.put(node, null);
    }
    
    if (values.equals(m_input)) {
      return;
    }
    
    m_input = values;
    // the label provider only exists once create() has been called
    if (m_labelProvider != null) {
      m_labelProvider.setValues(m_input);
    }
    this.setInput(m_input.keySet().toArray(new IDataNode[0]));
    
  }
  
  
  /**
   * Resolves each context to its node and keeps only data nodes. A null array yields an empty
   * array, so callers never get null.
   */
  private IDataNode[] getNodes(DCtxt[] data) {
    
    if (data == null) {
      return new IDataNode[0];
    }
    
    ArrayList<IDataNode> dataNodes = new ArrayList<IDataNode>();
    
    for (DCtxt d: data) {
      INode node = ContextHelper.getNode(d);
      if (node instanceof IDataNode) {
        dataNodes.add((IDataNode) node);
      }
    }
    
    return dataNodes.toArray(new IDataNode[dataNodes.size()]);
  }
  
  
  private void setInput(IDataNode[] nodes) {
    
    if (nodes == null) {
      nodes = new IDataNode[0];
    }
    
    // Before create() there is no viewer, so the input lives only in m_input until create()
    // applies it.
    if (m_treeViewer == null) { // viewer not created yet
      return;
    }
    m_treeViewer.setInput(nodes);
    // For example, 49 nodes are fully expanded, while 50 or more stay collapsed.
    if (nodes.length < 50) { // expanding ALL can be quite time consuming
      m_treeViewer.expandAll();
    }
    
    // An empty input disables all three buttons, since there is nothing to collapse, expand or
    // search.
    boolean enableButtons = (nodes.length > 0);
    m_collapse.setEnabled(enableButtons);
    m_expand.setEnabled(enableButtons);
    m_setToSearch.setEnabled(enableButtons);
  }
  
  
  /**
   * Registered both as the tree's double-click listener and as the composite's dispose listener.
   */
  private class DCtxtTreeListener implements IDoubleClickListener, DisposeListener {
    
    
    @Override
    public void doubleClick(DoubleClickEvent event) {
      
      if (event.getSource() != m_treeViewer) {
        return;
      }
      
      if (!(m_treeViewer.getSelection() instanceof IStructuredSelection)) {
        return;
      }
      
      IStructuredSelection sel = (IStructuredSelection) m_treeViewer.getSelection();
      // Only a single selected element is acted on, and multi-selections are ignored.
      if (sel.isEmpty() || sel.toList().size() != 1) {
        return;
      }
      
      Object obj = sel.getFirstElement();
      // Elements with children toggle their expanded state, while leaf data nodes open in the
      // configuration editor instead.
      if (m_treeViewer.isExpandable(obj)) {
        m_treeViewer.setExpandedState(obj, !m_treeViewer.getExpandedState(obj));
      } else if (obj instanceof IDataNode) {
        IDataNode node = (IDataNode) obj;
        // The status starts as OK and is filled in by openEditor. Any other outcome is written to
        // the error log.
        OperationStatus status = OperationStatus.getOkStatus();
        ConfigEditorManager.INSTANCE.openEditor(node, status);
        if (!status.isOk()) {
          // present error to user
          ErrorLog.INSTANCE.log(status);
        }
      }
    }
    
    /**
     * Dropping the map on dispose releases this wrapper's references to the nodes.
     */
    @Override
    public void widgetDisposed(DisposeEvent e) {
      // just clear all nodes to let the gc run!
      m_input = null;
    }
    
  }
  
}
