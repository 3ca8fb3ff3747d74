/*
 * Builds, from a project template, the configuration labels available for each module type plus a
 * lookup keyed by module type and converted label. The constructor creates one
 * ComModuleConfigAccessor from the template, and initializeConfiguratorModules uses it to fetch
 * labels for every type reported by ComImporterUtil. Results accumulate in two maps that the
 * getters return directly, so they stay empty until initialization has run.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

import lorlara.tresos.comimporter.importer.ComImporterUtil;
import lorlara.tresos.comimporter.importer.ComModuleConfigAccessor;
import lorlara.tresos.guidedconfig.api.gui.form.ModuleConfigurationLabelConverter;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the module configuration labels available per module type
 * for the AscConfigurators.
 */
public class AscComModuleConfigAccessor {

	/**
	 * Created once in the constructor; every label lookup goes through this instance.
	 */
	private ComModuleConfigAccessor comModuleConfigAccessor;

	/**
	 * Values are the label lists exactly as the accessor returns them, not the converted display
	 * forms.
	 */
	private final Map<String, List<String>> moduleTypeToConfigLabels = new HashMap<String, List<String>>();
	/**
	 * Key is type, "#", converted label; a type "Com" whose label converts to "X" gives "Com#X"
	 * mapped to "X".
	 */
	private final Map<String, String> moduleConfigLabelsToConfigValues = new HashMap<String, String>();

	private ConfigurationProjectTemplate projectTemplate;

	public AscComModuleConfigAccessor(final ConfigurationProjectTemplate pProjectTemplate) {

		this.projectTemplate = pProjectTemplate;

		// Runs after the template is assigned because createComModuleConfigAccessor reads it
		// through the getter.
		this.comModuleConfigAccessor = this.createComModuleConfigAccessor();
	}

	public ConfigurationProjectTemplate getProjectTemplate() {
		return this.projectTemplate;
	}

	/**
	 * Returns the live map, so callers see later updates.
	 */
	public Map<String, List<String>> getModuleTypeToConfigLabels() {
		return this.moduleTypeToConfigLabels;
	}

	public Map<String, String> getModuleConfigLabelsToConfigValues() {
		return this.moduleConfigLabelsToConfigValues;
	}

	/**
	 * Each call builds a new accessor; lookups use only the one made in the constructor.
	 */
	public ComModuleConfigAccessor createComModuleConfigAccessor() {

		return new ComModuleConfigAccessor(this.getProjectTemplate());
	}

	public Set<String> getModuleTypes(OperationStatus pStatus) {

		Set<String> moduleTypes = ComImporterUtil.getAvailableConfigTypes(this.getProjectTemplate());

		// An empty set is still returned, so callers must check pStatus to tell failure from
		// success.
		if (moduleTypes.isEmpty()) {
			pStatus.addStatus(GuidedConfigAPIOperationStatus.ASC_NO_MODULES_FOR_ASCCONFIGURATORS_AVAILABLE());
			return Collections.emptySet();
		}

		return moduleTypes;
	}

	/**
	 * Returns at the first non-OK status, including one already set on entry, keeping entries for
	 * types done so far.
	 */
	public void initializeConfiguratorModules(OperationStatus pStatus) {

		Set<String> moduleTypes = this.getModuleTypes(pStatus);
		if (!pStatus.isOk()) {
			return;
		}

		for (String moduleType : moduleTypes) {

			List<String> labels = this.getAvailableLabelsForModuleType(moduleType, pStatus);
			if (!pStatus.isOk()) {
				return;
			}

			ModuleConfigurationLabelConverter moduleConfigurationValueConverter = new ModuleConfigurationLabelConverter();

			List<String> moduleNames = new ArrayList<String>();
			for (int i = 0; i < labels.size(); i++) {

				// This label is kept unchanged and gets no lookup entry; every other label is
				// converted for display.
				if ("Do not import this module".equals(labels.get(i))) {
					moduleNames.add(labels.get(i));
				} else {

					String convertedLabel = moduleConfigurationValueConverter.doConvertToView(labels.get(i));
					moduleNames.add(convertedLabel);

					this.moduleConfigLabelsToConfigValues.put(moduleType + "#" + convertedLabel, convertedLabel);
				}
			}

			// A repeated run replaces the list stored for the same type.
			this.moduleTypeToConfigLabels.put(moduleType, labels);
		}
	}

	public List<String> getAvailableLabelsForModuleType(String pModuleType, OperationStatus pStatus) {
		return this.comModuleConfigAccessor.getAvailableLabels(pModuleType, pStatus);
	}
}
