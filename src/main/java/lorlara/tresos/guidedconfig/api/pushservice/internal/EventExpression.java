/*
 * A composite expression for an event test that evaluates its converted child expressions combined
 * with logical AND. Equality depends only on those children, not on the configuration element
 * passed to the constructor.
 */
package lorlara.tresos.guidedconfig.api.pushservice.internal;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.expressions.CompositeExpression;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Container expression for a AbstractPushEvent test.
 * 
 */
public class EventExpression extends CompositeExpression {
	
    /**
     * Creates a AbstractPushEvent expression.
     */
    public EventExpression(IConfigurationElement configElement) {
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if(!(object instanceof EventExpression))
            return false;
        EventExpression that= (EventExpression)object;
        // Two instances with equal child expressions in the same order are equal.
        return equals(this.fExpressions, that.fExpressions);
    }

    
    @Override
    public EvaluationResult evaluate(IEvaluationContext context) throws CoreException {
        // evaluateAnd returns FALSE as soon as a child evaluates to FALSE, and returns TRUE when
        // there are no children.
        return evaluateAnd(context);
    }

}
