package lorlara.tresos.guidedconfig.api.internal.autoconfig.handleid;

import lorlara.tresos.datamodel2.api.model.TransactionLog;
import lorlara.tresos.guidedconfig.api.backend.AbstractDCtxtBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushOperation;
import lorlara.tresos.guidedconfig.api.pushservice.PushService;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.HandleIdEvent;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Backend of the HandleId page
 */
public class HandleIdBackend extends AbstractDCtxtBackend {

    /**
     * Created lazily by doGetMementoFactory and then reused, so every memento of this backend
     * comes from the same factory.
     */
    private AbstractMementoFactory m_factory = null;

    @Override
    public void doInit() {
        // nothing to initialize
    }

    @Override
    public APIOperationStatus doIsAvailable() {
        return APIOperationStatus.getOkStatus();
    }

    /**
     *  Enables all operations defined in the memento
     */
    public void enableAll() {

        Memento memento = getMemento();

        // check every operation attribute
        for (String attribute : memento.getAttributeIds()) {

            // Only attributes prefixed "CHECK_" are operation switches. The prefix must match the
            // checkbox ids built in HandleIdPage and the defaults set by the factory.
            if (!attribute.startsWith("CHECK_")) {
                continue;
            }

            getMementoOperationHandler().setBoolean(memento, attribute, true);
        }
    }

    /**
     *  Disables all operations defined in the memento
     */
    public void disableAll() {

        Memento memento = getMemento();

        // uncheck every operation attribute
        for (String attribute : memento.getAttributeIds()) {

            if (!attribute.startsWith("CHECK_")) {
                continue;
            }

            getMementoOperationHandler().setBoolean(memento, attribute, false);
        }
    }

    @Override
    public AbstractMementoFactory doGetMementoFactory() {

        // Built once per backend instance. Later calls return the same factory.
        if (m_factory != null) {
            return m_factory;
        }

        m_factory = new AbstractMementoFactory() {
            @Override
            public Memento getRootMemento(String id) {
                return getMemento(null, id);
            }

            @Override
            public Memento getMemento(Memento parent, String name) {

                // Only the root memento gets default values. Child mementos start empty.
                if (parent != null) {
                    return new Memento(name, this);
                }

                Memento m = new Memento(name, this);

                // check all operations who are meant to work in this event
                for (AbstractPushOperation operation : PushService.getInstance().getOperations(getEvent())) {
                    // Every operation that applies to the current event starts checked, so a fresh
                    // page runs all of them unless the user unchecks some.
                    m.setBoolean("CHECK_" + operation.getId(), true);
                }

                return m;
            }
        };
        return m_factory;
    }

    @Override
    public void doShowPage(AbstractPage page) {
        // nothing to do
    }

    @Override
    public List<APIOperationStatus> doRun() {

        // first, clear changed dctxts
        clearChangedDCtxts();

        // get possible operations.
        List<AbstractPushOperation> operations = new ArrayList<AbstractPushOperation>();

        // collect the checked operations from the memento
        Memento rootMemento = getMemento();

        Set<String> attributeIds = rootMemento.getAttributeIds();
        for (String attributeId : attributeIds) {
            if (attributeId.startsWith("CHECK_")) {
                // only concerned of enabled operations
                boolean checked = rootMemento.getBoolean(attributeId);
                if (checked) {
                    // The operation id is everything after the first underscore. For example,
                    // "CHECK_a_b" gives "a_b", because the prefix's underscore sits at index 5 and
                    // the id starts at 6.
                    String operationId = attributeId.substring(attributeId.indexOf("_") + 1);
                    // Checked ids that the push service does not know, or that have no operation,
                    // are skipped without a message.
                    if ((PushService.getInstance().getOperationIds().contains(operationId))
                            && (PushService.getInstance().getOperation(operationId) != null)) {
                        operations.add(PushService.getInstance().getOperation(operationId));
                    }
                }
            }
        }

        // run the push service, which matches the event data
        HandleIdEvent event = getEvent();
        // The call fills the event's transaction logs and messages, which are read below.
        PushService.getInstance().callSync(event, operations, false);

        // The list was cleared at the start of doRun, so only contexts changed by this run are
        // recorded.
        for (TransactionLog log : event.getTransactionLogs()) {
            addChangedDCtxt(log.getChangedDCtxt());
        }

        ArrayList<APIOperationStatus> messages = new ArrayList<APIOperationStatus>();
        for (APIOperationStatus s : event.getMessages()) {
            messages.add(s);
        }

        return messages;
    }

    /**
     * create matching event for the ECU configuration context using dynamic maps
     * 
     * @return event for handleId push operation
     */
    public HandleIdEvent getEvent() {

        // get the context
        ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get("ECUConfigContext");
        // Returns null when no "ECUConfigContext" is registered among the contexts.
        if (ecuConfigContext == null) {
            return null;
        }

        HandleIdEvent event = new HandleIdEvent();

        // add every attribute to the event
        for (String name : ecuConfigContext.getAttributeNames()) {
            // Each context attribute becomes a condition on the event, which the push service
            // matches operations against.
            event.addCondition(name, ecuConfigContext.getAttribute(name));
        }

        // add variables
        event.setVariable("ecuConfigContext", ecuConfigContext);

        return event;
    }

    @Override
    public List<ValidationResult> doValidate() {
        // nothing to do
        return new ArrayList<ValidationResult>();
    }

    @Override
    public void doUpdateWidgetEnablement() {
        // nothing to do
    }
}
