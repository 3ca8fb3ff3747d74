package lorlara.tresos.guidedconfig.api.internal.autoconfig.codegen;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPICodeGenOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.launcher2.api.project.ModuleConfiguration;
import lorlara.tresos.launcher2.api.project.Project;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This backend is responsible for holding the settings for code generation,
 * saving the these settings in the memento and running the code generation
 * with the given settings.
 * <p>
 * The settings consist of
 * <ul>
 *   <li>selected generation mode
 *   <li>verification mode
 *   <li>list of module configurations to generate (if not all module configurations
 *   should get generated)
 * </ul>
 *
 */
public class CodeGenBackend extends AbstractBackend {


    /**
     * Default generation mode (primary string representation).
     */
    static final String GENERATE_MODE_DEFAULT = "generate";

    /**
     * Default value for ignore verification code.
     */
    static final boolean IGNORE_VERIFICATION_DEFAULT = false;

    /**
     * Default value for "generate all module configurations".
     */
    static final boolean GENERATE_ALL_DEFAULT = true;

    /**
     * Default value for the "generate" field of a module configuration row.
     */
    static final boolean GENERATE_MODULE_CONFIG_DEFAULT = false;

    /**
     * attribute string for combo
     */
    public static final String COMBO_GENERATE_MODE = "COMBO_GENERATE_MODE";

    /**
     * "generate all module configurations" checkbox
     */
    public static final String CHECK_GENERATE_ALL = "CHECK_GENERATE_ALL";

    /**
     * table id of the table that holds the module configs to provide a selection
     * for the subset of module configs to generate
     */
    public static final String CODE_GEN_TABLE = "CODE_GEN_TABLE";

    /**
     * attribute string for checkbox "ignore verification errors"
     */
    public static final String CHECK_IGNORE_VERIFICATION = "CHECK_IGNORE_VERIFICAION";

    /**
     * column id of the generate checkbox in the table to select the
     * module configurations to include for generation
     */
    public static final String TABLE_COL_MODULE_CONFIG_GENERATE = "TABLE_COL_MODULE_CONFIG_GENERATE";

    /**
     * column id of the column with the enabled state of the module configs
     */
    public static final String TABLE_COL_MODULE_CONFIG_ENABLED  = "TABLE_COL_MODULE_CONFIG_ENABLED";

    /**
     * column id of the column with the name of the module configs
     * in the table
     */
    public static final String TABLE_COL_MODULE_CONFIG_NAME     = "TABLE_COL_MODULE_CONFIG_NAME";

    /**
     * memento attribute id of the module id
     */
    public static final String TABLE_COL_MODULE_ID = "TABLE_COL_MODULE_ID";


    /**
     * Associated project.
     */
    private Project           project;

    /**
     * All generation modes supported.
     */
    private String[]           supportedModes;

    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.guidedconfig.api.backend.AbstractBackend#doInit()
     */
    @Override
    public void doInit() {
        // Without this context, project and supportedModes stay null.
        ECUConfigContext ecuConfigCtxt = (ECUConfigContext) this.getContexts().get(ECUConfigContext.class.
                getSimpleName());
        if (ecuConfigCtxt == null) {
            return;
        }
        this.project = Project.get(ecuConfigCtxt.getDCtxt());
        // The supported modes are computed once at init, and getSupportedModes() returns this
        // array as it is.
        this.supportedModes = calculateSupportedModes(this.project);
    }

    @Override
    public List<ValidationResult> doValidate() {
        // Null means "generate all" or no table memento, and passes validation. An empty string
        // means no enabled row is checked, which is reported against the table.
        String moduleConfigsToGenerate = getModuleConfigsToGenerate();
        if (moduleConfigsToGenerate != null && moduleConfigsToGenerate.isEmpty()) {
            ValidationResult validationResult = new ValidationResult(CODE_GEN_TABLE, GuidedConfigAPICodeGenOperationStatus
                    .NO_MODULECONFIGURATION_SELECTED());
            return Collections.singletonList(validationResult);
        }
        return super.doValidate();
    }

