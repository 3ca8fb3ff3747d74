/*
 * Builds the wizard's only page: one titled group, laid out vertically, with five label and
 * checkbox rows, one for each node state whose value a recalculation may overwrite. Each checkbox
 * is created with a key constant from AutoCalcBackend, the same key the backend reads from the
 * memento in doRun, so the two classes must keep these keys in step.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.autocalc;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTLabel;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;

import org.eclipse.swt.widgets.Composite;

/**
 * AutoCalculate-Wizard: the only page displayed by this wizard
 * 
 */
public class AutoCalcPage extends AbstractPage {
    /**
     * Id of this page
     */
    private static final String ID = "AutoCalc"; //$NON-NLS-1$

    /*
     * (non-Javadoc)
     * @see
     * lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doCreateControls(org
     * .eclipse.swt.widgets.Composite)
     */
    @Override
    protected void doCreateControls(Composite parent) {
        // Prepare UI framework
        WidgetFactory factory = this.getWidgetFactory();
        // The parent is adapted to the display's form toolkit before any widget is placed inside
        // it.
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);

        // Group 1: "Calculate ..."
        String tooltip;
        // These three locals are reused row by row, and no widget reference outlives this method.
        Composite group = null;
        SWTLabel label = null;
        SWTCheckBox check = null;

        // Create group
        group = factory.createGroup(parent, "WidgetGroupdId_1", WidgetFactory.GroupDecoration.TITLE, // group decoration
        WidgetFactory.GroupLayout.VERTICAL, // vertical or horizontal layout
        GuidedConfigAPINLS.LABEL_AUTOCALC_CALCULATE()); // group's caption

        // Line 1: "recalculate defaults"
        label = factory.createLabel(group, "LABEL_DEF", "LABEL_DEF", GuidedConfigAPINLS.LABEL_AUTOCALC_RECALCULATE_DEFAULTS());
        // The first argument is the widget id and the second the memento key; both are the string
        // CHECK_DEF, but renaming the constant changes only the key.
        check = factory.createCheckBox(group, "CHECK_DEF", AutoCalcBackend.CHECK_DEF);
        tooltip = GuidedConfigAPINLS.TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS();
        // Label and checkbox share one tooltip, so hovering over either shows the same help.
        label.setToolTipText(tooltip);
        check.setToolTipText(tooltip);

        // Line 2: "recalculate calculated"
        label = factory.createLabel(group, "LABEL_CALC", "LABEL_CALC", GuidedConfigAPINLS.LABEL_AUTOCALC_RECALCULATE_CALCULATED());
        // Ticking this makes the backend pick nodes whose importer type has the 8 bit set, so a
        // type of 12 (8 plus 4) matches.
        check = factory.createCheckBox(group, "CHECK_CALC", AutoCalcBackend.CHECK_CALC);
        tooltip = GuidedConfigAPINLS.TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED();
        label.setToolTipText(tooltip);
        check.setToolTipText(tooltip);

        // Line 3: "recalculate imported"
        label = factory.createLabel(group, "LABEL_IMP", "LABEL_IMP", GuidedConfigAPINLS.LABEL_AUTOCALC_RECALCULATE_IMPORTED());
        // Imported maps to the 0x40 bit in the backend's importer type test.
        check = factory.createCheckBox(group, "CHECK_IMP", AutoCalcBackend.CHECK_IMP);
        tooltip = GuidedConfigAPINLS.TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED();
        label.setToolTipText(tooltip);
        check.setToolTipText(tooltip);

        // Line 4: "recalculate recommended"
        label = factory.createLabel(group, "LABEL_REC", "LABEL_REC", GuidedConfigAPINLS.LABEL_AUTOCALC_RECALCULATE_RECOMMENDED());
        // Recommended maps to the 0x20 bit.
        check = factory.createCheckBox(group, "CHECK_REC", AutoCalcBackend.CHECK_REC);
        tooltip = GuidedConfigAPINLS.TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED();
        label.setToolTipText(tooltip);
        check.setToolTipText(tooltip);

        // Line 5: "recalculate edited"
        label = factory.createLabel(group, "LABEL_EDIT", "LABEL_EDIT", GuidedConfigAPINLS.LABEL_AUTOCALC_RECALCULATE_MANUALLY());
        // Manually edited maps to the 2 bit. The rows appear in this order, which differs from the
        // order in which the memento factory sets its defaults.
        check = factory.createCheckBox(group, "CHECK_EDIT", AutoCalcBackend.CHECK_EDIT);
        tooltip = GuidedConfigAPINLS.TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY();
        label.setToolTipText(tooltip);
        check.setToolTipText(tooltip);

        // Adjust layout
        factory.layout(parent);
    }

    /*
     * (non-Javadoc)
     * @see
     * lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetDescription()
     */
    @Override
    public String doGetDescription() {
        return GuidedConfigAPINLS.TXT_AUTOCALC_OPERATIONS();
    }

    /*
     * (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetId()
     */
    @Override
    public String doGetId() {
        // Returns a fixed id that is not localized, unlike the title and description, which come
        // from the message bundle.
        return ID;
    }

    /*
     * (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.gui.page.AbstractPage#doGetTitle()
     */
    @Override
    public String doGetTitle() {
        return GuidedConfigAPINLS.TITLE_AUTOCALC_CALCULATE();
    }
}
