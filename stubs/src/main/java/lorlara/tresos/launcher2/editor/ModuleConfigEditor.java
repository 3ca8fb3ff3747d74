// Stand-in for the host tool's API: the editor of a module configuration, one tab per registered editor. Only members the plug-in calls.
package lorlara.tresos.launcher2.editor;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.datamodel2.generated.operationstatus.UIOperationStatus;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.swt.DataModelEditorInput;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorManager;
import lorlara.tresos.datamodel2.ui.swt.ISWTView;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.job.operations.IOperationExecutor;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.operations.RedoActionHandler;
import org.eclipse.ui.operations.UndoActionHandler;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IShowInTarget;
import org.eclipse.ui.part.ShowInContext;

/**
 * The host's editor of a module configuration: one tab per registration at
 * {@link ConfigEditorRegistry#EXTENSION_POINT}. A tab's editor is created (with the instance id
 * <code>project:configuration:editor</code>), initialised and shown when its tab is first selected; if it cannot be
 * created, its tab shows the status. While the part is active, the selected tab's editor counts as activated for the
 * listeners of {@link ConfigEditorManager}, and the workbench's undo and redo work on the undo context of its
 * {@link AbstractEditor#getOperationExecutor() operation executor}; asked to show an editor (as {@link ShowInContext}
 * input), it selects its tab. The part is dirty while an editor is; closing it asks the editors, then disposes them.
 */
public class ModuleConfigEditor extends EditorPart implements ISaveablePart2, IShowInTarget
{
  /** The id of the editor in plugin.xml. */
  public static final String ID = "lorlara.tresos.stubs.moduleconfigeditor"; //$NON-NLS-1$

  /** The input of the editor: a module configuration. */
  public static class Input implements IEditorInput
  {
    private final ModuleConfiguration m_configuration;

    public Input(ModuleConfiguration configuration)
    {
      m_configuration = configuration;
    }

    public ModuleConfiguration getConfiguration()
    {
      return m_configuration;
    }

    @Override
    public boolean exists()
    {
      return false;
    }

    @Override
    public ImageDescriptor getImageDescriptor()
    {
      return null;
    }

    @Override
    public String getName()
    {
      return m_configuration.getName();
    }

    @Override
    public IPersistableElement getPersistable()
    {
      return null;
    }

    @Override
    public String getToolTipText()
    {
      return m_configuration.getProject().getName() + '/' + m_configuration.getName();
    }

    @Override
    public <T> T getAdapter(Class<T> adapter)
    {
      return null;
    }

    @Override
    public boolean equals(Object obj)
    {
      return obj instanceof Input && ((Input) obj).m_configuration == m_configuration;
    }

    @Override
    public int hashCode()
    {
      return System.identityHashCode(m_configuration);
    }
  }

  private static final class Tab
  {
    final ConfigEditorRegistry m_registration;

    final CTabItem m_item;

    ConfigEditorManager.EditorValue<Control, Composite> m_value;

    boolean m_shown;

    UndoActionHandler m_undo;

    RedoActionHandler m_redo;

    Tab(ConfigEditorRegistry registration, CTabItem item)
    {
      m_registration = registration;
      m_item = item;
    }
  }

  private final List<Tab> m_tabs = new ArrayList<>();

  private CTabFolder m_folder;

  /** The tab whose editor was last reported activated and not yet deactivated. */
  private Tab m_active;

  private final IPartListener2 m_partListener = new IPartListener2()
  {
    @Override
    public void partActivated(IWorkbenchPartReference partRef)
    {
      if (partRef.getPart(false) == ModuleConfigEditor.this)
      {
        activate(selectedTab());
      }
    }

    @Override
    public void partDeactivated(IWorkbenchPartReference partRef)
    {
      if (partRef.getPart(false) == ModuleConfigEditor.this)
      {
        deactivate();
      }
    }
  };

