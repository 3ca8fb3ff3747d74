package lorlara.tresos.guidedconfig.api.trigger;

import lorlara.tresos.guidedconfig.api.internal.GuidedConfigRegistry;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.FrameworkException;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * This type registers Triggers that can be used to call a ConfigurationWizard
 * from the GUI, e.g. as a side-bar.
 */
public class TriggerRegistry {
    
    
    /**
     * The registration point for contributing Triggers to this plug-in
     */
    public static final String TRIGGER_EXTENSION_POINT = "lorlara.tresos.guidedconfig.api.plugin.trigger";
    
    /**
     * The Trigger-type that shows the wizard in a side-bar.
     */
    public static final String TRIGGER_TYPE_SIDEBAR = "sidebar";
    
    
    /**
     * The Trigger-type for "Autoconfigure" triggers.
     */
    public static final String TRIGGER_TYPE_AUTOCONFIG = "autoconfigure";
    
    
    /**
     * The XML attribute that identifies the Trigger elements.
     */
    private static final String ATTR_ID = "id";
    
    /**
     * The XML attribute that identifies the Trigger type.
     */
    private static final String ATTR_TYPE = "type";
    
    /**
     * The XML attribute that records the Wizard.
     */
    private static final String ATTR_WIZARDID = "wizardId";
    
    /**
     * The XML attribute that records the Wizard type.
     */
    private static final String ATTR_WIZARDTYPE = "wizardType";
    
    /**
     * The XML attribute that records the undo-redo mechanism info.
     */
    private static final String ATTR_UNDOREDO = "undoRedo";
    
    /**
     * The XML attribute that records the Category.
     */
    private static final String ATTR_CATEGORYID = "categoryId";
    
    
    //##########################################################################
    // Trigger sub-element "visibility"
    //##########################################################################
    
    /**
     * The XML sub element that records the Visibility of the Trigger.
     */
    private static final String TAG_VISIBILITY = "visibility";


    //##########################################################################
    // Trigger sub-element "display"
    //##########################################################################
    
    /**
     * The XML sub element that records the Display info.
     */
    private static final String TAG_DISPLAY = "display";
    

    //##########################################################################
    // Trigger sub-element "finalPerspective"
    //##########################################################################

    /**
     * The XML sub element that defines the final preferred perspective
     */
    private static final String TAG_FINAL_PERSPECTIVE   = "finalPerspective";
    
    /**
     * The XML sub element that defines a preferred perspective
     */
    private static final String TAG_PREFERRED_PERSPECTIVE   = "preferredPerspective";
    
    
    /**
     * Display sub-attribute for the Label.
     */
    private static final String ATTR_LABEL = "label";
    

    /**
     * Display sub-attribute for the Icon.
     */
    private static final String ATTR_ICON = "icon";


    /**
     * Display sub-attribute for the Tooltip.
     */
    private static final String ATTR_TOOLTIP = "tooltip";


    //##########################################################################
    // Attribute of "finalPerspective" and "preferredPerspective"
    //##########################################################################
    
    private static final String ATTR_PERSPECTIVEID       = "perspectiveId";
    
    //##########################################################################
    // Trigger attributes "width" and "height" for sidebar triggers only
    //##########################################################################
    
    private static final String ATTR_WIDTH       = "width";
    
    private static final String ATTR_HEIGHT       = "height";
    
    

    //##########################################################################
    // Private attributes and methods
    //##########################################################################
    
    
    /**
     * The known triggers by their ID.
     */
    private static HashMap<String,AbstractTrigger> triggers = null;
    
    /**
     * The bundle associated with current extension record.
     */
    private static Bundle bundle = null;
    
    /**
     * The ID read from the extension definition record.
     */
    private String id = null;
    

    /**
     * The singleton instance of this type
     */
    private static TriggerRegistry singleton;
    
    /**
     * Access for Singleton pattern
     * @return the singleton instance of this class
     */
    public static TriggerRegistry getInstance() {
        // Created lazily on first access.
        if(singleton == null) {
            singleton = new TriggerRegistry();
        }
        return singleton;
    }

