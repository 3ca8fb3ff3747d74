/*
 * Wraps a tree viewer built by SWTTreeTableImplementation into a form widget, with a caption row
 * (state icon, label, toolbar) above the tree. The constructor builds the parts in a fixed order:
 * main composite, caption composite, label, toolbar, tree, then the toolbar actions chosen by the
 * flag bits; it then names the widgets and updates the columns. Plain widget calls go straight to
 * the Tree, while selection, refresh, expansion and read-only queries go to the implementation
 * object. The m_enabled field, set by setEnabled and read by refreshActionEnablement, decides
 * whether toolbar actions may enable themselves. Drag sources and drop targets are attached to the
 * tree and disposed along with it, and ModelChange values describe which rows a refresh touches.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TreeTableCollapseAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TreeTableExpandAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TreeTableFilterColumnAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TreeTableRowAddAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TreeTableRowAddChildAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TreeTableRowCopyAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.actions.TreeTableRowRemoveAction;
import lorlara.tresos.guidedconfig.api.gui.form.internal.treetable.SWTTreeTableImplementation;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.SWTLabelEntry;
import lorlara.tresos.lib2.form.swt.StateSwitchIcon;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class SWTTreeTable implements ISWTWidget, ISWTWidgetElement 
{
  /**
   * Action bits are tested one at a time in createButtons; each set bit adds one toolbar action.
   */
  public static final int TABLE_ACTION_ADD_CHILD      = 0x0001;
  public static final int TABLE_ACTION_REMOVE         = 0x0002;
  public static final int TABLE_ACTION_DUPLICATE      = 0x0010;
  public static final int TABLE_ACTION_FILTER         = 0x0020;
  public static final int TABLE_ACTION_EXPAND         = 0x0040;
  public static final int TABLE_ACTION_COLLAPSE       = 0x0080;

  /**
   * This bit and the display bits below are not read by this class itself; they reach
   * SWTTreeTableImplementation through the flags argument of the constructor.
   */
  public static final int TABLE_FIXED_COLUMN_WIDTH    = 0x0200;
  
  public static final int TABLE_SINGLE_ROW_SELECTION  = 0x0400;

  public static final int TABLE_HIDE_COLUMN_TYPE_ICON = 0x0800;
  
  public static final int TABLE_HIDE_HEADER           = 0x1000;
  
  public static final int TABLE_HIDE_LINES            = 0x2000;
  
  public static final int TABLE_HIDE_DEFAULT_ICONS    = 0x4000;

  public static final int TABLE_ACTION_ADD            = 0x8000;
  
  public static final int TABLE_HIDE_DISABLED_BGCOLOR = 0x10000;

  public static final int TABLE_SHOW_READONLY_ROW_CONTENT = 0x20000;

  /**
   * Combines only the seven action bits: 0x8000 | 0x0001 | 0x0002 | 0x0010 | 0x0020 | 0x0040 |
   * 0x0080 gives 0x80F3. No layout or visibility bit is included.
   */
  public static final int TABLE_ACTION_ALL            = 
    TABLE_ACTION_ADD | TABLE_ACTION_ADD_CHILD | TABLE_ACTION_REMOVE 
    | TABLE_ACTION_DUPLICATE | TABLE_ACTION_FILTER | TABLE_ACTION_EXPAND
    | TABLE_ACTION_COLLAPSE;
  
  public static final int TABLE_ACTION_NONE      = 0x0000;
  
  private String m_widgetId;
  
  private SWTColumnDescription[] m_columnDescription = null;
  
  /**
   * Owns the viewer and the controller; almost every call that is not a plain widget call is
   * forwarded here.
   */
  private SWTTreeTableImplementation m_treeTableImpl; 

  private Composite m_parent;

  /**
   * Filled lazily by getTree(). createTreeTable calls getTree() while computing the height hint,
   * so after construction the field holds the viewer's tree.
   */
  private Tree m_tree;

  private Composite m_mainComposite;

  /**
   * Last value passed to setEnabled; refreshActionEnablement reads it to decide whether actions
   * are forced off.
   */
  private boolean m_enabled = true;

  private StateSwitchIcon m_switchIcon = null;

  private SWTLabelEntry m_label = null;
  
  /**
   * manager of the toolbar buttons
   */
  private ToolBarManager m_buttonBarManager = new ToolBarManager(SWT.FLAT | SWT.RIGHT | SWT.HORIZONTAL);

  /**
   * Remembers every action added through addToolbarButton so that enablement can be refreshed
   * later; being a set, it keeps one entry per action, and iteration order is not fixed.
   */
  private Set<Action> m_toolbarActions = new HashSet<Action>();
  
  /**
   * 
   * @param colDesc column descriptions 
   * @param viewableRows height in rows
   * @param flags initial flags and visibility of the buttons
   * @param parent parent composite
   */
  @Deprecated
  public SWTTreeTable(String widgetId, String label, 
      SWTColumnDescription[] colDesc, int viewableRows, Composite parent,
      int flags) 
  {
    // Fields are assigned before any create method runs, because createMainComposite uses
    // getParent() and createTreeTable uses m_columnDescription.
    m_widgetId = widgetId;
    
    m_parent = parent;
    
    m_columnDescription = colDesc;

    TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());
    
    m_mainComposite = createMainComposite(parent, formToolkit);

    Composite captionComposite = 
      createCaptionComposite(m_mainComposite, formToolkit);

    createLabel(captionComposite, formToolkit, label);
    
    // The toolbar control must exist before createButtons, so that each added action triggers a
    // toolbar update and a relayout of the caption row.
    createToolBar(captionComposite, formToolkit);

    // Must run before the naming block, since it fills m_tree through getTree().
    createTreeTable(m_mainComposite, formToolkit, flags, viewableRows);
    
    createButtons(flags);
    
    // Tags each part with a "name" key built from the widget id; for an id "ports" the tree gets
    // "tree_ports" and the label gets "label_ports".
    if (m_tree != null) 
    {
      m_mainComposite.setData("name", 
        "comptree_" + m_widgetId);
      m_tree.setData("name", 
        "tree_" + m_widgetId);
      m_switchIcon.setData("name", 
        "state_" + m_widgetId);
      m_label.setData("name", 
        "label_" + m_widgetId);
    }
    
    // Columns are updated only after the tree and the toolbar exist.
    m_treeTableImpl.updateColumns();
    
    SWTUtils.addToTabList(parent, m_mainComposite);    
  }

  /**
   * Builds the one-column grid that stacks the caption row above the tree and fills both
   * directions of the parent.
   */
  private Composite createMainComposite(Composite parent, TresosFormToolkit formToolkit)
  {
    // create the main content composite
    Composite mainComposite = new Composite(getParent(), SWT.NONE);
    formToolkit.adapt(mainComposite);
    mainComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    
    GridLayout gl = new GridLayout(1, false);
    
    // In a GridLayout the total top margin is marginTop plus marginHeight, so 2 + 0 gives a
    // 2-pixel border on each side.
    gl.marginTop = 2;
    gl.marginBottom = 2;
    gl.marginLeft = 2;
    gl.marginRight = 2;
    gl.marginHeight = 0;
    gl.marginWidth = 0;    
    
    mainComposite.setLayout(gl);
    
    return mainComposite;
  }
  
  private Composite createCaptionComposite(Composite parent, TresosFormToolkit formToolkit)
  {
    // create a composite for the label and the button
    Composite captionComposite = new Composite(parent, SWT.NONE);
    formToolkit.adapt(captionComposite);
    // Three columns hold the children in creation order: the state icon, the label, then the
    // toolbar.
    GridLayout gl = new GridLayout(3, false);
    
    gl.marginTop = 0;
    gl.marginBottom = 0;
    gl.marginLeft = 0;
    gl.marginRight = 0;
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    
    captionComposite.setLayout(gl);
    // Fills the width but does not grab vertical space, so only the tree below grows when the form
    // is resized.
    captionComposite.setLayoutData(
      new GridData(SWT.FILL, SWT.TOP, true, false));
    
    return captionComposite;
  }

  private void createLabel(Composite parent, TresosFormToolkit formToolkit, String text)
  {
    // create icon and label
    m_switchIcon = formToolkit.getSwitchIcon(parent, Images
        .getIcon("datasheet.gif"), null, true);

    m_label = new SWTLabelEntry(parent, formToolkit, text);
    // The label grabs the spare horizontal space, which pushes the END-aligned toolbar to the
    // right edge.
    GridData gridData = new GridData(SWT.FILL, GridData.CENTER, true, false);
    m_label.setLayoutData(gridData);    
  }

  private void createToolBar(Composite parent, TresosFormToolkit formToolkit)
  {
    // create toolbar
    ToolBar toolBar = m_buttonBarManager.createControl(parent);  
    toolBar.setLayoutData(new GridData(GridData.END, SWT.BEGINNING, false, false));
    formToolkit.adapt(toolBar);    
  }
  
  /**
   * Builds three groups, each preceded by a separator: expand and collapse, then add, add child,
   * remove and duplicate, then filter. A group whose flags are all unset leaves only its
   * separator.
   */
  private void createButtons(int flags)
  {
    addToolbarSeparator();

    if ((flags & TABLE_ACTION_EXPAND) != 0) 
    {
      addTableAction(new TreeTableExpandAction());
    } 
    if ((flags & TABLE_ACTION_COLLAPSE) != 0) 
    {
      addTableAction(new TreeTableCollapseAction());
    } 
    
    addToolbarSeparator();
    
    if ((flags & TABLE_ACTION_ADD) != 0) 
    {
      addTableAction(new TreeTableRowAddAction());
    } 
    
    if ((flags & TABLE_ACTION_ADD_CHILD) != 0) 
    {
      addTableAction(new TreeTableRowAddChildAction());
    }  
    
    if ((flags & TABLE_ACTION_REMOVE) != 0) 
    {
      addTableAction(new TreeTableRowRemoveAction());
    } 
    
    if ((flags & TABLE_ACTION_DUPLICATE) != 0) 
    {
      addTableAction(new TreeTableRowCopyAction());
    }     
    
    addToolbarSeparator();
    
    if ((flags & TABLE_ACTION_FILTER) != 0) 
    {
      addTableAction(new TreeTableFilterColumnAction());
    }
    
    // Applies the current enabled state to the actions just added, so they do not start out
    // enabled on a disabled table.
    refreshActionEnablement();
  }
  
  private void createTreeTable(Composite parent, TresosFormToolkit formToolkit,
      int flags, int rows)
  {
    // The implementation receives m_mainComposite as its parent, which places the tree below the
    // caption row.
    m_treeTableImpl = 
      new SWTTreeTableImplementation(m_mainComposite, this, formToolkit, 
        m_columnDescription, flags);
    
    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    
    // The height is sized for the requested number of rows plus the header; for example, an item
    // height of 18, 10 rows and a header of 25 give 205 pixels.
    gd.heightHint = getTree().getItemHeight() * rows 
      + getTree().getHeaderHeight();

    m_treeTableImpl.getViewer().getTree().setLayoutData(gd);
    // When the tree goes away, the drag source and drop target are disposed with it, and the
    // controller, if any, is told afterwards.
    m_treeTableImpl.getViewer().getTree().addDisposeListener(new DisposeListener() 
    {
      public void widgetDisposed(DisposeEvent e) 
      {
        if (m_dragSource != null) 
        {
          m_dragSource.dispose();
        }
        if (m_dropTarget != null) 
        {
          m_dropTarget.dispose();
        }
        
        if (getController() != null)
        {
          getController().doWidgetIsDisposed();
        }
      }
    });
  }

  @Override
  public String getWidgetId()
  {
    return m_widgetId;
  }
  
  @Override
  public Composite getParent()
  {
    return m_parent;
  }
  
  /**
   * set the controller for this TreeTable
   * @param controller controller
   */
  @Deprecated
  public void setController(SWTTreeTableController controller) 
  {
    m_treeTableImpl.setController(controller);
  }
  
  /**
   * @return controller
   */
  public SWTTreeTableController getController() 
  {
    return m_treeTableImpl.getController();
  }
  
  public SWTColumnDescription[] getColumnDescriptions()
  {
    return m_columnDescription;
  }

  @Deprecated
  public String[] getColumnProperties()
  {
    // The cast relies on the viewer's column properties being a String array.
    return (String[])
      m_treeTableImpl.getViewer().getColumnProperties();
  }

  @Override
  @Deprecated
  public void show()
  {
    // Scrolls the tree into view within the parent; the parent is not expanded here, ensureVisible
    // does that first.
    SWTHelper.scrollToView(m_tree, getParent());
  }
  
  public void cancelEditing()
  {
    m_treeTableImpl.getViewer().cancelEditing();
  }

  public TreeColumn[] getColumns()
  {
    return getTree().getColumns();
  }

  public void addTableAction(AbstractTreeTableAction action)
  {
    addToolbarButton(action);
  }
  
  public void addTableActionSeparator()
  {
    addToolbarSeparator();
  }
  
  @Override
  public void update()
  {
    m_treeTableImpl.updateColumns();
  }
  
  /**
   * True when the implementation reports one or more selected rows.
   */
  public boolean isRowSelected()
  {
    if (getSelectionCount() > 0)
    {
      return true;
    }
    return false;
  }
  
  /**
   * Updates the enablement of all toolbar actions. If the table is disabled,
   * all actions are disabled; otherwise table actions update their own
   * enablement and all other actions are enabled.
   */
  @Deprecated
  public void refreshActionEnablement()
  {
    // When the table is disabled, every action is turned off, whatever its own rules; when
    // enabled, table actions judge for themselves and foreign actions are simply switched on.
    for (Action action : m_toolbarActions)
    {
      if (m_enabled)
      {
        if (action instanceof AbstractTreeTableAction)
        {
          ((AbstractTreeTableAction)action).doUpdateEnablement();
        }
        else
        {
          action.setEnabled(true);
        }
      }
      else
      {
        action.setEnabled(false);
      }
    }
  }
  
  /**
   * Adds a Action for this button-bar. The TreeTable is set for
   * this action, iff it is a {@link AbstractTreeTableAction}. 
   * 
   * @param button button
   */
  public void addToolbarButton(Action button)
  {
    // The back-reference is set before the action enters the set and the toolbar, so later
    // enablement refreshes can already use it.
    if (button instanceof AbstractTreeTableAction)
    {
      ((AbstractTreeTableAction)button).setTree(this);
    }
    
    m_toolbarActions.add(button);

    m_buttonBarManager.add(button);
    // only update if it has already been initialized
    if (m_buttonBarManager.getControl() != null)
    {
      m_buttonBarManager.update(true);
      // Relays out the caption composite so that the toolbar's new width gets room next to the
      // label.
      m_buttonBarManager.getControl().getParent().layout();
    }
  }
  
  /**
   * Adds a separator between the buttons.
   */
  public void addToolbarSeparator()
  {
    // Unlike addToolbarButton, no relayout of the parent follows.
    m_buttonBarManager.add(new Separator());
    // only update if it has already been initialized
    if (m_buttonBarManager.getControl() != null)
    {
      m_buttonBarManager.update(true);
    }
  }  
  
  @Override
  public void setEnabled(boolean enabled)
  {
    // Stored before the runnable is built, so refreshActionEnablement inside it reads the new
    // value.
    m_enabled = enabled;
    
    // The anonymous IR class can only read a final local variable, hence the copy of the
    // parameter.
    final boolean enable = enabled;
    
    // Nothing is done to the widgets until the implementation exists; only the flag is recorded.
    if (m_treeTableImpl != null)
    {
      UI.run(new IR()
      {
        public void r() throws Exception
        { 
          // SWT throws on calls to a disposed widget, so the update stops if any of the three
          // parts is already gone.
          if (getTree().isDisposed()
            || m_label.isDisposed() || m_switchIcon.isDisposed())
          {
            return;
          }
          
          getTree().setEnabled(enable);
          m_label.setEnabled(enable);
          // Runs between the tree, label and icon updates so that the actions follow the same
          // state.
          refreshActionEnablement();
          m_switchIcon.setEnabled(enable);
        }
      });
    }
  }

  @Deprecated
  public Tree getTree()
  {
    // Later calls return the cached tree without asking the viewer again.
    if (m_tree != null) 
    {
      return m_tree;
    }
    m_tree = m_treeTableImpl.getViewer().getTree();
    return m_tree;
  }

  @Deprecated
  public SWTTreeTableImplementation getTreeTableImpl()
  {
    return m_treeTableImpl;
  }

  @Override
  public boolean isDisposed()
  {
    // Either the parent or the tree being disposed counts as disposed.
    return m_parent.isDisposed() || m_tree.isDisposed();
  }
  

  public void expandAll()
  {
    m_treeTableImpl.getViewer().expandAll();
  }
  
  public void expandRowObject(Object rowObject)
  {
    m_treeTableImpl.expandRowObject(rowObject);
  }
  
  /**
   * A null row expands the whole tree down to the given depth; otherwise only the subtree under
   * that row is expanded.
   */
  public void expandRowToLevel(Object rowObject, int depth) 
  {
    if (rowObject == null) 
    {
      m_treeTableImpl.getViewer().expandToLevel(depth);
    } 
    else 
    {
      m_treeTableImpl.getViewer().expandToLevel(rowObject, depth);
    }
  }

  public void collapseAll()
  {
    m_treeTableImpl.getViewer().collapseAll();
  }
  
  public void collapseRowObject(Object rowObject)
  {
    m_treeTableImpl.collapseRowObject(rowObject);
  }
  
  public void addMouseListener(MouseListener listener)
  {
    m_tree.addMouseListener(listener);
  }

  @Override
  public void addDragDetectListener(DragDetectListener listener)
  {
    m_tree.addDragDetectListener(listener);  
  }
  
  @Override
  public void addFocusListener(FocusListener listener)
  {
    m_tree.addFocusListener(listener);
  }
  
  @Override
  public void addHelpListener(HelpListener listener)
  {
    m_tree.addHelpListener(listener);
  }

  @Override
  public void addTraverseListener(TraverseListener listener)
  {
    m_tree.addTraverseListener(listener);
  }
  
  @Override
  public void removeDragDetectListener(DragDetectListener listener)
  {
    m_tree.removeDragDetectListener(listener);
  }

  public void removeMouseListener(MouseListener listener)
  {
    m_tree.removeMouseListener(listener);  
  }
  
  @Override
  public void removeFocusListener(FocusListener listener)
  {
    m_tree.removeFocusListener(listener);
  }
  
  @Override
  public void removeHelpListener(HelpListener listener)
  {
    m_tree.removeHelpListener(listener);
  }
  
  @Override
  public void removeTraverseListener(TraverseListener listener)
  {
    m_tree.removeTraverseListener(listener);
  }
  
  @Override
  public Object getData()
  {
    return m_tree.getData();
  }
  
  @Override
  public Object getData(String key)
  {
    return m_tree.getData(key);
  }
  
  @Override
  public void setData(Object o)
  {
    m_tree.setData(o);
  }
  
  @Override
  public void setData(String key, Object o)
  {
    m_tree.setData(key, o);
  }

  @Override
  public Shell getShell()
  {
    return m_tree.getShell();
  }
  
  @Override
  public Display getDisplay()
  {
    return m_tree.getDisplay();
  }
  
  @Override
  public Layout getLayout()
  {
    // Layout queries and changes apply to the tree's parent composite, not to the tree itself.
    return m_tree.getParent().getLayout();
  }
  
  @Override
  public Object getLayoutData()
  {
    return m_tree.getParent().getLayoutData();
  }
  
  @Override
  public void setLayoutData(Object layoutData)
  {
    m_tree.getParent().setLayoutData(layoutData);
  }
  
  @Override
  public void layout()
  {
    m_tree.layout();
  }
  
  @Override
  public void pack()
  {
    m_tree.pack();
  }
  
  @Override
  public void redraw()
  {
    m_tree.redraw();
  }
  
  public void redraw(int x, int y, int width, int height, boolean all)
  {
    m_tree.redraw(x, y, width, height, all);
  }
  
  public boolean getHeaderVisible()
  {
    return m_tree.getHeaderVisible();
  }
  
  public boolean getLinesVisible()
  {
    return m_tree.getLinesVisible();
  }
  
  public void setHeaderVisible(boolean show)
  {
    m_tree.setHeaderVisible(show);
  }
  
  public void setLinesVisible(boolean show)
  {
    m_tree.setLinesVisible(show);
  }
  
  @Override
  public String getToolTipText()
  {
    // The raw tooltip of the tree is passed through StringUtils.formatMultipleRows before it is
    // returned.
    return StringUtils.formatMultipleRows(m_tree.getToolTipText());
  }

  /**
   * @param string tooltip string
   */
  @Override
  public void setToolTipText(String string)
  {
    m_tree.setToolTipText(string);
  }

  @Override
  public boolean isEnabled()
  {
    return m_tree.isEnabled();
  }
  
  @Override
  public boolean isVisible()
  {
    return m_tree.isVisible();
  }

  @Override
  public void setVisible(boolean visible)
  {
    m_tree.setVisible(visible);
  }
  
  /**
   * Refreshes the whole tree table.
   */
  public void refresh()
  {
    // Rebuilds all rows, whereas the overload below refreshes only the rows named by the given
    // changes.
    m_treeTableImpl.refresh();
  }
  
  /**
   * Refreshes the rows affected by the given model changes.
   * @param changes model changes to apply
   */
  public void refresh(Collection<ModelChange> changes)
  {
    m_treeTableImpl.refresh(changes);
  }
  
  /**
   * @return array of selected objects
   */
  public Object[] getSelections()
  {
    return m_treeTableImpl.getSelectedObjects();
  }

  /**
   * Returns null if there is no selection array or if any selected object is not a Memento; for
   * example, selections [memento, "x"] give null, not a one-element array. An empty selection
   * gives an empty array.
   */
  public Memento[] getSelectedMementos()
  {
    Object[] selections = getSelections();
    
    if (selections == null)
    {
      return null;
    }
    
    Memento[] mementos = new Memento[selections.length];
    
    for (int i=0; i<mementos.length; i++)
    {
      if (!(selections[i] instanceof Memento))
      {
        return null;
      }
      mementos[i] = (Memento)selections[i];
    }
    return mementos;
  }    
  
  /**
   * @return number of selected rows 
   */
  public int getSelectionCount() 
  {
    return m_treeTableImpl.getSelectionCount();
  }

  /**
   * @return the common parent of the selected rows
   */
  public Object getSelectionParent()
  {
    return m_treeTableImpl.getSelectionParent();
  }

  public boolean hasSameSelectionParent()
  {
    return m_treeTableImpl.hasSameSelectionParent();
  }

  /**
   * Deselects all rows, then selects the given row objects (if any) and
   * refreshes the enablement of the actions.
   * @param rowObjects row objects to be selected
   */
  public void setSelection(Object[] rowObjects)
  {
    // Deselecting first makes a null or empty argument clear the selection instead of leaving the
    // old one.
    m_tree.deselectAll();
    
    if ((rowObjects != null) && (rowObjects.length != 0)) 
    {
      m_treeTableImpl.setSelection(rowObjects);
    } 
    
    // Actions are refreshed even when nothing is selected, since add, remove and similar actions
    // may depend on the selection.
    refreshActionEnablement();
  }
  
  public void setSelection(Memento[] rows)
  {
    // The cast selects the Object[] overload; without it the call would resolve to this method
    // again and recurse endlessly.
    setSelection((Object[])rows);
  }

  /**
   * @return whether the given row is read only
   */
  public boolean isReadOnly(Object rowObject)
  {
    return m_treeTableImpl.isReadOnly(rowObject);
  }
  
  public boolean isStructureReadonly(Object rowObject)
  {
    return m_treeTableImpl.isStructureReadonly(rowObject);
  }
  
  public boolean isParentStructureReadonly(Object rowObject)
  {
    return m_treeTableImpl.isParentStructureReadonly(rowObject);
  }
  
  /**
   * <p>makes the tree table visible and forces the focus onto the tree</p>
   */
  @Override
  @Deprecated
  public boolean setFocus()
  {
    // A collapsed SWTGroup parent is expanded and the tree is scrolled into view before focus is
    // forced.
    ensureVisible();
    return m_tree.forceFocus();
  }

  @Override
  public boolean hasFocus()
  {
    // Always answers false, whatever the focus state of the tree.
    return false;
  }

  private void ensureVisible()
  {
    // Only an SWTGroup parent is expanded; other parent types are just scrolled to.
    if (getParent() instanceof SWTGroup)
    {
      SWTGroup group = (SWTGroup)getParent();
      group.setExpanded(true);
    }
    
    show();
  }
  
  @Override
  public String toString()
  {
    return "TreeTable( " + getWidgetId() + " )";
  }
  
