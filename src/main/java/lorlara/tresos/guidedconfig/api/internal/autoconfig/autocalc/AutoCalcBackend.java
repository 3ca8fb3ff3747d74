package lorlara.tresos.guidedconfig.api.internal.autoconfig.autocalc;

import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.IValueNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.utility.ImporterInfo;
import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * AutoCalculate-wizard backend to handle the process of recalculating values
 * 
 */
public class AutoCalcBackend extends AbstractBackend {
    // --- Arrangement of backend attributes ---
    // --- Public final attributes ---
    /**
     * String attribute for the "calculate edited" checkbox
     */
    public static final String CHECK_EDIT  = "CHECK_EDIT"; //$NON-NLS-1$
    /**
     * String attribute for the "calculate recommended" checkbox
     */
    public static final String CHECK_REC   = "CHECK_REC"; //$NON-NLS-1$
    /**
     * String attribute for the "calculate imported" checkbox
     */
    public static final String CHECK_IMP   = "CHECK_IMP"; //$NON-NLS-1$
    /**
     * String attribute for the "calculate calculated" checkbox
     */
    public static final String CHECK_CALC  = "CHECK_CALC"; //$NON-NLS-1$
    /**
     * String attribute for the "calculate default" checkbox
     */
    public static final String CHECK_DEF   = "CHECK_DEF"; //$NON-NLS-1$

    /**
     * The five flags choose which node states are reset to their default value. A node is reset
     * when the state bit of any enabled flag is set on it.
     */
    private boolean            doDefault;
    private boolean            doCalculated;
    private boolean            doEdited;
    private boolean            doImported;
    private boolean            doRecommended;

    /**
     * Leaves every flag false, so calling run() directly resets nothing. doRun() always reads the
     * flags from the memento first.
     */
    public AutoCalcBackend() {
        // nothing
    }

    /**
     * Constructor setting the auto-calculation settings directly.
     * 
     * @param devault recalculate nodes in default state
     * @param calculated recalculate calculated nodes
     * @param edited recalculate manually edited nodes
     * @param imported recalculate imported nodes
     * @param recommended recalculate recommended nodes
     */
    public AutoCalcBackend(boolean devault, boolean calculated, boolean edited, boolean imported, boolean recommended) {
        // These values only take effect when run() is called directly, because doRun() overwrites
        // all five from the memento before running.
        this.doDefault     = devault;
        this.doCalculated  = calculated;
        this.doEdited      = edited;
        this.doImported    = imported;
        this.doRecommended = recommended;
    }

    /*
     * (non-Javadoc)
     * @see
     * lorlara.tresos.guidedconfig.api.backend.AbstractBackend#doIsAvailable()
     */
    @Override
    public APIOperationStatus doIsAvailable() {
        return APIOperationStatus.getOkStatus();
    }

    /*
     * (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.backend.AbstractBackend#doRun()
     */
    @SuppressWarnings("null")
    @Override
    public List<APIOperationStatus> doRun() {
        // Without an ECU configuration context there is no project to work on. This returns an
        // empty list, not the "recalculation not needed" status.
        ECUConfigContext context = (ECUConfigContext) this.getContexts().get(ECUConfigContext.class.getSimpleName());
        if (context == null) {
            return new ArrayList<APIOperationStatus>();
        }
        // The memento holds the checkbox states, so the flags follow the page as submitted rather
        // than any constructor arguments.
        this.doDefault     = this.getMemento().getBoolean(CHECK_DEF);
        this.doCalculated  = this.getMemento().getBoolean(CHECK_CALC);
        this.doEdited      = this.getMemento().getBoolean(CHECK_EDIT);
        this.doImported    = this.getMemento().getBoolean(CHECK_IMP);
        this.doRecommended = this.getMemento().getBoolean(CHECK_REC);

        Object projectname = context.getAttribute("projectname");
        String name = ((projectname != null) ? projectname.toString() : null);
        // A missing or unknown project name also ends with an empty result.
        ConfigurationProject project = ProjectManager.getConfigurationProject(name);
        if (project == null) {
            return new ArrayList<APIOperationStatus>();
        }
        List<INode> modConfs = this.getEnabledConfigurationNodes(project);
        return this.run(modConfs, (String) context.getAttribute("projectname"));
    }

    /**
     * Extract module configurations from given project.
     * 
     * @param project
     *            Project the project to be font
     * @return List of all enabled module configurations
     */
    public List<INode> getEnabledConfigurationNodes(ConfigurationProject project) {
        // Disabled module configurations are skipped entirely.
        List<INode> modConfs = new ArrayList<INode>();
        for (ModuleConfiguration config : project.getModuleConfigurations()) {
            if (!config.isEnabled()) {
                continue;
            }
            // Each configuration gets a fresh status. A configuration whose nodes fail to load is
            // logged and skipped, and the others still run.
            OperationStatus status = OperationStatus.getOkStatus();
            IDataNode[] dataNodes = config.getConfigurationNodes(status);
            if (!status.isOk()) {
                ErrorLog.INSTANCE.log(status);
                continue;
            }
            // Only container nodes are kept as roots for the recursive walk.
            for (IDataNode module_conf : dataNodes) {
                if (module_conf instanceof ContainerDataNode) {
                    modConfs.add(module_conf);
                }
            }
        }
        return modConfs;
    }

