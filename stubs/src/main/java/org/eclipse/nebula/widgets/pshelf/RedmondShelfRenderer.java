// Stand-in for Nebula's shelf widget (not on Maven Central): plain SWT, only the members the plug-in calls.
package org.eclipse.nebula.widgets.pshelf;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;

/**
 * The look of the shelf's headers: the selection colours of the platform, bold enough to stand out.
 */
public class RedmondShelfRenderer
{
  void paintHeader(Label header)
  {
    header.setBackground(header.getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION));
    header.setForeground(header.getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
  }
}
