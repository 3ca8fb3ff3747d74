/*
 * Removes the selected variant rows from the backend's variants table through the memento
 * operation handler, then refreshes the view. Enablement needs at least one selected row, and each
 * selected VariantPath must pass VariantUtils.isEB for the current post-build type.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.EditPostBuildVariantsWizardBackend;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.VariantUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.platform.Images;

/**
 * Deletes one or more variants.
 *
 */
public class DeleteVariantTableAction extends AbstractTableAction {

	/**
	 * Supplies the variants table, the operation handler and the post-build type; asserted
	 * non-null.
	 */
	private final EditPostBuildVariantsWizardBackend backend;

	/**
	 * Creates a new DeleteVariantTableAction.
	 * 
	 * @param wizardBackend
	 */
	public DeleteVariantTableAction(EditPostBuildVariantsWizardBackend wizardBackend) {
		super(Images.getIconDescriptor("delete.gif"), //$NON-NLS-1$
				 Images.getIconDescriptor("delete_disabled.gif"), //$NON-NLS-1$
				 GuidedConfigAPINLS.ACTION_PBV_DELETE_VARIANT());
		Assert.assertNotNull("wizardBackend", wizardBackend); //$NON-NLS-1$
		backend = wizardBackend;
	}

	@Override
	public void doRun() {
		final MementoOperationHandler moh = backend.getMementoOperationHandler();
		// Only variant rows are removed; criteria and compu methods stay, because a variant's
		// criterion values live on its own row.
		moh.removeRows(backend.getVariantsTableMemento(), getTable().getSelections());
		backend.updateView();		
	}
	
	@Override
	public void doUpdateEnablement() {
		// An empty selection disables the action.
		final Memento[] selectedMementos = getTable().getSelectedMementos();
		if(selectedMementos.length == 0)
		{
			setEnabled(false);
			return;
		}
		// One selected variant that fails isEB disables deletion for the whole selection.
		for (Memento variantMemento : selectedMementos) {
			if(!VariantUtils.isEB(variantMemento.getString("VariantPath"), backend.getPostBuildType())) //$NON-NLS-1$
			{
				setEnabled(false);
				return;
			}
		}
		
		setEnabled(true);
	}
	
	public String getText() {
		return super.getToolTipText();
	}
}