    /**
     * Adds the given trigger unless a trigger with the same ID is already registered.
     * @param trigger
     */
    public synchronized void addTrigger(AbstractTrigger trigger){
        // Load the declared triggers first. A trigger added before the first lazy load would
        // otherwise be dropped when loadRegistrations replaces the map. The first registration of
        // an ID wins, and a later duplicate is only logged.
        loadRegistrations();
        if(triggers.containsKey(trigger.getId())) {
            ErrorLog.INSTANCE.log("A Trigger with id " + trigger.getId()
                                  + " is already registered");
            return;
        }
        triggers.put(trigger.getId(), trigger);
    }
    
    /**
     * Removes the given trigger from the registry.
     * @param trigger
     */
    public synchronized void removeTrigger(AbstractTrigger trigger){
        // Loading first ensures that removing a declared trigger is not undone by a later lazy
        // load.
        loadRegistrations();
        triggers.remove(trigger.getId());
    }
    
    /**
     * @return A Collection of all known Triggers, possibly empty.
     */
    public synchronized Collection<AbstractTrigger> getTriggers() {
        loadRegistrations();
        // This is the live values view of the registry map, not a copy. Triggers added or removed
        // later show up in it.
        return triggers.values();
    }
    

    /**
     * @return A Collection of all known AutoConfigure Triggers, possibly empty.
     */
    public synchronized Collection<AutoConfigureTrigger> getAutoConfigureTriggers() {
        loadRegistrations();
        List<AutoConfigureTrigger> result = new ArrayList<AutoConfigureTrigger>();
        // Iterate a copy of the values and return a fresh list. Callers such as
        // getAutoConfigureTriggers(TresosProject) add to the returned collection, and that must
        // not change the registry map.
        for (AbstractTrigger t : new ArrayList<AbstractTrigger>(triggers.values())) {
            if (t instanceof AutoConfigureTrigger) {
                result.add((AutoConfigureTrigger)t);
            }
        }
        return result;
    }

    
    /**
     * Returns all registered AutoConfigure triggers that are visible.
     * 
     * @return A Collection of all visible auto-configure triggers, possibly empty.
     */
    public Collection<AutoConfigureTrigger> getVisibleAutoConfigureTriggers() {
        // Visibility is evaluated on every call, per trigger, through isVisible.
        Collection<AutoConfigureTrigger> autoConfigTriggers 
                                                = getInstance().getAutoConfigureTriggers();
        boolean              visible;
        List<AutoConfigureTrigger> result = new ArrayList<AutoConfigureTrigger>();
        for (AutoConfigureTrigger trigger : autoConfigTriggers) {
            visible                         = trigger.isVisible();
            if (visible) {
                result.add(trigger);
            }
        }
        return result;
    }

    /**
     * Returns all AutoConfigure triggers of the given project that are visible.
     * 
     * @return A Collection of all visible auto-configure triggers, possibly empty.
     */
    public Collection<AutoConfigureTrigger> getVisibleAutoConfigureTriggers(TresosProject tresosProject) {
        boolean              visible;
        List<AutoConfigureTrigger> result = new ArrayList<AutoConfigureTrigger>();
        // The derived per-configuration clones are included, and each is filtered by its own
        // visibility.
        for (AutoConfigureTrigger trigger 
                                : getAutoConfigureTriggers(tresosProject)) {
            visible                         = trigger.isVisible();
            if (visible) {
                result.add(trigger);
            }
        }
        return result;
    }
    
