package lorlara.tresos.guidedconfig.api.internal.autoconfig.multitask;

import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.eclipse.core.runtime.IStatus;

/**
 * Extended class to APIOperationStatus to hold a reference to the trigger
 * 
 *
 */
public class MetaAPIOperationStatus extends APIOperationStatus {

    /**
     * The trigger whose run produced this status. It stays null until setTrigger is called, and
     * the overview then shows a generic icon and no name.
     */
    private AbstractTrigger m_trigger;

    /**
     * @param code
     * @param severity
     * @param parameters
     * @param userStatus
     */
    protected MetaAPIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
        super(code, severity, parameters, userStatus);
    }

    /**
     * Factory method.
     * 
     * @return an OK status.
     */
    public static MetaAPIOperationStatus getOkStatus() {
        // Code "0", severity OK, no parameters, not a user status. No trigger is set.
        return new MetaAPIOperationStatus("0", IStatus.OK, new Object[0], false);
    }

    /**
     * @return the trigger
     */
    public AbstractTrigger getTrigger() {
        return m_trigger;
    }

    /**
     * @param trigger
     */
    public void setTrigger(AbstractTrigger trigger) {
        this.m_trigger = trigger;
    }
}
