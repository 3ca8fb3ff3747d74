/*
 * Shows, in a tree viewer under the parent, the operations the backend runner reports as executed
 * for its current configuration ID.
 */
package lorlara.tresos.guidedconfig.api.gui.page;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.form.internal.OperationsTreeviewer;

import org.eclipse.swt.widgets.Composite;

public class ChangedDCtxtsResultWidget extends AbstractResultWidget {

	@Override
	public void doCreateContent(final Composite parent) {
		// getBackend stays null until initialize has run, so content must be created after it.
		AbstractBackendRunner backendRunner = getBackend().getBackendRunner();
		OperationsTreeviewer viewer = new OperationsTreeviewer(
				backendRunner.getExecutedOperations(backendRunner.getConfigurationID()));
		viewer.create(parent);
	}

}