    @Override
    public List<APIOperationStatus> doRun() {
        /*
         * Synchronize row mementos in case that there was a load operation in between since
         * we have been initialized.
         */
        syncRowMementos();
        // GENERATE_CONFIGS is put only for a selected subset. When it is left out, generation
        // covers all configurations.
        Map<Project.GenerateOption, String> options = new EnumMap<Project.GenerateOption, String>(Project.GenerateOption.class);
        String configs = getModuleConfigsToGenerate();
        if (configs != null) {
            options.put(Project.GenerateOption.GENERATE_CONFIGS, configs);
        }
        // VERIFY carries the inverse of the "ignore verification errors" checkbox, as "true" or
        // "false".
        boolean doVerify = !isIgnoreVerification();
        options.put(Project.GenerateOption.VERIFY, Boolean.toString(doVerify));
        // BACKEND_MODE is always "true" for runs started from this backend.
        options.put(Project.GenerateOption.BACKEND_MODE, Boolean.toString(true));

        APIOperationStatus status = APIOperationStatus.getOkStatus();
        this.project.generate(getGenerateMode(), options, status);
        // Any status short of absolutely OK is returned as the only entry, and null stands for
        // success.
        if (!status.isAbsolutelyOk()) {
            return Collections.singletonList(status);
        }
        return null;
    }

    List<ModuleConfiguration> getModuleConfigs() {
        return this.project.getModuleConfigurations();
    }

    String[] getSupportedModes() {
        return supportedModes;
    }

    String getGenerateMode() {
        // An unset combo falls back to "generate".
        String mode = getMemento().getString(COMBO_GENERATE_MODE);
        if (mode == null) {
            mode = GENERATE_MODE_DEFAULT;
        }
        return mode;
    }

    boolean isIgnoreVerification() {
        // Checking isAttribute first means a checkbox that was never stored yields the declared
        // default, not whatever getBoolean gives for a missing key.
        if (getMemento().isAttribute(CHECK_IGNORE_VERIFICATION)) {
            return getMemento().getBoolean(CHECK_IGNORE_VERIFICATION);
        }
        return IGNORE_VERIFICATION_DEFAULT;
    }

    boolean isGenerateAll() {
        if (getMemento().isAttribute(CHECK_GENERATE_ALL)) {
            return getMemento().getBoolean(CHECK_GENERATE_ALL);
        }
        return GENERATE_ALL_DEFAULT;
    }

    /**
     * When the project is (re-)loaded or module configurations are deleted or
     * added while the wizard is open, the table is synchronized with module
     * configurations by deleting obsolete row mementos and create new row
     * mementos if necessary. Also, the enabled flag will be updated because it
     * might have been changed by the user.
     */
    void syncRowMementos() {
        // The order matters. Disposal returns the surviving names, so adding creates rows only for
        // configurations not yet listed. The refresh then runs over the table memento fetched at
        // the top.
        Memento codeGenTable = getMemento().getMemento(CODE_GEN_TABLE);
        Set<String> existingChilds = disposeObsoleteRowMementos(codeGenTable);
        addMissingRowMementos(codeGenTable, existingChilds);
        refreshModuleIdsAndEnablement(codeGenTable);
    }

    /**
     * Dispose all row mementos with non existing module configurations.
     * 
     * @param codeGenTable table memento, may be null
     * @return names of the module configurations whose row mementos remain
     */
    private Set<String> disposeObsoleteRowMementos(Memento codeGenTable) {
        // Without a table memento nothing survives, so every configuration gets a new row starting
        // at index 0.
        if (codeGenTable == null) {
            return Collections.<String>emptySet();
        }
        List<Memento> toDispose = new ArrayList<Memento>();
        Set<String> existingNames = new HashSet<String>();
        // Rows are collected first and disposed after the loop, so the children are not changed
        // while being iterated.
        for (Memento rowMemento : codeGenTable.getChildren()) {
            String moduleConfigName = rowMemento.getString(TABLE_COL_MODULE_CONFIG_NAME);
            if (getModuleConfig(moduleConfigName) == null) {
                toDispose.add(rowMemento);
            } else {
                existingNames.add(moduleConfigName);
            }
        }
        for (Memento rowMemento : toDispose) {
            rowMemento.dispose();
        }
        return existingNames;
    }

