/*
 * Callback contract for receiving one widget selection event per call.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;

public interface ISelectionEventListener {

  void selectionChanged(WidgetSelectionEvent event);
  
}
