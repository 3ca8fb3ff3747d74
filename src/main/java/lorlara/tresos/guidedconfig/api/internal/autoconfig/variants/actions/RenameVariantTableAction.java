/*
 * Renames a post-build variant chosen in a wizard table. doRun offers the last segment of the
 * selected row's VariantPath in an input dialog, checked by a validator built from all existing
 * variant names. It then builds the new path in the same parent folder, writes it to the row
 * through the backend's MementoOperationHandler and refreshes the view. Only that row's
 * VariantPath attribute changes; no other table is touched and no transaction is opened here.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.EditPostBuildVariantsWizardBackend;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.PostBuildInputValidator;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.VariantUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

public class RenameVariantTableAction extends AbstractTableAction {

	private final EditPostBuildVariantsWizardBackend backend;

	public RenameVariantTableAction(EditPostBuildVariantsWizardBackend wizardBackend) {
		super(Images.getIconDescriptor("write.gif"), Images.getIconDescriptor("write_disabled.gif"), GuidedConfigAPINLS.ACTION_PBV_RENAME_VARIANT());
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
		String initialValue = StringUtils.getLastPathEntry(selectedMemento.getString("VariantPath"), "/");
		PostBuildInputValidator validator = new PostBuildInputValidator(this.backend.getAllVariantNames());
		InputDialog dialog = new InputDialog(UI.getShell(), GuidedConfigAPINLS.TITLE_PBV_RENAME_VARIANT(), GuidedConfigAPINLS.MSG_PBV_RENAME_VARIANT_VALIDATOR(), initialValue, validator);
		dialog.create();
		if (dialog.open() != Window.OK) {
			return;
		}

		MementoOperationHandler moh = this.backend.getMementoOperationHandler();
		String oldVariantPath = selectedMemento.getString("VariantPath");
		// Keeps the prefix up to the last slash, e.g. "/V/Old" with "New" gives "/V/New"; a path
		// without a slash becomes just the new name.
		String newVariantPath = oldVariantPath.substring(0, oldVariantPath.lastIndexOf("/") + 1) + dialog.getValue();
		moh.setString(selectedMemento, "VariantPath", newVariantPath);
		this.backend.updateView();
	}

	@Override
	public void doUpdateEnablement() {
		Memento[] selectedMementos = getTable().getSelectedMementos();
		if (selectedMementos.length != 1) {
			setEnabled(false);
			return;
		}

		// The action needs a single selection whose path VariantUtils.isEB accepts for the
		// backend's post-build type.
		if (!VariantUtils.isEB(selectedMementos[0].getString("VariantPath"), backend.getPostBuildType())) {
			setEnabled(false);
			return;
		}
		setEnabled(true);
	}

	public String getText() {
		return super.getToolTipText();
	}
}
