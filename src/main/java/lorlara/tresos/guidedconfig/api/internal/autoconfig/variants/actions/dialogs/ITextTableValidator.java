package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.dialogs;

/**
 * 
 * Reacts on {@link TextTable} changes.
 * 
 * 
 */
interface ITextTableValidator {

	/**
	 * Triggers a reaction on a {@link TextTable} change
	 */
	public void validate();

}
