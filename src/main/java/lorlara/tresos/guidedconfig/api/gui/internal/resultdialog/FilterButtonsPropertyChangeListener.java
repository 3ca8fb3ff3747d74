/*
 * Swaps an action's icon to match its checked state. Registered on an IAction, it reacts only to
 * the "checked" property and picks one of two icon keys given at construction, resolving the key
 * through Images.getIconDescriptor on each change.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.lib2.platform.Images;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

class FilterButtonsPropertyChangeListener implements IPropertyChangeListener {

	private IAction filterButton;
	private String uncheckedImgDesc, checkedImgDesc;

	FilterButtonsPropertyChangeListener(IAction action, String uncheckedImage, String checkedImage) {
		this.filterButton = action;
		this.uncheckedImgDesc = uncheckedImage;
		this.checkedImgDesc = checkedImage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse
	 * .jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Other property changes of the action are ignored.
		if ("checked".equals(event.getProperty())) {
			// A null or non-Boolean new value matches neither branch, so the icon stays as it was.
			if (Boolean.FALSE.equals(event.getNewValue())) {
				filterButton.setImageDescriptor(Images.getIconDescriptor(this.uncheckedImgDesc));
			} else if (Boolean.TRUE.equals(event.getNewValue())) {
				filterButton.setImageDescriptor(Images.getIconDescriptor(this.checkedImgDesc));
			}
		}
	}

}
