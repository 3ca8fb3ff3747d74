/*
 * Creates a widget by calling, through reflection, a factory method whose name is derived from the
 * widget type. Its arguments are the parent Composite followed by the values of the parameter
 * descriptions. The constructor computes the method name and the parameter signature once.
 * doAddWidget then evaluates each description against the widget model, looks up the public method
 * on the factory's runtime class, invokes it and casts the result to ISWTWidget.
 */
package lorlara.tresos.guidedconfig.api.gui.xform;

import lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.lib2.api.internal.Assert;

import java.lang.reflect.Method;

import org.eclipse.swt.widgets.Composite;

/**
 * Default implementation for widget description.
 * 
 */
public class DefaultWidgetDescription extends AbstractWidgetDescription {

	private String m_methodName;
	private AbstractWidgetDescriptions m_factory;
	/**
	 * Slot 0 is always Composite; slot i+1 holds the declared type of description i, matching the
	 * argument layout built in doAddWidget.
	 */
	private Class<?>[] m_parameterTypes;
	private DefaultParameterDescription[] m_parameterDescriptions;

	public DefaultWidgetDescription(AbstractWidgetDescriptions factory, String type, DefaultParameterDescription[] parameterDescriptions) {
		super(type);
		Assert.assertNotNull("parameterDescriptions", parameterDescriptions); //$NON-NLS-1$
		Assert.assertNotNull("factory", factory); //$NON-NLS-1$
		m_methodName = doGetMethodName(type);
		Assert.assertNotEmpty("doGetMethodName( " + type + " )", m_methodName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		m_factory = factory;
		m_parameterDescriptions = parameterDescriptions;
		m_parameterTypes = new Class[m_parameterDescriptions.length+1];
		m_parameterTypes[0] = Composite.class;
		for (int i=0; i<m_parameterDescriptions.length; i++) {
			Assert.assertNotNull("parameterDescriptions[" + i + "]", m_parameterDescriptions[i]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			m_parameterTypes[i+1] = m_parameterDescriptions[i].doGetMethodParameterType();
		}
	}

	/**
	 * Gets the parameter descriptions.
	 */
	public DefaultParameterDescription[] getParameterDescriptions() {
		return m_parameterDescriptions;
	}
	
	public String doGetMethodName(String type) {
		// "button" becomes "createButton"; an empty type makes charAt(0) throw.
		return "create" + Character.toString(Character.toUpperCase(type.charAt(0))) + type.substring(1); //$NON-NLS-1$
	}

	@Override
	public ISWTWidget doAddWidget(Composite parent, WidgetModel element) throws GuidedConfigException {
		Assert.assertNotNull("parent", parent); //$NON-NLS-1$
		Assert.assertNotNull("element", element); //$NON-NLS-1$

		Object[] parameters = new Object[m_parameterDescriptions.length+1];
		parameters[0] = parent;
		for (int i=0; i<m_parameterDescriptions.length; i++) {
			// Null values are passed through unchanged. Invoking with null for a primitive
			// parameter throws IllegalArgumentException, which the catch block below reports.
			parameters[i+1] = m_parameterDescriptions[i].getParameterValue(element);
		}
		try {
			@SuppressWarnings("rawtypes")
			Class clazz = m_factory.getClass();
			@SuppressWarnings("unchecked")
			Method m = clazz.getMethod(m_methodName, m_parameterTypes);
			return (ISWTWidget) m.invoke(m_factory, parameters);
		} catch (Exception e) {
			// Exceptions thrown inside the factory method arrive wrapped in
			// InvocationTargetException, so the cause carries the factory's own message.
			Throwable cause = (e.getCause() != null) ? e.getCause() : e;
			ErrorHandler.error("Cannot create widget " + getType() + " via factory " + m_factory.getClass().getSimpleName() + ": " + cause.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		// Reached only after a failure has been reported and ErrorHandler.error has returned.
		return null;
	}

}
