/*
 * Builds guided-configuration module editors from an editor registration. init stores the
 * registration, which createEditor and getIcon later read, so init must come first. createEditor
 * checks the license, reads the wizardId parameter, takes the cloned context map and builds a
 * ModuleEditorBackendRunner, then wraps it in a ModuleEditor with an optional icon. Each failed
 * step returns null: the license check fills the status itself, and a missing wizardId adds an
 * entry naming the parameter and the registration ID.
 */
package lorlara.tresos.guidedconfig.api.gui.editor;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.guidedconfig.api.backend.internal.ModuleEditorBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.datamodel.ModuleEditor;
import lorlara.tresos.launcher2.editor.ConfigEditorRegistry;
import lorlara.tresos.launcher2.editor.IConfigEditor;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Support of guided configurations.
 * 
 * This editor wrapper supports all editors in the form of a "Guided
 * Configuration".
 */
@Deprecated
public class GuidedConfigEditor extends AbstractExecutableExtension implements IConfigEditor<Control, Composite> {

  /**
   * The ID of the wizard to use
   */
  @Deprecated
  public static final String PARAM_WIZARD_ID = "wizardId";

  /**
   * The path of the icon file, relative to the plugin
   */
  @Deprecated
  public static final String PARAM_ICON = "icon";

  /**
   * The editor registration information.
   */
  private ConfigEditorRegistry m_registration;

  /**
   * {@inheritDoc}
   */
  @Deprecated
  @Override
  public AbstractEditor<Control, Composite> createEditor(String editorId, ModuleConfiguration configuration, OperationStatus status) {
    // check license
    if (!LicProtUtils.isLicensed(Feature.GUIDED_CONFIG, status)) {
      // status prepared by isLicensed()
      return null;
    }
    ConfigurationProject project = configuration.getProject();
    String wizardId = getParameterValue(PARAM_WIZARD_ID);
    // Null and empty are treated alike; m_registration must already be set by init, or getId
    // throws.
    if (wizardId == null || "".equals(wizardId)) {
      status.addStatus(GuidedConfigAPIOperationStatus.EDITOR_PARAMETER_MISSING(PARAM_WIZARD_ID, m_registration.getId()));
      return null;
    }
    // The runner receives the map returned by cloneContext for the current ContextManager
    // instance.
    Map<String, IContext> context = ContextManager.getInstance().cloneContext();

    // create runner
    ModuleEditorBackendRunner runner = new ModuleEditorBackendRunner(wizardId, project, context);
    // check constructor status
    if (runner.getPage() == null) {
      // A null page counts as a failed runner; no status entry is added here, so the caller only
      // sees null.
      return null;
    }

    // create wrapper Editor
    ModuleEditor editor = new ModuleEditor(editorId, project, runner);
    // set icon
    Image icon = getIcon();
    // Without an icon the editor keeps whatever icon it already has.
    if (icon != null) {
      editor.setIcon(icon);
    }
    return editor;
  }

  @Deprecated
  @Override
  public IDataNode getDataNode(ModuleConfiguration configuration, OperationStatus status) {
    // Always null for this editor kind, whatever configuration is passed.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Deprecated
  @Override
  public void init(ConfigEditorRegistry registration, OperationStatus status) {
    m_registration = registration;
  }

  /**
   * {@inheritDoc}
   */
  @Deprecated
  @Override
  public void initEditor(AbstractEditor<Control, Composite> editor, ModuleConfiguration configuration, OperationStatus status) {
    // Initialisation is left entirely to the editor, which reports into the given status.
    editor.init(status);
  }

  /**
   * @return the icon (or <code>null</code>) provided in the registration for this
   *         extension
   */
  private Image getIcon() {
    // A non-empty icon parameter is resolved relative to the registering plug-in's symbolic name;
    // otherwise the registration's own icon is used.
    final String iconPath = getParameterValue(PARAM_ICON);
    // The lookup runs inside an RIR passed to UI.run, and its result is returned as is, possibly
    // null.
    Image i = UI.run(new RIR<Image>() {

      @Override
      public Image rr() throws Exception {
        // An empty string counts as no parameter, so the registration icon is used.
        if (iconPath != null && !"".equals(iconPath)) {
          return Images.getPluginIcon(m_registration.getPlugIn().getSymbolicName(), iconPath);
        }
        return m_registration.getIcon();
      }
    }, null);

    return i;
  }

}