    private void addMissingRowMementos(Memento codeGenTable, Set<String> existingNames) {
        // New rows are numbered on from the current child count. For example, with 3 rows present
        // the next configuration is written under "/CODE_GEN_TABLE/3/...", and it starts
        // unchecked.
        int nextIndex = (codeGenTable == null) ? 0 : codeGenTable.getNumberOfChildren();
        for (ModuleConfiguration moduleConfig : getModuleConfigs()) {
            String moduleConfigName = moduleConfig.getName();
            if (existingNames.contains(moduleConfigName)) {
                continue;
            }
            getMemento().setBoolean("/" + CODE_GEN_TABLE + "/" +
                                    nextIndex + "/" +
                                    TABLE_COL_MODULE_CONFIG_GENERATE,
                                    GENERATE_MODULE_CONFIG_DEFAULT);
            getMemento().setString("/" + CODE_GEN_TABLE + "/" +
                                   nextIndex + "/" +
                                   TABLE_COL_MODULE_CONFIG_NAME,
                                   moduleConfigName);
            getMemento().setString("/" + CODE_GEN_TABLE + "/" +
                                   nextIndex + "/" +
                                   TABLE_COL_MODULE_ID,
                                   moduleConfig.getId());
            getMemento().setBoolean("/" + CODE_GEN_TABLE + "/" +
                                    nextIndex + "/" +
                                    TABLE_COL_MODULE_CONFIG_ENABLED,
                                    moduleConfig.isEnabled());
            nextIndex++;
        }
    }

    private void refreshModuleIdsAndEnablement(Memento codeGenTable) {
        if (codeGenTable == null) {
            return;
        }
        for (Memento rowMemento : codeGenTable.getChildren()) {
            String moduleConfigName = rowMemento.getString(TABLE_COL_MODULE_CONFIG_NAME);

            /*
             * Update ID and enabled state in case that the entry existed before adding the ID memento attribute or
             * it has been changed.
             */
            ModuleConfiguration moduleConfig = getModuleConfig(moduleConfigName);
            if (moduleConfig == null) {
                continue;
            }
            // The row's id and enabled state are overwritten from the live configuration every
            // time.
            rowMemento.setString(TABLE_COL_MODULE_ID, moduleConfig.getId());
            rowMemento.setBoolean(TABLE_COL_MODULE_CONFIG_ENABLED, moduleConfig.isEnabled());
        }
    }

    private String getModuleConfigsToGenerate() {
        // Do not care about the table when all configs should be generated.
        if (isGenerateAll()) {
            // Returning null tells doRun() to leave out GENERATE_CONFIGS and tells doValidate() to
            // pass.
            return null;
        }
        List<String> configs = new ArrayList<String>();
        Memento root = super.getMemento();
        Memento tableMemento = root.getMemento(CODE_GEN_TABLE);
        if (tableMemento == null) {
            return null;
        }
        for (Memento rowMemento : tableMemento.getChildren()) {
            if (rowMemento.getBoolean(TABLE_COL_MODULE_CONFIG_GENERATE)) {
                String moduleConfigName = rowMemento.getString(TABLE_COL_MODULE_CONFIG_NAME);
                // A checked row is dropped when its configuration no longer exists or is disabled.
                if (isModuleConfigEnabled(moduleConfigName)) {
                    configs.add(moduleConfigName);
                }
            }
        }
        // Names are joined with single spaces. For example, checked rows "A" and "B" give "A B",
        // and no checked rows give "".
        return StringUtils.join(configs, " ");
    }

    private static String[] calculateSupportedModes(Project project) {
        // With no project, or one not open and loaded, the mode list is empty.
        if (project == null || !project.isOpenAndLoaded()) {
            return new String[0];
        }
        Set<String> supportedModesSet = project.getGeneratorModes();
        // "generate" and "verify" are always listed first in that order, whether or not the
        // project reports them, and the rest follow sorted. For example, project modes {verify, x,
        // a} give [generate, verify, a, x].
        List<String> generateAndVerify = Arrays.asList(GENERATE_MODE_DEFAULT, "verify");
        supportedModesSet.removeAll(generateAndVerify);
        ArrayList<String> supportedModesList = new ArrayList<String>(supportedModesSet);
        Collections.sort(supportedModesList);
        supportedModesList.addAll(0, generateAndVerify);
        return supportedModesList.toArray(new String[supportedModesList.size()]);
    }

    private ModuleConfiguration getModuleConfig(String moduleConfigName) {
        // The lookup is a linear scan by exact name and the first match wins. A null name finds
        // nothing.
        if (moduleConfigName == null) {
            return null;
        }
        for (ModuleConfiguration module : getModuleConfigs()) {
            if (moduleConfigName.equals(module.getName())) {
                return module;
            }
        }
        return null;
    }

    private boolean isModuleConfigEnabled(String moduleConfigName) {
        ModuleConfiguration moduleConfig = getModuleConfig(moduleConfigName);
        return moduleConfig != null && moduleConfig.isEnabled();
    }

}
