/*
 * Base for widgets that show the result of operations. initialize stores the backend and status
 * list and hands the list to doInit; doCreateContent and dispose are empty hooks for subclasses.
 */
package lorlara.tresos.guidedconfig.api.gui.page;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractResultWidget {

	private List<APIOperationStatus> m_statusList = null;
	private AbstractBackend m_backend = null;
	
	@Deprecated
	public void initialize(final AbstractBackend backend, final List<APIOperationStatus> statusList) {
		m_backend = backend;
		m_statusList = statusList;
		// Both fields are set before doInit runs, so an override can already call getBackend or
		// getStatusList.
		doInit(statusList);
	}

	public void doInit(final List<APIOperationStatus> statusList) {
	}
	
	public AbstractBackend getBackend() {
		return m_backend;
	}
	
	public List<APIOperationStatus> getStatusList() {
		return m_statusList;
	}
	
	public void doCreateContent(final Composite parent) {
	}

	public void dispose() {
	}
	
}
