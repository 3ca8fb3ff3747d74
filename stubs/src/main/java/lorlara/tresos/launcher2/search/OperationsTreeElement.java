// Stand-in for the host tool's API: an operation as an element of a search result tree. Only members the plug-in calls.
package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;

/**
 * Shows one node operation in a result tree.
 */
public class OperationsTreeElement {

    private final AbstractNodeOperation m_operation;

    OperationsTreeElement(AbstractNodeOperation operation) {
        m_operation = operation;
    }

    public AbstractNodeOperation getOperation() {
        return m_operation;
    }
}
