/*
 * Builds the wizard page that lists predefined post-build variants in a table with add, rename,
 * copy-info and delete actions. Creating the controls makes only a placeholder table holding the
 * VariantPath column, since the criterion columns depend on backend data. Each time the page is
 * shown, the previous table is disposed and rebuilt with one column per criterion path from the
 * backend. Every criterion column gets a converter from raw values to user representations and a
 * cell editor factory bound to the new table's controller, and the page then reloads state and
 * lays the group out again.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.AddVariantTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.CopyVariantInfoTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.DeleteVariantTableAction;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.RenameVariantTableAction;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class VariantsPage extends AbstractPBVariantsPage {

  /**
   * Static, so it is shared by all instances and holds the factory of the page that last created
   * its controls.
   */
  private static WidgetFactory factory;
  
  /**
   * Replaced on each doShow; the actions and cell editor factories refer to the instance current
   * at the time they were created.
   */
  private SWTTable variantsTable;
  
  private SWTGroup predefinedVariantsGroup;
  
  @Override
  public String doGetDescription() {
    return GuidedConfigAPINLS.TXT_PBV_VARIANTS_PAGE_DESCRIPTION(getBackend().getPostBuildType().getStringValue());
  }
  
  @Override
  public String doGetId() {
    return "VariantsPage";
  }
  
  @Override
  public String doGetTitle() {
    return "Predefined Variants";
  }
  
  @Override
  protected void doCreateControls(Composite parent) {
    factory = getWidgetFactory();
    
    TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
    tft.adapt(parent);
    
    predefinedVariantsGroup = factory.createGroup(parent, "VariantsPageGroupId", WidgetFactory.GroupLayout.HORIZONTAL);

    // Holds only the fixed VariantPath column until doShow builds the real table.
    createDummyVariantsTable(predefinedVariantsGroup);
    
    factory.layout(parent);
  }

  private void createDummyVariantsTable(Composite parent) {
    List<SWTColumnDescription> columnDescs = getVariantColumnDescription();
    createSWTTable(parent, columnDescs);
  }

  private void createVariantsTable(Composite parent) {
    List<SWTColumnDescription> columnDescs = getVariantColumnDescription();
    List<String[]> criterionRanges = new ArrayList<>();

    // Each criterion path produces one column, in list order.
    List<String> criterionPaths = getBackend().getAllCriterionPaths();
    for (String criterion : criterionPaths) {
      Map<String, String> compuScaleToUserRepresentationMap = getBackend().getValueToUserRepresentationMapForCriterion(criterion);
      // Backslash form used as the column's memento id: "/A/B" becomes "\A\B", and the header
      // shows the last path entry "B".
      String criterionPathNormalized = VariantUtils.normalizePath(criterion);
      VariantValueConverter valueConverter = new VariantValueConverter(compuScaleToUserRepresentationMap);        
      SWTColumnDescription swtColumnDescription = new SWTColumnDescription(StringUtils.getLastPathEntry(criterion, "/"), 
          criterionPathNormalized, 250, getSortedRange(compuScaleToUserRepresentationMap.values()), "Not referred");
      swtColumnDescription.setValueConverter(valueConverter);
      // Same sorted range as the column, kept so the editor factories can be attached once the
      // table exists.
      criterionRanges.add(getSortedRange(compuScaleToUserRepresentationMap.values()));
      columnDescs.add(swtColumnDescription);
    }
    
    createSWTTable(parent, columnDescs);
    // Criterion columns follow the VariantPath column; their editors use the controller of the new table.
    for (int i = 0; i < criterionRanges.size(); i++) {
      // Range i belongs to column i + 1 because index 0 is the VariantPath column.
      columnDescs.get(i + 1).setCellEditorFactory(new VariantCellEditorFactory(variantsTable.getController(),
          criterionRanges.get(i)));
    }
    
    // Runs only after every editor factory is attached.
    factory.loadState(null);
  }

  private String[] getSortedRange(Collection<String> userRepresentations) {
    // Copied so that the removal below leaves the backend's map values untouched.
    List<String> all = new ArrayList<>(userRepresentations);
    all.remove("Not referred");
    List<String> result = all.stream().sorted().collect(Collectors.toList());
    // Example: {"Low", "Not referred", "High"} becomes [Not referred, High, Low]; the entry comes
    // first even when the map lacks it.
    result.add(0,"Not referred");
    return result.toArray(new String[0]);
  }

  private void createSWTTable(Composite parent, List<SWTColumnDescription> columnDescs) {
    variantsTable = factory.createTable(parent,
        "VariantsTableWidget", 
        "VariantsTableMemento", 
        GuidedConfigAPINLS.LABEL_PBV_TABLE_VARIANTS(),
        10,
        columnDescs.toArray(new SWTColumnDescription[0]),
        new WidgetFactory.TableFlags[] { WidgetFactory.TableFlags.ACTION_NONE, WidgetFactory.TableFlags.HIDE_INDEX,
            WidgetFactory.TableFlags.HIDE_DISABLED_BGCOLOR });
    
    // Rows are ordered ascending by variant path.
    variantsTable.setSortColumn(GuidedConfigAPINLS.LABEL_PBV_VARIANT_PATH(), SWTTable.SortFlags.COLUMN_ORDER_ASCENDING);
    
    setVariantsTableActions();
  }

  private List<SWTColumnDescription> getVariantColumnDescription() {
    List<SWTColumnDescription> columnDescs = new ArrayList<SWTColumnDescription>();
    
    SWTColumnDescription variantColumn = new SWTColumnDescription(GuidedConfigAPINLS.LABEL_PBV_VARIANT_PATH(),
        "VariantPath", WidgetFactory.TextFormat.TEXT, 300, null);
    // Paths are displayed but cannot be edited in the cell.
    variantColumn.setEditable(false);
    columnDescs.add(variantColumn);    
    
    return columnDescs;
  }
  
  private void setVariantsTableActions() {

    AddVariantTableAction createVariantAction = new AddVariantTableAction(getBackend());
    variantsTable.addTableAction(createVariantAction);
    variantsTable.addTableActionSeparator();
    RenameVariantTableAction renameVariantAction = new RenameVariantTableAction(getBackend());
    variantsTable.addTableAction(renameVariantAction);
    CopyVariantInfoTableAction copyInfoAction = new CopyVariantInfoTableAction(getBackend());
    variantsTable.addTableAction(copyInfoAction);
    variantsTable.addTableActionSeparator();
    DeleteVariantTableAction deleteVariantAction = new DeleteVariantTableAction(getBackend());
    variantsTable.addTableAction(deleteVariantAction);

    // Add is reachable only from the table actions; rename, copy info and delete also appear in
    // the context menu.
    List<Action> contextMenuActions = new ArrayList<>();
    contextMenuActions.add(renameVariantAction);
    contextMenuActions.add(copyInfoAction);
    contextMenuActions.add(deleteVariantAction);
    initContextMenu(variantsTable, contextMenuActions);
  }
  
  @Override
  public void doShow() {
    // remove old table
    Table table = variantsTable.getTable();
    if (table != null) {
      table.dispose();
    }
    
    createVariantsTable(predefinedVariantsGroup);
    
    // Layout, redraw and update make the replaced table appear at once.
    factory.layout(predefinedVariantsGroup);
    predefinedVariantsGroup.layout(true, true);
    predefinedVariantsGroup.redraw();
    predefinedVariantsGroup.update();
  }

}
