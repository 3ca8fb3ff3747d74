/*
 * Callback invoked by ContextGuiListeners.notifyContextChanged for every selection change event.
 */
package lorlara.tresos.guidedconfig.api.context.internal;

public interface ISelectionContextChangedListener {
	public void updateContextChanged(SelectionContextChangeEvent event);
}
