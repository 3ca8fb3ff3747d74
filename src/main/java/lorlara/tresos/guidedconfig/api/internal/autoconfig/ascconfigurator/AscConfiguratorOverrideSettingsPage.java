/*
 * Builds the second configurator page. It holds an information browser, the override checkbox with
 * its label, and a row in which a spacer group sits beside a group holding the System and
 * EcuInstance labels and combos. The checkbox value is stored under
 * OVERRIDE_CHECKBOX_MEMENTO_ATTR, which a root memento from AscConfiguratorMementoFactory starts
 * at false. Both combos are created here with empty ranges, and their values are stored under
 * SYSTEM_COMBO_MEMENTO_ATTR and ECUINSTANCE_COMBO_MEMENTO_ATTR.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;

import org.eclipse.swt.widgets.Composite;

public class AscConfiguratorOverrideSettingsPage extends AbstractPage {

	@Override
	protected void doCreateControls(Composite parent) {
        // The toolkit is fetched for the parent's display and applied to the parent before widgets
        // are added.
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);

        WidgetFactory factory = getWidgetFactory();

        //  Override project settings group
        Composite overrideProjectSettingsGroup =
                factory.createGroup(parent, "overrideProjectSettingsGroup",
                        WidgetFactory.GroupLayout.VERTICAL);

		factory.createBrowser(overrideProjectSettingsGroup, "browser", "browser", 
		        GuidedConfigAPINLS.TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO(),
				4, 1, 0, 0, true);

		factory.createCheckBox(overrideProjectSettingsGroup, AscConfiguratorConstants.OVERRIDE_WIDGET_CHECKBOX_ID,
				AscConfiguratorConstants.OVERRIDE_CHECKBOX_MEMENTO_ATTR);

		// The label passes its widget id as its memento attribute as well.
		factory.createLabel(overrideProjectSettingsGroup, AscConfiguratorConstants.OVERRIDE_WIDGET_LABEL_ID,
				AscConfiguratorConstants.OVERRIDE_WIDGET_LABEL_ID, "Override project settings");

        factory.createSpacer(overrideProjectSettingsGroup, 2, 1);

		// The horizontal row places the spacer group first and the settings group after it, so the
		// System and EcuInstance widgets sit to the right of the spacer.
		SWTGroup overrideRowGroup = factory.createGroup(overrideProjectSettingsGroup, AscConfiguratorConstants.OVERRIDE_WIDGET_GROUP_ID,
				WidgetFactory.GroupLayout.HORIZONTAL);

        Composite spacerGroup =
	            factory.createGroup(overrideRowGroup, "spacerGroup",
                        WidgetFactory.GroupLayout.VERTICAL);
		factory.createSpacer(spacerGroup, 4, 1);

        // This inner group is created with the same id as the row group that contains it.
        Composite overrideSettingsGroup =
                factory.createGroup(overrideRowGroup, AscConfiguratorConstants.OVERRIDE_WIDGET_GROUP_ID,
                        WidgetFactory.GroupLayout.VERTICAL);

        factory.createLabel(overrideSettingsGroup, AscConfiguratorConstants.SYSTEM_WIDGET_LABEL_ID,
				AscConfiguratorConstants.SYSTEM_WIDGET_LABEL_ID, "System");
		// The combo starts with an empty range; no choices are added on this page.
		factory.createCombo(overrideSettingsGroup, AscConfiguratorConstants.SYSTEM_WIDGET_COMBOBOX_ID,
				AscConfiguratorConstants.SYSTEM_COMBO_MEMENTO_ATTR, WidgetFactory.TextFormat.TEXT, new String[]{});

        factory.createLabel(overrideSettingsGroup, AscConfiguratorConstants.ECUINSTANCE_WIDGET_LABEL_ID,
				AscConfiguratorConstants.ECUINSTANCE_WIDGET_LABEL_ID, "EcuInstance");
		factory.createCombo(overrideSettingsGroup, AscConfiguratorConstants.ECUINSTANCE_WIDGET_COMBOBOX_ID,
				AscConfiguratorConstants.ECUINSTANCE_COMBO_MEMENTO_ATTR, WidgetFactory.TextFormat.TEXT, new String[]{});


		// Lays out the parent once, after every widget has been added.
		factory.layout(parent);
	}

	@Override
	public String doGetId() {
		// This id differs from PAGE_ID_MODULES, so AscConfiguratorMultiPage reports no next page
		// while this page is current.
		return AscConfiguratorConstants.PAGE_ID_OVERRIDE_SETTINGS;
	}

	@Override
	public String doGetDescription() {
		return GuidedConfigAPINLS.TXT_DESCRIPTION_ASC_CONFIGURATOR();
	}

	@Override
	public String doGetTitle() {
		return GuidedConfigAPINLS.TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS();
	}

	@Override
	public AscConfiguratorBackend getBackend() {
		// The cast throws ClassCastException if the page is given a backend of another type.
		return (AscConfiguratorBackend) 
			super.getBackend();
	}
}
