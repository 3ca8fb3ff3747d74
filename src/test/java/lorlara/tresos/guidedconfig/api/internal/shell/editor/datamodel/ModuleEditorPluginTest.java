package lorlara.tresos.guidedconfig.api.internal.shell.editor.datamodel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.guidedconfig.api.backend.internal.ModuleEditorBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.editor.GuidedConfigEditor;
import lorlara.tresos.guidedconfig.api.internal.shell.ShellTests;
import lorlara.tresos.launcher2.editor.ModuleConfigEditor;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.Test;

/**
 * The Guided Configuration tab of the host's module configuration editor hands its undo history to the workbench:
 * an edit in the tab is undone and redone through the workbench's undo and redo commands.
 */
public class ModuleEditorPluginTest
{
	/** The tab "GuidedConfigTest" of the test fragment: what GuidedConfigEditor.createEditor makes after its licence check. */
	public static class LicensedConfigEditor extends GuidedConfigEditor
	{
		@Override
		public AbstractEditor<Control, Composite> createEditor(String editorId, ModuleConfiguration configuration, OperationStatus status)
		{
			ModuleEditorBackendRunner runner = new ModuleEditorBackendRunner(getParameterValue(PARAM_WIZARD_ID), configuration.getProject(), ShellTests.demoContexts());
			return new ModuleEditor(editorId, configuration.getProject(), runner);
		}
	}

	@Test
	public void editUndoneAndRedoneByWorkbenchCommands() throws Exception
	{
		ShellTests.demoContexts();
		OperationStatus status = OperationStatus.getOkStatus();
		ModuleConfigEditor part = ModuleConfigEditor.open(ProjectManager.getConfigurationProject("Demo").getModuleConfig("Com"), "GuidedConfigTest", status); //$NON-NLS-1$ //$NON-NLS-2$
		assertNotNull(status.getDetailedMessage(true), part);
		try
		{
			part.getSite().getPage().activate(part);
			Button check = ShellTests.find(part.getSite().getShell(), Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && b.isVisible());
			assertNotNull(check);
			boolean before = check.getSelection();
			check.setSelection(!before);
			check.notifyListeners(SWT.Selection, new Event());

			execute(part, IWorkbenchCommandConstants.EDIT_UNDO);
			assertTrue(ShellTests.waitFor(() -> check.getSelection() == before));
			execute(part, IWorkbenchCommandConstants.EDIT_REDO);
			assertTrue(ShellTests.waitFor(() -> check.getSelection() != before));
		}
		finally
		{
			part.getSite().getPage().closeEditor(part, false);
		}
	}

	/** Executes the workbench command once it is enabled (the history tells its handlers asynchronously). */
	private static void execute(IWorkbenchPart part, String commandId) throws Exception
	{
		ICommandService commands = part.getSite().getService(ICommandService.class);
		assertTrue(commandId, ShellTests.waitFor(() -> commands.getCommand(commandId).isEnabled()));
		part.getSite().getService(IHandlerService.class).executeCommand(commandId, null);
	}
}
