/*
 * Installs undo and redo handlers for the active StandaloneEditor into the global action bar, both
 * tied to the undo context of that editor's input. The handlers are kept while the same editor is
 * reactivated, and rebuilt when a different StandaloneEditor becomes active.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.editor.standalone;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.operations.RedoActionHandler;
import org.eclipse.ui.operations.UndoActionHandler;
import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * Contributor for {@link StandaloneEditor}. Adds undo/redo buttons to global actionbar.
 */
public class StandaloneEditorActionBarContributor extends
    EditorActionBarContributor {

  private StandaloneEditor m_editorPart = null;

  private UndoActionHandler m_undoHandler = null;
  private RedoActionHandler m_redoHandler = null;

  /** {@inheritDoc} */
  @Override
  public void setActiveEditor(final IEditorPart editor) {
    // Other editor types are ignored, so the last handlers stay registered.
    if (!(editor instanceof StandaloneEditor)) {
      return;
    }

    // Old handlers belong to the previous editor's site and undo context, so they are disposed and
    // nulled; the null checks below then create new ones.
    if (m_editorPart != editor) {
      if (m_undoHandler != null) {
        m_undoHandler.dispose();
      }
      if (m_redoHandler != null) {
        m_redoHandler.dispose();
      }
      m_undoHandler = null;
      m_redoHandler = null;
    }
    m_editorPart = (StandaloneEditor) editor;
    IEditorSite site = m_editorPart.getEditorSite();
    IUndoContext undoContext = m_editorPart.getEditorInput().getUndoContext();
    if (m_undoHandler == null) {
      m_undoHandler = new UndoActionHandler(site, undoContext);
      m_undoHandler.setPruneHistory(true);
    }
    // This runs on every activation, reusing the handler when the editor is unchanged.
    getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(),
        m_undoHandler);

    if (m_redoHandler == null) {
      m_redoHandler = new RedoActionHandler(site, undoContext);
      m_redoHandler.setPruneHistory(true);
    }
    getActionBars()
        .setGlobalActionHandler(ActionFactory.REDO.getId(), m_redoHandler);

  }
}
