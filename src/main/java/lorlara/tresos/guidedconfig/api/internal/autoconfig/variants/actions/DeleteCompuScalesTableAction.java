/*
 * Removes the compu method rows selected in this action's own table from the backend's compu
 * method table, then refreshes the view. The criterions table passed to the constructor only
 * controls enablement. Deletion is offered when at least one compu row is selected, exactly one
 * criterion is selected, and VariantUtils.isEB accepts that criterion's path for the current
 * post-build type. The criterion conditions are the same ones that enable
 * AddCompuScaleTableAction.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableAction;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.EditPostBuildVariantsWizardBackend;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.VariantUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.platform.Images;

/**
 * Deletes one or more Compumethods.
 *
 */
public class DeleteCompuScalesTableAction extends AbstractTableAction {
	
	private final EditPostBuildVariantsWizardBackend backend;
	/**
	 * Its selection decides enablement; doRun does not read it.
	 */
	private SWTTable criterionsTable;

	/**
	 * Creates a new DeleteCompuScalesTableAction.
	 * 
	 * @param wizardBackend
	 * @param criterionsTable
	 */
	public DeleteCompuScalesTableAction(EditPostBuildVariantsWizardBackend wizardBackend, SWTTable criterionsTable) {
		super(Images.getIconDescriptor("delete.gif"), //$NON-NLS-1$
				 Images.getIconDescriptor("delete_disabled.gif"), //$NON-NLS-1$
				 GuidedConfigAPINLS.ACTION_PBV_DELETE_COMPU_METHOD());
		Assert.assertNotNull("wizardBackend", wizardBackend); //$NON-NLS-1$
		Assert.assertNotNull("criterionsTable", criterionsTable); //$NON-NLS-1$
		backend = wizardBackend;
		this.criterionsTable = criterionsTable;
	}

	@Override
	public void doRun() {
		final MementoOperationHandler moh = backend.getMementoOperationHandler();
		// Passes this table's current selections straight to removeRows on the compu method table
		// memento.
		moh.removeRows(backend.getCompuMethodTableMemento(), getTable().getSelections());
		backend.updateView();		
	}
	
	@Override
	public void doUpdateEnablement() {
		final Memento[] selectedMementos = getTable().getSelectedMementos();
		// With no compu row selected there is nothing to delete.
		if(selectedMementos.length == 0)
		{
			setEnabled(false);
			return;
		}
		Memento[] selectedCriterionMementos = criterionsTable.getSelectedMementos();
		// Zero or several selected criteria disable deletion.
		if(selectedCriterionMementos.length != 1)
		{
			setEnabled(false);
			return;
		}
		// The single selected criterion's path must pass isEB for the backend's post-build type.
		if(!VariantUtils.isEB(selectedCriterionMementos[0].getString("CriterionPath"), backend.getPostBuildType())) //$NON-NLS-1$
		{
			setEnabled(false);
			return;
		}
		setEnabled(true);
	}
	
	public String getText() {
		return super.getToolTipText();
	}
}
