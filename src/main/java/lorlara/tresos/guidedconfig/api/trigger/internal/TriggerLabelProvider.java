/*
 * Supplies the text and icons that a JFace viewer shows for trigger tree elements. Labels come
 * from ITriggerNode, and icons depend on whether the element is a TriggerNode or a TriggerAction.
 * No custom colors are set, so the viewer keeps its default colors.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.lib2.platform.Images;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

//*****************************************
//  Class declaration
//*****************************************
public class TriggerLabelProvider extends LabelProvider implements IColorProvider {

	//*****************************************
	//  Public Methods
	//*****************************************
	
	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		// Any element that is not an ITriggerNode gets null text.
		if(element instanceof ITriggerNode) return ((ITriggerNode)element).getLabel();
		return null;
	}
	
	/**
	 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// Every TriggerNode shows the same wizard icon.
		if(element instanceof TriggerNode) return Images.getIcon("guidedconfig_wizard.gif");
		else if (element instanceof TriggerAction) {
			TriggerAction ta = (TriggerAction) element;
			// An action without its own image falls back to a generic file icon from the shared
			// plugin, so every action row still shows an icon.
			if (ta.getImage() == null) return Images.getPluginIcon("lorlara.tresos.lib2.plugin", "file_obj.gif");
			else return ta.getImage();
		} return null;
	}
	
	/**
	 * @see org.eclipse.jface.viewers.IColorProvider#getBackground(java.lang.Object)
	 */
	public Color getBackground(Object element) { return null; }

	/**
	 * @see org.eclipse.jface.viewers.IColorProvider#getForeground(java.lang.Object)
	 */
	public Color getForeground(Object element) { return null; }

} //End Class
