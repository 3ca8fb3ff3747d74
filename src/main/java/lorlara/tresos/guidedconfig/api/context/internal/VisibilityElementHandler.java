package lorlara.tresos.guidedconfig.api.context.internal;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This ElementHandler create for "visibility" tag in expressions.
 */
public class VisibilityElementHandler extends ElementHandler {
	/**
	 * The visibility element (value <code>visibility</code>).
	 */
	private static final String VISIBILITY = "visibility"; //$NON-NLS-1$

	/**
	 * Factory method to create an expression from the given configuration
	 * element.
	 */
	@Override
	public Expression create(ExpressionConverter converter, IConfigurationElement element) throws CoreException {
		final String name = element.getName();
		// Other element names return null, so that other handlers can convert them. For
		// visibility, the child elements become the expression's children.
		if (VISIBILITY.equals(name)) {
			VisibilityExpression result = new VisibilityExpression(element);
			processChildren(converter, element, result);
			return result;
		}
		return null;
	}
}
