// Stand-in for the host tool's API: the table control of an SWTTableImpl. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * The SWT table of an {@link SWTTableImpl}.
 */
public class FixedWidthTable extends Table {

    FixedWidthTable(Composite parent, int style) {
        super(parent, style);
    }

    @Override
    protected void checkSubclass() {
        // subclassing only adds a type here
    }
}