  /**
   * Opens the editor of the configuration (or brings it to the front), on the tab of editorId if that is not
   * <code>null</code>.
   */
  public static ModuleConfigEditor open(ModuleConfiguration configuration, String editorId, OperationStatus status)
  {
    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    if (window == null)
    {
      window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
    }
    try
    {
      ModuleConfigEditor editor = (ModuleConfigEditor) window.getActivePage().openEditor(new Input(configuration), ID);
      if (editorId != null)
      {
        editor.select(editor.findTab(editorId));
      }
      return editor;
    }
    catch (PartInitException ex)
    {
      status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
      return null;
    }
  }

  /**
   * Opens the editor of the module configuration the node belongs to, on the first tab whose editor shows the node.
   */
  public static void open(IDataNode node, OperationStatus status)
  {
    AbstractDataNode root = (AbstractDataNode) node;
    while (root.getParent() != null && !(root.getParent() instanceof DataModel))
    {
      root = root.getParent();
    }
    for (String name : ProjectManager.getProjectNames())
    {
      ConfigurationProject project = ProjectManager.getConfigurationProject(name);
      ModuleConfiguration configuration = project != null && project.getDataModel() == root.getParent()
          ? project.getModuleConfig(root.getName()) : null;
      ModuleConfigEditor editor = configuration != null ? open(configuration, null, status) : null;
      for (Tab tab : editor != null ? editor.m_tabs : List.<Tab>of())
      {
        if (editor.create(tab) && tab.m_value.getEditor().show(node, status))
        {
          tab.m_shown = true;
          editor.select(tab);
          return;
        }
      }
    }
  }

