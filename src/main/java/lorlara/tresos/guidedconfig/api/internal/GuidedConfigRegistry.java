/*
 * Reads guided-configuration wizard contributions from the extension registry into a static map
 * keyed by wizard id, once, on first use. It then creates each wizard's backend, page and result
 * widget on demand. Each public static create method looks up the id and either records a
 * not-found status or delegates to a private instance factory. That factory calls
 * createExecutableExtension on the stored contribution element, so every call yields a new object.
 * Failures are added to the caller's status and reported as a null result, never thrown. Page
 * creation passes whatever backend the runner currently holds to the new page.
 */
package lorlara.tresos.guidedconfig.api.internal;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget;
import lorlara.tresos.guidedconfig.api.gui.page.internal.DefaultResultWidget;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.Platform;

/**
 * Handles the registration of Guided Configuration Wizards.
 * These wizards are defined by plugins using the extension 
 * point {@code lorlara.tresos.guidedconfig.api.plugin.guidedconfigwizard}.
 */
public class GuidedConfigRegistry {
	
	public static final String GUIDED_CONFIG_EXTENSION_POINT = "lorlara.tresos.guidedconfig.api.plugin.guidedconfigwizard";

	/**
	 * Attribute names read from each contribution element; all of them are optional except id.
	 */
	private static final String ATTR_ID = "id";
	private static final String ATTR_ICON = "icon";
	private static final String ATTR_HELP_CONTEXT_ID = "helpcontextid";
	private static final String ATTR_BASE_PATH_PLUGIN = "basePathPlugin";
	private static final String ATTR_BASE_PATH = "basePath";
	private static final String ATTR_SAVE_AFTER_RUN = "saveafterrun";
	
	/**
	 * Child element names: backend and gui must each appear exactly once, and resultGui at most
	 * once.
	 */
	private static final String TAG_BACKEND = "backend";
	private static final String TAG_GUI = "gui";
	private static final String TAG_RESULT_GUI = "resultGui";

	/**
	 * Stays null until the first lookup triggers loadRegistrations. Only contributions that passed
	 * validation and were not dropped as duplicates or for missing optional plug-ins end up here.
	 */
	private static HashMap<String, GuidedConfigRegistry> 
		s_wizardsRegistrations = null;

	/**
	 * Returns a registry element for the given {@code id}.
	 * @param id the id of the desired registry element.
	 * @return the registry element or {@code null} if no such element exists.
	 */
	public static GuidedConfigRegistry getRegistration(String id) {
		// The lookup also returns null for ids that were declared but rejected during loading.
		loadRegistrations();

		return s_wizardsRegistrations.get(id);
	}
	
	public static AbstractBackend createBackend(String id, AbstractBackendRunner runner, OperationStatus status) {
		loadRegistrations();

		GuidedConfigRegistry registry = s_wizardsRegistrations.get(id);
		if (registry == null) {
			// An unknown id is reported through the status rather than thrown, so callers must
			// test for null.
			status.addStatus(GuidedConfigAPIOperationStatus.NO_WIZARD_FOR_ID(id));
			return null;
		}
		
		return registry.createBackend(runner, status);
	}
	
	public static AbstractPage createPage(String id, AbstractBackendRunner runner, APIOperationStatus status) {
		loadRegistrations();

		GuidedConfigRegistry registry = s_wizardsRegistrations.get(id);
		if (registry == null) {
			status.addStatus(GuidedConfigAPIOperationStatus.NO_WIZARD_FOR_ID(id));
			return null;
		}
		
		// This passes the runner's current backend to the page.
		AbstractPage page = registry.createPage(runner.getBackend(), status);
		// Because this tests the whole status, problems already in the status before this call
		// also make it return null, even when the page itself was built.
		if (!status.isOk()) return null;
		
		return page;
	}
	
	public static AbstractResultWidget createResultPage(String id, AbstractBackendRunner runner, APIOperationStatus status) {
		loadRegistrations();

		GuidedConfigRegistry registry = s_wizardsRegistrations.get(id);
		if (registry == null) {
			status.addStatus(GuidedConfigAPIOperationStatus.NO_WIZARD_FOR_ID(id));
			return null;
		}
		
		return registry.createResultWidget(status);
	}

