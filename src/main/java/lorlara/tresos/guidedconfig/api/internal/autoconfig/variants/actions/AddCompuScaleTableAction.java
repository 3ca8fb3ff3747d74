package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableAction;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.EditPostBuildVariantsWizardBackend;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.VariantUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;

/**
 * @brief Adds a new CompuMethod entry
 * @details The following Actions will take place:
 * - on the compuMethodTableMemento a new compuMethodMemento gets added to it (new table row)
 * - in the CompuMethodColumnFilter column the selected criterion path is set
 */
public class AddCompuScaleTableAction extends AbstractTableAction {
	
	private final EditPostBuildVariantsWizardBackend backend;
	private SWTTable criterionsTable;

	public AddCompuScaleTableAction(EditPostBuildVariantsWizardBackend wizardBackend, SWTTable criterionsTable) {
		super(Images.getIconDescriptor("add.gif"), //$NON-NLS-1$
				 Images.getIconDescriptor("add_disabled.gif"), //$NON-NLS-1$
				 GuidedConfigAPINLS.ACTION_PBV_ADD_NEW_COMPU_METHOD());
		Assert.assertNotNull("wizardBackend", wizardBackend); //$NON-NLS-1$
		Assert.assertNotNull("criterionsTable", criterionsTable); //$NON-NLS-1$
		this.backend = wizardBackend;
		this.criterionsTable = criterionsTable;
	}

	@Override
	public void doRun() {
		if (backend == null) {
			return;
		}
		
		// get criterion path of the criterion where the compuscale should be added
		Memento selectedCriterion = criterionsTable.getSelectedMementos()[0];
		String selectedCriterionPath = selectedCriterion.getString("CriterionPath"); //$NON-NLS-1$
		
		MementoOperationHandler moh = backend.getMementoOperationHandler();
		
		// start a transaction
		moh.beginTransaction(GuidedConfigAPINLS.ACTION_PBV_ADD_NEW_COMPU_METHOD());

		try {
			// add the new CompuMethod
			Memento compuMethodTableMemento = backend.getCompuMethodTableMemento();
			moh.addRow(compuMethodTableMemento.getPath());
			
			// initialize the added row with the selected criterion filter
			Memento row = moh.getRows(compuMethodTableMemento).get(moh.getNumberOfRows(compuMethodTableMemento) - 1);
			moh.setString(row, "CompuMethodColumnFilter", selectedCriterionPath); //$NON-NLS-1$
		} finally {
			// Commit runs in finally so the transaction is always closed. A failed commit is only
			// logged. If the body throws, the exception still propagates and updateView is
			// skipped.
			boolean success = moh.commitTransaction();
			if (!success) {
				ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.MSG_FAILED_ADD_COMPUMETHOD());
			}
		}
		backend.updateView();
	}
	
	@Override
	public void doUpdateEnablement() {
		Memento[] selectedCriterionMementos = criterionsTable.getSelectedMementos();
		if(selectedCriterionMementos.length != 1)
		{
			setEnabled(false);
			return;
		}
		// Compu scales can be added only to a criterion whose path passes isEB for the current
		// post-build type.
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
