/*
 * Shows a map of node operations to text as a tree, with buttons to collapse it, expand it or send
 * it to the search view. The constructor only stores the map, and create builds the controls from
 * it. The map's keys become the tree input and the whole map goes to the operations label
 * provider. setInput does nothing until create has built the tree. One inner listener handles
 * double-clicks, which toggle a branch or open the editor for the operation's data node, and
 * disposal of the composite, which drops the map.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;
import lorlara.tresos.datamodel2.utility.TresosSearchResult;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.navigator.content.TresosCommonProvider;
import lorlara.tresos.launcher2.search.OperationsLabelProvider;
import lorlara.tresos.launcher2.search.OperationsTreeElement;
import lorlara.tresos.launcher2.search.TresosSearchQuery;
import lorlara.tresos.launcher2.search.TresosSearchResultContentProvider;
import lorlara.tresos.launcher2.search.TresosSearchResultLabelProvider;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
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
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Treeviewer for operations.
 *
 *
 */
public class OperationsTreeviewer
{
    
    private Composite m_composite;
    private TreeViewer m_treeViewer;
    /**
     * Each operation mapped to its display text; the keys feed both the tree and the search view,
     * and the field becomes null once the composite is disposed.
     */
    private Map<AbstractNodeOperation, String> m_inputContent;
    /**
     * The three buttons are enabled by setInput only when it gets at least one operation.
     */
    private Button m_collapse;
    private Button m_expand;
    private Button m_setToSearch;
    private OperationsLabelProvider m_labelProvider;

    /**
     * ctor
     * @param values
     *            the values to be get display
     */
    public OperationsTreeviewer(Map<AbstractNodeOperation, String> values)
    {
    	
         // With a null map the field is not assigned and keeps its default of null.
         if(values==null)
         {
             // error
             return;
         }
         m_inputContent=values;
    }

    /**
     * Builds a four-column grid: the three icon buttons, then a label that takes the spare width
     * so the buttons stay at the left, then the tree on the next row spanning all four columns.
     */
    public Control create(Composite parent)
    {
        m_composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 4;
        layout.makeColumnsEqualWidth = false;
        m_composite.setLayout(layout);
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);

        m_composite.setLayoutData(gd);

        // A single listener object is registered both for disposal of the composite and, further
        // down, for double-clicks on the tree.
        DCtxtTreeListener listener = new DCtxtTreeListener();
        m_composite.addDisposeListener(listener);
        