  /** Closes the editor editorId of the configuration if it is open (and the listeners agree). */
  public static void destroy(ModuleConfiguration configuration, String editorId, OperationStatus status)
  {
    for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows())
    {
      IEditorPart part = window.getActivePage() != null ? window.getActivePage().findEditor(new Input(configuration))
          : null;
      Tab tab = part instanceof ModuleConfigEditor ? ((ModuleConfigEditor) part).findTab(editorId) : null;
      if (tab != null && tab.m_value != null)
      {
        ((ModuleConfigEditor) part).destroy(tab, status);
      }
    }
  }

  /** Shows the tab of the editor that is the context's input; returns whether this part has it. */
  @Override
  public boolean show(ShowInContext context)
  {
    for (Tab tab : m_tabs)
    {
      if (tab.m_value != null && tab.m_value.getEditor() == context.getInput())
      {
        select(tab);
        return true;
      }
    }
    return false;
  }

  @Override
  public void init(IEditorSite site, IEditorInput input) throws PartInitException
  {
    if (!(input instanceof Input))
    {
      throw new PartInitException(input.getName());
    }
    setSite(site);
    setInput(input);
    setPartName(input.getName());
    setTitleToolTip(input.getToolTipText());
  }

  @Override
  public void createPartControl(Composite parent)
  {
    m_folder = new CTabFolder(parent, SWT.BOTTOM | SWT.FLAT);
    for (ConfigEditorRegistry registration : ConfigEditorRegistry.getRegistrations())
    {
      CTabItem item = new CTabItem(m_folder, SWT.NONE);
      item.setText(registration.getId());
      item.setImage(registration.getIcon());
      Composite composite = new Composite(m_folder, SWT.NONE);
      composite.setLayout(new FillLayout());
      item.setControl(composite);
      m_tabs.add(new Tab(registration, item));
    }
    m_folder.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> select(selectedTab())));
    getSite().getPage().addPartListener(m_partListener);
    if (!m_tabs.isEmpty())
    {
      m_folder.setSelection(m_tabs.get(0).m_item);
      m_folder.getDisplay().asyncExec(() -> {
        if (!m_folder.isDisposed() && selectedTab() != null && selectedTab().m_value == null)
        {
          select(selectedTab());
        }
      });
    }
  }

  @Override
  public void setFocus()
  {
    m_folder.setFocus();
  }

  @Override
  public boolean isDirty()
  {
    for (Tab tab : m_tabs)
    {
      if (tab.m_value != null && tab.m_value.getEditor() instanceof ISaveablePart
          && ((ISaveablePart) tab.m_value.getEditor()).isDirty())
      {
        return true;
      }
    }
    return false;
  }

  /** Asks the dirty editors, then the listeners; nothing is saved. */
  @Override
  public int promptToSaveOnClose()
  {
    for (Tab tab : m_tabs)
    {
      Object editor = tab.m_value != null ? tab.m_value.getEditor() : null;
      if (editor instanceof ISaveablePart2 && ((ISaveablePart2) editor).isDirty()
          && ((ISaveablePart2) editor).promptToSaveOnClose() == CANCEL)
      {
        return CANCEL;
      }
    }
    for (Tab tab : m_tabs)
    {
      if (tab.m_value != null
          && !ConfigEditorManager.INSTANCE.fireEditorAboutToClose(getConfiguration(), tab.m_registration.getId()))
      {
        return CANCEL;
      }
    }
    return NO;
  }

  @Override
  public void doSave(IProgressMonitor monitor)
  {
    // the editors keep their changes in the data model themselves
  }

  @Override
  public void doSaveAs()
  {
    // not allowed
  }

  @Override
  public boolean isSaveAsAllowed()
  {
    return false;
  }

  @Override
  public void dispose()
  {
    getSite().getPage().removePartListener(m_partListener);
    deactivate();
    for (Tab tab : m_tabs)
    {
      close(tab);
    }
    super.dispose();
  }

  private ModuleConfiguration getConfiguration()
  {
    return ((Input) getEditorInput()).getConfiguration();
  }

  private Tab findTab(String editorId)
  {
    for (Tab tab : m_tabs)
    {
      if (tab.m_registration.getId().equals(editorId))
      {
        return tab;
      }
    }
    return null;
  }

  private Tab selectedTab()
  {
    for (Tab tab : m_tabs)
    {
      if (tab.m_item == m_folder.getSelection())
      {
        return tab;
      }
    }
    return null;
  }

  /** Selects the tab, shows its editor and reports it activated if the part is active. */
  private void select(Tab tab)
  {
    if (tab == null)
    {
      return;
    }
    m_folder.setSelection(tab.m_item);
    if (create(tab) && !tab.m_shown)
    {
      OperationStatus status = OperationStatus.getOkStatus();
      AbstractEditor<Control, Composite> editor = tab.m_value.getEditor();
      tab.m_shown = editor.show(tab.m_registration.getConfigEditor(status).getDataNode(getConfiguration(), status),
          status);
      log(status);
    }
    if (getSite().getPage().getActivePart() == this)
    {
      activate(tab);
    }
  }

  /** Creates and initialises the tab's editor if it has none yet; returns whether it has one. */
  @SuppressWarnings("unchecked")
  private boolean create(Tab tab)
  {
    if (tab.m_value != null)
    {
      return true;
    }
    OperationStatus status = OperationStatus.getOkStatus();
    ModuleConfiguration configuration = getConfiguration();
    String editorId = tab.m_registration.getId();
    IConfigEditor<Control, Composite> configEditor = (IConfigEditor<Control, Composite>) tab.m_registration
        .getConfigEditor(status);
    AbstractEditor<Control, Composite> editor = configEditor == null ? null
        : configEditor.createEditor(ConfigEditorManager.INSTANCE.getEditorInstanceId(configuration, editorId),
            configuration, status);
    Composite composite = clear(tab);
    if (editor == null)
    {
      new Label(composite, SWT.WRAP).setText(status.getDetailedMessage(true));
      composite.layout();
      log(status);
      return false;
    }
    configEditor.initEditor(editor, configuration, status);
    ((ISWTView) editor).setParent(composite);
    EclipseEditorManager.INSTANCE.addEditorDescriptor(new DataModelEditorInput<>(editor));
    tab.m_value = new ConfigEditorManager.EditorValue<>(configuration, editorId, editor);
    ConfigEditorManager.INSTANCE.editorOpened(tab.m_value);
    if (editor.getTitle() != null)
    {
      tab.m_item.setText(editor.getTitle());
    }
    if (((ISWTView) editor).getIcon() != null)
    {
      tab.m_item.setImage(((ISWTView) editor).getIcon());
    }
    log(status);
    return true;
  }

  private void activate(Tab tab)
  {
    if (tab != m_active)
    {
      deactivate();
    }
    if (tab != null && tab != m_active && tab.m_value != null)
    {
      m_active = tab;
      IOperationExecutor executor = tab.m_value.getEditor().getOperationExecutor();
      // Bound whenever there is an executor: a fresh executor refuses undo until its first operation, and its
      // operations check isUndoRedoAllowed on every undo and redo themselves.
      if (tab.m_undo == null && executor != null)
      {
        tab.m_undo = new UndoActionHandler(getEditorSite(), executor.getUndoContext());
        tab.m_undo.setPruneHistory(true);
        tab.m_redo = new RedoActionHandler(getEditorSite(), executor.getUndoContext());
        tab.m_redo.setPruneHistory(true);
      }
      setUndoRedo(tab.m_undo, tab.m_redo);
      ConfigEditorManager.INSTANCE.fireEditorActivated(getConfiguration(), tab.m_registration.getId());
    }
  }

  /** Reports the active tab's editor deactivated; its dirty state may have changed meanwhile. */
  private void deactivate()
  {
    Tab tab = m_active;
    m_active = null;
    setUndoRedo(null, null);
    firePropertyChange(IEditorPart.PROP_DIRTY);
    if (tab != null && tab.m_value != null)
    {
      ConfigEditorManager.INSTANCE.fireEditorDeactivated(getConfiguration(), tab.m_registration.getId());
    }
  }

  private void setUndoRedo(UndoActionHandler undo, RedoActionHandler redo)
  {
    IActionBars bars = getEditorSite().getActionBars();
    bars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undo);
    bars.setGlobalActionHandler(ActionFactory.REDO.getId(), redo);
    bars.updateActionBars();
  }

  /** Disposes the tab's editor if the listeners agree; closes the part once no tab has an editor. */
  private void destroy(Tab tab, OperationStatus status)
  {
    if (!ConfigEditorManager.INSTANCE.fireEditorAboutToClose(getConfiguration(), tab.m_registration.getId()))
    {
      status.addStatus(UIOperationStatus.COULD_NOT_CLOSE_EDITOR(tab.m_item.getText()));
      return;
    }
    if (tab == m_active)
    {
      deactivate();
    }
    close(tab);
    for (Tab other : m_tabs)
    {
      if (other.m_value != null)
      {
        return;
      }
    }
    IWorkbenchPage page = getSite().getPage();
    getSite().getShell().getDisplay().asyncExec(() -> page.closeEditor(this, false));
  }

  /** Disposes the tab's editor and reports it closed. */
  private void close(Tab tab)
  {
    ConfigEditorManager.EditorValue<Control, Composite> value = tab.m_value;
    if (value == null)
    {
      return;
    }
    tab.m_value = null;
    tab.m_shown = false;
    if (tab.m_undo != null)
    {
      tab.m_undo.dispose();
      tab.m_redo.dispose();
      tab.m_undo = null;
      tab.m_redo = null;
    }
    EclipseEditorManager.INSTANCE.removeEditorDescriptor(value.getEditor());
    value.getEditor().dispose();
    clear(tab);
    ConfigEditorManager.INSTANCE.editorClosed(value);
  }

  /** Disposes what the tab shows; returns its (now empty) composite, <code>null</code> once disposed. */
  private static Composite clear(Tab tab)
  {
    Composite composite = tab.m_item.isDisposed() ? null : (Composite) tab.m_item.getControl();
    for (Control child : composite != null && !composite.isDisposed() ? composite.getChildren() : new Control[0])
    {
      child.dispose();
    }
    return composite;
  }

  private static void log(OperationStatus status)
  {
    if (!status.isAbsolutelyOk())
    {
      ErrorLog.INSTANCE.log(status);
    }
  }
}
