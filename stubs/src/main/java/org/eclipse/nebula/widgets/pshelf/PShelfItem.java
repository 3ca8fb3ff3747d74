// Stand-in for Nebula's shelf widget (not on Maven Central): plain SWT, only the members the plug-in calls.
package org.eclipse.nebula.widgets.pshelf;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;

/**
 * One item of a {@link PShelf}: a clickable header with the item's text and a body for the item's content. The body
 * lies in an area of its own below the header, so its bounds count from that area's top left corner.
 */
public class PShelfItem extends Item
{
  private final PShelf m_parent;

  private final Label m_header;

  private final Composite m_area;

  private final Composite m_body;

  public PShelfItem(PShelf parent, int style)
  {
    this(parent, style, parent.getItems().length);
  }

  public PShelfItem(PShelf parent, int style, int index)
  {
    super(parent, style);
    m_parent = parent;
    m_header = new Label(parent, SWT.NONE);
    m_header.addListener(SWT.MouseDown, e -> m_parent.select(this));
    m_area = new Composite(parent, SWT.NONE);
    m_area.setLayout(new FillLayout());
    m_body = new Composite(m_area, SWT.NONE);
    parent.addItem(this, index);
  }

  /** @return the composite that holds the item's content */
  public Composite getBody()
  {
    return m_body;
  }

  @Override
  public void setText(String text)
  {
    super.setText(text);
    m_header.setText(" " + text); //$NON-NLS-1$
    m_parent.layout(true);
  }

  @Override
  public void dispose()
  {
    if (isDisposed())
    {
      return;
    }
    m_parent.removeItem(this);
    m_header.dispose();
    m_area.dispose();
    super.dispose();
  }

  Composite getArea()
  {
    return m_area;
  }

  Label getHeader()
  {
    return m_header;
  }

  void paintHeader(RedmondShelfRenderer renderer)
  {
    renderer.paintHeader(m_header);
  }

  @Override
  protected void checkSubclass()
  {
    // items of the shelf may be subclassed
  }
}
