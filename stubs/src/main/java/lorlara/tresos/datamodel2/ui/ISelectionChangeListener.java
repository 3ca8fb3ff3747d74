// Stand-in for the host tool's API: a listener for selection changes in data model editors. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui;

/**
 * Told when the selection of an {@link AbstractEditor} changes.
 */
public interface ISelectionChangeListener
{
  void selectionChanged(SelectionChangeEvent event);
}
