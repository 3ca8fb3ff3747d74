package lorlara.tresos.guidedconfig.api.gui.xform;

import lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget;
import lorlara.tresos.lib2.api.internal.Assert;

import org.eclipse.swt.widgets.Composite;

/**
 * Describes one widget type and creates its instances. The type must be non-empty, which the
 * constructor asserts.
 */
public abstract class AbstractWidgetDescription {

	private String m_type;
	
	/**
	 * Initializes the description and sets the given <code>type</code>.
	 * 
	 * @param type the type of the widget.
	 */
	public AbstractWidgetDescription(String type) {
		Assert.assertNotEmpty("type", type);
		m_type = type;
	}
	
	/**
	 * Returns the type of the widget.
	 * 
	 * @return the type of the widget.
	 */
	public String getType() {
		return m_type;
	}
	
	/**
	 * Creates a new instance of the widget described by this object.
	 * 
	 * @param parent the parent composite.
	 * @param e the element representing the widget.
	 * @return the created widget.
	 */
	public abstract ISWTWidget doAddWidget(Composite parent, WidgetModel e);
	
}
