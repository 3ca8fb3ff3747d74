/*
 * Adds an optional visibility expression, held as a configuration element, on top of the base
 * trigger's visibility rules. isVisible first requires the base check to pass; then, if an
 * expression is set, it is converted into an expression tree, evaluated against a context holding
 * one boolean per registered context and one "contextId.attribute" variable per non-null attribute
 * of enabled contexts, with every other variable the expression reads set to "undefined". Only a
 * TRUE result makes the trigger visible, a CoreException during conversion or evaluation hides it,
 * and a converted expression of null leaves it visible.
 */
package lorlara.tresos.guidedconfig.api.trigger;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.context.internal.VisibilityElementHandler;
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
import org.eclipse.swt.graphics.Image;

public abstract class AbstractConfigurableTrigger extends AbstractTrigger {

    /**
     * Value given to variables the expression reads that no context supplies, so a test on them
     * sees this string instead of a missing variable.
     */
    private static final String VAR_UNDEFINED = "undefined";

    /**
     * Null until setVisibilityExpression is called; null means no condition beyond the base
     * visibility check.
     */
    private IConfigurationElement m_visibility = null;
	
    /**
     * The constructors hand their arguments unchanged to the matching base constructor and set no
     * visibility expression.
     */
    protected AbstractConfigurableTrigger(String id, String wizardId, String label,	Image icon, String description) {
		super(id, wizardId, label, icon, description);
	}

	protected AbstractConfigurableTrigger(String id, String wizardId, String label, Image icon, String description, String type) {
		super(id, wizardId, label, icon, description, type);
	}

	public AbstractConfigurableTrigger(String id, String wizardId, String wizardType, String label, Image icon, String description) {
		super(id, wizardId, wizardType, label, icon, description);
	}

	public AbstractConfigurableTrigger(String id, String wizardId, String wizardType, String label, Image icon, String description, String type) {
		super(id, wizardId, wizardType, label, icon, description, type);
	}

	public AbstractConfigurableTrigger(String id, String wizardId, String wizardType, boolean undoRedo, String label, Image icon, String description, String type) {
		super(id, wizardId, wizardType, undoRedo, label, icon, description, type);
	}

	public AbstractConfigurableTrigger(String id, String wizardId, String wizardType, boolean undoRedo, String label, Image icon, String description, String type, int width, int height) {
        super(id, wizardId, wizardType, undoRedo, label, icon, description, type, width, height);
	}

	private static boolean matchesExpression(IConfigurationElement element){
		// The evaluation context has no parent and a fresh plain object as its default variable,
		// so the expression can only rely on the named variables added below.
		Object o = new Object();
		
		//create evaluation context
		IEvaluationContext evaluationContext = new EvaluationContext(null, o){  };
		populateEvaluationContext(evaluationContext);
		
		//create an expression and perform the evaluation
		EvaluationResult result = null;
		try{
			// VisibilityElementHandler is listed before the default handler so it gets the first
			// chance to convert each element; the default handler covers the standard expression
			// elements.
			ExpressionConverter ec = new ExpressionConverter(new ElementHandler[] {
					new VisibilityElementHandler(),
					ElementHandler.getDefault()
				});
			Expression expression = ec.perform(element);
			
			if (expression == null){ //no expression -> visible
				return true;
			}
			// The expression info lists the variable names the expression reads, which is what the
			// next step fills in.
			ExpressionInfo info = expression.computeExpressionInfo();
			
			//define accessed but missing variables as undefined
			setNotExistingVariablesUndefined(evaluationContext, info);
			
			result = expression.evaluate(evaluationContext);
		}
		catch(CoreException e){
			return false; //not visible
		}
		// Only TRUE counts; FALSE and NOT_LOADED both hide the trigger.
		return (result == EvaluationResult.TRUE);
	}

	/**
	 * Works on clones of the registered contexts. For an enabled context "X" with attribute "name"
	 * = "Y" it adds "X" = TRUE and "X.name" = "Y"; a disabled context only adds "X" = FALSE. Null
	 * attributes are skipped, so they are later set to "undefined".
	 */
	private static void populateEvaluationContext(IEvaluationContext evalContext) {
	
		//populate evaluation context
		for (IContext regContext : ContextManager.getInstance().getContexts()) {
			IContext selectionContext = regContext.clone();
			evalContext.addVariable(selectionContext.getId(), selectionContext.isEnabled() ? Boolean.TRUE : Boolean.FALSE);
			if (!selectionContext.isEnabled()) {
				continue;
			}
			for (String name : selectionContext.getAttributeNames()) {
				if (selectionContext.getAttribute(name) != null) {
					evalContext.addVariable(selectionContext.getId() + "." + name, selectionContext.getAttribute(name));
				}
			}
		}
	}

	/**
	 * Only fills gaps: a variable that already has a value in the context is left unchanged.
	 */
	private static void setNotExistingVariablesUndefined(IEvaluationContext context, ExpressionInfo info) {
		
		for (String variableName : info.getAccessedVariableNames()) {
			if (variableName != null && context.getVariable(variableName) == null) {
				context.addVariable(variableName, VAR_UNDEFINED);
			}
		}
	}
	
	public void setVisibilityExpression(IConfigurationElement element){
		// A null element is rejected by the assertion.
		Assert.assertNotNull("visibility", element);
		m_visibility = element;
	}
	
	public IConfigurationElement getVisibilityExpression(){
		return m_visibility;
	}
	
    @Override
	public boolean isVisible() {
		// The base check needs at least one enabled context and a loaded project for the ECU
		// configuration context; without that the expression is never evaluated.
		boolean visible = super.isVisible();
		if(visible == false) {
			return false;
		}
		if(m_visibility == null) { //standard case
			return true;
		}
		return matchesExpression(m_visibility);
	}
}
