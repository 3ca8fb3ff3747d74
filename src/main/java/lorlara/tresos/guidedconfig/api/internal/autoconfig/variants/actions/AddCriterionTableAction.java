/*
 * Asks the user for a criterion name, then, in one memento transaction, appends a row to the
 * backend's criterions table. It stores in that row a criterion path made of the post-build-type
 * prefix plus the typed name, and gives every existing variant row a "Not referred" value for the
 * new criterion. The dialog's validator is handed the current criterion names, so the name is
 * checked before any memento changes. A failed commit is only logged, and the view is refreshed
 * after the transaction.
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
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

/**
 * Adds a new criterion.
 *
 */
public class AddCriterionTableAction extends AbstractTableAction {

	/**
	 * Supplies the memento tables, the operation handler, the post-build type and the name list;
	 * never null after construction because the constructor asserts it.
	 */
	private final EditPostBuildVariantsWizardBackend backend;

	/**
	 * Standard constructor.
	 * 
	 * @param wizardBackend
	 *            the EditPostBuildVariantsWizardBackend to call
	 */
	public AddCriterionTableAction(EditPostBuildVariantsWizardBackend wizardBackend) {
		super(Images.getIconDescriptor("add.gif"), //$NON-NLS-1$
							 Images.getIconDescriptor("add_disabled.gif"), //$NON-NLS-1$
							 GuidedConfigAPINLS.ACTION_PBV_ADD_NEW_CRITERION());
		Assert.assertNotNull("wizardBackend", wizardBackend); //$NON-NLS-1$
		backend = wizardBackend;
	}

	@Override
	public void doRun() {
		// The validator receives the criterion names as they are at this moment, for checking the
		// text typed into the dialog.
		final PostBuildInputValidator validator = new PostBuildInputValidator(backend.getAllCriterionNames());
		final InputDialog dialog = new InputDialog(UI.getShell(), 
																						   GuidedConfigAPINLS.TITLE_PBV_ADD_CRITERION(),
																						   GuidedConfigAPINLS.MSG_PBV_CRITERION(),
																						   "", //$NON-NLS-1$
																						   validator);
		dialog.create();
		// Cancelling returns before any transaction begins, so nothing is changed.
		if (dialog.open() != Window.OK) {
			return;
		}
		MementoOperationHandler moh = backend.getMementoOperationHandler();
		// Everything below is grouped under one transaction labelled with the action text, so the
		// row and the variant defaults are committed together.
		moh.beginTransaction(GuidedConfigAPINLS.ACTION_PBV_ADD_NEW_CRITERION());

		try {
			// add new criterion		
			final Memento criterionsTableMemento = backend.getCriterionsTableMemento();
			// addRow appends, and the next statement relies on the new row being the last entry of
			// getRows, at index count - 1.
			moh.addRow(criterionsTableMemento.getPath());
			
			// initialize the new criterion
			final Memento row = moh.getRows(criterionsTableMemento).get(moh.getNumberOfRows(criterionsTableMemento) - 1);
			// The entered value is appended directly to the prefix from VariantUtils; no separator
			// is added here.
			final String criterionPath = VariantUtils.getEBCriterionPath(backend.getPostBuildType()) + dialog.getValue();
			moh.setString(row, "CriterionPath", criterionPath); //$NON-NLS-1$
			
			// set a default value for all variants
			for (Memento variantMemento : backend.getVariantsTableMemento().getChildren()) {
				// A variant stores one attribute per criterion, keyed by the normalized criterion
				// path; seeding "Not referred" gives every variant a value for the new criterion.
				moh.setString(variantMemento, VariantUtils.normalizePath(criterionPath), "Not referred"); //$NON-NLS-1$
			}
		} finally {
			// Committing in finally closes the transaction even if a step above throws; a false
			// result is only logged.
			boolean success = moh.commitTransaction();
			if (!success) {
				ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.MSG_FAILED_ADD_CRITERION());
			}			
		}
		// Reached only if the try body completed without throwing.
		backend.updateView();
	}

	@Override
	public void doUpdateEnablement() {
		// Always enabled, because adding a criterion needs no selection.
		setEnabled(true);
	}
	
	public String getText() {
		return super.getToolTipText();
	}
}
