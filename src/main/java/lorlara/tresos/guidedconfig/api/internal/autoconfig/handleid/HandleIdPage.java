/*
 * Builds the page on which the user picks which push operations run for the HandleId event.
 * doCreateControls asks PushService for the operations matching the backend's current event, then
 * either shows one message when there are none, or adds enable-all and disable-all buttons that
 * call the backend, sorts the operations by name and puts a label and checkbox for each into a
 * titled group taken from the name. getOperationsGroup creates those groups lazily and reuses them
 * through a name-keyed map that lives only for one doCreateControls call.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.handleid;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTLabel;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushOperation;
import lorlara.tresos.guidedconfig.api.pushservice.PushService;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A page for selecting the ID generation method
 *
 */
public class HandleIdPage extends AbstractPage {

    private static final String ID = "HandleId";

    @Override
    protected void doCreateControls(Composite parent) {

        WidgetFactory factory = getWidgetFactory();

        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);

        Map<String, Composite> groups = new HashMap<String, Composite>();
        // The cast assumes the page's backend is a HandleIdBackend; the event it builds from the
        // ECU configuration context decides which operations are listed.
        List<AbstractPushOperation> operations = PushService.getInstance().getOperations(
                ((HandleIdBackend) getBackend()).getEvent());

        Composite group = factory.createGroup(parent, "WidgetGroupdId_1", WidgetFactory.GroupLayout.VERTICAL);

        // no operations -> no option of selection!
        if (operations.size() == 0) {
            // With an empty operation list only this message is shown, so no buttons or checkboxes
            // are created.
            factory.createLabel(group, "WidgetMessageId_1", "WidgetMessageId_1",
                    GuidedConfigAPINLS.MSG_NO_PUSHOPERATION_AVAILABLE());
        } else {

            Composite buttonGroup = factory.createGroup(group, "ButtonGroupId", WidgetFactory.GroupLayout.HORIZONTAL);

            // add two buttons for enabling and disabling all operations
            Button enableAllButton = new Button(buttonGroup, SWT.PUSH | SWT.FLAT);
            enableAllButton.setText(GuidedConfigAPINLS.ACTION_HANDLEID_ENABLE_ALL());
            // Both the default-selection and the normal-selection callback make the same backend
            // call, so either kind of selection event sets every memento attribute starting with
            // "CHECK_" to true.
            enableAllButton.addSelectionListener(new SelectionListener() {

                @Override
                public void widgetDefaultSelected(SelectionEvent e) {
                    ((HandleIdBackend) getBackend()).enableAll();

                }

                @Override
                public void widgetSelected(SelectionEvent e) {
                    ((HandleIdBackend) getBackend()).enableAll();

                }
            });

            Button disableAllButton = new Button(buttonGroup, SWT.PUSH | SWT.FLAT);
            disableAllButton.setText(GuidedConfigAPINLS.ACTION_HANDLEID_DISABLE_ALL());
            // Mirrors the enable-all listener: both callbacks set every "CHECK_" attribute in the
            // backend's memento to false.
            disableAllButton.addSelectionListener(new SelectionListener() {

                @Override
                public void widgetDefaultSelected(SelectionEvent e) {
                    ((HandleIdBackend) getBackend()).disableAll();

                }

                @Override
                public void widgetSelected(SelectionEvent e) {
                    ((HandleIdBackend) getBackend()).disableAll();

                }
            });

            // now, first sort the operations by name ( so the operations are listed alphabetically in steps)
            Collections.sort(operations, new Comparator<AbstractPushOperation>() {

                @Override
                public int compare(AbstractPushOperation o1, AbstractPushOperation o2) {
                    String name1 = o1.getName();
                    String name2 = o2.getName();

                    // Sorts alphabetically with null names first, and two null names compare
                    // equal; for example, names "B", null, "A/x" sort to null, "A/x", "B".
                    // Collections.sort reorders the list returned by getOperations in place.
                    if (name1 == null) {
                        return (name2 == null) ? 0 : -1;
                    }
                    if (name2 == null) {
                        return 1;
                    }
                    return name1.compareTo(name2);
                }
            });

            // add all operations as checkbox+label
            for (AbstractPushOperation operation : operations) {

                String name = operation.getName();
                if (name == null) {
                    // A missing name still gets a visible entry and, having no slash, lands in the
                    // general group.
                    name = "unkown operation";
                }

                // If the operation has a name in the form "Group/Name", split it, and show the group
                // name as subtitle, and the other part as normal entry for the operation
                int slashIndex = (name != null ? name.indexOf('/') : -1);
                String groupName = null;
                if (slashIndex != -1 && name.length() > slashIndex) {
                    groupName = name.substring(0, slashIndex);
                    // A leading slash, as in "/Dem", yields an empty group name, which is treated
                    // as no group, so entry "Dem" goes to the general group.
                    if (groupName.length() == 0) {
                        groupName = null;
                    }

                    // the rest of the name should be placed in the group
                    name = name.substring(name.indexOf('/') + 1);
                }

                if (groupName == null) {
                    groupName = GuidedConfigAPINLS.LABEL_HANDLEID_GENERAL_GROUP();
                }

                // Groups appear in the order their first operation is met in the sorted list.
                Composite operationGroup = getOperationsGroup(group, groups, groupName);

                SWTLabel label = factory.createLabel(operationGroup, "LABEL_" + operation.getId(), "LABEL_"
                        + operation.getId(), name);
                // The id "CHECK_" + operation id has the same form as the attribute names the
                // backend's memento factory sets to true for each operation of the event, and that
                // enableAll, disableAll and doRun scan by that prefix.
                SWTCheckBox check = factory.createCheckBox(operationGroup, "CHECK_" + operation.getId(),
                        "CHECK_" + operation.getId());

                // The tooltip goes on both label and checkbox, and only when the description is
                // non-null and non-empty.
                if ((operation.getDescription() != null) && (!operation.getDescription().equals(""))) {
                    label.setToolTipText(operation.getDescription());
                    check.setToolTipText(operation.getDescription());
                }
            }
        }

        factory.layout(parent);
    }

    @Override
    public String doGetDescription() {
        return GuidedConfigAPINLS.MSG_HANDLE_ID_DESC();
    }

    @Override
    public String doGetId() {
        return ID;
    }

    @Override
    public String doGetTitle() {
        return GuidedConfigAPINLS.LABEL_CALCULATE_HANDLE_IDS();
    }

    /**
     * get or create a group
     * 
     * @param parent
     *            parent of group
     * @param groups
     *            groups already made, keyed by name
     * @param name
     *            title of the group
     * @return composite as group (vertical gridded layout)
     */
    private Composite getOperationsGroup(Composite parent, Map<String, Composite> groups, String name) {

        // return a valid group
        Composite group = groups.get(name);
        if (group != null) {
            return group;
        }

        WidgetFactory factory = getWidgetFactory();

        // Group ids are numbered by how many groups already exist, so the first is
        // "OperationsGroup_0" and the second "OperationsGroup_1"; the visible title is the group
        // name.
        group = factory.createGroup(parent, "OperationsGroup_" + Integer.toString(groups.size()),
                WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.VERTICAL, name);

        // Caching by title makes later operations with the same group name reuse this composite
        // instead of creating a second group with that title.
        groups.put(name, group);
        return group;
    }
}
