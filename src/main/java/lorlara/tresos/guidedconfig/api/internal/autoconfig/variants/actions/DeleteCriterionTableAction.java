/*
 * Deletes the selected criteria together with everything that refers to them. doRun first asks the
 * backend whether any selected criterion path is referred, and shows a confirmation dialog only in
 * that case. Otherwise it deletes immediately. delete() runs one transaction that unsets the
 * criterion's attribute on every variant row, removes compu methods whose CompuMethodColumnFilter
 * equals a deleted criterion path, and then removes the criterion rows. Each step reads the table
 * selection again, so the selection must not change while the action runs.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.EditPostBuildVariantsWizardBackend;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.VariantUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Deletes one or more criterion.
 *
 */
public class DeleteCriterionTableAction extends AbstractTableAction {
	
	private final EditPostBuildVariantsWizardBackend backend;
	
	/**
	 * Standard constructor.
	 * 
	 * @param wizardBackend
	 */
	public DeleteCriterionTableAction(EditPostBuildVariantsWizardBackend wizardBackend) {
		super(Images.getIconDescriptor("delete.gif"), //$NON-NLS-1$
				 Images.getIconDescriptor("delete_disabled.gif"), //$NON-NLS-1$
				 GuidedConfigAPINLS.ACTION_PBV_DELETE_CRITERION());
		Assert.assertNotNull("wizardBackend", wizardBackend); //$NON-NLS-1$
		backend = wizardBackend;
	}

	@Override
	public void doRun() {
		final Memento[] selectedMementos = getTable().getSelectedMementos();
		// Becomes true as soon as one selected criterion is referred; the loop stops at the first
		// hit.
		boolean referencesExists = false;
		// first check if there are references to the criterion which have to be deleted
		for (Memento criterionMemento : selectedMementos) {
			final String criterionPath = criterionMemento.getString("CriterionPath"); //$NON-NLS-1$
			if (backend.isCriterionReferred(criterionPath)) {
				referencesExists = true;
				break;
			}
		}
		// No selected criterion is referred, so deletion proceeds without asking.
		if (!referencesExists) {
			delete();
			return;
		}
		// Declining leaves the model untouched, because no transaction has started yet.
		boolean confirmed = MessageDialog.openConfirm(UI.getShell(),
											GuidedConfigAPINLS.TITLE_PBV_DELETE_CRITERION(), 
											GuidedConfigAPINLS.MSG_PBV_DELETE_CRITERION());
		if (confirmed) {
			delete();
		}
	}
	
	private void delete() {
		final MementoOperationHandler moh = backend.getMementoOperationHandler();
		
		// The variant cleanup, compu method removal and row removal commit together under this one
		// transaction label.
		moh.beginTransaction(GuidedConfigAPINLS.ACTION_PBV_DELETE_CRITERION());

		// Variant attributes and compu methods are found through the selected criterion mementos,
		// so they are cleaned up before removeRows takes those criterion rows out of the table.
		try {
			// Remove all corresponding attributes from the variant memento
			removeAllReferencesFromVariantsTableMemento(moh);
			
			// Remove corresponding compu method definition
			removeCorrespondingCompuMethods(moh);
	
			// now delete the criterion table entries
			moh.removeRows(backend.getCriterionsTableMemento(), getTable().getSelections());
		} finally {
			// Committing in finally closes the transaction even if a step throws; a failed commit
			// is only logged.
			boolean success = moh.commitTransaction();
			if (!success) {
				ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.MSG_FAILED_DELETE_CRITERION());
			}
		}
		backend.updateView();
	}

	/**
	 * For every variant row and every selected criterion, unsets the attribute under the
	 * normalized criterion path, the key that both add actions seed with "Not referred".
	 */
	private void removeAllReferencesFromVariantsTableMemento(MementoOperationHandler moh) {
		final Memento variantsTableMemento = backend.getVariantsTableMemento();
		for (Memento variantMemento : moh.getRows(variantsTableMemento)) {
			for (Memento toBeDeleted : getTable().getSelectedMementos()) {
				final String criterionPathToBeDeleted = toBeDeleted.getString("CriterionPath"); //$NON-NLS-1$
				moh.unsetAttribute(variantMemento, VariantUtils.normalizePath(criterionPathToBeDeleted));			
			}
		}
	}
	
	/**
	 * Collects the matches first and unsets them afterwards, so the children being iterated are
	 * not modified mid-loop.
	 */
	private void removeCorrespondingCompuMethods(MementoOperationHandler moh) {
		final Memento compuMethodTableMemento = backend.getCompuMethodTableMemento();
		final List<Memento> compuMethodsToDelete = new ArrayList<Memento>();
		
		for (Memento criterionToBeDeleted : getTable().getSelectedMementos()) {
			final String criterionPathToBeDeleted = criterionToBeDeleted.getString("CriterionPath"); //$NON-NLS-1$
			for (Memento compuMethodMemento : compuMethodTableMemento.getChildren()) {
				final String criterionPathFilter = compuMethodMemento.getString("CompuMethodColumnFilter"); //$NON-NLS-1$
				// Matching is exact string equality between a compu method's filter and the
				// deleted criterion path.
				if (criterionPathFilter.equals(criterionPathToBeDeleted)) {
					compuMethodsToDelete.add(compuMethodMemento);
				}
			}
		}
		for (Memento toDelete : compuMethodsToDelete) {
			moh.unsetMemento(toDelete);
		}
	}

	@Override
	public void doUpdateEnablement() {
		final Memento[] selectedMementos = getTable().getSelectedMementos();
		// An empty selection disables the action.
		if(selectedMementos.length == 0)
		{
			setEnabled(false);
			return;
		}
		// Every selected criterion must pass isEB; e.g. with two rows selected where only the
		// second fails, the action is disabled.
		for (Memento toBeDeletedMemento : selectedMementos) {
			if(!VariantUtils.isEB(toBeDeletedMemento.getString("CriterionPath"), backend.getPostBuildType())) //$NON-NLS-1$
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
