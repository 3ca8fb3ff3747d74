package lorlara.tresos.guidedconfig.api.context.internal;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.expressions.CompositeExpression;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This Expression handle the "visibility" tag in expressions, it allows all
 * kind of Definitions that are defined in eclipse. It can handle
 * ExpressionBindings or child Expressions
 */
public class VisibilityExpression extends CompositeExpression {


	/**
	 * The configuration element is not read, so all behaviour comes from the child expressions.
	 */
	public VisibilityExpression(IConfigurationElement setting) {
		super();
	}
	
	
	/**
	 * Only the child expressions are compared, so two visibility elements with equal children are
	 * equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof VisibilityExpression)) {
			return false;
		}
		VisibilityExpression that = (VisibilityExpression) object;
		return equals(this.fExpressions, that.fExpressions);
	}

	/*
	 * @see org.eclipse.core.expressions.Expression#evaluate(org.eclipse.core.
	 * expressions.IEvaluationContext)
	 */
	@Override
	public EvaluationResult evaluate(IEvaluationContext context) throws CoreException {
		// Children are combined with AND, so the result is true only if every child evaluates
		// true.
		return evaluateAnd(context);
	}
}
