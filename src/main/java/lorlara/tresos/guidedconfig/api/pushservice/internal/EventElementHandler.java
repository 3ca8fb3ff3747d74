/*
 * Turns an "event" configuration element into an EventExpression. The inherited processChildren
 * converts the element's children into nested expressions and adds them to that composite. Any
 * other element name yields null.
 */
package lorlara.tresos.guidedconfig.api.pushservice.internal;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Element handler for AbstractPushEvent element in plugin.xml.
 * 
 * Creates an AbstractPushEvent Expression.
 *
 */
public class EventElementHandler extends ElementHandler {
	private static final String EVENT = "event"; //$NON-NLS-1$

    public Expression create(ExpressionConverter converter, IConfigurationElement element)
            throws CoreException {
        String name = element.getName();
        if (EVENT.equals(name)) {
        	EventExpression result = new EventExpression(element);
        	// The children must be attached before returning, because the expression evaluates
        	// only its children.
        	processChildren(converter, element, result);
            return result;
        }

        return null;
    }
}
