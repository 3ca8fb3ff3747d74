/*
 * A concrete trigger tree node with a label and icon, both handed unchanged to
 * AbstractTriggerNode, which holds all its state.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import org.eclipse.swt.graphics.Image;

//**********************************************
//  Class declaration
//**********************************************
public class TriggerNode extends AbstractTriggerNode {
	
	//**********************************************
	//  Constructor
	//**********************************************
	
	public TriggerNode(String label, Image icon) {
		super(label, icon);
	}
	
} //End Class