// DND support
  
  private DragSource m_dragSource;

  private DropTarget m_dropTarget;

  public DragSource addDragSource(int style, Transfer[] transferAgents, 
      DragSourceListener sourceListener) throws GuidedConfigException 
  {
    try 
    {
      // A new source replaces the stored reference; its dispose listener clears the field so the
      // tree's dispose listener does not dispose it twice.
      m_dragSource = new DragSource(getTree(), style);
      
      m_dragSource.addDisposeListener(new DisposeListener() 
      {
        public void widgetDisposed(DisposeEvent e) 
        {
          m_dragSource = null;
        }
      });
      
      m_dragSource.setTransfer(transferAgents);
      m_dragSource.addDragListener(sourceListener);
    }
    catch (Exception ex)
    {
      throw new GuidedConfigException(
        GuidedConfigAPINLS.MSG_ERROR_ADD_DRAGSOURCE(m_widgetId), ex);
    }
    catch (SWTError err)
    {
      throw new GuidedConfigException(
        GuidedConfigAPINLS.MSG_ERROR_ADD_DRAGSOURCE(m_widgetId), err);
    }
    
    return m_dragSource;
  }
  
  public DropTarget addDropTarget(int style, Transfer[] transferAgents, 
      DropTargetListener dropListener) throws GuidedConfigException 
  {
    try 
    {
      // Built like addDragSource: the stored reference is cleared when the target is disposed, and
      // it is disposed along with the tree.
      m_dropTarget = new DropTarget(getTree(), style);
      m_dropTarget.addDisposeListener(new DisposeListener() 
      {
        public void widgetDisposed(DisposeEvent e) 
        {
          m_dropTarget = null;
        }
      });
      
      m_dropTarget.setTransfer(transferAgents);
      m_dropTarget.addDropListener(dropListener);
    }
    catch (Exception ex)
    {
      throw new GuidedConfigException(
        GuidedConfigAPINLS.MSG_ERROR_ADD_DROPTARGET(m_widgetId), ex);
    }
    catch (SWTError err)
    {
      throw new GuidedConfigException(
        GuidedConfigAPINLS.MSG_ERROR_ADD_DROPTARGET(m_widgetId), err);
    }
    
    return m_dropTarget;
  }

  /**
   * Type of the changes to the model.
   */
  public enum ModelChangeType
  {
    /** an Object is added */
    ADD,
    /** an Object is updated */
    UPDATE,
    /** an Object is deleted */
    DELETE,
    /** a combination of changes, or the tree needs to be reinitialized */
    REFRESH
  }
  
  /**
   * <p>an immutable, value like object which identifies the changed instances
   * and the kind of operation. Without row objects the change is treated as
   * {@link ModelChangeType#REFRESH}.
   * </p>
   */
  public static class ModelChange
  {
    private ModelChangeType m_type;
    
    private Collection<Object> m_rowObjects;
    
    public ModelChange(ModelChangeType type, Collection<Object> rowObjects)
    {
      m_rowObjects = rowObjects;
      // A null row collection turns any type into REFRESH; for example, new ModelChange(ADD, null)
      // reports REFRESH. An empty collection keeps the given type.
      m_type = rowObjects != null ? type : ModelChangeType.REFRESH;
    }
    
    /**
     * @return the changed row objects
     */
    public Collection<Object> getRowObjects()
    {
      // Returns the collection passed to the constructor, which may be null.
      return m_rowObjects;
    }
    
    /**
     * @return the kind of change
     */
    public ModelChangeType getType()
    {
      return m_type;
    }
    
    @Override
    public String toString()
    {
      return "ModelChange( " + m_type + " " + m_rowObjects + " )";
    }
  }
}
