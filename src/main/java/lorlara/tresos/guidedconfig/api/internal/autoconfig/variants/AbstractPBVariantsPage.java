/*
 * Base for the post-build variant wizard pages. It narrows the backend to
 * EditPostBuildVariantsWizardBackend and gives an SWTTable a right-click menu built from a list of
 * actions.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;

public class AbstractPBVariantsPage extends AbstractPage {

    @Override
    public EditPostBuildVariantsWizardBackend getBackend() {
        // Throws ClassCastException if the page is used with any other backend.
        return (EditPostBuildVariantsWizardBackend) super.getBackend();
    }

    protected void initContextMenu(SWTTable table, final List<Action> contextMenuActions) {
        // initialize IMenuManager
        MenuManager menuMgr = new MenuManager();
        // The menu is emptied and rebuilt each time it opens. Only actions enabled at that moment
        // appear, and the list is read then, so later changes to it take effect.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            @Override
            public void menuAboutToShow(IMenuManager manager) {
                for (Action action : contextMenuActions) {
                    if (action.isEnabled()) {
                        manager.add(action);
                    }
                }
            }
        });

        Table swtTable = table.getTable();

        Menu menu = menuMgr.createContextMenu(swtTable);
        swtTable.setMenu(menu);
    }

}
