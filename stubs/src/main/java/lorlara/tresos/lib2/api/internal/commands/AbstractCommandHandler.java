// Stand-in for the host tool's API: a base for command handlers with parameters. Only members the plug-in calls.
package lorlara.tresos.lib2.api.internal.commands;

import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * A command handler whose parameters come from the execution event being handled. While the
 * workbench only asks for the enablement (the workbench hands no command parameters to a handler
 * then), they come from the handler's declaration: <code>&lt;handler&gt;&lt;class class="..."&gt;&lt;parameter
 * name="..." value="..."/&gt;</code>.
 */
public abstract class AbstractCommandHandler extends AbstractHandler implements IExecutableExtension {

    private Map<?, ?> m_declaredParameters = Map.of();

    private ExecutionEvent m_event;

    /** @return whether the handler may run in the current state of the workbench */
    protected abstract boolean checkEnablement();

    @Override
    public boolean isEnabled() {
        return checkEnablement();
    }

    /** A new evaluation of the enablement: the parameters of the last execution no longer apply. */
    @Override
    public void setEnabled(Object evaluationContext) {
        m_event = null;
    }

    @Override
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
        if (data instanceof Map) {
            m_declaredParameters = (Map<?, ?>) data;
        }
    }

    /** Sets the event whose parameters {@link #getParameter(String)} reads. */
    protected void setExecutionEvent(ExecutionEvent event) {
        m_event = event;
    }

    /** @return the value of the command parameter name, <code>null</code> if it is not set */
    protected String getParameter(String name) {
        Object value = m_event != null ? m_event.getParameter(name) : m_declaredParameters.get(name);
        return value instanceof String ? (String) value : null;
    }
}
