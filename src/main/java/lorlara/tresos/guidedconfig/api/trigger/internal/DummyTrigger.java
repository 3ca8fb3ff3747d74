/*
 * Creates AbstractTrigger instances with the first two constructor arguments fixed to "Dummy"; the
 * second constructor also accepts a label and an image.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;

import org.eclipse.swt.graphics.Image;

public class DummyTrigger extends AbstractTrigger
{
   public DummyTrigger() 
   {
      super("Dummy", "Dummy", "Dummy", null, null);
   }
   
   public DummyTrigger(String label, Image img) 
   {
      super("Dummy", "Dummy", label, img, null);
   }
   
}
