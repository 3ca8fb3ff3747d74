/*
 * Builds the first configurator page: an import-all checkbox, Select All and Deselect All buttons,
 * a label and combo for each target module type with more than one available configuration label,
 * a prefix text field, a locked buffer assignment combo and a suffix checkbox. Widget values live
 * in the backend memento. The two listeners change memento values rather than widgets directly.
 * Combos are collected in moduleConfigCombos while doCreateControls runs, and both listeners
 * iterate that list. In every combo, entry 0 of the range is treated as the do-not-import choice
 * and entry 1 as the choice selected for import.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.eventing.ButtonSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.eventing.CheckboxSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import lorlara.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import lorlara.tresos.guidedconfig.api.gui.form.ModuleConfigurationLabelConverter;
import lorlara.tresos.guidedconfig.api.gui.form.SWTButton;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTLabel;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class AscConfiguratorMainPage extends AbstractPage {
    /**
     * Tooltip construction skips any configuration label equal to this text.
     */
    private static final String DO_NOT_IMPORT_THIS_MODULE = "Do not import this module";

    /**
     * Used both as widget id and as memento attribute of the deselect button, and again as the key
     * pair for looking up its controller in ImportAllSelectionEvent.
     */
    private static final String DESELECT_ALL = "deselectAll";
    
    private static final String SELECT_ALL = "selectAll";
    /**
     * Filled by createComboForModuleType in sorted module type order; types that get no combo add
     * nothing here.
     */
    private List<SWTComboBox> moduleConfigCombos = new ArrayList<SWTComboBox>();

    public AscConfiguratorMainPage() {
        super();
    }

    @Override
    protected void doCreateControls(Composite parent) {

        // The toolkit is fetched for the parent's display and applied to the parent before any
        // widget is added to it.
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);

        WidgetFactory factory = getWidgetFactory();

        //  Configuration Group
        Composite moduleConfigurationsGroup =
                factory.createGroup(parent, "WidgetModuleConfigurationGroup",
                        WidgetFactory.GroupDecoration.NONE,
                        WidgetFactory.GroupLayout.VERTICAL,
                        GuidedConfigAPINLS.LABEL_ASC_CONFIGURATOR_SELECT_ECUC());

        SWTLabel importAllLabel = factory.createLabel(moduleConfigurationsGroup,
                AscConfiguratorConstants.IMPORTALL_LABEL_WIDGET_ID,
                AscConfiguratorConstants.IMPORTALL_LABEL_MEMENTO_ATTR, GuidedConfigAPINLS.LABEL_ECUCONFIGIMPORT_IMPORTALL());
        importAllLabel.setToolTipText(GuidedConfigAPINLS.TOOLTIP_ECUCONFIGIMPORT_IMPORTALL());
        // Import All checkbox
        SWTCheckBox importAllCheckBox = factory.createCheckBox(moduleConfigurationsGroup,
                "importAllCheckbox", "importAllCheckbox");
        importAllCheckBox.setToolTipText(GuidedConfigAPINLS.TOOLTIP_ECUCONFIGIMPORT_IMPORTALL());

        ISelectionEventListener importAllSelectionEvent = new ImportAllSelectionEvent();
        importAllCheckBox.getController().addSelectionEventListener(importAllSelectionEvent);

        // The buttons group
        Composite buttonsGroup =
                factory.createGroup(moduleConfigurationsGroup, "ButtonsGroup", WidgetFactory.GroupLayout.HORIZONTAL);

        SWTButton buttonEnableAll = factory.createButton(buttonsGroup, SELECT_ALL, SELECT_ALL,
                "Select All" /* TODO localize */, null, WidgetFactory.ButtonFlags.PUSH);
        // One listener instance serves both buttons and tells them apart by the event's widget id.
        ISelectionEventListener selEvent = new MySelectionEventStart();
        buttonEnableAll.getController().addSelectionEventListener(selEvent);
        buttonEnableAll.setToolTipText(GuidedConfigAPINLS.TOOLTIP_ECUCONFIGIMPORT_SELECTALL());

        SWTButton buttonDisableAll = factory.createButton(buttonsGroup, DESELECT_ALL, DESELECT_ALL,
                "Deselect All", null, WidgetFactory.ButtonFlags.PUSH);
        buttonDisableAll.getController().addSelectionEventListener(selEvent);
        buttonDisableAll.setToolTipText(GuidedConfigAPINLS.TOOLTIP_ECUCONFIGIMPORT_DESELECTALL());

        // When the page is rebuilt with import-all already stored as true, the buttons start
        // disabled, as the listener would leave them; the module combos are not touched here.
        if (getBackend().getMemento().getBoolean(
                AscConfiguratorConstants.IMPORTALL_CHECKBOX_MEMENTO_ATTR)) {
            buttonEnableAll.getController().doChangeEnablement(SELECT_ALL, false);
            buttonDisableAll.getController().doChangeEnablement(DESELECT_ALL, false);
        }

        // Sorting fixes the on-screen order of the module combos; a type that yields fewer than
        // two labels gets no widgets at all.
        getBackend().getTargetModuleTypes().stream().sorted()
                .forEach(moduleType -> createComboForModuleType(moduleType, moduleConfigurationsGroup, factory));

        factory.createLabel(moduleConfigurationsGroup, AscConfiguratorConstants.PREFIX_LABEL_WIDGET_ID,
                AscConfiguratorConstants.PREFIX_LABEL_MEMENTO_ATTR, GuidedConfigAPINLS.LABEL_ASC_CONFIGURATOR_PREFIX());
        factory.createText(moduleConfigurationsGroup,
                AscConfiguratorConstants.PREFIX_TEXT_WIDGET_ID,
                AscConfiguratorConstants.PREFIX_TEXT_MEMENTO_ATTR, WidgetFactory.TextFormat.TEXT);


        factory.createLabel(moduleConfigurationsGroup, AscConfiguratorConstants.BUFFER_ASSIGNMENT_WIDGET_LABEL_ID,
                AscConfiguratorConstants.BUFFER_ASSIGNMENT_LABEL_MEMENTO_ATTR,
                GuidedConfigAPINLS.LABEL_ASC_CONFIGURATOR_BUFFER_ASSIGNMENT());
        factory.createCombo(moduleConfigurationsGroup, AscConfiguratorConstants.BUFFER_ASSIGNMENT_WIDGET_COMBOBOX_ID,
                AscConfiguratorConstants.BUFFER_ASSIGNMENT_COMBOBOX_MEMENTO_ATTR,
                WidgetFactory.TextFormat.TEXT,
                new String[] {
                        GuidedConfigAPINLS.TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR(),
                        GuidedConfigAPINLS.TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR()
                });

        // The buffer assignment combobox is shown but cannot be changed by the user.
        getBackend().changeWidgetEnablement(AscConfiguratorConstants.BUFFER_ASSIGNMENT_WIDGET_COMBOBOX_ID, false);
        
        factory.createLabel(moduleConfigurationsGroup, AscConfiguratorConstants.SUFFIX_LABEL_WIDGET_ID,
                AscConfiguratorConstants.SUFFIX_LABEL_MEMENTO_ATTR, GuidedConfigAPINLS.LABEL_ASC_CONFIGURATOR_INSTANCE_SUFFIX());
        // These literals have the same text as the suffix checkbox constants; a root memento from
        // AscConfiguratorMementoFactory starts this value at true.
        factory.createCheckBox(moduleConfigurationsGroup, "suffixCheckbox", "suffixCheckbox");
                
        // Lays out the parent once, after every widget has been added.
        factory.layout(parent);
    }

    private void createComboForModuleType(String moduleType, Composite moduleConfigurationsGroup,
            WidgetFactory factory) {
        List<String> availableConfigurationLabelsByModuleType =
                getBackend().getAvailableConfigurationLabelsByModuleType(moduleType);
        // A type needs at least two labels to get a combo; the listeners read range entries 0 and
        // 1, so this check guarantees both exist for every combo in moduleConfigCombos.
        boolean hasModulesOfModuleType = availableConfigurationLabelsByModuleType.size() > 1;
        if (!hasModulesOfModuleType) {
            return;
        }
        factory.createLabel(moduleConfigurationsGroup, configurationLabelWidgetId(moduleType),
                configurationLabelMementoAttr(moduleType), moduleType);
        String comboWidgetId = configurationComboWidgetId(moduleType);
        // The combo key comes from the backend's static helper while the label key is built
        // locally; the backend reads the combo value under this same key.
        String comboMementoId = AscConfiguratorBackend.configurationComboMementoAttr(moduleType);
        List<String> moduleNames =
                fetchNameFromConfigurationLabel(availableConfigurationLabelsByModuleType);
        // TODO use multiline?combo in case the list is too long?!
        SWTComboBox combo = factory.createCombo(moduleConfigurationsGroup, comboWidgetId,
                comboMementoId, WidgetFactory.TextFormat.TEXT, moduleNames.toArray(new String[moduleNames.size()]));
        String tooltipText = constructTooltipText(availableConfigurationLabelsByModuleType);
        combo.setToolTipText(tooltipText);
        moduleConfigCombos.add(combo);
    }

    /**
     * Builds the combo tooltip from raw labels, skipping the do-not-import entry. Example: ["Do
     * not import this module", "A"] skips index 0, appends "A" and stops, giving "A". For ["Do not
     * import this module", "A", "B"] each label is prefixed by its list index, giving "1. A\n2.
     * B\n". A one-entry list gives that label plus a newline, and an empty list gives "".
     */
    protected String constructTooltipText(List<String> modulesByType) {
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < modulesByType.size(); i++) {
            String moduleVersion = modulesByType.get(i);
            if (DO_NOT_IMPORT_THIS_MODULE.equals(moduleVersion)) {
                continue;
            }
            if (modulesByType.size() > 2) {
                strBuilder.append(i + ". ");
            } else if (modulesByType.size() == 2) {
                strBuilder.append(moduleVersion);
                break;
            }
            strBuilder.append(moduleVersion + "\n");
        }
        
        return strBuilder.toString();
    }

    /**
     * Converts each label with ModuleConfigurationLabelConverter.doConvertToView, keeping order
     * and count, so combo entry i corresponds to label i; an empty input gives an empty list.
     */
    protected List<String> fetchNameFromConfigurationLabel(List<String> modulesByType) {
        ModuleConfigurationLabelConverter moduleConfigurationValueConverter =
                new ModuleConfigurationLabelConverter();
        List<String> moduleNames = new ArrayList<String>();
        for (String string : modulesByType) {
            moduleNames.add(moduleConfigurationValueConverter.doConvertToView(string));
        }
        return moduleNames;
    }

    /**
     * Widget ids follow the same prefix-plus-module-type pattern as the memento keys, so every
     * module type gets distinct ids.
     */
    private String configurationLabelWidgetId(String moduleType) {
        return AscConfiguratorConstants.CONFIGURATION_LABEL_WIDGET_ID_PREFIX + moduleType;
    }

    private String configurationComboWidgetId(String moduleType) {
        return AscConfiguratorConstants.CONFIGURATION_COMBO_WIDGET_ID_PREFIX + moduleType;
    }

    /**
     * Package-visible static counterpart of the label key; for a type name it returns
     * CONFIGURATION_LABEL_MEMENTO_ATTR_PREFIX followed by that name.
     */
    static String configurationLabelMementoAttr(String moduleType) {
        return AscConfiguratorConstants.CONFIGURATION_LABEL_MEMENTO_ATTR_PREFIX + moduleType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetId()
     */
    @Override
    public String doGetId() {
        // AscConfiguratorMultiPage matches this id to offer the override settings page as the next
        // page.
        return AscConfiguratorConstants.PAGE_ID_MODULES;
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetDescription()
     */
    @Override
    public String doGetDescription() {
        return GuidedConfigAPINLS.TXT_DESCRIPTION_ASC_CONFIGURATOR();
    }

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetTitle()
     */
    @Override
    public String doGetTitle() {
        return GuidedConfigAPINLS.TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS();
    }

    @Override
    public AscConfiguratorBackend getBackend() {
        // The cast throws ClassCastException if the page is given a backend of another type.
        return (AscConfiguratorBackend) super.getBackend();
    }



  /**
   * The selection event listener of the import all checkbox.
   * 
   */
    private class ImportAllSelectionEvent implements ISelectionEventListener {
        public void selectionChanged(WidgetSelectionEvent event) {
            // Events of other kinds are ignored, so the cast below cannot fail.
            if (!(event instanceof CheckboxSelectionEvent)) {
                return;
            }

            // The backend map is cleared on every toggle, whether the box was checked or
            // unchecked.
            getBackend().getMapModuleConfigToValues().clear();

            WidgetFactory factory = getWidgetFactory();
            // Controllers are found by the same id and memento attribute pair used when the
            // buttons were created.
            AbstractWidgetController selectAll_Button = factory.getController(SELECT_ALL, SELECT_ALL);
            AbstractWidgetController deSelectAll_Button = factory.getController(DESELECT_ALL, DESELECT_ALL);

            CheckboxSelectionEvent selectionEvent = (CheckboxSelectionEvent) event;
            MementoOperationHandler mementoHandler = getBackend().getMementoOperationHandler();

            if (selectionEvent.isChecked()) {
                selectAll_Button.doChangeEnablement(SELECT_ALL, false);
                deSelectAll_Button.doChangeEnablement(DESELECT_ALL, false);
                mementoHandler.setBoolean(AscConfiguratorConstants.IMPORTALL_CHECKBOX_MEMENTO_ATTR, true);

                // Select for import all import-able modules if they have not explicitly 'do not
                // import'
                MementoOperationHandler moh = getBackend().getMementoOperationHandler();
                for (SWTComboBox combo : moduleConfigCombos) {
                    // Entry 0 of the range is the do-not-import choice; createComboForModuleType
                    // only creates combos with at least two entries, so index 1 below exists.
                    String doNotImport = combo.getRange()[0];
                    String widgetMementoPath = combo.getController().getWidgetMementoPath();
                    // Compares against the stored memento value, not the widget text, so combos
                    // already set to some other configuration keep their choice.
                    if (doNotImport.equals(getBackend().getMemento().getString(widgetMementoPath))) {
                        moh.setString(widgetMementoPath, combo.getRange()[1]);
                    }
                }
            
            } else {
                // Unchecking only restores the buttons and the flag; combo values set while the
                // box was checked stay as they are.
                selectAll_Button.doChangeEnablement(SELECT_ALL, true);
                deSelectAll_Button.doChangeEnablement(DESELECT_ALL, true);
                mementoHandler.setBoolean(AscConfiguratorConstants.IMPORTALL_CHECKBOX_MEMENTO_ATTR, false);
            }

        }
    }

    /**
     * Shared handler for Select All and Deselect All pushes; both act on every combo in
     * moduleConfigCombos through the memento.
     */
    private class MySelectionEventStart implements ISelectionEventListener {

        public MySelectionEventStart() {}

        public void selectionChanged(WidgetSelectionEvent event) {

            if (!(event instanceof ButtonSelectionEvent)) {
                return;
            }
            
            ButtonSelectionEvent bse = (ButtonSelectionEvent) event;
            // Only a push is handled; other button actions do nothing.
            if ( bse.getAction() == ButtonSelectionEvent.ACTION_PUSH) {
                // Select or deselect all import-able modules if they have not explicitly 'do not import'
                MementoOperationHandler moh = getBackend().getMementoOperationHandler();
                for (SWTComboBox combo : moduleConfigCombos) {
                    String doNotImport = combo.getRange()[0];
                    String widgetMementoPath = combo.getController().getWidgetMementoPath();

                    // Select All only moves combos currently at entry 0 to entry 1, so explicit
                    // choices of other configurations are kept.
                    if (event.getWidgetId().equals(SELECT_ALL)) {
                        if (doNotImport.equals(getBackend().getMemento().getString(widgetMementoPath))) {
                            moh.setString(widgetMementoPath, combo.getRange()[1]);
                        }
                    }
                    // Deselect All sets every combo to entry 0, whatever it held before.
                    if (event.getWidgetId().equals(DESELECT_ALL)) {
                        moh.setString(widgetMementoPath, doNotImport); 
                    }
                }
            }
        }
    }
}
