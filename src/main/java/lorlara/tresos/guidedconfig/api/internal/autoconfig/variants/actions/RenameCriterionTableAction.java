/*
 * Renames a post-build criterion chosen in a wizard table and keeps the other wizard tables in
 * line with the new name. doRun reads the selected row's CriterionPath and offers its last segment
 * in an input dialog, checked by a validator built from all existing criterion names, then passes
 * the accepted name to rename. rename opens one transaction on the backend's
 * MementoOperationHandler, rewrites matching compu method filters, moves each variant's value to
 * the new attribute key, sets the new path on the criterion row, then commits and refreshes the
 * view. doRun relies on doUpdateEnablement having enabled the action only for exactly one selected
 * row.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.EditPostBuildVariantsWizardBackend;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.PostBuildInputValidator;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.VariantUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

public class RenameCriterionTableAction extends AbstractTableAction {

	private final EditPostBuildVariantsWizardBackend backend;

	public RenameCriterionTableAction(EditPostBuildVariantsWizardBackend wizardBackend) {
		super(Images.getIconDescriptor("write.gif"), Images.getIconDescriptor("write_disabled.gif"), GuidedConfigAPINLS.ACTION_PBV_RENAME_CRITERION());
		Assert.assertNotNull("wizardBackend", wizardBackend);
		this.backend = wizardBackend;
	}

	@Override
	public void doRun() {
		if (this.backend == null) {
			return;
		}

		// Index 0 is the only selected row, because doUpdateEnablement enables the action just
		// when exactly one row is selected.
		Memento selectedMemento = getTable().getSelectedMementos()[0];
		String initialValue = StringUtils.getLastPathEntry(selectedMemento.getString("CriterionPath"), "/");
		PostBuildInputValidator validator = new PostBuildInputValidator(this.backend.getAllCriterionNames());
		InputDialog dialog = new InputDialog(UI.getShell(), GuidedConfigAPINLS.TITLE_PBV_RENAME_CRITERION(), GuidedConfigAPINLS.MSG_PBV_RENAME_CRITERION(), initialValue, validator);
		dialog.create();
		if (dialog.open() != Window.OK) {
			return;
		}

		rename(selectedMemento, dialog.getValue());
	}

	// Renames the criterion within one transaction and updates all references to its path
	private void rename(Memento memento, String newCriterionName) {
		MementoOperationHandler moh = this.backend.getMementoOperationHandler();
		moh.beginTransaction(GuidedConfigAPINLS.ACTION_PBV_RENAME_CRITERION());
		try {
			Memento criterionsTableMemento = this.backend.getCriterionsTableMemento();
			int rowNumber = moh.getRows(criterionsTableMemento).indexOf(memento);
			Memento row = moh.getRows(criterionsTableMemento).get(rowNumber);
			String oldCriterionPath = memento.getString("CriterionPath");
			// Keeps everything up to and including the last slash and appends the new name, e.g.
			// "/A/B/Old" with "New" gives "/A/B/New"; a path without a slash gives lastIndexOf -1,
			// so the result is just the new name.
			String newCriterionPath = oldCriterionPath.substring(0, oldCriterionPath.lastIndexOf("/") + 1) + newCriterionName;
			// Both exchange helpers are given the old path and run before the criterion row itself
			// is changed, so every reference moves together inside the same transaction.
			exchangeCompuMethodFilterPath(moh, oldCriterionPath, newCriterionPath);
			exchangeReferenceAttributeOfVariantsTableMemento(moh, oldCriterionPath, newCriterionPath);
			moh.setString(row, "CriterionPath", newCriterionPath);
		} finally {
			// The commit sits in finally, so the transaction opened above is closed even if a step
			// throws; a failed commit is only logged and the view is still refreshed.
			boolean success = moh.commitTransaction();
			if (!success) {
				ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.MSG_FAILED_RENAME_CRITERION());
			}
		}
		this.backend.updateView();
	}

	private void exchangeReferenceAttributeOfVariantsTableMemento(MementoOperationHandler moh, String oldCriterionPath, String newCriterionPath) {
		// change lookup-attribute for each variant entry
		Memento variantsTableMemento = this.backend.getVariantsTableMemento();
		// Variant rows store the criterion's value under the normalized path rather than the raw
		// one, so both the old and the new key go through VariantUtils.normalizePath.
		String oldNormalizedCriterionPath = VariantUtils.normalizePath(oldCriterionPath);

		// The value is read before the old attribute is unset and then written under the new key,
		// so each variant row keeps its value for this criterion.
		for (Memento variantMemento : variantsTableMemento.getChildren()) {

			// get value for old path
			String value = variantMemento.getString(oldNormalizedCriterionPath);

			// remove old path attribute
			moh.unsetAttribute(variantMemento, oldNormalizedCriterionPath);

			// add new path attribute with obtained value
			moh.setString(variantMemento, VariantUtils.normalizePath(newCriterionPath), value);
		}
	}

	private void exchangeCompuMethodFilterPath(MementoOperationHandler moh, String oldCriterionPath, String newCriterionPath) {
		// change criterion path for compu method filter
		Memento compuMethodTableMemento = this.backend.getCompuMethodTableMemento();
		for (Memento compuMemento : compuMethodTableMemento.getChildren()) {
			String compuFilter = compuMemento
					.getString("CompuMethodColumnFilter");
			// The filter is compared with the raw, unnormalized path, and only rows that match it
			// exactly are rewritten.
			if (compuFilter.equals(oldCriterionPath)) {
				// criterion-name in compumethod to be changed
				moh.setString(compuMemento,
						"CompuMethodColumnFilter",
						newCriterionPath);
			}
		}
	}

	@Override
	public void doUpdateEnablement() {
		Memento[] selectedMementos = getTable().getSelectedMementos();
		if (selectedMementos.length != 1) {
			setEnabled(false);
			return;
		}
		// Even with a single row selected, the action stays disabled unless VariantUtils.isEB
		// accepts that row's path for the backend's post-build type.
		if (!VariantUtils.isEB(selectedMementos[0].getString("CriterionPath"), backend.getPostBuildType())) {
			setEnabled(false);
			return;
		}
		setEnabled(true);
	}

	/**
	 * Returns the superclass's tooltip text as this action's text.
	 */
	public String getText() {
		return super.getToolTipText();
	}

}