        m_collapse=new Button(m_composite,SWT.NONE);
	    m_collapse.setImage(Images.getPluginIcon("lorlara.tresos.lib2.plugin", "collapseall.gif"));
	    m_collapse.setToolTipText(GuidedConfigAPINLS.TOOLTIP_COLLAPSE_ALL());
	    m_collapse.addSelectionListener(new SelectionAdapter(){
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				// m_treeViewer is assigned later in create, but a click can only arrive after
				// create has returned, so it is set by then.
				m_treeViewer.collapseAll();
			}
	    });
        
        m_expand=new Button(m_composite,SWT.NONE);
        m_expand.setImage(Images.getPluginIcon("lorlara.tresos.lib2.plugin", "expandall.gif"));
        m_expand.setToolTipText(GuidedConfigAPINLS.TOOLTIP_EXPAND_ALL());
        m_expand.addSelectionListener(new SelectionAdapter(){
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				m_treeViewer.expandAll();
			}
	    });
        
   
        m_setToSearch=new Button(m_composite,SWT.NONE);
        m_setToSearch.setImage(Images.getPluginIcon("lorlara.tresos.lib2.plugin", "search.gif"));
        m_setToSearch.setToolTipText(GuidedConfigAPINLS.TOOLTIP_SET_TO_SEARCH());
        m_setToSearch.addSelectionListener(new SelectionAdapter(){
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleSetToSearchView();
			}
	    });
        
        // Empty filler label; GRAB_HORIZONTAL makes its column take the extra width.
        new Label(m_composite,SWT.NONE).setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));
        
        m_treeViewer = new TreeViewer(m_composite, SWT.BORDER | SWT.FULL_SELECTION);
        // Turns on per-element tooltips for the tree, which the viewer then asks the label
        // provider for.
        ColumnViewerToolTipSupport.enableFor(m_treeViewer);
        Tree tree = m_treeViewer.getTree();
        tree.setHeaderVisible(false);
        tree.setLinesVisible(true);
        m_treeViewer.setContentProvider(new TresosSearchResultContentProvider());
        m_labelProvider=new OperationsLabelProvider();
        
        m_treeViewer.setLabelProvider(new TresosSearchResultLabelProvider(m_labelProvider,new TresosCommonProvider()));
        m_treeViewer
                .addDoubleClickListener(listener);
        gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.horizontalSpan=4;
        m_treeViewer.getTree().setLayoutData(gd);
       
        // The label provider receives the full map before the tree gets its input, and the input
        // is only the keys, copied into an array.
        m_labelProvider.setValues(m_inputContent);
        // Called after m_treeViewer and all three buttons exist, so setInput goes past its early
        // return and sets the button states.
        setInput(m_inputContent.keySet().toArray(new AbstractNodeOperation[0]));

        m_composite.redraw();
        m_composite.layout(true);
        
        createMenu(m_treeViewer);
        
        return m_composite;
    }

    /**
     * adds a context menu to the treeviewer for supporting the known command to work on nodes
     * @param viewer
     */
    protected void createMenu(StructuredViewer viewer) {
    	// The empty "additions" group marks where menu contributions registered for this viewer
    	// are inserted.
    	MenuManager menuManager = new MenuManager();
		menuManager.add(new Separator("additions"));
		Control control = viewer.getControl();
		control.setMenu(menuManager.createContextMenu(control));
		// enable popup menu contributions
		IWorkbenchPartSite site = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getPartService()
				.getActivePart().getSite();
		// Registers the menu and the selection provider on the site of whichever part is active
		// when create runs.
		site.registerContextMenu(menuManager,
				viewer);
		// Make the elements of the list of the registered viewers
		// selectable to other viewers as selection provider
		site.setSelectionProvider(viewer);

	}

    /**
     * transfers the result to the search view 
     */
    private void handleSetToSearchView() 
    {
    	// Collects the node of every operation in key iteration order; two operations on the same
    	// node add that node twice.
    	ArrayList<INode> nodes=new ArrayList<INode>();
    	for(AbstractNodeOperation operation : m_inputContent.keySet().toArray(new AbstractNodeOperation[0]))
    	{
    		nodes.add(operation.getNode());
    	}
    	
		// The first argument is the label given to the query shown in the search view.
		TresosSearchQuery query=new TresosSearchQuery("Autoconfigure Wizard result", true, false, false, false, false, false, false);
		ISearchResult result=new TresosSearchResult(query, nodes.toArray(new INode[0]));
		// update the search result view
        String searchViewId = "org.eclipse.search.ui.views.SearchView";//NonNLS-1
        IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
        	
			// Forcibly opens search view in the current active perspective
			SearchView view = (SearchView) activePage.showView(searchViewId);
			// showView either returns the view or throws PartInitException, and both the null case
			// and the exception are only logged.
			if(view!=null)
			{
				view.showSearchResult(result);
			} else
			{
				ErrorLog.INSTANCE.log("could not find search-view");
			}
		} catch (PartInitException ex) {ErrorLog.INSTANCE.log(ex);}
		
	}

	/**
	 * Replaces the tree content; null counts as an empty array. Example: 49 operations are shown
	 * fully expanded, while 50 or more stay collapsed.
	 */
	public void setInput(AbstractNodeOperation[] operations)
	{
	    if(operations==null)
	    {
	        operations=new AbstractNodeOperation[0];
	    }
	    if(m_treeViewer==null)
	    {
	        return;
	    }
	    m_treeViewer.setInput(operations);
	    
        if (operations.length < 50)
        {
            m_treeViewer.expandAll();
        }
        
        // An empty input disables all three buttons, and any non-empty input enables them again.
        boolean enableButtons=operations.length>0;
        m_collapse.setEnabled(enableButtons);
        m_expand.setEnabled(enableButtons);
        m_setToSearch.setEnabled(enableButtons);
        
	}

   


    // Double-clicking => open configuration
    // disposal => clear the input
    private class DCtxtTreeListener implements IDoubleClickListener,
            DisposeListener
    {

        /**
         * ctor
         */
        public DCtxtTreeListener()
        {
            super();
        }

        /**
         * {@inheritDoc}
         */
        @SuppressWarnings("boxing")
		public void doubleClick(DoubleClickEvent event)
        {
            // Reacts only to events from this tree that carry a structured selection of exactly
            // one element.
            if (event.getSource() != m_treeViewer)
            {
                return;
            } else if (!(m_treeViewer.getSelection() instanceof IStructuredSelection))
            {
                return;
            }
            IStructuredSelection sel = (IStructuredSelection) m_treeViewer.getSelection();
            if (sel.isEmpty())
            {
                return;
            } else if (sel.toList().size() != 1)
            {
                return;
            }

            Object obj = sel.getFirstElement();

            // Elements with children only have their expanded state toggled; a leaf operation
            // element opens an editor, and only when its node is an IDataNode.
            if (m_treeViewer.isExpandable(obj))
            {
                m_treeViewer.setExpandedState(obj, !m_treeViewer.getExpandedState(obj));
            } else if (obj instanceof OperationsTreeElement)
            {
                OperationsTreeElement element = (OperationsTreeElement) obj;
                if(!(element.getOperation().getNode() instanceof IDataNode))
                {
                	return;
                }
                IDataNode node=(IDataNode)element.getOperation().getNode();
                // The status starts out OK, is passed to openEditor and is logged afterwards if it
                // is no longer OK.
                OperationStatus status = OperationStatus.getOkStatus();
                ConfigEditorManager.INSTANCE.openEditor(node, status);

                if (!status.isOk())
                {
                    ErrorLog.INSTANCE.log(status);
                }
            } 

        }

        /**
         * Runs when the composite is disposed and drops the reference to the map.
         */
        public void widgetDisposed(DisposeEvent e)
        {
            m_inputContent = null;
        }

    }

}
