package lorlara.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;

/**
 * Widget that exposes its ID and the composite it sits in.
 */
public interface ISWTWidget {

  /**
   * gibt die ID des widgets zurück
   */
  public String getWidgetId();
  /**
   * Composite this widget was placed in.
   */
  public Composite getParent();
  
}
