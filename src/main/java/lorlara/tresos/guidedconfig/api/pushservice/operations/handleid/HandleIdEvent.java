/*
 * Wraps handle-id push operations in one data-model transaction on the DCtxt of the ECU
 * configuration context stored under ecuConfigContext. The pre hook starts the transaction. The
 * post hook commits it when every message is OK and otherwise rolls it back, keeping transaction
 * logs only after a commit.
 */
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid;

import lorlara.tresos.datamodel2.api.model.TransactionLog;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIHandleIdOperationStatus;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Push event that may invoke handle id push operations.
 *
 */
public class HandleIdEvent extends AbstractPushEvent
{
	private List<TransactionLog> m_logs;
	
	/**
	 * Variable identifiert that stores the attached ECUConfigurationContext for the push event.
	 */
	public static final String VAR_ECUCONFIG_CONTEXT = "ecuConfigContext";
	

	public HandleIdEvent()
	{
		super();
	}
	
	
	@Override
	protected void doPreOperationsHook() {
		ECUConfigContext context = (ECUConfigContext)getVariable(VAR_ECUCONFIG_CONTEXT);
		
		if (context == null) {
			throw new IllegalStateException("Cannot determine ECUConfigContext");
		}
		context.getDCtxt().startTransaction("Calculate Handle-Ids");
		super.doPreOperationsHook();
	}


	/* (non-Javadoc)
	 * @see lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent#doPostOperationsHook()
	 */
	@Override
	protected void doPostOperationsHook()
	{
		ECUConfigContext context = (ECUConfigContext)getVariable(VAR_ECUCONFIG_CONTEXT);
		
		if (context == null) {
			throw new IllegalStateException("Cannot determine ECUConfigContext");
		}
		// A single non-OK message from any operation rolls back every change made during this
		// event.
		boolean hasErrors = false;
		for (APIOperationStatus status : getMessages()) {
			if(!status.isOk())
			{
				hasErrors = true;
			}
		}
		if (!hasErrors) {
			// The logs are read before finishTransaction. They stay null after a rollback, so
			// getTransactionLogs then returns an empty list.
			m_logs = context.getDCtxt().getTransactionLogs();
			context.getDCtxt().finishTransaction();
		}else{
			addMessage(GuidedConfigAPIHandleIdOperationStatus.HANDLEID_FAILED());
			context.getDCtxt().rollbackTransaction();
		}
		super.doPostOperationsHook();
	}	
	
	/**
	 * Returns transactionlogs that shows the modifications made during push operations.
	 * @return Transaction logs for this event.
	 */
	public List<TransactionLog> getTransactionLogs() 
	{
		// Returns a new empty list on each call when nothing was committed.
		if (m_logs == null)
			return new ArrayList<TransactionLog>();
		return m_logs;
	}

}
