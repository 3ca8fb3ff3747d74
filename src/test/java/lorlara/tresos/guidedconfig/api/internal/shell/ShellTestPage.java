package lorlara.tresos.guidedconfig.api.internal.shell;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A test-only page showing its id as a label; the single page of the wizard "ShellTest_Single" and the sub pages of
 * {@link ShellTestMultiPage}.
 */
public class ShellTestPage extends AbstractPage
{
	private final String m_id;

	/** The page of the extension registry. */
	public ShellTestPage()
	{
		this("ShellTestPage"); //$NON-NLS-1$
	}

	ShellTestPage(String id)
	{
		m_id = id;
	}

	@Override
	public String doGetId()
	{
		return m_id;
	}

	@Override
	public String doGetTitle()
	{
		return m_id;
	}

	@Override
	protected void doCreateControls(Composite parent)
	{
		new Label(parent, SWT.NONE).setText(m_id);
		getWidgetFactory().layout(parent);
	}
}