    /**
     * Core runner routine to recalculate default values for a list of nodes.
     * 
     * @param nodes
     *            List<INodes> List of nodes to recalculate
     * @param projectName
     *            name of the project, used when no recalculation was needed
     * @return List<APIOperationStatus> List of recalculations for the given
     *         nodes
     */
    public List<APIOperationStatus> run(List<? extends INode> nodes, String projectName) {
        // One status object is shared by every node visited in this run.
        OperationStatus status = OperationStatus.getOkStatus();
        List<APIOperationStatus> result = new ArrayList<APIOperationStatus>();
        for (INode node : nodes) {
            result.addAll(this.calculateDefaults(node, status));
        }
        // no operations have be done
        if (result.isEmpty()) {
            // An empty result means no node changed. That case becomes a single "recalculation not
            // needed" entry, so this method never returns an empty list.
            GuidedConfigAPIOperationStatus noop = GuidedConfigAPIOperationStatus.RECALCULATION_NOT_NEEDED(projectName);
            result.add(noop);
        }
        return result;
    }

    /**
     * Internal recursive routine to recalculate default values for a specific
     * node.
     * 
     * @param node
     *            INode node to start with
     * @param status
     *            Operation status
     * @return List<APIOperationStatus> results for calculating the node's
     *         defaults
     */
    private List<APIOperationStatus> calculateDefaults(INode node, OperationStatus status) {
        List<APIOperationStatus> ret = new ArrayList<APIOperationStatus>();
        // Nodes that are not data nodes are not recalculated themselves, but their children are
        // still visited.
        if (node instanceof IDataNode) {
            IDataNode dNode = (IDataNode) node;
            APIOperationStatus added = this.recalculateDefault(dNode, status);
            if (added != null) {
                ret.add(added);
            }
        }
        // The walk is depth-first, so a node's own status comes before its descendants' statuses
        // in the result.
        for (INode child : node.getChilds()) {
            ret.addAll(this.calculateDefaults(child, status));
        }
        return ret;
    }

    /**
     * Internal routine to recalculate the default value of a specific data node
     * according to the user's settings implemented in the memento
     * 
     * @param node
     *            IDataNode node to recalculate the default value with
     * @param status
     *            Operation status
     * @return APIOperationStatus status of the default value recalculation
     */
    private APIOperationStatus recalculateDefault(IDataNode node, OperationStatus status) {
        // An InvalidOperationException on any access skips only this node, and the walk continues
        // with the rest.
        try {
            // Only value nodes that carry a default attribute are candidates. Any other node gives
            // null and adds nothing.
            if (!(node instanceof IValueNode)) {
                return null;
            }
            IValueNode vNode = (IValueNode) node;
            if (!vNode.hasAttribute(IAttributeConstants.ATTR_DEFAULT)) {
                return null;
            }
            if (this.isMatchingAutoCalcSettings(vNode)) {
                String oldValue = vNode.getValue();
                String newValue = vNode.getDefaultValue();
                // A node that already holds its default value counts as unchanged and yields no
                // status.
                if ((oldValue == null && newValue == null) || Objects.equals(oldValue, newValue)) {
                    return null;
                } else {
                    // A status is returned only when setting the default succeeded and this node's
                    // own status is OK. Otherwise the result is null.
                    OperationStatus nodeStatus = OperationStatus.getOkStatus();
                    if (vNode.setDefaultValue(nodeStatus) && nodeStatus.isOk()) {
                        return GuidedConfigAPIOperationStatus.RECALCULATED_DEFAULT_VALUE(vNode, oldValue, newValue);
                    }
                }
            }
        } catch (InvalidOperationException e) {
            // empty, skip this node
        }
        return null;
    }

    /**
     * Return whether the given node matches the user selected auto-calculation
     * settings of this wizard.
     * 
     * @param node
     *            INode node to recalculate input
     * @return boolean indicating if the node should be recalculated
     */
    private boolean isMatchingAutoCalcSettings(INode node) {
        // The importer type is a bit set, and each check below tests one bit. The checks are
        // independent, so a node matches if any enabled flag finds its bit. For example, type 6
        // has bits 2 and 4 set and matches when doEdited or doDefault is set.
        int importerType = ImporterInfo.getType(node);

        // it was edited manually
        if (this.doEdited && ((importerType & 2) > 0)) {
            return true;
        }
        // it is in "default" state
        if (this.doDefault && ((importerType & 4) > 0)) {
            return true;
        }
        // it was calculated
        if (this.doCalculated && ((importerType & 8) > 0)) {
            return true;
        }
        // it is recommended
        if (this.doRecommended && ((importerType & 0x20) > 0)) {
            return true;
        }
        // it was formerly set as imported
        if (this.doImported && ((importerType & 0x40) > 0)) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see
     * lorlara.tresos.guidedconfig.api.backend.AbstractBackend#doGetMementoFactory
     * ()
     */
    @Override
    public AbstractMementoFactory doGetMementoFactory() {
        // The factory supplies the checkbox defaults used before anything is stored.
        return AutoCalcMementoFactory.INSTANCE;
    }

    /*
     * (non-Javadoc)
     * @see
     * lorlara.tresos.guidedconfig.api.backend.AbstractBackend#doUpdateWidgetEnablement
     * ()
     */
    @Override
    public void doUpdateWidgetEnablement() {
        // nothing
    }

    /*
     * (non-Javadoc)
     * @see
     * lorlara.tresos.guidedconfig.api.backend.AbstractBackend#doValidate()
     */
    @Override
    public List<ValidationResult> doValidate() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see lorlara.tresos.guidedconfig.api.backend.AbstractBackend#doInit()
     */
    @Override
    public void doInit() {
        // nothing
    }

    /*
     * (non-Javadoc)
     * @see
     * lorlara.tresos.guidedconfig.api.backend.AbstractBackend#doShowPage(lorlara.tresos
     * .guidedconfig.api.gui.page.AbstractPage)
     */
    @Override
    public void doShowPage(AbstractPage nextPage) {
        // nothing
    }
}
