/*
 * Wraps a guided-config page as an Eclipse editor input so the workbench can open it in an editor.
 * The name, tooltip, undo context and project name are read live from the page and its backend on
 * each call. Equality and hash use the page's identity, so two inputs built for the same page
 * instance are treated as equal. Nothing is stored: exists returns false and no persistable
 * element is given.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.editor.standalone;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.util.StringUtils;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class StandaloneEditorInput
implements IEditorInput {

    private AbstractPage m_page;

    public StandaloneEditorInput(AbstractPage page) {
        m_page = page;
    }

    /**
     * Undo steps are scoped by the context of the backend's memento operation handler.
     */
    public IUndoContext getUndoContext() {
        return m_page.getBackend().getMementoOperationHandler().getUndoContext();
    }

    public boolean exists() {
        return false;
    }

    public ImageDescriptor getImageDescriptor() {
        return ImageDescriptor.getMissingImageDescriptor();
    }

    @Override
    public String getName() {
        return m_page.doGetTitle();
    }

    public IPersistableElement getPersistable() {
        return null;
    }

    /**
     * The project name may be null when no project is known, and it is passed to the message as
     * is.
     */
    public String getToolTipText() {
        String tooltip = GuidedConfigAPINLS.TOOLTIP_STANDALONE_EDITOR(
                getProjectName(),
                m_page.doGetDescription());
        return StringUtils.formatMultipleRows(tooltip);
    }

    public AbstractPage getPage()
    {
        return m_page;
    }

    public AbstractBackend getBackend() {
        return m_page.getBackend();
    }

    /**
     * Returns null when the context is not registered or has no "projectname" attribute. A
     * non-ECUConfigContext object stored under that key makes the cast throw.
     */
    public String getProjectName() {
        ECUConfigContext context =
            (ECUConfigContext)getBackend().getContexts().get("ECUConfigContext");

        if (context == null) 
            return null;

        Object attribute = context.getAttribute("projectname");
        if (attribute == null) 
            return null;

        return attribute.toString();
    }

    public Object getAdapter(Class aClass) {
        if (aClass == null)
            return null;
        // Only AbstractPage or one of its subclasses is answered, so a request for Object returns
        // null.
        if (!AbstractPage.class.isAssignableFrom(aClass))
            return null;

        return m_page;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof StandaloneEditorInput)) return false;
        
        StandaloneEditorInput input = (StandaloneEditorInput)obj;
        // Compares references so that it stays consistent with the identity-based hashCode,
        // whatever AbstractPage's own equals does.
        return m_page == input.m_page;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(m_page);
    }

}
