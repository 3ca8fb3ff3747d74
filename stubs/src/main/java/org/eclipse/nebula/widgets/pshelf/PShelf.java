// Stand-in for Nebula's shelf widget (not on Maven Central): plain SWT, only the members the plug-in calls.
package org.eclipse.nebula.widgets.pshelf;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.TypedListener;

/**
 * A shelf: one header per item stacked from the top, the selected item's body filling the space below its header.
 * Clicking a header selects its item and notifies the selection listeners (<code>event.item</code> is the item).
 */
public class PShelf extends Composite
{
  private final List<PShelfItem> m_items = new ArrayList<>();

  private PShelfItem m_selection;

  private RedmondShelfRenderer m_renderer = new RedmondShelfRenderer();

  public PShelf(Composite parent, int style)
  {
    super(parent, style);
    setLayout(new ShelfLayout());
  }

  /**
   * In this stub a renderer only sets each header label's platform selection colours, while
   * Nebula's renderers paint the headers themselves.
   */
  public void setRenderer(RedmondShelfRenderer renderer)
  {
    m_renderer = renderer;
    for (PShelfItem item : m_items)
    {
      item.paintHeader(renderer);
    }
  }

  public void addSelectionListener(SelectionListener listener)
  {
    addListener(SWT.Selection, new TypedListener(listener));
  }

  public PShelfItem[] getItems()
  {
    return m_items.toArray(new PShelfItem[m_items.size()]);
  }

  public PShelfItem getSelection()
  {
    return m_selection;
  }

  public void setSelection(PShelfItem item)
  {
    m_selection = item;
    layout(true);
  }

  void addItem(PShelfItem item, int index)
  {
    m_items.add(index, item);
    item.paintHeader(m_renderer);
    if (m_selection == null)
    {
      m_selection = item;
    }
    layout(true);
  }

  void removeItem(PShelfItem item)
  {
    m_items.remove(item);
    if (m_selection == item)
    {
      m_selection = m_items.isEmpty() ? null : m_items.get(0);
    }
    if (!isDisposed())
    {
      layout(true);
    }
  }

  void select(PShelfItem item)
  {
    setSelection(item);
    Event event = new Event();
    event.item = item;
    notifyListeners(SWT.Selection, event);
  }

  /** Headers at their preferred height; the selected item's body area takes what is left. */
  private class ShelfLayout extends Layout
  {
    @Override
    protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache)
    {
      int width = 0;
      int height = 0;
      for (PShelfItem item : m_items)
      {
        Point size = item.getHeader().computeSize(SWT.DEFAULT, SWT.DEFAULT);
        width = Math.max(width, size.x);
        height += size.y;
      }
      return new Point(wHint == SWT.DEFAULT ? width : wHint, hHint == SWT.DEFAULT ? height : hHint);
    }

    @Override
    protected void layout(Composite composite, boolean flushCache)
    {
      Rectangle area = composite.getClientArea();
      int headers = 0;
      for (PShelfItem item : m_items)
      {
        headers += item.getHeader().computeSize(area.width, SWT.DEFAULT).y;
      }
      int y = area.y;
      for (PShelfItem item : m_items)
      {
        int height = item.getHeader().computeSize(area.width, SWT.DEFAULT).y;
        item.getHeader().setBounds(area.x, y, area.width, height);
        y += height;
        boolean open = item == m_selection;
        item.getArea().setVisible(open);
        if (open)
        {
          // The body is given the full height left below all headers at once, without the opening
          // animation that Nebula's shelf plays when another item is selected.
          int bodyHeight = Math.max(0, area.height - headers);
          item.getArea().setBounds(area.x, y, area.width, bodyHeight);
          item.getArea().layout(true);
          item.getBody().layout(true);
          y += bodyHeight;
        }
      }
    }
  }
}
