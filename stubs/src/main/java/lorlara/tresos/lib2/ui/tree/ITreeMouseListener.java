// Stand-in for the host tool's API: listener of mouse events on an SWTTableImpl's cells. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.swt.widgets.Event;

/**
 * Told the cell under the mouse for the event types in its mask: 1 mouse down, 4 double click.
 *
 * @param <T> the row type
 */
public interface ITreeMouseListener<T> {

    /** row and column are null where no row or column was hit. */
    void handleEvent(T row, AbstractTreeColumnDefinition column, int eventType, Event srcEvent);

    /** @return the event types (1, 4, or both) to be told about */
    int getEventMask();
}
