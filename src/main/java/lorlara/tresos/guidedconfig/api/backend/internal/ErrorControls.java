/*
 * Builds replacement page content that shows an error message. It creates a composite from the
 * form toolkit holding a titled group with the not-available title and a multi-line text carrying
 * the message. The widget factory lays it out, and the composite is returned for the caller to
 * place.
 */
package lorlara.tresos.guidedconfig.api.backend.internal;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ErrorControls {

  public static Composite createComposite(final Composite parent, final WidgetFactory factory, 
                                          final String errorMessage) {

      final Composite pageContent =  TresosFormToolkit.get( parent.getDisplay() ).createComposite( parent, 4 );

      final SWTGroup group = factory.createGroup( pageContent, "errorGroup", WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.VERTICAL, GuidedConfigAPINLS.TITLE_NOT_AVAILABLE() );

      final Text text = new Text( group, SWT.MULTI );
      text.setText( errorMessage );
      
      factory.layout( pageContent );
      return pageContent;
  }
}
