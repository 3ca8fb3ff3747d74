/*
 * Opens the workbench preference dialog on the Assistance dialogs page without blocking, flips a
 * check box and a radio button by setting their selection and firing Selection as a click would,
 * presses OK, then checks the preference store and a freshly opened dialog. The finally block
 * resets both preferences to their defaults, so later tests see the default state again.
 */
package lorlara.tresos.guidedconfig.api.internal.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.shell.ShellTests;
import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;

/**
 * The preference page "Assistance dialogs" opens in the workbench's preference dialog, stores what is chosen on OK
 * and shows it again when opened anew.
 */
public class AssistanceDialogsPreferencePagePluginTest
{
	private static final String PAGE_ID = "lorlara.tresos.guidedconfig.api.preferences.AssistanceDialogs"; //$NON-NLS-1$

	@Test
	public void valuesKept()
	{
		IPreferenceStore store = PlugInGuidedConfig.getDefault().getPreferenceStore();
		try
		{
			PreferenceDialog dialog = open();
			assertTrue(dialog.getSelectedPage() instanceof AssistanceDialogsPreferencePage);
			// The box starts checked, so unchecking it below is a real change that OK must store.
			assertTrue(button(dialog, GuidedConfigAPINLS.TXT_SHOW_CONFIRM_DELETE_DIALOG()).getSelection());
			press(button(dialog, GuidedConfigAPINLS.TXT_SHOW_CONFIRM_DELETE_DIALOG()), false);
			press(button(dialog, GuidedConfigAPINLS.TXT_WORKFLOW_AUTOADVANCE_NEVER()), true);
			// OK is found by the button id held in its data rather than by its label; firing
			// Selection on it makes the dialog write the page's values, as the store checks below
			// confirm.
			ShellTests.find(dialog.getShell(), Button.class, b -> Integer.valueOf(IDialogConstants.OK_ID).equals(b.getData()))
				.notifyListeners(SWT.Selection, new Event());
			assertFalse(store.getBoolean(IPreferenceConstants.PREF_SHOW_CONFIRM_DELETE_DIALOG));
			assertEquals(IPreferenceConstants.REF_WORKFLOW_AUTOADVANCE_NO_COMMAND_NEVER,
				store.getString(IPreferenceConstants.PREF_WORKFLOW_AUTOADVANCE_NO_COMMAND));

			// A new dialog reads the page from the store again, so these checks show the values
			// were kept and not just left on the old widgets.
			dialog = open();
			assertFalse(button(dialog, GuidedConfigAPINLS.TXT_SHOW_CONFIRM_DELETE_DIALOG()).getSelection());
			assertTrue(button(dialog, GuidedConfigAPINLS.TXT_WORKFLOW_AUTOADVANCE_NEVER()).getSelection());
			dialog.close();
		}
		finally
		{
			store.setToDefault(IPreferenceConstants.PREF_SHOW_CONFIRM_DELETE_DIALOG);
			store.setToDefault(IPreferenceConstants.PREF_WORKFLOW_AUTOADVANCE_NO_COMMAND);
		}
	}

	private static PreferenceDialog open()
	{
		// Opening on PAGE_ID selects that page; setBlockOnOpen(false) makes open return at once,
		// so the test can drive the widgets on the same thread.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), PAGE_ID, null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static Button button(PreferenceDialog dialog, String text)
	{
		return ShellTests.find(dialog.getShell(), Button.class, b -> text.equals(b.getText()));
	}

	/** Sets the button's selection as a click does and tells its listeners. */
	private static void press(Button button, boolean selected)
	{
		button.setSelection(selected);
		button.notifyListeners(SWT.Selection, new Event());
	}
}
