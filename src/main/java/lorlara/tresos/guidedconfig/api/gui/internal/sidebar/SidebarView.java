/*
 * Shows the registry's sidebar triggers as a PShelf with one shelf item per category that has a
 * visible trigger, each item holding a TriggerTree built from the triggers' '/'-separated labels.
 * createPartControl builds the shelf, adds a part listener that moves focus to the shelf when this
 * view is activated, and adds a context listener that reruns updateView and resizes the item
 * bodies. updateView keeps two maps keyed by category id in step: the shelf item shown and the
 * root node fed to its tree. The latest instance is published through getDefault, and the part
 * listener relies on it.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.sidebar;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContextChangedListener;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.SidebarTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.guidedconfig.api.trigger.internal.ITriggerNode;
import lorlara.tresos.guidedconfig.api.trigger.internal.TriggerAction;
import lorlara.tresos.guidedconfig.api.trigger.internal.TriggerNode;
import lorlara.tresos.guidedconfig.api.trigger.internal.TriggerTree;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.swt.IR;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.nebula.widgets.pshelf.PShelf;
import org.eclipse.nebula.widgets.pshelf.PShelfItem;
import org.eclipse.nebula.widgets.pshelf.RedmondShelfRenderer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;

public class SidebarView extends ViewPart
{

    public static final String ID = "lorlara.tresos.guidedconfig.api.views.Sidebar";

    /**
     * Category id to the shelf item showing it; entries are dropped when the item was disposed
     * elsewhere or the category has no visible trigger left.
     */
    private HashMap<String, TriggerTreeItem> m_mapCategoryIdToPShelf = new HashMap<String, TriggerTreeItem>();

    /**
     * Category id to the root node used as input for that category's tree; it can outlive its
     * shelf item, because only the removal of an inactive category deletes it.
     */
    private HashMap<String, ITriggerNode> m_mapCategoryIdToNode = new HashMap<String, ITriggerNode>();

    /**
     * Becomes true only after the first updateView in createViewer; context notifications that
     * arrive earlier are ignored.
     */
    private boolean m_isInitialized = false;

    /**
     * Assigned at the end of createPartControl; the part listener compares parts against it and
     * reaches the shelf through it, so with several instances only the latest gets focus handling.
     */
    private static SidebarView s_currentInstance = null;

    public static SidebarView getDefault()
    {
        return s_currentInstance;
    }

    /**
     * {@inheritDoc}
     */
    public void createPartControl(Composite parent)
    {

        setPartName("Sidebar");
        createViewer(parent);

        m_partListener = new IPartListener() {
            public void partActivated(IWorkbenchPart part)
            {
                // Reacts only to activation of the current instance, and does nothing when the
                // shelf already holds focus.
                if (part != getDefault())
                    return;
                if (getDefault().m_shelf.isFocusControl())
                    return;
                // Focus is set later through runAsync, so disposal is checked again inside the
                // runnable, since the shelf may be gone by then.
                lorlara.tresos.lib2.util.swt.UI.runAsync(new IR() {
                    public void r()
                    {
                        if (getDefault().m_shelf.isDisposed() == false)
                            getDefault().m_shelf.setFocus();
                    }
                });
            }

            public void partBroughtToTop(IWorkbenchPart part)
            {
            }

            public void partClosed(IWorkbenchPart part)
            {
            }

            public void partDeactivated(IWorkbenchPart part)
            {
            }

            public void partOpened(IWorkbenchPart part)
            {
            }

        };
        // The listener is removed again in dispose, which needs m_partListener set here.
        getViewSite().getPage().addPartListener(m_partListener);

        m_changeListener = new ContextListener();
        ContextManager.getInstance().addContextChangedListener(m_changeListener);

        s_currentInstance = this;

    }

    private PShelf m_shelf = null;

    /**
     * Fills the parent with the shelf and runs the first updateView before marking the view
     * initialized, so that context changes can update it from then on.
     */
    private void createViewer(Composite parent)
    {
        parent.setLayout(new FillLayout());
        m_shelf = new PShelf(parent, SWT.BORDER);
        m_shelf.setRenderer(new RedmondShelfRenderer());

        m_shelf.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // An item has no tree until updateView's tree loop creates one; selecting such an
                // item expands nothing.
                if (e.item instanceof TriggerTreeItem) {
                    if (((TriggerTreeItem) e.item).getTriggerTree() != null)
                        (((TriggerTreeItem) e.item)).getTriggerTree().expandAll();
                }
            }
        });

        updateView();

        m_isInitialized = true;

    }

    @Override
    public void dispose()
    {
        // Both listeners are detached before the shelf is disposed, so no later notification
        // reaches a disposed shelf through them.
        getViewSite().getPage().removePartListener(m_partListener);
        super.dispose();
        ContextManager.getInstance().removeContextChangedListener(m_changeListener);
        m_shelf.dispose();
    }

    private class ContextListener implements IContextChangedListener
    {

        /**
         * The id is not used; every context change leads to a full updateView over all registered
         * triggers.
         */
        public void notifyContextChange(final String id)
        {
            if (m_isInitialized == false)
                return;

            lorlara.tresos.lib2.util.swt.UI.run(new IR() {

                public void r() throws Exception
                {
                    if (m_shelf.isDisposed())
                        return;

                    // When something changed, every item body is sized to the parent's client
                    // area, for example a 200 by 600 area sets each body to bounds 0,0,200,600.
                    if (updateView()) {
                        int clientHeight = m_shelf.getParent().getClientArea().height;
                        for (PShelfItem item : m_shelf.getItems()) {
                            item.getBody().setBounds(0, 0, m_shelf.getParent().getClientArea().width,
                            clientHeight);
                        }
                    }
                }

            });
        }

    }

    @Override
    public void setFocus()
    {
    }

    /**
     * Runs four steps: drop categories that are disposed or inactive, add or remove trigger
     * actions, reload the trees of changed categories, then restore selection. Returns true when
     * any category was created, given a root node, gained an action or had an invisible trigger;
     * that last case counts even if nothing was removed.
     */
    public boolean updateView()
    {
        PShelfItem lastSelection = m_shelf.getSelection();
        HashSet<String> changedCategories = new HashSet<String>();

        Collection<AbstractTrigger> triggers = TriggerRegistry.getInstance().getTriggers();

        // A category is active only if at least one SidebarTrigger in it is visible.
        HashSet<String> activeCategories = getActiveCategories(triggers);

        boolean shelfItemsDisposed = false;
        /*
         * Dispose obsolete categories
         */
        for (String category : new ArrayList<String>(m_mapCategoryIdToPShelf.keySet()))
        {
            TriggerTreeItem shelfItem = m_mapCategoryIdToPShelf.get(category);
            // An item disposed from outside loses its tree and map entry, but its root node stays,
            // so the next loop creates a fresh item and reuses that node. TriggerTreeItem.dispose
            // ignores repeated calls, so the removal branch below can still run for the same item.
            if (shelfItem.isDisposed()) {
                shelfItem.getTriggerTree().dispose();
                m_mapCategoryIdToPShelf.remove(category);
            }

            /*
             * Remove category
             */
            if (activeCategories.contains(category) == false) {
                // Remembered so the shelf is redrawn when the last category disappears.
                shelfItemsDisposed = true;
                shelfItem.dispose();
                shelfItem.getTriggerTree().dispose();

                m_mapCategoryIdToPShelf.remove(category);
                m_mapCategoryIdToNode.remove(category);
            }
        }

        /*
         * Collect actions. Create new actions if needed.
         */
        for (AbstractTrigger trigger : triggers) {
            if ((trigger instanceof SidebarTrigger) == false)
                continue;
            final SidebarTrigger sidebarTrigger = (SidebarTrigger) trigger;
            String category = sidebarTrigger.getCategoryId();

            // Triggers in inactive categories are skipped, so an invisible trigger there never
            // marks a change.
            if (activeCategories.contains(category) == false)
                continue;
            TriggerTreeItem shelfItem = m_mapCategoryIdToPShelf.get(category);
            ITriggerNode rootNode = m_mapCategoryIdToNode.get(category);

            // A new item marks its category changed, so the tree loop builds a tree for it.
            if (shelfItem == null) {
                shelfItem = new TriggerTreeItem(m_shelf, SWT.NONE);
                shelfItem.setText(category);
                shelfItem.getBody().setLayout(new FillLayout());

                m_mapCategoryIdToPShelf.put(category, shelfItem);
                changedCategories.add(category);
            }

            if (rootNode == null) {

                // The root node takes the label and icon of whichever trigger of the category
                // comes first in registry order.
                rootNode = new TriggerNode(sidebarTrigger.getLabel(), sidebarTrigger.getIcon());
                m_mapCategoryIdToNode.put(category, rootNode);
                changedCategories.add(category);
            }

            if (sidebarTrigger.isVisible() == true) {
                // Existing actions are matched by trigger identity, so repeated updates don't add
                // duplicates.
                if (containsTrigger(rootNode, sidebarTrigger.getLabel(), sidebarTrigger) == false) {
                    createAndMatchNode(rootNode, trigger.getLabel(), sidebarTrigger);
                    changedCategories.add(category);
                }
            } else {
                // An invisible trigger in an active category has its action removed, and empty
                // parent nodes are pruned.
                removeTrigger(rootNode, sidebarTrigger.getLabel(), sidebarTrigger);
                changedCategories.add(category);
            }

        }

        /*
         * Update tree
         */
        for (String category : new ArrayList<String>(m_mapCategoryIdToPShelf.keySet()))
        {
            if (changedCategories.contains(category) == false)
                continue;
            TriggerTreeItem item = m_mapCategoryIdToPShelf.get(category);
            TriggerTree tree = item.getTriggerTree();

            // Trees are created lazily in the item body; each changed category gets its root node
            // as fresh input and is fully expanded.
            if (tree == null) {
                tree = new TriggerTree(item.getBody());
                item.setTriggerTree(tree);
            }
            tree.setInput(m_mapCategoryIdToNode.get(category));
            tree.expandAll();
        }

        /*
         * Restore selection
         */
        if (changedCategories.size() > 0 && lastSelection != null && lastSelection.isDisposed() == false)
            m_shelf.setSelection(lastSelection);

        for (PShelfItem item : m_shelf.getItems()) {
            item.setText(item.getText());
        }
        // Redraws only when no category is active and at least one item was just removed.
        if ((activeCategories.size() == 0) && shelfItemsDisposed == true) {
            m_shelf.redraw();
        }

        return changedCategories.size() > 0;
    }

    /**
     * @param rootNode
     * @param path
     * @return true, if a trigger action for the given trigger already exists.
     */
    private boolean containsTrigger(ITriggerNode rootNode, String path, SidebarTrigger sidebarTrigger)
    {
        // Descends one segment per call: for "A/B/C" it follows child "A", then "B", then looks
        // among B's children for a TriggerAction holding this exact trigger. The last segment's
        // label is not compared.
        if (path.contains("/")) {
            String pathPart = path.substring(0, path.indexOf("/"));

            ITriggerNode child = rootNode.getChild(pathPart);
            if (child == null)
                return false;
            String rest = path.substring(path.indexOf("/") + 1);

            return containsTrigger(child, rest, sidebarTrigger);
        } else {
            for (ITriggerNode child : rootNode.getChildren()) {
                if ((child instanceof TriggerAction) == false)
                    continue;
                if (((TriggerAction) child).getTrigger() != sidebarTrigger)
                    continue;
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the trigger action for the given trigger at the given path and
     * prunes parent nodes that become empty.
     *
     * @return true, if a node was removed.
     */
    private boolean removeTrigger(ITriggerNode rootNode, String path, SidebarTrigger trigger)
    {
        // Walks the path the same way as containsTrigger; a missing intermediate node means
        // nothing to remove.
        if (path.contains("/")) {
            int firstSlashIndex = path.indexOf("/");
            String pathPart = path.substring(0, firstSlashIndex);

            ITriggerNode child = rootNode.getChild(pathPart);
            if (child == null)
                return false;

            String rest = path.substring(firstSlashIndex + 1);

            return removeTrigger(child, rest, trigger);
        } else {

            if (rootNode.hasChild(path) == false)
                return false;

            boolean changed = false;
            for (ITriggerNode child : rootNode.getChildren()) {
                // Unlike containsTrigger, here the leaf must match both the label and the trigger
                // instance.
                if (child.getLabel().equals(path) == false)
                    continue;
                if ((child instanceof TriggerAction) == false)
                    continue;
                TriggerAction triggerAction = (TriggerAction) child;
                if (triggerAction.getTrigger() != trigger)
                    continue;

                // Prunes upward: the action is removed from its parent, and each parent left empty
                // is removed from its own parent. For root, then "A", then the action, removing
                // the action empties "A", so "A" leaves root; the loop stops at the first
                // non-empty parent or when a parent is null.
                ITriggerNode parent = child.getParent();
                while (parent != null) {
                    parent.removeChild(child);
                    changed = true;
                    if (parent.getChildren().size() > 0)
                        break;
                    child = parent;
                    parent = child.getParent();
                }
            }
            return changed;
        }
    }

    /**
     * @return the category ids of all visible sidebar triggers
     */
    private HashSet<String> getActiveCategories(Collection<AbstractTrigger> triggers)
    {
        // Shares the visibility rule with updateView's second loop, so both loops agree on which
        // categories exist.
        HashSet<String> activeCategories = new HashSet<String>();

        for (AbstractTrigger trigger : triggers) {
            if ((trigger instanceof SidebarTrigger) == false)
                continue;
            SidebarTrigger sidebarTrigger = (SidebarTrigger) trigger;

            if (sidebarTrigger.isVisible() == true)
                activeCategories.add(sidebarTrigger.getCategoryId());
        }
        return activeCategories;
    }

    /**
     * Creates the nodes along the '/'-separated path and adds a trigger action
     * for the given trigger at its end.
     */
    private void createAndMatchNode(ITriggerNode rootNode, String path, SidebarTrigger trigger)
    {
        Assert.assertNotEmpty("path", path);
        Assert.assertNotNull("rootNode", rootNode);
        Assert.assertNotNull("trigger", trigger);

        /*
         * Construct tree nodes
         */
        if (path.contains("/")) {
            // For "A/B/C", pathPart is "A" and rest is "B/C"; recursion stops at "C", which
            // becomes the action's label.
            String pathPart = path.substring(0, path.indexOf("/"));
            String rest = path.substring(path.indexOf("/") + 1);

            // An existing node with that label is reused, so triggers sharing a prefix share one
            // branch.
            ITriggerNode node = rootNode.getChild(pathPart);

            /*
             * Create node if it does not exist
             */
            if (node == null) {
                /*
                 * Just use the rootNode's image since we can't guess something
                 * reasonable
                 */
                node = new TriggerNode(pathPart, rootNode.getImage());
                rootNode.addChild(node);
            }
            createAndMatchNode(node, rest, trigger);
        } else {
            // The leaf shows the trigger's icon, while intermediate nodes inherit their parent's
            // image.
            TriggerAction ta = new TriggerAction(path, trigger.getIcon());
            ta.setTrigger(trigger);
            /*
             * Attach the new trigger action to the current node.
             */
            rootNode.addChild(ta);
        }

    }

    /**
     * Shelf item that also carries the TriggerTree built in its body, so updateView and the
     * selection listener can reach the tree from the item.
     */
    private static class TriggerTreeItem extends PShelfItem
    {
        public TriggerTreeItem(PShelf parent, int style, int index)
        {
            super(parent, style, index);
        }

        public TriggerTreeItem(PShelf parent, int style)
        {
            super(parent, style);
        }

        private TriggerTree m_triggerTree = null;

        public TriggerTree getTriggerTree()
        {
            return m_triggerTree;
        }

        public void setTriggerTree(TriggerTree triggerTree)
        {
            m_triggerTree = triggerTree;
        }

        public void dispose()
        {
            // Makes repeated dispose calls do nothing, which updateView depends on when it
            // disposes an item that was already disposed elsewhere.
            if (isDisposed())
                return;
            super.dispose();
        }

    }

    /**
     * Assigned in createPartControl and detached in dispose.
     */
    private ContextListener m_changeListener = null;

    private IPartListener m_partListener = null;

}
