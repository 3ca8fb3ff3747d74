package lorlara.tresos.guidedconfig.api.gui.xform;

/**
 * The widget model represents the abstract widget model in a way the xform
 * widget framework creates the widgets.
 * 
 */
public class WidgetModel extends WidgetModelElement {

	/**
	 * Constructor of the widget model element.
	 * @param type the widget type, used as the element name
	 */
	public WidgetModel(String type) {
		// The type doubles as the element name. The value stays empty because the widget's
		// parameters live in sub-elements.
		super(type,""); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@SuppressWarnings("nls")
	@Override
	public String toString() {
		return "widget " + getName();
	}
}
