/*
 * Builds a one-line text description of the selected variant and places it on the system clipboard
 * as plain text. The text begins with the variant's VariantPath and then lists path=value for each
 * criterion path the backend reports, skipping values equal to "Not referred". Enablement requires
 * exactly one selected row, which doRun depends on when it reads the first selection.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.EditPostBuildVariantsWizardBackend;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.VariantUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.List;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

/**
 * Copies infos of a variant to the clipboard
 */
public class CopyVariantInfoTableAction extends AbstractTableAction {

	private final EditPostBuildVariantsWizardBackend backend;

	/**
	 * Standard constructor.
	 * 
	 * @param wizardBackend
	 *            the EditPostBuildVariantsWizardBackend to call
	 */
	public CopyVariantInfoTableAction(EditPostBuildVariantsWizardBackend wizardBackend) {
		super(Images.getIconDescriptor("copy.gif"), //$NON-NLS-1$
				 Images.getIconDescriptor("copy_disabled.gif"), //$NON-NLS-1$
				 GuidedConfigAPINLS.ACTION_PBV_COPY_VARIANT_INFO());
		Assert.assertNotNull("wizardBackend", wizardBackend); //$NON-NLS-1$
		backend = wizardBackend;
	}

	@Override
	public void doRun() {
		// Reads index 0; doUpdateEnablement enables the action only when exactly one row is
		// selected.
		final Memento variantMemento = getTable().getSelectedMementos()[0];
		
		// create text for the clipboard
		final StringBuilder clipBoardText = new StringBuilder();	
		clipBoardText.append(variantMemento.getString("VariantPath")); //$NON-NLS-1$

		final List<String> allCriterionPaths = backend.getAllCriterionPaths();
		for (String criterionPath: allCriterionPaths) {
			// Criterion values are stored on the variant memento under the normalized criterion
			// path, the same key the add actions write.
			final String criterionValue = variantMemento.getString(VariantUtils.normalizePath(criterionPath)); 
			if (!criterionValue.equals("Not referred")) { //$NON-NLS-1$
				// Each entry is preceded by two spaces, e.g. variant V with criterion C set to On
				// gives "V  C=On"; a variant with only unreferred criteria yields just its path.
				clipBoardText.append("  ").append(criterionPath + "=" + criterionValue); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
		// set the clipboard
		final Clipboard clipBoard = new Clipboard(UI.getDisplay());		
		// The Clipboard is tied to the display and is disposed in finally, even if setContents
		// throws.
		try {
			clipBoard.setContents(
					new Object[] {
						clipBoardText.toString()						
					},
					new Transfer[] {						
						TextTransfer.getInstance()
					});
		} finally {
			clipBoard.dispose();
		}
	}

	@Override
	public void doUpdateEnablement() {
		// Zero or several selected rows disable copying.
		if (getTable().getSelectionCount() != 1) {
			setEnabled(false);
			return;
		}
		setEnabled(true);
	}
	
	public String getText() {
		return super.getToolTipText();
	}
}
