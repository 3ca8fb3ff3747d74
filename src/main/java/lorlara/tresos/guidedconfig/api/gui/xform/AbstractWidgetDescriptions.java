package lorlara.tresos.guidedconfig.api.gui.xform;

import lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget;
import lorlara.tresos.lib2.api.internal.Assert;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;

/**
 * Maps the names of widgets to the descriptions which create these widgets.
 */
public abstract class AbstractWidgetDescriptions {

	/**
	 * Override this method to register the widget descriptions in a map, keyed by the widget name.
	 * 
	 * @return a map with widget descriptions; empty by default.
	 */
	public Map<String, AbstractWidgetDescription> doGetWidgetDescriptions() {
    	return new HashMap<String, AbstractWidgetDescription>();
	}
	
	/**
	 * Creates a new widget of the type specified by the <code>e</code> element in the parent container. The
	 * description is looked up by the exact name of the element first and then ignoring case.
	 * 
	 * @param parent the parent widget.
	 * @param e the element.
	 * @return the new widget.
	 */
	public ISWTWidget addWidget(Composite parent, WidgetModel e) {

		AbstractWidgetDescription result = null;

		// The default returns a new empty map on each call, so any lookup against it fails the
		// assertion below. A null map fails the assertion that follows.
		Map<String, AbstractWidgetDescription> map = doGetWidgetDescriptions();
		Assert.assertNotNull("doGetWidgetDescriptions()", map);
		
		// search in the description registry for a description that matches this widget
		result = map.get(e.getName());
		if (result == null) {
			// Fallback ignoring case. With keys "Text" and "text", either may match "TEXT",
			// because HashMap iteration order is unspecified.
			Iterator<Map.Entry<String, AbstractWidgetDescription>> i = map.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry<String, AbstractWidgetDescription> entry = i.next();
				if (entry.getKey().equalsIgnoreCase(e.getName())) {
					result = entry.getValue();
					break;
				}
			}
		}

		// An unknown name fails this assertion, so doAddWidget is never reached without a
		// description.
		Assert.assertTrue("No such widget " + e.getName(), result != null);
		return result.doAddWidget(parent, e);
	}	
	
}
