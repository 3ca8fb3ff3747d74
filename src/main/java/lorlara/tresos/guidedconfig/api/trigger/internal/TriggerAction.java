/*
 * Adds one trigger reference to the label, icon and child handling of AbstractTriggerNode;
 * getTrigger returns null until setTrigger has been called.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;

import org.eclipse.swt.graphics.Image;

/**
 * A trigger node that holds a trigger set via {@link #setTrigger(AbstractTrigger)}.
 *
 */
public class TriggerAction extends AbstractTriggerNode
{
   private AbstractTrigger m_trigger = null;
   
   public TriggerAction(String label, Image icon)
   {
      super(label, icon);
   }
   
   public void setTrigger(AbstractTrigger trigger) {
      m_trigger = trigger; 
   }
   
   public AbstractTrigger getTrigger() {
      return m_trigger;
   }
}