	private static void loadRegistrations() {
		// An empty extension list still leaves a non-null empty map, so the registry is scanned at
		// most once.
		if (s_wizardsRegistrations != null) return;
		
		s_wizardsRegistrations = new HashMap<String, GuidedConfigRegistry>();
		
		IConfigurationElement[] registrationElts =
			ExtensionManager.getConfigurationElementsForPoint(GUIDED_CONFIG_EXTENSION_POINT);
	
		// Remembers which plug-in first claimed each id, so the duplicate message can name both
		// the earlier and the later contributor.
		Map<String, IContributor> idToContributor = new HashMap<String, IContributor>();
		
		for (IConfigurationElement elt : registrationElts) {
			
			// A fresh status for each element keeps one faulty contribution from affecting the
			// next.
			OperationStatus status = OperationStatus.getOkStatus();
			GuidedConfigRegistry registration =
				new GuidedConfigRegistry(elt, status);
			
			// Any status that is not absolutely OK is logged. Only one that is also not OK drops
			// the element, so lesser problems are recorded but the wizard is still registered.
			if (!status.isAbsolutelyOk()) {
				ErrorLog.INSTANCE.log(status);
				if (!status.isOk()) continue;
			}
			
			String regId = registration.getId();
			
			// The first registration wins. For example, if two plug-ins both declare id x, the one
			// met first in the registry order is kept and the second only produces a DUPLICATE_ID
			// log entry. A wizard whose backend or gui needs a missing optional plug-in is left
			// out without any log entry.
			if (s_wizardsRegistrations.containsKey(regId))
				ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(idToContributor.get(regId), 
						elt.getContributor(), "Guided Configuration Wizard", regId, GUIDED_CONFIG_EXTENSION_POINT));
			else if (!registration.hasUnresolvedOptionalDependency()) {
				s_wizardsRegistrations.put(regId, registration);
				idToContributor.put(regId, elt.getContributor());
			}
		}
	}
	
	/**
	 * Stays false unless construction gets as far as reading the saveafterrun attribute.
	 */
	private boolean m_saveAfterRun = false;

	/**
	 * Validates the contribution and stops at the first problem, leaving the remaining fields at
	 * their defaults. The caller must check the status before using the object. The id must be
	 * present and must not contain '@'.
	 */
	private GuidedConfigRegistry(IConfigurationElement elt, OperationStatus status) {
		m_guidedConfigTag = elt;

		m_id = ExtensionManager.getAttributeWithDef(elt, ATTR_ID, null);
		if (m_id == null) {
			status.addStatus(GuidedConfigAPIOperationStatus.MANIFEST_NO_WIZARD_ID(elt.getContributor().getName()));
			return;
		}
		else if (m_id.contains("@")) {
			status.addStatus(GuidedConfigAPIOperationStatus.MANIFEST_ILLEGAL_AT_CHARACTER_IN_WIZARD_ID(
					elt.getContributor().getName()));
			return;
		}
		m_icon = ExtensionManager.getAttributeWithDef(elt, ATTR_ICON, null);
		m_helpContextId = ExtensionManager.getAttributeWithDef(elt, ATTR_HELP_CONTEXT_ID, null);
		
		// A missing attribute gives the default "false", and the conversion falls back to false as
		// well.
		m_saveAfterRun = BooleanValues.toBoolean(ExtensionManager.getAttributeWithDef(elt, ATTR_SAVE_AFTER_RUN, "false"), false);
		
		// The contributing plug-in is also the fallback for resource loading in createPage.
		m_plugIn = elt.getContributor().getName();
		
		// An absent basePath becomes the empty string. An absent basePathPlugin stays null, which
		// createPage treats as "use the contributing plug-in".
		m_basePath = ExtensionManager.getAttributeWithDef(elt, ATTR_BASE_PATH, "");
		m_basePathPlugIn = ExtensionManager.getAttributeWithDef(elt, ATTR_BASE_PATH_PLUGIN, null);
		
		// Only the count of children is checked here; the factories read the child elements again
		// from m_guidedConfigTag when they instantiate them.
		IConfigurationElement[] backendElts = elt.getChildren(TAG_BACKEND);
		if (backendElts.length == 0) {
			status.addStatus(GuidedConfigAPIOperationStatus.MANIFEST_NO_BACKEND_TAG(elt.getContributor().getName(), m_id));
			return;
		}
		if (backendElts.length > 1) {
			status.addStatus(GuidedConfigAPIOperationStatus.MANIFEST_MULTIPLE_BACKEND_TAGS(elt.getContributor().getName(), m_id));
			return;
		}
		
		IConfigurationElement[] guiElts = elt.getChildren(TAG_GUI);
		if (guiElts.length == 0) {
			status.addStatus(GuidedConfigAPIOperationStatus.MANIFEST_NO_GUI_TAG(elt.getContributor().getName(), m_id));
			return;
		}
		if (guiElts.length > 1) {
			status.addStatus(GuidedConfigAPIOperationStatus.MANIFEST_MULTIPLE_GUI_TAGS(elt.getContributor().getName(), m_id));
			return;
		}
		
		// resultGui is optional, so zero children is accepted; createResultWidget then supplies a
		// default.
		IConfigurationElement[] resultGuiElts = elt.getChildren(TAG_RESULT_GUI);
		
		if (resultGuiElts.length > 1) {
			status.addStatus(GuidedConfigAPIOperationStatus.MANIFEST_MULTIPLE_RESULT_GUI_TAGS(elt.getContributor().getName(), m_id));
			return;
		}
	}
	
	/**
	 * Checks only backend and gui, because a resultGui that needs a missing plug-in is replaced by
	 * the default widget instead of disqualifying the wizard. Using |= evaluates both checks.
	 */
	private boolean hasUnresolvedOptionalDependency() {
		
		boolean ret = ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(
				m_guidedConfigTag, TAG_BACKEND);

		ret |= ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(
				m_guidedConfigTag, TAG_GUI);
		
		return (ret);
	}
	
	/**
	 * The contribution element is kept so that the factories can instantiate the declared classes
	 * later.
	 */
	private IConfigurationElement
		m_guidedConfigTag;
	private String
		m_id;
	private String
		m_icon;
	private String
		m_helpContextId;
	
	public String 
		m_plugIn = null;
	
	/**
	 * Optional plug-in that the page's resources are resolved against, and the path inside it.
	 */
	public String m_basePathPlugIn = null;
	public String m_basePath = null;
	
	/**
	 * Returns the unique id of this registry element.
	 * @return the unique id of this registry element.
	 */
	public String getId() { return m_id; }
	
	/**
	 * Returns the icon path of this registry element.
	 * @return the icon path of this registry element.
	 */
	public String getIcon() { return m_icon; }
	
	/**
	 * Returns the help context id of this registry element.
	 * @return the help context id.
	 */
	public String getHelpContextId() { return m_helpContextId; }
	
	/**
	 * Returns whether saving should take place after a successful run.
	 * 
	 * @return the value of the {@code saveafterrun} attribute.
	 */
	public boolean getSaveAfterRun() { return m_saveAfterRun; }

	/**
	 * Creates an instance of the backend which is defined for this
	 * registry element.
	 * @return an instance of the registered backend.
	 */
	private AbstractBackend createBackend(AbstractBackendRunner runner, OperationStatus status) {
		// Three failure paths all return null. A CoreException is recorded together with the
		// exception, while a null result or an object of the wrong type is recorded without one.
		Object o = null;
		
		try { o = m_guidedConfigTag.createExecutableExtension(TAG_BACKEND); }
		catch (CoreException e) {
			status.addStatus(GuidedConfigAPIOperationStatus.BACKEND_FAILED_LOAD(
					ExtensionManager.getExtensionId(m_guidedConfigTag),
					ExtensionManager.getPlugInId(m_guidedConfigTag)), e);
			return null;
		}
		
		if (o == null) {
			status.addStatus(GuidedConfigAPIOperationStatus.BACKEND_FAILED_LOAD(
					ExtensionManager.getExtensionId(m_guidedConfigTag),
					ExtensionManager.getPlugInId(m_guidedConfigTag)));
			return null;
		}
		else if (!(o instanceof AbstractBackend)) {
			status.addStatus(GuidedConfigAPIOperationStatus.CLASS_NO_INSTANCEOF(o.getClass(), AbstractBackend.class));
			return null;
		}

		((AbstractBackend)o).initializeBackend(getId(), runner);
		
		// initializeBackend has run on every backend returned from here, binding it to this wizard
		// id and runner.
		return (AbstractBackend)o;
	}
	
	/**
	 * Creates an instance of the page which is defined for this
	 * registry element.
	 * @return an instance of the registered page.
	 */
	private AbstractPage createPage(AbstractBackend backend, OperationStatus status) {
		// Error handling mirrors createBackend, using the gui element and AbstractPage.
		Object o = null;
		
		try {
			o = m_guidedConfigTag.createExecutableExtension(TAG_GUI);
		}
		catch (CoreException e) {
			status.addStatus(GuidedConfigAPIOperationStatus.GUI_FAILED_LOAD(
					ExtensionManager.getExtensionId(m_guidedConfigTag),
					ExtensionManager.getPlugInId(m_guidedConfigTag)), e);
			return null;
		}
		
		if (o == null) {
			status.addStatus(GuidedConfigAPIOperationStatus.GUI_FAILED_LOAD(
					ExtensionManager.getExtensionId(m_guidedConfigTag),
					ExtensionManager.getPlugInId(m_guidedConfigTag)));
			return null;
		}
		else if (!(o instanceof AbstractPage)) {
			status.addStatus(GuidedConfigAPIOperationStatus.CLASS_NO_INSTANCEOF(o.getClass(), AbstractPage.class));
			return null;
		}
		
		// With basePathPlugin absent, the contributing plug-in is used directly. If it names a
		// plug-in that is not installed, the check below resets it to the contributing plug-in.
		// The base path is already set when initializePage runs.
		String plugIn = m_basePathPlugIn != null ? m_basePathPlugIn : m_plugIn;
		// check whether the base path plug-in is available
		if (Platform.getBundle(plugIn) == null) {
			// if not fall back to the contributing plug-in
			plugIn = m_plugIn;
		}
		 
		((AbstractPage)o).setResourceBasePath(plugIn, m_basePath);
		((AbstractPage)o).initializePage(backend);
		
		return (AbstractPage)o;
	}
	
	/**
	 * Creates an instance of the result widget which is defined for this
	 * registry element.
	 * @return an instance of the registered result page.
	 */
	private AbstractResultWidget createResultWidget(OperationStatus status) {
		// When there is no resultGui child, or it needs a missing optional plug-in, a
		// DefaultResultWidget is returned without anything added to the status, so neither case
		// counts as an error.
		Object o = null;
		
		try {
			// No resultGui specified or references missing dependencies
			boolean useDefaultResultWidget = (m_guidedConfigTag.getChildren(TAG_RESULT_GUI).length == 0);
			useDefaultResultWidget |=
				ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(
					m_guidedConfigTag, TAG_RESULT_GUI);
			
			if (useDefaultResultWidget) return new DefaultResultWidget();			
			
			// Instantiation failures are handled like the backend and gui cases, checking for
			// AbstractResultWidget.
			o = m_guidedConfigTag.createExecutableExtension(TAG_RESULT_GUI);
		}
		catch (CoreException e) {
			status.addStatus(GuidedConfigAPIOperationStatus.RESULT_GUI_FAILED_LOAD(
					ExtensionManager.getExtensionId(m_guidedConfigTag),
					ExtensionManager.getPlugInId(m_guidedConfigTag)), e);
			return null;
		}
		
		if (o == null) {
			status.addStatus(GuidedConfigAPIOperationStatus.RESULT_GUI_FAILED_LOAD(
					ExtensionManager.getExtensionId(m_guidedConfigTag),
					ExtensionManager.getPlugInId(m_guidedConfigTag)));
			return null;
		}
		else if (!(o instanceof AbstractResultWidget)) {
			status.addStatus(GuidedConfigAPIOperationStatus.CLASS_NO_INSTANCEOF(o.getClass(), AbstractResultWidget.class));
			return null;
		}
		
		return (AbstractResultWidget)o;
	}
}
