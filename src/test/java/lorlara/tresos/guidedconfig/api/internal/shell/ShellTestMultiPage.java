/*
 * Two ShellTestPage instances are built once and compared by identity: the first page leads to the
 * second, and the second, having no next page, ends the wizard.
 */
package lorlara.tresos.guidedconfig.api.internal.shell;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

/**
 * The test-only two-page wizard "ShellTest_Multi": page "First", then page "Second".
 */
public class ShellTestMultiPage extends AbstractMultiPage
{
	private final AbstractPage m_first = new ShellTestPage("First"); //$NON-NLS-1$

	private final AbstractPage m_second = new ShellTestPage("Second"); //$NON-NLS-1$

	@Override
	public String doGetId()
	{
		return "ShellTestMultiPage"; //$NON-NLS-1$
	}

	@Override
	public String doGetTitle()
	{
		return doGetId();
	}

	@Override
	public AbstractPage doGetFirstPage()
	{
		return m_first;
	}

	@Override
	public AbstractPage doGetNextPage()
	{
		return doHasNextPage() ? m_second : null;
	}

	@Override
	public boolean doHasNextPage()
	{
		// Identity with m_first decides, so on the second page doGetNextPage returns null.
		return getCurrentPage() == m_first;
	}
}
