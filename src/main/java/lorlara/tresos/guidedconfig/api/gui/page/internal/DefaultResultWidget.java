/*
 * Fallback result widget: puts one bordered label with the localized nothing-to-display text,
 * centered with a 5-pixel indent, into the parent and disposes it on dispose.
 */
package lorlara.tresos.guidedconfig.api.gui.page.internal;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DefaultResultWidget extends AbstractResultWidget {

	private Label m_label = null;
	
	@Override
	public void doCreateContent(final Composite parent) {
		m_label = new Label(parent, SWT.BORDER);
		m_label.setText(GuidedConfigAPINLS.TXT_NOTHING_TO_BE_DISPLAYED());
		// GridData takes effect only if the parent uses a GridLayout.
		GridData gd = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		gd.horizontalIndent = 5;
		m_label.setLayoutData(gd);
	}

	@Override
	public void dispose() {
		// m_label is still null if dispose runs before doCreateContent.
		if (m_label != null) {
			m_label.dispose();
		}
	}
	
}