    /**
     * Collects and returns all registered AutoConfigure triggers plus one
     * derived trigger per persisted wizard-configuration of the given project.
     * NOTE that it returns the triggers irrespective of their visibility
     * - clients are responsible for checking the visibility per instance.
     *
     * @param tresosProject a TResos project (where its wizard-configurations will be 
     *   used to derive the returned trigger collection)
     * 
     * @return a Collection of all auto-configure triggers, possibly empty
     */
    public Collection<AutoConfigureTrigger> getAutoConfigureTriggers(TresosProject tresosProject) {
        
        //all currently registered autoconfigure triggers
        Collection<AutoConfigureTrigger> autoConfigTriggers 
                                            = getInstance().getAutoConfigureTriggers();

        // The same status object is passed to every accessor call below. Only the result of
        // reading the configuration set is checked.
        OperationStatus status              = OperationStatus.getOkStatus();
        
        Set<String> wizardConfigurations    = tresosProject.getLauncherNaturePreferencesAccessor()
                                                     .getWizardConfigurations(status);
        // If the project's wizard configurations cannot be read, fall back to the registered
        // auto-configure triggers alone.
        if( ! status.isOk()){
            return autoConfigTriggers;
        }
        
        // Each persisted configuration yields one extra trigger. For example, two configurations
        // of one registered auto-configure trigger give that template plus two clones, each with
        // its own configuration ID.
        for(String wizardConfigurationId : wizardConfigurations){

            //the trigger-id to which the wizard-configuration belongs
            String triggerId            = tresosProject.getLauncherNaturePreferencesAccessor()
                                                 .getWizardConfigurationTriggerId(wizardConfigurationId, status);
            
            //if known try to obtain the trigger-definition
            AbstractTrigger registeredTrigger
                                        = getTrigger(triggerId);
            
            //if trigger is not an autoconfigure-trigger just skip it
            if( ! (registeredTrigger instanceof AutoConfigureTrigger)){
                // This also covers a configuration whose trigger ID is unknown or null, or one
                // that belongs to a sidebar trigger. HashMap.get then returns null, or a
                // non-auto-configure trigger, and the configuration is skipped.
                continue;
            }
            
            //keep record of the trigger-definition
            AutoConfigureTrigger trigger 
                                        = (AutoConfigureTrigger) registeredTrigger;
            
            //ALWAYS use a clone to not "pollute" the template trigger
            AutoConfigureTrigger configTrigger 
                                        = (AutoConfigureTrigger) trigger.clone();
            
            //derive the trigger instance by setting the configuration ID
            configTrigger.setConfigurationId(wizardConfigurationId);
            
            //remember the new trigger-instance for the returned collection
            autoConfigTriggers.add(configTrigger);
        }

        return autoConfigTriggers;
    }



    
    /**
     * Convenience access to a known trigger.
     * 
     * It checks only the registered Triggers.
     * 
     * @param ident ID of the desired trigger
     * @return the trigger, null if not available
     */
    public synchronized AbstractTrigger getTrigger(String ident) {
        loadRegistrations();
        // Returns null for an unknown ID. Project-specific clones are never found here, only
        // registered triggers.
        return triggers.get(ident);
    }
    
    
    /**
     * Read Eclipse extension records for Triggers, once.
     * Elements that lack a required part are logged and skipped.
     */
    private void loadRegistrations(){
        // Null means "not loaded yet". An empty map also counts as loaded, so the extension point
        // is read at most once per registry.
        if(triggers != null) {
            return;
        }
        
        // Build into a local map first, because the field is assigned only at the end.
        HashMap<String,AbstractTrigger> newTriggers = new HashMap<String,AbstractTrigger>();
        IConfigurationElement[]         elements    
                = ExtensionManager.getConfigurationElementsForPoint(TRIGGER_EXTENSION_POINT);
        
        IConfigurationElement[]         sidebars;
        IConfigurationElement           sidebarElem;
        IConfigurationElement[]         autoconfigures;
        IConfigurationElement           autoconfigureElem;
        AbstractConfigurableTrigger     trigger;
        String                          triggerId;

        Map<String, IContributor>       idToContributor    
                                                = new HashMap<String, IContributor>();

        //for each trigger element of this extension-point
        for(IConfigurationElement element : elements){

            //-------------------------------------------------------------------------
            // read all side-bar triggers
            //-------------------------------------------------------------------------
            sidebars                    = element.getChildren(TRIGGER_TYPE_SIDEBAR);
            // Each child is validated on its own. A child that fails validation yields null and is
            // skipped without affecting its siblings.
            for(int i = 0; i < sidebars.length; i++){
                sidebarElem 	        = sidebars[i];
                triggerId               = readTriggerId(sidebarElem);
                //create the actual sidebar trigger
                trigger 		        = createSidebarTrigger(triggerId, sidebarElem);

                //register any successfully created trigger
                if(trigger != null) {
                    registerTrigger(newTriggers, 
                                    triggerId, 
                                    trigger, 
                                    sidebarElem.getContributor(), 
                                    "Sidebar Trigger", 
                                    idToContributor);
                }
            }

            //-------------------------------------------------------------------------
            // read all autoconfigure triggers
            //-------------------------------------------------------------------------
            autoconfigures              = element.getChildren(TRIGGER_TYPE_AUTOCONFIG);
            for(int i = 0; i < autoconfigures.length; i++){
                autoconfigureElem       = autoconfigures[i];
                triggerId               = readTriggerId(autoconfigureElem);
                trigger		            = createAutoconfigureTrigger(triggerId, autoconfigureElem);

                //register any successfully created trigger
                if(trigger != null) {
                    registerTrigger(newTriggers, 
                                    triggerId, 
                                    trigger, 
                                    autoconfigureElem.getContributor(), 
                                    "Autoconfigure Trigger", 
                                    idToContributor);
                }
            }
        }
        // Publish the map only after every element has been read. Until then triggers stays null,
        // so no caller ever sees a half-loaded registry.
        triggers = newTriggers;
    }

