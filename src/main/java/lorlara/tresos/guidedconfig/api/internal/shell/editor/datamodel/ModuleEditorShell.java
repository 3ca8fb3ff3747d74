package lorlara.tresos.guidedconfig.api.internal.shell.editor.datamodel;

import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractSingleWizardBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell;

import java.util.List;

/**
 * A shell for the module editor.
 */
public class ModuleEditorShell extends AbstractSingleWizardShell {
	private ModuleEditor m_editor;

	/**
	 * Constructor.
	 * 
	 * @param backendRunner backend runner
	 * @param editor editor part containing the shell
	 */
	public ModuleEditorShell(AbstractSingleWizardBackendRunner backendRunner,
	                         ModuleEditor editor) {
		super(backendRunner);
		m_editor = editor;
	}

	/** {@inheritDoc} */
	@Override
	public void open() {
	}

	/** {@inheritDoc} */
	@Override
	public void show(AbstractPage newPage, AbstractPage oldPage) {
		// A null page or a repeat of the current page is ignored. Otherwise the editor switches
		// the visible page before the superclass handles the change.
		if (newPage != null && newPage != oldPage) {
			m_editor.showPage(newPage);
			super.show(newPage, oldPage);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void updateButtons() {
		// nothing to do
	}

	/** {@inheritDoc} */
	@Override
	public void disableButtons() {
		// nothing to do
	}

	/** {@inheritDoc} */
	@Override
	public void updateValidationResults(
			List<ValidationResult> validationResults) {
		// The editor may be null because the constructor does not check it. Results are then
		// dropped and never reach the superclass.
		if (m_editor == null) {
			return;
		}
		m_editor.displayProblems(validationResults);
		super.updateValidationResults(validationResults);
	}

}
