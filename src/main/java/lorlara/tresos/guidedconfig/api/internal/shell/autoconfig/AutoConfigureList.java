/*
 * Shows the auto-configure triggers visible for the runner's project as a checkable single-column
 * SWT table, and keeps each row's check mark in step with the runner's enabled flag for that
 * trigger. refresh rebuilds the rows and stores each trigger as its row's data. Toggling a
 * checkbox, enableAll and disableAll write the flag back through the runner, log any non-ok
 * status, then call triggerChecked on every registered listener. Selecting a row by click,
 * setSelectedFirst or selectItem calls triggerSelected instead. The constructor loads and selects
 * the first row before any listener can be added, so that first selection reaches no listener.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.autoconfig;

import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Autoconfigure List, displays available AutoConfigure Operations
 * 
 */
public class AutoConfigureList {

    /**
     * Stays null until createControls runs; setEnabled checks for that.
     */
    private Table                           m_table               = null;
    /**
     * Source of the project whose triggers are listed, and the store that each row's enabled flag
     * is read from and written to.
     */
    private AutoconfigureBackendRunner      m_runner;

    // listener management
    private final ArrayList<TriggerListener> m_triggerCheckListener = new ArrayList<TriggerListener>();
    /**
     * The table's only column; the resize listener sets its width to fill the visible area.
     */
    private TableColumn                     m_column;
    /**
     * Its client area sets the table's size on every resize.
     */
    private Composite                       m_parent;

    /**
     * AutoConfiguration List; Displays the available AutoConfiguration Operations
     */
    public AutoConfigureList(Composite parent, AutoconfigureBackendRunner runner) {
        m_runner = runner;
        createControls(parent);
    }


