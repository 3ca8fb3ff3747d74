// Stand-in for the host tool's API: a view about the active editor's element. Only members the plug-in calls.
package lorlara.tresos.launcher2.gui.views.errors;

import org.eclipse.ui.part.ViewPart;

/**
 * The host's view of the problems of the element shown in the active editor;
 * it sets no context of its own. The stand-in contributes no such view.
 */
public abstract class ErrorPage extends ViewPart
{
}
