/*
 * Builds a page with a criterion table and a compu-method table side by side in a horizontal
 * group. The compu-method table gets a row filter that returns true only for rows whose hidden
 * filter column equals the path of the single selected criterion. A selection listener on the
 * criterion table turns the value and text columns editable or read-only depending on whether that
 * criterion passes VariantUtils.isEB for the backend's post-build type, and then calls updateView.
 * The criterion table must exist before the compu-method table, because its actions and filter
 * read criterionsTable.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.eventing.TableSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTableController;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.AddCompuScaleTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.AddCriterionTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.DeleteCompuScalesTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.DeleteCriterionTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.RenameCriterionTableAction;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;

public class CriterionsPage extends AbstractPBVariantsPage {
    /**
     * Static, so it holds the widget factory from the most recent doCreateControls of any
     * instance.
     */
    private static WidgetFactory factory;
    private SWTTable criterionsTable;
    private SWTTable compuMethodsTable;
    /**
     * Created with the page but usable only after setCompuMethodTableActions binds it to the
     * compu-method controller.
     */
    private RowFilterCompuMethod filter = new RowFilterCompuMethod();
    /**
     * Kept as a field, along with the text column, so the selection listener can change their
     * editability after creation.
     */
    private SWTColumnDescription compuMethodValueColumn;
    private SWTColumnDescription compuMethodTextColumn;

    @Override
    public String doGetDescription() {
        return GuidedConfigAPINLS.TXT_PBV_CRITERIONS_PAGE_DESCRIPTION(getBackend().getPostBuildType()
                .getStringValue());
    }

    @Override
    public String doGetId() {
        return "CriterionsPage";
    }

    @Override
    public String doGetTitle() {
        return "Variant Criterions";
    }

    @Override
    protected void doCreateControls(Composite parent) {
        // Must be assigned before the create methods below, which all use it.
        factory = getWidgetFactory();
        final TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);

        // create horizontal group
        SWTGroup group = factory.createGroup(parent, "CriterionsPageGroupId", WidgetFactory.GroupLayout.HORIZONTAL);

        // Order matters: the compu-method actions and filter take criterionsTable, and the
        // listener registered next changes the compu-method columns.
        createCriterionsTable(group);
        createCompuMethodsTable(group);
        addSelectionListenerToCriterionTable();
        // layouting
        factory.layout(parent);
    }

    private void createCriterionsTable(Composite parent) {       
        // define flags
        WidgetFactory.TableFlags[] flags = { WidgetFactory.TableFlags.ACTION_NONE,
                                             WidgetFactory.TableFlags.HIDE_INDEX,
                                             WidgetFactory.TableFlags.HIDE_DISABLED_BGCOLOR };

        // create columns
        SWTColumnDescription criterionNameColumn = new SWTColumnDescription(
                GuidedConfigAPINLS.LABEL_PBV_CRITERION_PATH(), "CriterionPath",
                WidgetFactory.TextFormat.TEXT, 350, null);
        // The path is read-only in the cell, so renaming goes through the rename action.
        criterionNameColumn.setEditable(false);
        
        SWTColumnDescription[] criterionColumns = { criterionNameColumn };

        // create table
        criterionsTable = factory.createTable(parent, "CriterionsTableWidget",
                "CriterionsTableMemento", GuidedConfigAPINLS.LABEL_PBV_TABLE_CRITERIONS(),
                10, criterionColumns, flags);
        // The sort column is named by the same label that was used as the column header.
        criterionsTable.setSortColumn(GuidedConfigAPINLS.LABEL_PBV_CRITERION_PATH(),
                SWTTable.SortFlags.COLUMN_ORDER_ASCENDING);

        setCriterionsTableActions();
    }
    
    private void addSelectionListenerToCriterionTable() {
        // Registered under the same widget id that the criterion table was created with.
        getBackend().addSelectionEventListener("CriterionsTableWidget", new ISelectionEventListener()
        {
            @Override
            public void selectionChanged(WidgetSelectionEvent event) {
                if (!(event instanceof TableSelectionEvent)) {
                    return;
                }
                Memento[] selectedMementos = criterionsTable.getSelectedMementos();
                // With zero or several criteria selected, editability keeps its last setting, and
                // the filter returns false for every row.
                if (selectedMementos.length == 1) { // make editable only if only one criterion is selected
                    String criterionPath = selectedMementos[0].getString("CriterionPath");
                    // Only a criterion that isEB accepts for the current post-build type lets the
                    // user edit compu-method values and texts.
                    boolean isEBCriterion = VariantUtils.isEB(criterionPath, getBackend().getPostBuildType());
                    compuMethodTextColumn.setEditable(isEBCriterion);
                    compuMethodValueColumn.setEditable(isEBCriterion);
                }
                
                // update view
                getBackend().updateView();
            }
        });
    }
    
    private void createCompuMethodsTable(Composite parent) {       
        // define flags
        WidgetFactory.TableFlags[] flags = { WidgetFactory.TableFlags.ACTION_NONE,
                                             WidgetFactory.TableFlags.HIDE_INDEX,
                                             WidgetFactory.TableFlags.HIDE_DISABLED_BGCOLOR };

        // create columns
        compuMethodValueColumn = new SWTColumnDescription(
                GuidedConfigAPINLS.LABEL_PBV_COMPUMETHOD_VALUE(), "CompuMethodValue",
                WidgetFactory.TextFormat.INTEGER, 100, null);
        compuMethodTextColumn = new SWTColumnDescription(
                GuidedConfigAPINLS.LABEL_PBV_COMPUMETHOD_NAME(), "CompuMethodText",
                WidgetFactory.TextFormat.TEXT, 150, null);
        
        // Each row's criterion path goes under the key "CompuMethodColumnFilter", which the row
        // filter compares. The width of 1 keeps the column negligible before it is hidden.
        SWTColumnDescription filterColumn = new SWTColumnDescription("CriterionPath",
                "CompuMethodColumnFilter", WidgetFactory.TextFormat.TEXT, 1, null);
        filterColumn.setEditable(false);

        SWTColumnDescription[] compuMethodColumns = { compuMethodValueColumn, compuMethodTextColumn, filterColumn};

        // create table
        compuMethodsTable = factory.createTable(parent, "CompuMethodTableWidget",
                "CompuMethodTableMemento",
                GuidedConfigAPINLS.LABEL_PBV_VARIANT_COMPUMETHOD_TABLE(), 10, compuMethodColumns, flags);
        compuMethodsTable.setSortColumn(GuidedConfigAPINLS.LABEL_PBV_COMPUMETHOD_VALUE(),
                SWTTable.SortFlags.COLUMN_ORDER_ASCENDING);

        // Index 3 is the position of the filter column in the table implementation's numbering.
        // The column only holds data for matching.
        compuMethodsTable.getTableImpl().setColumnVisible(3, false); // hide filter column

        setCompuMethodTableActions();
    }

    private void setCriterionsTableActions() {
        // The toolbar gets add, rename, a separator and delete, while the context menu below
        // offers only rename and delete.
        AddCriterionTableAction createCriterionAddAction = new AddCriterionTableAction(getBackend());
        criterionsTable.addTableAction(createCriterionAddAction);
        RenameCriterionTableAction renameCriterionAction = new RenameCriterionTableAction(getBackend());
        criterionsTable.addTableAction(renameCriterionAction);
        criterionsTable.addTableActionSeparator();
        DeleteCriterionTableAction deleteCriterionAction = new DeleteCriterionTableAction(getBackend());
        criterionsTable.addTableAction(deleteCriterionAction);

        // initialize context menu
        List<Action> contextMenuActions = new ArrayList<>();
        contextMenuActions.add(renameCriterionAction);
        contextMenuActions.add(deleteCriterionAction);

        initContextMenu(criterionsTable, contextMenuActions);
    }

    private void setCompuMethodTableActions() {
        // The actions get the criterion table so they can use its current selection.
        AddCompuScaleTableAction createCompuMethodAddAction = new AddCompuScaleTableAction(getBackend(), criterionsTable);
        compuMethodsTable.addTableAction(createCompuMethodAddAction);
        compuMethodsTable.addToolbarSeparator();
        DeleteCompuScalesTableAction deleteCompuMethodAction = new DeleteCompuScalesTableAction(getBackend(), criterionsTable);
        compuMethodsTable.addTableAction(deleteCompuMethodAction);

        // initialize context menu
        List<Action> contextCompuMethodMenuActions = new ArrayList<>();
        contextCompuMethodMenuActions.add(deleteCompuMethodAction);

        initContextMenu(compuMethodsTable, contextCompuMethodMenuActions);
        
        // Binds the filter to the controller first, so getTableController inside doFilterRow
        // resolves rows of this table.
        filter.init(compuMethodsTable.getController());
        compuMethodsTable.getController().setRowFilter(filter);
    }
    
    /**
     * For example, with "A/B" as the only selected criterion, a row whose filter column is "A/B"
     * returns true and one with "A/C" returns false.
     */
    public class RowFilterCompuMethod extends SWTTableController.AbstractRowFilter {

        @Override
        public boolean doFilterRow(int row) {
            // get selected rows of criterion table
            Memento[] selectedMementos = criterionsTable.getSelectedMementos();
            // check if only one criteria is selected
            if (selectedMementos.length == 1) {
                String filterCriterion = selectedMementos[0].getString("CriterionPath");
                SWTTableController tableController = getTableController();
                Memento rowMemento = tableController.getRowMemento(row);
                // check if criterion matches
                if (filterCriterion.equals(rowMemento.getString("CompuMethodColumnFilter"))) {
                    return true;
                }
            }
            return false;
        }
    }
}
