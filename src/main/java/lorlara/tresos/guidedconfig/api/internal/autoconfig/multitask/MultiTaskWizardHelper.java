package lorlara.tresos.guidedconfig.api.internal.autoconfig.multitask;

import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.generator.CodeGeneratorRegistry;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Collects the value lists for the multi-task wizard's parameter column, keyed by the action names
 * defined below.
 */
public class MultiTaskWizardHelper {
    /** Name of the importer parameter. */
    public static final String IMPORTER = "Run importer";
    /** Name of the exporter parameter. */
    public static final String EXPORTER = "Run exporter";
    /** Name of the unattended wizards parameter. */
    public static final String UNATTENDED_WIZARDS = "Run unattended wizard";
    /** Name of the code generation mode parameter. */
    public static final String GENERATION_MODES = "Generate mode";
    /** Name of the external command parameter. */
    public static final String EXTERNAL_CMD = "Run external command";

    /**
     * Get all available parameters for this wizard.
     * 
     * @param project the currently loaded configuration project
     * @param currentTriggerConfigIdToExclude String to exclude a specific trigger config id from result list (currently
     *                            running Auto Configure trigger)
     * @return a map, with the parameter name as key and the corresponding values
     */
    public static Map<String, ArrayList<String>> getAvailableParameters(ConfigurationProject project, 
            String currentTriggerConfigIdToExclude) {
        // The map always gets the IMPORTER, EXPORTER, UNATTENDED_WIZARDS and GENERATION_MODES
        // keys, even with empty lists. EXTERNAL_CMD never gets a key because its rows use a
        // free-text editor instead of a combo.
        Map<String, ArrayList<String>> parameters = new HashMap<>();
        // Add Importer List
        collectImExporterNames(project, parameters);

        // Add Wizard Configuration List
        collectUnattendedWizardConfigurations(project, currentTriggerConfigIdToExclude, parameters);

        // Add Generation Mode List
        collectGenerationModes(project, parameters);
        
        return parameters;
    }
    
    /**
     * A template that has both modes selected is listed under both importers and exporters.
     * Duplicate names are kept.
     */
    private static void collectImExporterNames(ConfigurationProject project, Map<String, ArrayList<String>> parameters) {
        ArrayList<String> importers = new ArrayList<>();
        ArrayList<String> exporters = new ArrayList<>();
        for (ImporterExporterTemplate template: project.getImporterExporterTemplates()) {
            // mode 2: import, mode 1: export
            boolean supportsImport = template.isModeSelected(2);
            boolean supportsExport = template.isModeSelected(1);
            if (supportsImport) {
                importers.add(template.getName());
            }
            if (supportsExport) {
                exporters.add(template.getName());
            }
        }
        
        // Sort values
        Collections.sort(importers);
        // Both lists use case-sensitive String order, so "Zeta" sorts before "alpha".
        Collections.sort(exporters);
        
        // Add values to parameter
        parameters.put(IMPORTER, importers);
        parameters.put(EXPORTER, exporters);
    }
    
    /**
     * Lists the configuration ids of visible Auto Configure triggers in trigger sort order, not id
     * order. The exclude id is dereferenced for every trigger, so it must be non-null whenever any
     * trigger is visible.
     */
    private static void collectUnattendedWizardConfigurations(ConfigurationProject project, 
            String currentTriggerConfigIdToExclude, Map<String, ArrayList<String>> parameters) {
        ArrayList<String> unattendedWizards = new ArrayList<>();
        ArrayList<AutoConfigureTrigger> triggerList = 
                new ArrayList<AutoConfigureTrigger>(TriggerRegistry.getInstance().getVisibleAutoConfigureTriggers(project));
        Collections.sort(triggerList);
        for (AutoConfigureTrigger trigger: triggerList) {
            if (currentTriggerConfigIdToExclude.equals(trigger.getConfigurationId())) {
                // exclude the configuration id of the currently active trigger
                continue;
            }
            unattendedWizards.add(trigger.getConfigurationId());
        }
        parameters.put(UNATTENDED_WIZARDS, unattendedWizards);
    }
    
    /**
     * Mode order follows HashSet iteration and is not sorted, unlike the importer and exporter
     * lists.
     */
    private static void collectGenerationModes(ConfigurationProject project, Map<String, ArrayList<String>> parameters) {
        ArrayList<String> generationModes = new ArrayList<>();
        generationModes.addAll(getSupportedModes(project));
        parameters.put(GENERATION_MODES, generationModes);
    }
    
    /**
     * Returns an empty set for a project that is not loaded, so the registry is only queried for
     * loaded projects. The set also drops duplicate modes.
     */
    private static HashSet<String> getSupportedModes(ConfigurationProject project) {
        HashSet<String> supportedModes = new HashSet<>();
        if (!project.isLoaded()) {
            return supportedModes;
        }

        List<String> modes = new ArrayList<>(CodeGeneratorRegistry.INSTANCE.getSupportedModes(project));
        supportedModes.addAll(modes);
        return supportedModes;
    }
}
