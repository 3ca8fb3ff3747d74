package lorlara.tresos.guidedconfig.api.pushservice;

import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.pushservice.internal.EventElementHandler;
import lorlara.tresos.lib2.api.internal.Assert;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.ExpressionInfo;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Push operation whose doCanHandle is decided by an expression read from the event element of its
 * extension.
 */
public abstract class AbstractConfigurablePushOperation extends AbstractPushOperation {
    /**
     * The variable has been not defined in the AbstractPushEvent.
     */
    private static final String VAR_UNDEFINED = "undefined"; //$NON-NLS-1$
    /**
     * The event within the operation will be notified.
     */
    private IConfigurationElement m_eventElement;

    public void setEventFilter(IConfigurationElement element) {
        Assert.assertNotNull("element", element); //$NON-NLS-1$
        m_eventElement = element;
    }

    private boolean matchesExpression(IConfigurationElement eventElement, AbstractPushEvent event) {
        Assert.assertNotNull("event", event); //$NON-NLS-1$
        Assert.assertNotNull("eventElement", eventElement); //$NON-NLS-1$

        // The default variable is only a placeholder object, since the expression works on the
        // variables added from the event conditions.
        Object tempTarget = new Object();
        IEvaluationContext evaluationContext = new EvaluationContext(null, tempTarget);

        populateEvaluationContext(evaluationContext, event);
        EvaluationResult result = null;
        try {
            ExpressionConverter ec = new ExpressionConverter(new ElementHandler[] { new EventElementHandler(),
                    ElementHandler.getDefault() });
            Expression expression = ec.perform(eventElement);
            // An event element that converts to no expression places no restriction, so every
            // event matches.
            if (expression == null) {
                return true;
            }
            ExpressionInfo info = expression.computeExpressionInfo();
            // Must run after populateEvaluationContext, so that only variables the event did not
            // supply get the placeholder value.
            setNotExistingVariablesUndefined(evaluationContext, info);
            result = expression.evaluate(evaluationContext);
        } catch (CoreException e) {
            ErrorHandler.error(e);
            // A conversion or evaluation failure is reported and counts as no match, so the
            // operation is skipped for this event.
            return false;
        }
        // FALSE and NOT_LOADED both count as no match.
        return (result == EvaluationResult.TRUE);
    }

    /**
     * Fills all available conditions from a {@link AbstractPushEvent} into the
     * given {@link IEvaluationContext}.
     * 
     * @param context
     *            The evaluation context to fill.
     * @param event
     *            The source, providing the conditions.
     */
    private void populateEvaluationContext(IEvaluationContext context, AbstractPushEvent event) {
        for (String name : event.getConditionNames()) {
            // Null-valued conditions are not added, and the placeholder step fills them if the
            // expression reads them.
            if (event.getCondition(name) != null) {
                context.addVariable(name, event.getCondition(name));
            }
        }
    }

    /**
     * Adds every variable accessed by the expression but missing in the
     * context with the value {@link #VAR_UNDEFINED}, so that the evaluation
     * does not fail on undefined variables.
     * 
     * @param context
     *            The evaluation context
     * @param info
     *            The expression info of the expression to evaluate.
     */
    private static void setNotExistingVariablesUndefined(IEvaluationContext context, ExpressionInfo info) {
        for (String variableName : info.getAccessedVariableNames()) {
            if (context.getVariable(variableName) == null) {
                context.addVariable(variableName, VAR_UNDEFINED);
            }
        }
    }

    @Override
    public boolean doCanHandle(AbstractPushEvent event) {
        Assert.assertNotNull("event", event); //$NON-NLS-1$
        // Requires setEventFilter to have been called with an element first.
        return matchesExpression(m_eventElement, event);
    }
}
