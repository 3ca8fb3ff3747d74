/*
 * Builds the code generation page: one vertical group holding a generator-mode combo box, an
 * ignore-verification check box, a generate-all check box and a module configuration table, with
 * the combo box and check boxes set from the CodeGenBackend. doCreateControls calls the helpers in
 * that order and lays out the parent last. The generate-all listener reads the moduleConfigsTable
 * field, which is only assigned later by createModuleConfigsTable, so the table must exist before
 * the check box fires any event. The table starts enabled only when generate-all is off, and the
 * backend syncs row mementos after the table is built.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.codegen;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.eventing.CheckboxSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBoxController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.gui.form.SWTLabel;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;

import org.eclipse.swt.widgets.Composite;

public class CodeGenPage extends AbstractPage {

   /**
    * Assigned in createModuleConfigsTable and read by the generate-all listener, so it stays null
    * until the table has been created.
    */
   private SWTTable moduleConfigsTable;

   /**
    * Constructor
    */
   public CodeGenPage() {
      super();
   }

   /**
    * Gives the code gen page id.
    * 
    * @return the page id.
    */
   @Override
   public String doGetId() {
      return "CodeGen";
   }

   /**
    * Gives the code gen page title.
    * 
    * @return the page title
    */
   @Override
   public String doGetTitle() {
      return GuidedConfigAPINLS.TITLE_CODEGEN();
   }

   /**
    * Gives the code gen page description.
    * 
    * @return the page description
    */
   @Override
   public String doGetDescription() {
      return GuidedConfigAPINLS.MSG_CODE_GEN_DESCRIPTION();
   }

   @Override
   protected void doCreateControls(final Composite parent) {
      WidgetFactory factory = getWidgetFactory();
      SWTGroup group = factory.createGroup(parent, "WidgetGroupdId_1",
            WidgetFactory.GroupLayout.VERTICAL);

      // The cast requires this page's backend to be a CodeGenBackend; any other backend makes it
      // throw ClassCastException.
      CodeGenBackend backend = (CodeGenBackend) getBackend();
      createModeComboBox(group, factory, backend);
      createIgnoreVerificationCheckBox(group, factory, backend);
      // The returned flag is the check box's memento value, and the table gets its inverse; for
      // example, true here creates a disabled table.
      boolean isGenerateAll = createGenerateAllCheckBox(group, factory, backend);
      createModuleConfigsTable(group, factory, backend, !isGenerateAll);
      // Runs after every widget has been added to the group, so the layout covers all of them.
      factory.layout(parent);
   }

   /**
    * Hands back the backend it was given unchanged; doCreateControls ignores the return value.
    */
   private CodeGenBackend createModeComboBox(SWTGroup group, WidgetFactory factory,
         CodeGenBackend backend) {
      /* Create Label for mode combo box. */
      SWTLabel labelGenerateMode = factory.createLabel(group, "LABEL_GENERATE_MODE",
            "LABEL_GENERATE_MODE", GuidedConfigAPINLS.LABEL_CODEGEN_GENERATE_MODE());

      /* Create combo box that provides the generator modes that can be used. */
      String[] supportedModes = backend.getSupportedModes();
      // The items come from backend.getSupportedModes(), and the next step selects the backend's
      // current mode among them.
      SWTComboBox comboGeneratorMode = factory.createCombo(group, "COMBO_GENERATE_MODE",
            "COMBO_GENERATE_MODE", WidgetFactory.TextFormat.TEXT, supportedModes);
      /* Set initial mode value. */
      comboGeneratorMode.getController().doSetValue(backend.getGenerateMode());
      /* Set tooltip texts */
      labelGenerateMode.setToolTipText(GuidedConfigAPINLS.TOOLTIP_CODEGEN_GENERATE_MODE());
      comboGeneratorMode.setToolTipText(GuidedConfigAPINLS.TOOLTIP_CODEGEN_GENERATE_MODE());

      return backend;
   }

   private void createIgnoreVerificationCheckBox(SWTGroup group, WidgetFactory factory,
         CodeGenBackend backend) {
      /* Create Label for ignore verification problems check box. */
      SWTLabel labelIgnoreVerification = factory.createLabel(group, "LABEL_IGNORE_VERIFICATION",
            "LABEL_IGNORE_VERIFICATION", GuidedConfigAPINLS.LABEL_CODEGEN_IGNORE_VERIFICATION());
      labelIgnoreVerification
            .setToolTipText(GuidedConfigAPINLS.TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM());

      /* Create and initialize ignore verification problems check box. */
      SWTCheckBox checkBoxIgnoreVerification = factory.createCheckBox(group,
            "CHECK_IGNORE_VERIFICAION", "CHECK_IGNORE_VERIFICAION");
      // The check box starts from the backend's stored flag, not from a fixed default.
      checkBoxIgnoreVerification.getController().doSetValue(backend.isIgnoreVerification());
      checkBoxIgnoreVerification
            .setToolTipText(GuidedConfigAPINLS.TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM());

      /* Manually place a spacer, needed for the table to be on a new line. */
      factory.createSpacer(group, 2, 1);
   }

   /**
    * Creates the generate-all label and check box, wires them to the table's enablement, and
    * returns the current checked state.
    */
   private boolean createGenerateAllCheckBox(SWTGroup group, WidgetFactory factory,
         CodeGenBackend backend) {
      /* Create Label for generate all checkbox. */
      SWTLabel labelGenerateAllCheckBox = factory.createLabel(group, "LABEL_GENERATE_ALL",
            "LABEL_GENERATE_ALL", GuidedConfigAPINLS.LABEL_CODEGEN_GENERATE_ALL_CONFIGS());
      labelGenerateAllCheckBox.setToolTipText(GuidedConfigAPINLS.TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS());

      /* create and initialize generate all checkbox. */
      SWTCheckBox generateAllCheckBox = factory.createCheckBox(group, "CHECK_GENERATE_ALL",
            "CHECK_GENERATE_ALL");
      generateAllCheckBox.getController().doSetValue(backend.isGenerateAll());
      generateAllCheckBox.setToolTipText(GuidedConfigAPINLS.TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS());

      /*
       * Add an SelectionEventListener that reacts to checkbox changes and will enable/disable the
       * table depending on what setting it has.
       */
      SWTCheckBoxController generateAllController = generateAllCheckBox.getController();
      // Every later change of the check box toggles the table; the initial state is applied
      // separately through the returned flag.
      generateAllController
            .addSelectionEventListener(new ISelectionEventListener() {

               @Override
               public void selectionChanged(WidgetSelectionEvent event) {
                  // The cast requires the controller to deliver only CheckboxSelectionEvent
                  // instances to this listener.
                  CheckboxSelectionEvent generateAllEvent = (CheckboxSelectionEvent) event;
                  boolean generateAllSwitchedOn = generateAllEvent.isChecked();
                  // Checked disables the table and unchecked enables it, so per-row choices only
                  // apply when not generating all.
                  moduleConfigsTable.setEnabled(!generateAllSwitchedOn);
               }
            });

      // Reads the memento key matching the id passed to createCheckBox; it runs after doSetValue,
      // so it sees the backend's value.
      return generateAllController.getMemento().getBoolean("CHECK_GENERATE_ALL");
   }

   private void createModuleConfigsTable(SWTGroup group, WidgetFactory factory,
         CodeGenBackend backend, boolean enabled) {
      /* Describe columns of module config table. */
      SWTColumnDescription[] columns = new SWTColumnDescription[4];
      // Only this boolean column stays editable, and new rows default to "false"; the other three
      // columns are set read-only.
      columns[0] = new SWTColumnDescription(GuidedConfigAPINLS.TITLE_CODEGEN_TABLE_COLUMN_GENERATE(),
            "TABLE_COL_MODULE_CONFIG_GENERATE", WidgetFactory.TextFormat.BOOLEAN, 100,
            Boolean.toString(false));
      columns[1] = new SWTColumnDescription(GuidedConfigAPINLS.TITLE_CODEGEN_TABLE_COLUMN_NAME(),
            "TABLE_COL_MODULE_CONFIG_NAME", WidgetFactory.TextFormat.TEXT, 200, null);
      columns[1].setEditable(false);
      columns[2] = new SWTColumnDescription(GuidedConfigAPINLS.TITLE_CODEGEN_TABLE_COLUMN_MODULE(),
            "TABLE_COL_MODULE_ID", WidgetFactory.TextFormat.TEXT, 300, null);
      columns[2].setEditable(false);
      columns[3] = new SWTColumnDescription(GuidedConfigAPINLS.TITLE_CODEGEN_TABLE_COLUMN_ENABLED(),
            "TABLE_COL_MODULE_CONFIG_ENABLED", WidgetFactory.TextFormat.BOOLEAN, 100, null);
      columns[3].setEditable(false);

      /* Create table */
      moduleConfigsTable = factory.createTable(group, "CODE_GEN_TABLE", "CODE_GEN_TABLE",
            GuidedConfigAPINLS.TITLE_CODEGEN_TABLE(), 1, columns, new WidgetFactory.TableFlags[] {
                  WidgetFactory.TableFlags.ACTION_NONE, WidgetFactory.TableFlags.HIDE_INDEX });
      // The sort column is named by its title string, so it must match the title given to
      // columns[2].
      moduleConfigsTable.setSortColumn(GuidedConfigAPINLS.TITLE_CODEGEN_TABLE_COLUMN_MODULE(),
            SWTTable.SortFlags.COLUMN_ORDER_ASCENDING);
      // Applied after creation from the caller's flag; the following syncRowMementos call gives
      // every row its memento.
      moduleConfigsTable.setEnabled(enabled);

      /* Ensure all rows have their mementos. */
      backend.syncRowMementos();
   }

}
