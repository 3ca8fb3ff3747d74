/*
 * Adds a variant the same way criteria are added: a dialog collects a name, which is validated
 * against the existing variant names. add() then appends a variants-table row in one transaction
 * and sets its VariantPath from the post-build-type prefix plus the name. It also seeds the new
 * row with "Not referred" for each criterion currently in the criterions table. Splitting the
 * dialog from add() means add() receives only a name the dialog accepted. A failed commit is
 * logged, and the view is refreshed afterwards.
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
 * Adds a new variant.
 *
 */
public class AddVariantTableAction extends AbstractTableAction {

	/**
	 * Supplies the variants and criterions tables, the operation handler and the post-build type;
	 * asserted non-null in the constructor.
	 */
	private final EditPostBuildVariantsWizardBackend backend;

	/**
	 * Standard constructor.
	 * 
	 * @param wizardBackend
	 */
	public AddVariantTableAction(EditPostBuildVariantsWizardBackend wizardBackend) {
		super(Images.getIconDescriptor("add.gif"), //$NON-NLS-1$
				 Images.getIconDescriptor("add_disabled.gif"), //$NON-NLS-1$
				 GuidedConfigAPINLS.ACTION_PBV_ADD_NEW_VARIANT());
		Assert.assertNotNull("wizardBackend", wizardBackend); //$NON-NLS-1$
		backend = wizardBackend;
	}

	@Override
	public void doRun() {
		// The validator is given the current variant names to check the typed name against.
		final PostBuildInputValidator validator = new PostBuildInputValidator(backend.getAllVariantNames());
		final InputDialog dialog = new InputDialog(UI.getShell(), 
																						   GuidedConfigAPINLS.TITLE_PBV_ADD_VARIANT(),
																						   GuidedConfigAPINLS.MSG_PBV_ADD_VARIANT(),
																						   "", //$NON-NLS-1$
																						   validator);
		dialog.create();
		// Cancel leaves the model untouched, because add() is never reached.
		if (dialog.open() != Window.OK) {
			return;
		}
		add(dialog.getValue());
	}
	
	/**
	 * Expects a name already accepted by the dialog; nothing here checks it again.
	 */
	private void add(String name) {
		MementoOperationHandler moh = backend.getMementoOperationHandler();
		moh.beginTransaction(GuidedConfigAPINLS.ACTION_PBV_ADD_NEW_VARIANT());

		try {			
			// add new variant		
			final Memento variantsTableMemento = backend.getVariantsTableMemento();
			// The new row is taken as the last of getRows, at index count - 1, which depends on
			// addRow appending.
			moh.addRow(variantsTableMemento.getPath());
			
			// initialize new variant
			final Memento row = moh.getRows(variantsTableMemento).get(moh.getNumberOfRows(variantsTableMemento) - 1);			
			// The name is concatenated directly onto the VariantUtils prefix for the current
			// post-build type.
			final String variantPath = VariantUtils.getEBVariantPath(backend.getPostBuildType()) + name;										
			moh.setString(row, "VariantPath", variantPath); //$NON-NLS-1$
			
			// set a default value for all criterions			
			setDefaultAttributeForAllCriterions(moh, row);
		} finally {
			// The finally block always ends the transaction; a failed commit is logged but not
			// reported to the user.
			boolean success = moh.commitTransaction();
			if (!success) {
				ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.MSG_FAILED_ADD_VARIANT());
			}			
		}
		backend.updateView();
	}
	
	/**
	 * Reads the criterions table's children and writes one attribute per criterion under its
	 * normalized path; with no criteria, the variant holds only its VariantPath.
	 */
	private void setDefaultAttributeForAllCriterions(MementoOperationHandler moh, Memento addedVariant) {
		for (Memento criterion : backend.getCriterionsTableMemento().getChildren()) {
			String criterionPath = criterion.getString("CriterionPath"); //$NON-NLS-1$
			moh.setString(addedVariant, VariantUtils.normalizePath(criterionPath), "Not referred"); //$NON-NLS-1$
		}
	}

	@Override
	public void doUpdateEnablement() {
		// Always enabled; a new variant does not depend on any selection.
		setEnabled(true);
	}
	
	public String getText() {
		return super.getToolTipText();
	}
}