    private void createControls(Composite parent) {

        m_parent = parent;
        // Registered before the table exists, but it only runs on a later resize, by which time
        // m_table and m_column are set.
        m_parent.addControlListener(new ControlListener() {

            public void controlMoved(ControlEvent e) {

            }

            public void controlResized(ControlEvent e) {
                Rectangle area = m_parent.getClientArea();
                Point size = m_table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                ScrollBar vBar = m_table.getVerticalBar();
                // Column width is the client width minus the table trim and one scroll bar width,
                // e.g. 400 - 4 - 17 = 379 for a 4 px trim and a 17 px bar.
                int width = area.width - m_table.computeTrim(0, 0, 0, 0).width - vBar.getSize().x;
                // If the table's preferred height is greater than the client height plus the
                // header height, rows overflow and the bar width is subtracted again, e.g. 379 -
                // 17 = 362.
                if (size.y > area.height + m_table.getHeaderHeight()) {
                    // The vertical scroll bar will be visible, so set enough space for it
                    Point vBarSize = vBar.getSize();
                    width -= vBarSize.x;
                }

                // only set the column to the new size.x after all the other controls change size, otherwise
                // a trim appears on the right of the table.
                Point oldSize = m_table.getSize();
                // A current table wider than the new client area means the table is shrinking,
                // which picks the order of the two size calls below.
                if (oldSize.x > area.width) {
                    // table is getting smaller so make the columns
                    // smaller first and then resize the table to
                    // match the client area width
                    m_column.setWidth(width);
                    m_table.setSize(area.width, area.height);
                }
                else {
                    // table is getting bigger so make the table
                    // bigger first and then make the columns wider
                    // to match the client area width
                    m_table.setSize(area.width, area.height);
                    m_column.setWidth(width);
                }
            }

        });

        // With SWT.CHECK every row has a checkbox; toggling it and selecting a row both reach the
        // single Selection listener below, told apart by event.detail.
        m_table = new Table(parent, SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        m_table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        m_table.setLinesVisible(false);
        m_table.setHeaderVisible(false);
        m_table.addListener(SWT.Selection, new Listener() {

            public void handleEvent(Event event) {
                // A new item has been selected

                //event.detail == SWT.CHECK if the event was from a check in the table item's checkbox
                if (event.detail == SWT.CHECK) {
                    if (event.item instanceof TableItem) {
                        // Rows whose data is not a trigger are ignored, so neither the runner nor
                        // any listener hears of them.
                        if (event.item.getData() instanceof AutoConfigureTrigger) {
                            TableItem tableItem = (TableItem)event.item;
                            AutoConfigureTrigger trigger = (AutoConfigureTrigger)tableItem.getData();
                            // The status starts ok and is filled in by the runner; listeners are
                            // told even when the write fails and only the log records it.
                            OperationStatus status = OperationStatus.getOkStatus();
                            // getChecked already holds the new state when the event arrives, so
                            // this passes the state the user just set.
                            m_runner.setAutoconfigureTriggerEnabled(trigger.getConfigurationId(), tableItem.getChecked(), status);
                            if (!status.isOk()) {
                                ErrorLog.INSTANCE.log(status);
                            }

                            // Trigger listener
                            informTriggerListener();
                        }
                    }
                }
                else {
                    // if table is selected
                    TableItem[] selection = m_table.getSelection();
                    // A click that leaves nothing selected notifies no one.
                    if (selection.length < 1) {
                        return;
                    }
                    // Only the first selected row is checked, and listeners are told only when it
                    // holds a trigger.
                    if (!(selection[0].getData() instanceof AutoConfigureTrigger)) {
                        return;
                    }

                    for (TriggerListener listener : m_triggerCheckListener) {
                        listener.triggerSelected();
                    }
                }
            }
        });

        m_column = new TableColumn(m_table, SWT.LEFT);
        // Starting width until the first resize event recalculates it.
        m_column.setWidth(300);

        // load model
        refresh();

        // select first item
        setSelectedFirst();

    }


    /**
     * Drops all rows, and with them the selection, then rebuilds them in sorted order. It does not
     * notify listeners, so callers that need a selection afterwards call setSelectedFirst or
     * selectItem.
     */
    public void refresh() {
        m_table.removeAll();

        ArrayList<AutoConfigureTrigger> triggerList = new ArrayList<AutoConfigureTrigger>(TriggerRegistry.getInstance()
                .getVisibleAutoConfigureTriggers(m_runner.getProject()));
        // Order follows the triggers' own natural ordering.
        Collections.sort(triggerList);
        for (AutoConfigureTrigger trigger : triggerList) {
            TableItem item = new TableItem(m_table, SWT.NULL);
            item.setText(trigger.getLabel());
            APIOperationStatus status = APIOperationStatus.getOkStatus();
            // The runner fills the status; a status that is not absolutely ok is logged, but the
            // returned flag is still used for the check mark.
            boolean enabled = m_runner.isAutoconfigureTriggerEnabled(trigger.getConfigurationId(), status);
            if (!status.isAbsolutelyOk()) {
                ErrorLog.INSTANCE.log(status);
            }
            item.setChecked(enabled);
            item.setData(trigger);
            item.setImage(trigger.getIcon());
        }
    }

    /**
     * disable all
     */
    public void disableAll() {
        // Relies on every row holding a trigger, as refresh sets it; listeners are told once after
        // all rows, not once per row.
        for (TableItem elem : m_table.getItems()) {
            AutoConfigureTrigger trigger = (AutoConfigureTrigger)elem.getData();
            OperationStatus status = OperationStatus.getOkStatus();
            m_runner.setAutoconfigureTriggerEnabled(trigger.getConfigurationId(), false, status);
            if (!status.isOk()) {
                ErrorLog.INSTANCE.log(status);
            }
            elem.setChecked(false);
        }

        // Trigger listener
        informTriggerListener();
    }


    /**
     * enable all
     */
    public void enableAll() {
        // Mirrors disableAll with true; each row's flag is written to the runner before its check
        // mark is set.
        for (TableItem elem : m_table.getItems()) {
            AutoConfigureTrigger trigger = (AutoConfigureTrigger)elem.getData();
            OperationStatus status = OperationStatus.getOkStatus();
            m_runner.setAutoconfigureTriggerEnabled(trigger.getConfigurationId(), true, status);
            if (!status.isOk()) {
                ErrorLog.INSTANCE.log(status);
            }
            elem.setChecked(true);
        }

        // Trigger listener
        informTriggerListener();
    }


    /**
     * Returned so the caller can lay out or focus the table.
     */
    public Control getControl() {
        return m_table;
    }


    /**
     * Duplicates are kept, so a listener added twice is called twice per event.
     */
    public void addTriggerListener(TriggerListener listener) {
        m_triggerCheckListener.add(listener);
    }


    /**
     * Removes one occurrence only, matching the ArrayList behaviour.
     */
    public void removeTriggerListener(TriggerListener listener) {
        m_triggerCheckListener.remove(listener);
    }


    /**
     * Sends only triggerChecked; selection changes call triggerSelected directly.
     */
    private void informTriggerListener() {
        for (TriggerListener listener : m_triggerCheckListener) {
            listener.triggerChecked();
        }
    }


    /**
     * Requires a selected row: with an empty selection, indexing element 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public AutoConfigureTrigger getSelectedItem() {
        TableItem[] selection = m_table.getSelection();
        return (AutoConfigureTrigger)selection[0].getData();
    }


    /**
     * Programmatic setSelection sends no SWT Selection event, so listeners are called here
     * explicitly, and only when row 0 holds a trigger.
     */
    public void setSelectedFirst() {
        // an empty table has no first item to select
        if (m_table.getItemCount() == 0) {
            return;
        }
        TableItem element = m_table.getItem(0);
        if (element == null) {
            return;
        }
        m_table.setSelection(element);

        if (!(element.getData() instanceof AutoConfigureTrigger)) {
            return;
        }

        for (TriggerListener listener : m_triggerCheckListener) {
            listener.triggerSelected();
        }
    }


    /**
     * Scans rows in order and selects the first whose configuration id equals configId, then
     * notifies listeners. The scan stops at the first row without a trigger, and with no match
     * nothing changes. A null configId never matches.
     */
    public void selectItem(String configId) {
        TableItem[] items = m_table.getItems();

        for (TableItem element : items) {

            if (element == null) {
                return;
            }
            if (!(element.getData() instanceof AutoConfigureTrigger)) {
                return;
            }

            if (((AutoConfigureTrigger)element.getData()).getConfigurationId().equals(configId)) {
                m_table.setSelection(element);
                for (TriggerListener listener : m_triggerCheckListener) {
                    listener.triggerSelected();
                }
                break;
            }

        }
    }


    /**
     * Greys out the whole table, checkboxes included; before creation it does nothing.
     */
    public void setEnabled(boolean b) {

        if (m_table != null) {
            m_table.setEnabled(b);
        }

    }
}
