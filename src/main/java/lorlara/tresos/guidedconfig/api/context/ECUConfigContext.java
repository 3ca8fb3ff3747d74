package lorlara.tresos.guidedconfig.api.context;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.context.internal.ContextGuiListeners;
import lorlara.tresos.guidedconfig.api.context.internal.ISelectionContextChangedListener;
import lorlara.tresos.guidedconfig.api.context.internal.SelectionContextChangeEvent;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.launcher2.api.project.ProjectVersion;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Context for the currently selected configuration project. It holds name, target, derivate,
 * release version, ECU id and generation path. It also keeps one Boolean per registered module id
 * and module type, for example "moduleId.Foo" for a module with id "Foo". It follows selection
 * changes as a listener.
 */
public class ECUConfigContext extends AbstractContext implements
        ISelectionContextChangedListener {
    /** Identifier of this context. */
    public static final String ID = "ECUConfigContext";

    /** Prefix in the attribute name for the moduleId. */
    public static final String ATTRPREFIX_MODULE_ID = "moduleId.";

    /** Prefix in the attribute name for the moduleType. */
    public static final String ATTRPREFIX_MODULE_TYPE = "moduleType.";

    /** Name of the entry for the project name. */
    public static final String ATTR_PROJECT_NAME = "projectname";

    /** Name of the target entry. */
    public static final String ATTR_TARGET = "target";

    /** Name of the derivate entry. */
    public static final String ATTR_DERIVATE = "derivate";

    /** A ProjectVersion object message. */
    public static final String ATTR_REL_VERSION = "relVersion";

    /** Name of the ECU ID entry. */
    public static final String ATTR_ECU_ID = "ecuid";

    /** Name of the generation path entry. */
    public static final String ATTR_GENERATION_PATH = "generationpath";

    /** ECUConfigContext attributes. */
    private Map<String, Object> m_attributes;

    /** Reference to the configuration project. */
    private WeakReference<ConfigurationProject> m_project = null;

    /**
     * Constructor.
     */
    @Deprecated
    public ECUConfigContext() {
        super();

        m_attributes = new HashMap<String, Object>();

        // The map is still empty, so this reset changes nothing. The next call then adds a false
        // entry for every registered module id and type, so they are listed before any project is
        // chosen.
        resetAllModuleAttributes();

        initModuleIdsAndTypes();

        // Each constructed instance registers itself for selection changes. Clones do not, because
        // clone bypasses the constructor.
        ContextGuiListeners.addContextChangedListener(this);
    }

    /**
     * Returns the single instance of this context.
     *
     * @return The registered context, <code>null</code> if none is registered.
     */
    public static ECUConfigContext getInstance() {
        // Returns null when nothing is registered under ID. A different class registered under
        // this id makes the cast throw ClassCastException.
        return (ECUConfigContext) ContextManager.getInstance().getContext(ID);
    }

    @Override
    public synchronized Set<String> getAttributeNames() {
        return new HashSet<String>(m_attributes.keySet());
    }

    /**
     * Initializes the module ids and sets them to disabled.
     * All moduleIds and moduleTypes are written with the value false.
     * These attributes get a value within updateContext.
     */
    private void initModuleIdsAndTypes() {
        for (ModuleRegistry module : ModuleRegistry.getModuleRegistrations()) {
            addAttribute(ATTRPREFIX_MODULE_ID + module.getId(), false);
            addAttribute(ATTRPREFIX_MODULE_TYPE + module.getType(), false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAttribute(String name) {
        Assert.assertNotEmpty("name", name);

        synchronized (this) {
            // While disabled, every attribute reads as null, so callers cannot tell "disabled"
            // from "absent".
            if (isEnabled() == false) {
                return null;
            }

            // The project name is read live from the weakly held project, not from the stored
            // attribute. It is "" once the project is unset or collected.
            if (name.equals(ATTR_PROJECT_NAME)) {
                ConfigurationProject project = getProject();

                return (T)((project != null) ? project.getName() : "");
            }

            // The cast is unchecked. A type mismatch surfaces as ClassCastException at the
            // caller's assignment.
            return (T) m_attributes.get(name);
        }
    }

    /**
     * Add an attribute/value pair to the context.
     * @param attributeName The attribute's name.
     * @param value The attributes value.
     */
    @Deprecated
    public synchronized void addAttribute(String attributeName, Object value) {
        m_attributes.put(attributeName, value);
    }

    @Override
    public String getId() {
        return ID;
    }

    /**
     * Returns a list of all enabled module ids.
     * All moduleId.* attributes are searched for the value true.
     * @return List with all enabled module ids.
     */
    public List<String> getModuleIds() {
        Vector<String> moduleIds = new Vector<String>();

        synchronized (this) {
            // Unlike getAttribute, this reads the map directly, so module flags are returned even
            // while the context is disabled.
            for (Map.Entry<String, Object> entry : m_attributes.entrySet()) {
                if (!entry.getKey().startsWith(ATTRPREFIX_MODULE_ID)) {
                    continue;
                }

                // Only Boolean.TRUE counts. Example: {"moduleId.A"=true, "moduleId.B"=false} gives
                // ["A"].
                if (Boolean.TRUE.equals(entry.getValue())) {
                    moduleIds.add(entry.getKey().substring(
                            ATTRPREFIX_MODULE_ID.length()));
                }
            }
        }

        return moduleIds;
    }

    /**
     * Returns a list of all enabled module types.
     * All moduleType.* attributes are searched for the value true.
     *
     * @return List with all enabled module types.
     */
    public List<String> getModuleTypes() {
        Vector<String> moduleTypes = new Vector<String>();

        synchronized (this) {
            for (Map.Entry<String, Object> entry : m_attributes.entrySet()) {
                if (!entry.getKey().startsWith(ATTRPREFIX_MODULE_TYPE)) {
                    continue;
                }

                if (Boolean.TRUE.equals(entry.getValue())) {
                    moduleTypes.add(entry.getKey().substring(
                            ATTRPREFIX_MODULE_TYPE.length()));
                }
            }
        }

        return moduleTypes;
    }

    /**
     * Returns all enabled modules as {@link ModuleDescription} objects.
     * @return List of {@link ModuleDescription} objects.
     */
    public List<ModuleDescription> getModuleDescriptions() {
        List<String> moduleIds = getModuleIds();
        Vector<ModuleDescription> moduleDescriptions = new Vector<ModuleDescription>();

        for (String moduleId : moduleIds) {
            ModuleRegistry registry = ModuleRegistry.getModuleRegistration(moduleId);

            // Ids with no module registration are dropped silently.
            if (registry == null) {
                continue;
            }

            ModuleDescription moduleDescription = new ModuleDescription(registry);
            moduleDescriptions.add(moduleDescription);
        }

        return moduleDescriptions;
    }

    /**
     * Returns the {@link ModuleDescription} object of the module with the passed
     * module id.
     * @param moduleId Module id of the module for which the {@link ModuleDescription}
     * shall be returned.
     * @return {@link ModuleDescription} object of the module with the passed
     * module id or <code>null</code> if there is no module for this id.
     */
    public ModuleDescription getModuleDescription(String moduleId) {
        Assert.assertNotEmpty("moduleId", moduleId);

        ModuleRegistry registry = ModuleRegistry.getModuleRegistration(moduleId);
        List<ModuleDescription> moduleDescriptions = getModuleDescriptions();

        if (registry == null) {
            return null;
        }

        ModuleDescription moduleDescription = new ModuleDescription(registry);

        // Matching uses ModuleDescription equality, so a registered but not enabled module yields
        // null.
        if (moduleDescriptions.contains(moduleDescription) == false) {
            return null;
        }

        return moduleDescription;
    }

    /**
     * Returns all enabled modules of the passed module type as {@link ModuleDescription}
     * objects.
     * @param moduleType Module type for which all defined modules shall be returned
     * as {@link ModuleDescription} objects.
     * @return List of {@link ModuleDescription} objects.
     */
    public List<ModuleDescription> getModuleDescriptions(String moduleType) {
        Assert.assertNotEmpty("moduleType", moduleType);

        Vector<ModuleDescription> moduleDescriptions = new Vector<ModuleDescription>();

        for (ModuleDescription moduleDescription : getModuleDescriptions()) {
            if (moduleDescription.getType().equals(moduleType) == false) {
                continue;
            }

            moduleDescriptions.add(moduleDescription);
        }

        return moduleDescriptions;
    }

    /**
     * Update the ECUConfigContext.
     * @param enabled New enabled state of the context.
     * @param cp The configuration project the context is taken from, or
     * <code>null</code> to deactivate the context.
     */
    @Deprecated
    public void updateContext(boolean enabled, ConfigurationProject cp) {
        // ignore enable requests without a project
        if ((enabled == true) && (cp == null)) {
            return;
        }

        boolean hasChanged = false;

        if (cp == null) {
            synchronized (this) {
                // A reference to null is stored rather than null itself. getProject returns null
                // either way.
                m_project = new WeakReference<ConfigurationProject>(cp);

                resetAllModuleAttributes();
                // Written directly instead of via setEnabled, so only the single notification at
                // the end is sent.
                m_enabled = false;

                resetAllNonModuleAttributes();
                hasChanged = true;
            }
        } else {
            // get information from the project that have to
            // be updated in the context
            String projectName = cp.getName();
            String target = cp.getTarget();
            String derivate = cp.getDerivate();

            // A mixed release version is stored as ProjectVersion("-1").
            ProjectVersion relVersion =
                new ProjectVersion(cp.getReleaseVersion().isMixedVersion()
                                   ? "-1" : cp.getReleaseVersion().toString());

            String ecuId = cp.getEcuId();

            OperationStatus status = OperationStatus.getOkStatus();
            // Failure is reported through status, and the path is used only when status is ok.
            File path = cp.getGenerationPath(status);

            if (status.isOk()) {
                String generationPath = path.toString();

                synchronized (this) {
                    // remove module attribute if the project changed
                    if (getProject() != cp) {
                        resetAllModuleAttributes();
                        m_project = new WeakReference<ConfigurationProject>(cp);
                    }

                    // When disabling, module flags are left unchanged unless the project changed
                    // above.
                    if (enabled) {
                        // modul context handling
                        hasChanged |= setAllModuleAttributesOfProject(cp);
                    }

                    // non-module context handling
                    if (isEnabled() != enabled) {
                        // On a switch of the enabled state, every non-module attribute is
                        // rewritten and a change is always reported.
                        m_enabled = enabled;

                        addAttribute(ATTR_PROJECT_NAME, projectName);
                        addAttribute(ATTR_TARGET, target);
                        addAttribute(ATTR_DERIVATE, derivate);
                        addAttribute(ATTR_REL_VERSION, relVersion);
                        addAttribute(ATTR_ECU_ID, ecuId);
                        addAttribute(ATTR_GENERATION_PATH, generationPath);
                        hasChanged = true;
                    } else {
                        // lazyUpdateAttribute reads via getAttribute, which returns null while
                        // disabled. Staying disabled therefore rewrites these attributes and
                        // reports a change on every call. The project name is compared with the
                        // live project name.
                        hasChanged |= lazyUpdateAttribute(ATTR_PROJECT_NAME, projectName);
                        hasChanged |= lazyUpdateAttribute(ATTR_TARGET, target);
                        hasChanged |= lazyUpdateAttribute(ATTR_DERIVATE, derivate);
                        hasChanged |= lazyUpdateAttribute(ATTR_ECU_ID, ecuId);
                        hasChanged |= lazyUpdateAttribute(ATTR_GENERATION_PATH, generationPath);

                        // The release version is compared by its toString form.
                        if (getAttribute(ATTR_REL_VERSION) == null) {
                            addAttribute(ATTR_REL_VERSION, relVersion);
                            hasChanged = true;
                        } else if (getAttribute(ATTR_REL_VERSION) != null) {
                            if (!getAttribute(ATTR_REL_VERSION).toString().equals(relVersion.toString())) {
                                addAttribute(ATTR_REL_VERSION, relVersion);
                                hasChanged = true;
                            }
                        }
                    }
                }
            } else {
                if (cp.getProject().getLocation() == null) {
                    // the ECU configuration project is no longer available
                    // (e.g. removed from workspace)
                    // ignore this; the corresponding ECU configuration
                    // editors will be closed during processing of resource delta
                    return;
                }

                // Other failures are logged. Attributes stay as they are and no notification is
                // sent.
                ErrorLog.INSTANCE.log(status);
            }
        }

        // Notification happens outside the synchronized blocks, and only when some attribute or
        // the enabled state changed.
        if (hasChanged == true) {
            notifyUpdate();
        }
    }

    /**
     * Sets the attributes ATTR_PROJECT_NAME, ATTR_TARGET, ATTR_DERIVATE,
     * ATTR_ECU_ID and ATTR_GENERATION_PATH to an empty value.  The attribute
     * ATTR_REL_VERSION will be set to <code>null</code> because this attribute
     * is not {@link String} based.
     */
    private void resetAllNonModuleAttributes() {
        addAttribute(ATTR_PROJECT_NAME, "");
        addAttribute(ATTR_TARGET, "");
        addAttribute(ATTR_DERIVATE, "");
        addAttribute(ATTR_REL_VERSION, null);
        addAttribute(ATTR_ECU_ID, "");
        addAttribute(ATTR_GENERATION_PATH, "");
    }

    /**
     * Determines and returns the {@link ConfigurationProject} of this
     * context.
     *
     * @return The {@link ConfigurationProject}. <code>null</code>
     *         is returned if there no project is set or it was garbage
     *         collected.
     */
    private synchronized ConfigurationProject getProject() {
        // The weak reference means this context does not keep a closed project alive.
        return (m_project != null) ? m_project.get() : null;
    }

    /**
     * Deactivate the configuration context.
     */
    @Deprecated
    public void deactivateContext() {
        updateContext(false, null);
    }

    /**
     * Set the attribute value if changed from the current value.
     * @param name The attributes name.
     * @param value The new attribute value.
     * @return <code>true</code> if the value has changed.
     */
    private boolean lazyUpdateAttribute(String name, Object value) {
        // A current null always counts as a change, so storing null reports true on every call.
        if ((getAttribute(name) == null)
                || ((getAttribute(name) != null) && (getAttribute(name).equals(value) == false))) {
            addAttribute(name, value);
            return true;
        }

        return false;
    }

    @Override
    public synchronized ECUConfigContext clone() {

        // m_project is shared with the original because super.clone copies the reference. Only the
        // attribute map is copied; its values are shared.
        ECUConfigContext o = (ECUConfigContext) super.clone();
        o.m_attributes = new HashMap<String, Object>(m_attributes);
        return o;
    }

    /**
     * Returns the matching module instance dctxt of the current {@link ConfigurationProject}.
     * @return the matching module instance dctxt or null, if the no current
     * {@link ConfigurationProject} has been set.
     */
    public DCtxt getDCtxt() {
        ConfigurationProject project = getProject();

        if (project == null) {
            return null;
        }

        return new DCtxt(project.getDataModel(), 17);
    }

    /**
     * Checks for the passed module id if the module is enabled in the passed
     * project.
     * @param configurationProject A configuration project, which may contain
     * the passed module id as module.
     * @param moduleId A module id for a module that may be part of the passed
     * configuration project.
     * @return <code>true</code> if the module is part of the passed configuration
     * project, <code>false</code> otherwise.
     */
    @Deprecated
    public boolean checkModuleId(ConfigurationProject configurationProject,
            String moduleId) {
        if (configurationProject != null) {
            // Returns true on the first enabled configuration with this module id.
            for (ModuleConfiguration config : configurationProject
                    .getModuleConfigurations()) {
                // check module id
                if (config.getModule().getId().equals(moduleId)
                        && config.isEnabled()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks for the passed module type if one or more module are enabled in the
     * passed project.
     * @param configurationProject A configuration project, which may contain
     * the passed module type.
     * @param moduleType A module type for a module that may be part of the passed
     * configuration project.
     * @return <code>true</code> if one or more modules of the passed module type
     * is part of the passed configuration project, <code>false</code> otherwise.
     */
    @Deprecated
    public boolean checkModuleType(ConfigurationProject configurationProject,
            String moduleType) {
        if (configurationProject != null) {
            for (ModuleConfiguration config : configurationProject
                    .getModuleConfigurations()) {
                // check module type
                if (config.getModule().getType().equals(moduleType)
                        && config.isEnabled()) {
                    return true;
                }
            }
        }

        return false;
    }

    private void resetAllModuleAttributes() {
        // Iterates a copy of the names, so writing attributes does not affect the loop.
        Set<String> attributeNames = getAttributeNames();

        for (String name : attributeNames) {
            // contains, not startsWith, so a name holding either prefix anywhere is reset too.
            // Entries are set to false, not removed.
            if (name.contains(ATTRPREFIX_MODULE_ID)
                    || name.contains(ATTRPREFIX_MODULE_TYPE)) {
                addAttribute(name, false);
            }
        }
    }

    /**
     * Sets all values for attributes starting with moduleId. and moduleType.
     * according to enablement of the corresponding modules.
     * If a module has the enable-flag, the attribute is switched to true.
     *
     * @param configurationProject
     *            the project whose modules are checked
     * @return <code>true</code> if the value has changed.
     */
    private boolean setAllModuleAttributesOfProject(
            ConfigurationProject configurationProject) {
        // A null project reports no change.
        if (configurationProject == null) {
            return false;
        }

        boolean hasChanged = false;

        for (ModuleConfiguration config : configurationProject
                .getModuleConfigurations()) {
            if (config.isEnabled()) {
                hasChanged |= lazyUpdateAttribute(ATTRPREFIX_MODULE_ID
                        + config.getModule().getId(), true);

                hasChanged |= lazyUpdateAttribute(ATTRPREFIX_MODULE_TYPE
                        + config.getModule().getType(), true);
            } else {
                // A disabled configuration still gets true if another configuration of the same
                // project enables the same id. The same applies to the type below.
                boolean enabledIdExists = checkModuleId(configurationProject,
                        config.getModule().getId());

                if (enabledIdExists) {
                    hasChanged |= lazyUpdateAttribute(ATTRPREFIX_MODULE_ID
                            + config.getModule().getId(), true);
                } else {
                    hasChanged |= lazyUpdateAttribute(ATTRPREFIX_MODULE_ID
                            + config.getModule().getId(), false);
                }

                boolean enabledTypeExists = checkModuleType(
                        configurationProject, config.getModule().getType());

                if (enabledTypeExists) {
                    hasChanged |= lazyUpdateAttribute(ATTRPREFIX_MODULE_TYPE
                            + config.getModule().getType(), true);
                } else {
                    hasChanged |= lazyUpdateAttribute(ATTRPREFIX_MODULE_TYPE
                            + config.getModule().getType(), false);
                }
            }
        }

        return hasChanged;
    }

    @Override
    @Deprecated
    public void updateContextChanged(SelectionContextChangeEvent selectionContext) {
        ConfigurationProject cp = selectionContext.getProject();

        // A project that is not yet loaded is treated like no selection.
        if ((cp == null) || (cp.isLoaded() == false)) {
            deactivateContext();
        } else {
            updateContext(true, cp);
        }
    }
}