    /**
     * Registers newTrigger if triggerId is free.
     * Does not check for duplicates in the full registry, i.e. currently stored
     * triggers and those that will replace them!
     * 
     * @param registerTriggers map of all known trigger: String-ID -> Trigger-Object
     * @param idToContributor any record map of all known triggers: String-ID -> Contributor-Object
     */
    private void registerTrigger(
            HashMap<String, AbstractTrigger>registerTriggers,
            String                          triggerId,
            AbstractConfigurableTrigger     newTrigger,
            IContributor                    contributor,
            String                          triggerType,
            Map<String, IContributor>       idToContributor){
        // The first registration of an ID wins. The map holds both sidebar and autoconfigure
        // triggers, so the same ID used for both types is also a duplicate. Within one extension
        // element, sidebars are read first, so the sidebar version is kept.
        if(registerTriggers.containsKey(triggerId)) {
            // idToContributor holds the contributor of the first registration, so the log names
            // both the earlier and the rejected contributor.
            ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(
                    idToContributor.get(triggerId), 
                    contributor, 
                    triggerType,
                    triggerId, 
                    TRIGGER_EXTENSION_POINT));        
        } 
        else {
            // register the trigger object
            registerTriggers.put(triggerId, newTrigger);
            // register the contributor object
            idToContributor.put(triggerId, contributor);
        }
    }


    /**
     * Evaluates a Trigger's required ID attribute.
     * 
     * @param element The Trigger's root element.
     * @return The ID or null.
     */
    private String readTriggerId(IConfigurationElement element) {
        // The ID is kept in the field so that the later read methods and factory log messages for
        // the same element can name the trigger. readTriggerId must therefore run before any other
        // read method for that element.
        id = ExtensionManager.getAttributeWithDef(element, ATTR_ID, null);
        if(id == null) {
            ErrorLog.INSTANCE.log("The trigger extension " 
                                     + ExtensionManager.getExtensionId(element)
                                     + "of plugin "
                                     + ExtensionManager.getPlugInId(element)
                                     + " has no id");
        }
        return id;
    }

    
    /**
     * Evaluates a Trigger's type attribute.
     * 
     * @param element The Trigger's root element.
     * @return The type or null.
     */
    private String readTriggerType(IConfigurationElement element) {
        return ExtensionManager.getAttributeWithDef(element, ATTR_TYPE, null);
    }


    /**
     * Evaluates a Trigger's required wizard ID attribute.
     * 
     * @param element The Trigger's root element.
     * @return The wizard ID or null.
     */
    private String readWizardId(IConfigurationElement element) {
        String wizardId = ExtensionManager.getAttributeWithDef(element, ATTR_WIZARDID, null);
        if(wizardId == null) {
            ErrorLog.INSTANCE.log("The trigger with id " + id
                                      + " of plugin "
                                      + ExtensionManager.getPlugInId(element)
                                      + " has no wizardId");
        }
        // A wizard ID that is not registered with GuidedConfigRegistry makes the trigger invalid,
        // and null is returned.
        GuidedConfigRegistry wizard = GuidedConfigRegistry.getRegistration(wizardId);
        if(wizard == null) {
            ErrorLog.INSTANCE.log("The trigger with id " + id
                                      + " of plugin "
                                      + ExtensionManager.getPlugInId(element)
                                      + " references the wizard with ID "
                                      + wizardId
                                      + " but the ID does not exist.");
            return null;
        }
        return wizardId;
    }


    /**
     * Evaluates a Trigger's required wizard type attribute.
     * 
     * @param element The Trigger's root element.
     * @return The wizard type or null.
     */
    private String readWizardType(IConfigurationElement element) {
        String wizardType = ExtensionManager.getAttributeWithDef(element, ATTR_WIZARDTYPE, null);
        if(wizardType == null) {
            ErrorLog.INSTANCE.log("The trigger with id " + id
                                      + " of plugin "
                                      + ExtensionManager.getPlugInId(element)
                                      + " has no wizardType");
        }
        return wizardType;
    }


    /**
     * Evaluates a Triggers optional undo-redo attribute.
     * 
     * @param element The Trigger's root element.
     * @return The undo-redo flag, true if it cannot be read.
     */
    private boolean readUndoRedo(IConfigurationElement element) {
        try{
            return ExtensionManager.getBooleanAttribute(element, ATTR_UNDOREDO);
        }
        catch(FrameworkException ex){
            // The attribute is optional, and undo-redo stays enabled when it cannot be read.
            return true;
        }
    }

    
    /**
     * Evaluates a Trigger's required category ID attribute.
     * 
     * @param element The Trigger's root element.
     * @return The category ID or null.
     */
    private String readCategoryId(IConfigurationElement element) {
        String categoryId = ExtensionManager.getAttributeWithDef(element, ATTR_CATEGORYID, null);
        if(categoryId == null) {
            ErrorLog.INSTANCE.log("The trigger with id " + id
                                      + " of plugin "
                                      + ExtensionManager.getPlugInId(element)
                                      + " has no categoryId");
        }
        return categoryId;
    }

    
    /**
     * Evaluates a preferred- or final-perspective's perspective ID attribute.
     * 
     * @param element The perspective element.
     * @return The perspective ID or null.
     */
    private String readPerspectiveId(IConfigurationElement element) {
        String perspectiveId = ExtensionManager.getAttributeWithDef(element, 
                                                                    ATTR_PERSPECTIVEID, 
                                                                    null);
        if(perspectiveId == null) {
            ErrorLog.INSTANCE.log("The trigger with id " + id
                                      + " of plugin "
                                      + ExtensionManager.getPlugInId(element)
                                      + " has no perspectiveId");
        }
        return perspectiveId;
    }
    

    /**
     * Evaluates the pixel-dimension from the given Trigger's root element.
     * 
     * @param element The Trigger's root element.
     * @param attribute the attribute name in the element to read from
     * 
     * @return The dimension, or -1 if not given or not an integer.
     */
    private int readDimension(IConfigurationElement element, String attribute) {
        String attributeValue 
                        = ExtensionManager.getAttributeWithDef(element, attribute,null);

        if(attributeValue != null) {
            try{
                // For example, "300" gives 300, while "300px" is logged and gives -1.
                return Integer.parseInt(attributeValue);
            }
            catch(NumberFormatException e){
                ErrorLog.INSTANCE.log("The value of the '" 
                                      + attribute
                                      + "' of plugin "
                                      + ExtensionManager.getPlugInId(element)
                                      + "' is not an integer");
            }
        }
        // -1 marks "not given", either because the attribute is absent or because it is not an
        // integer.
        return -1;
    }


    /**
     * Factory method for side-bar triggers.
     * It reads the trigger tasks, references a description on how in the sidebar 
     * it should show up, and a visibility expression.
     * 
     * @param ident The ID of the trigger.
     * @param element The description on how the trigger supposed to show up in the sidebar.
     * @return A fresh sidebar trigger or null.
     */
    private AbstractConfigurableTrigger createSidebarTrigger(String ident,
                                                             IConfigurationElement element) {
        if(ident == null) {
            return null;
        }
        
        String                          type;
        String                          wizardId;
        String                          wizardType;
        String                          categoryId;
        boolean                         undoRedo;
        //Start of Step Visibility
        IConfigurationElement	        visibilityElement = null;
        //Start of Step Display
        IConfigurationElement	        displayElement = null;
        String                          label  = "";
        Image                           icon = null;
        String                          tooltip = "";
        
        // The type attribute is optional, so null is passed on unchanged.
        type                = readTriggerType(element);
        wizardId 	        = readWizardId(element);
        // The required attributes are wizardId, wizardType and categoryId. The first one missing
        // aborts creation, and the read method has already logged it.
        if(wizardId == null) {
            return null;
        }
        wizardType 	        = readWizardType(element);
        if(wizardType == null) {
            return null;
        }
        categoryId	        = readCategoryId(element);
        if(categoryId == null) {
            return null;
        }
        undoRedo            = readUndoRedo(element);

        IConfigurationElement[] visibilities = element.getChildren(TAG_VISIBILITY);
        // Only the first visibility child is used.
        if(visibilities.length > 0){
        	visibilityElement	= visibilities[0];
        }
        
        //mandatory
        if(visibilityElement == null){
        	return null;
        }
        
        IConfigurationElement[] displays = element.getChildren(TAG_DISPLAY);
        // The display tag is mandatory for sidebars, and only the first one is used.
        if(displays.length == 0) {
            ErrorLog.INSTANCE.log("The trigger with id " + id
                                      + " of plugin "
                                      + ExtensionManager.getPlugInId(element)
                                      + " has no display tag");
            //it is mandatory
        	return null;
        }

        // The bundle is looked up by the contributor name of the extension declaring the display
        // tag. Its symbolic name is later used to resolve the icon path, so an unresolved bundle
        // rejects the trigger.
        bundle = Platform.getBundle(displays[0].getDeclaringExtension().getContributor().getName());
        if(bundle == null) {
        	//fail meant there is no way to find image icon
            ErrorLog.INSTANCE.log("The plug-in registering the trigger with id "
                                     + ident
                                     + " in extension "
                                     +  displays[0].getDeclaringExtension().getContributor().getName()
                                     + " cannot be determined");
            return null;
        }

        
        
        displayElement  	= displays[0];
        label        		= ExtensionManager.getAttributeWithDef(displayElement, ATTR_LABEL, null);
        // The label is mandatory for sidebars, and a missing one rejects the trigger.
        if(label == null) {
            ErrorLog.INSTANCE.log("The display tag of the trigger with id " + id
                                      + " of plugin "
                                      + ExtensionManager.getPlugInId(element) 
                                      + " has no label");

			//it is mandatory
        	return null;
        }
        
        String attrIcon = ExtensionManager.getAttributeWithDef(displayElement, ATTR_ICON, null);
        if( (attrIcon != null)
            && ! Startup.INSTANCE.isHeadless()){
            // Icons are loaded only when a UI is running. In headless mode the icon stays null
            // even if one is declared.
            icon = Images.getPluginIcon(bundle.getSymbolicName(), attrIcon);
        }
        // The tooltip is optional and defaults to an empty string.
        tooltip = ExtensionManager.getAttributeWithDef(displayElement, ATTR_TOOLTIP, "");
        
        String finalPerspectiveID   = null;
        String[] preferredPerspectiveIDs = null;
        IConfigurationElement[] finalPerspectives = displayElement.getChildren(TAG_FINAL_PERSPECTIVE);
        // Extra finalPerspective elements are ignored after this warning.
        if(finalPerspectives.length > 1) {
            ErrorLog.INSTANCE.log("More than one finalPerspective given"
                                      + " for trigger with id " + id
                                      + " of plugin "
                                      + ExtensionManager.getPlugInId(element)
                                      + ". Only the first one is registered.");
        }
        // Only the first finalPerspective is read. Its perspectiveId may still be null when the
        // attribute is missing.
        if(finalPerspectives.length >= 1){
            IConfigurationElement finalPerspective = finalPerspectives[0];
            finalPerspectiveID = readPerspectiveId(finalPerspective);
            IConfigurationElement[] preferredPerspectives = 
                finalPerspective.getChildren(TAG_PREFERRED_PERSPECTIVE);
            List<String> listPreferredPerspectiveIDs = new ArrayList<String>(); 
            // Preferred perspectives without an ID are logged by readPerspectiveId and left out.
            for(IConfigurationElement preferredPerspective : preferredPerspectives){
                String prefPerspectiveID = readPerspectiveId(preferredPerspective);
                if(prefPerspectiveID != null){
                    listPreferredPerspectiveIDs.add(prefPerspectiveID);
                }
            }
            // The preferred IDs are null when there is no finalPerspective. They are an empty
            // array when there is a finalPerspective but no usable preferred perspective.
            preferredPerspectiveIDs = listPreferredPerspectiveIDs
                    .toArray(new String[listPreferredPerspectiveIDs.size()]);
        }
        
        // Width and height are read from the trigger element itself, not from display. They are -1
        // when absent.
        int width = readDimension(element, ATTR_WIDTH);
        int height = readDimension(element, ATTR_HEIGHT);
        
        AbstractConfigurableTrigger sidebar =
                new SidebarTrigger(
                                ident,
                                type,
                                wizardId,
                                wizardType,
                                undoRedo,
                                label,
                                icon,
                                tooltip,
                                categoryId,
                                finalPerspectiveID,
                                preferredPerspectiveIDs,
                                width,
                                height);
        
        
        // The visibility element is handed over as given. Its content is not checked here.
        sidebar.setVisibilityExpression(visibilityElement);

    	return sidebar;
    }

    
    /**
     * Factory method for auto-configure triggers.
     * It reads the trigger tasks, references a description on how 
     * it should show up, and a visibility expression.
     * 
     * Note that its undoRedo attribute is ignored.
     * 
     * @param ident The ID of the trigger.
     * @param element The description on how the trigger supposed to show up.
     * @return A fresh auto-configure trigger or null.
     */
    private AbstractConfigurableTrigger createAutoconfigureTrigger(String ident,
                                                                   IConfigurationElement element) {
        // Unlike sidebars, only wizardId is required here. wizardType, categoryId, undoRedo and
        // perspectives are not read for auto-configure triggers.
        if(ident == null) {
            return null;
        }
        
        String                          type;
        String                          wizardId;
        IConfigurationElement	        visibilityElement = null;
        IConfigurationElement	        displayElement = null;
        String                          label  = "";
        Image                           icon = null;
        String                          tooltip = "";
        
        type                = readTriggerType(element);
        wizardId    		= readWizardId(element);
        if(wizardId == null) {
            return null;
        }
        
        IConfigurationElement[] visibilities = element.getChildren(TAG_VISIBILITY);
        // Visibility is optional for auto-configure triggers. Without it, a null expression is
        // set.
        if( (visibilities != null)
            && (visibilities.length > 0) ){
        	visibilityElement	= visibilities[0];
        }
        
        IConfigurationElement[] displays = element.getChildren(TAG_DISPLAY);
        // A missing display tag is only logged. The trigger is still created with an empty label
        // and tooltip and no icon.
        if(displays.length == 0) {
            ErrorLog.INSTANCE.log("The trigger with id " + id
                                     + " of plugin "
                                     + ExtensionManager.getPlugInId(element)
                                     + " has no display tag");
        }
        
        //the bundle is only needed to resolve the icon of the display tag
        if(displays.length > 0) {
            // The bundle is resolved only when a display tag exists, because it is needed only for
            // the icon.
            bundle = Platform.getBundle(displays[0].getDeclaringExtension().getContributor().getName());
            if(bundle == null) {
                ErrorLog.INSTANCE.log("Unknown plugin attribute "
                                         + ident
                                         + " in extension "
                                         + displays[0].getDeclaringExtension().getContributor().getName());
                return null;
            }
        }
        
        if( (displays == null)
            || (displays.length <= 0) ){
        	//means we successfully created trigger without icon
        }
        else{
            displayElement  = displays[0];
            label           = ExtensionManager.getAttributeWithDef(displayElement, ATTR_LABEL, null);
            // A display tag without a label is logged but still accepted. The label then stays
            // null rather than the empty string used when no display tag exists.
            if(label == null) {
                ErrorLog.INSTANCE.log("The display tag of the trigger with id " + id
                                         + " of plugin "
                                         + ExtensionManager.getPlugInId(element)
                                         + " has no label");

            	//not mandatory here
            }
            
            String attrIcon = ExtensionManager.getAttributeWithDef(displayElement, ATTR_ICON, null);
            if( (attrIcon != null)
                && ! Startup.INSTANCE.isHeadless()){
                // Icons are loaded only outside headless mode. Otherwise the icon stays null.
                icon = Images.getPluginIcon(bundle.getSymbolicName(),attrIcon);
            }
            tooltip = ExtensionManager.getAttributeWithDef(displayElement, ATTR_TOOLTIP, "");
        }

        AbstractConfigurableTrigger auto =
                new AutoConfigureTrigger(
                                ident,
                                type,
                                wizardId,
                                label,
                                icon,
                                tooltip);
        // visibilityElement may be null here.
        auto.setVisibilityExpression(visibilityElement);
        return auto;
    }
}
