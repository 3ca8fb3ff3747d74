/*
 * Popup anchored at a point that lists form messages as a flat tree and lets the user jump to
 * where a message points. The message array is the viewer input, and each message is one row.
 * Hovering selects the row under the mouse, and Escape closes the popup. A default selection, or
 * releasing the left button on the row already selected, calls gotoSelectedElement. That method
 * acts only when the message data is a URI: it closes the popup and passes the URI to
 * NavigationService.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.editor;

import lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation.NavigationService;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.AnchorPopupDialog;

import java.net.URI;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.IMessage;

public class ProblemsPopupDialog extends AnchorPopupDialog {

	private IMessage[] m_messages;
	private TreeViewer m_treeViewer;
	
	public ProblemsPopupDialog(Shell parent, Point anchor, IMessage[] messages) {
		// SWT.RESIZE lets the user resize the popup.
		super(parent, SWT.RESIZE, true, false, false, false, null, null, anchor);
		m_messages = messages;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		m_treeViewer = createViewer(parent);
		final Tree tree = m_treeViewer.getTree();
		tree.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(KeyEvent e) {
				if ( e.character == SWT.ESC ) {
					close();
				}
			}
			@Override
			public void keyReleased(KeyEvent e) {
			}
		});
		tree.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				gotoSelectedElement();
			}
		});
		// Moving onto a different row selects it. Staying on the same row close to the tree's top
		// or bottom edge, within a quarter of the row height, scrolls one row and selects the row
		// scrolled to. For example, with rows 20 pixels high, e.y below 5 scrolls up and e.y above
		// height minus 5 scrolls down.
		tree.addMouseMoveListener(new MouseMoveListener() {
			TreeItem fLastItem= null;
			public void mouseMove(MouseEvent e) {
				if (tree != e.getSource()) {
					return;
				}
				Object o= tree.getItem(new Point(e.x, e.y));
				if (o instanceof TreeItem) {
					if (!o.equals(fLastItem)) {
						fLastItem= (TreeItem) o;
						tree.setSelection(new TreeItem[] { fLastItem });
					} else if (e.y < tree.getItemHeight() / 4) {
						// Scroll up
						Point p= tree.toDisplay(e.x, e.y);
						Item item= m_treeViewer.scrollUp(p.x, p.y);
						if (item instanceof TreeItem) {
							fLastItem= (TreeItem) item;
							tree.setSelection(new TreeItem[] { fLastItem });
						}
					} else if (e.y > tree.getBounds().height - tree.getItemHeight() / 4) {
						// Scroll down
						Point p= tree.toDisplay(e.x, e.y);
						Item item= m_treeViewer.scrollDown(p.x, p.y);
						if (item instanceof TreeItem) {
							fLastItem= (TreeItem) item;
							tree.setSelection(new TreeItem[] { fLastItem });
						}
					}
				}
			}
		});		
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// Navigation happens only on a left-button release over the currently selected
				// row. Because hovering already selects the row, this means a click on the row
				// under the pointer. A release over empty space gives no item and does nothing.
				if (tree.getSelectionCount() < 1)
					return;
				if (e.button != 1) {
					return;
				}
				
				if (tree != e.getSource()) {
					return;
				}
				Object o= tree.getItem(new Point(e.x, e.y));
				TreeItem selection= tree.getSelection()[0];
				if (selection.equals(o)) {
					gotoSelectedElement();
				}
			}
		});
		return m_treeViewer.getControl();
	}
	
	private TreeViewer createViewer(Composite parent) {
		TreeViewer viewer = new TreeViewer(parent, SWT.V_SCROLL	| SWT.H_SCROLL);
		viewer.getTree().setLinesVisible(false);
		viewer.setLabelProvider(new LabelProvider() {
			@Override
			public Image getImage(Object element) {
				if (!(element instanceof IMessage) ) {
					return null;
				}
				IMessage message = (IMessage) element;
				// INFORMATION, WARNING and ERROR get their own icons, and any other message type
				// gets no image.
				switch ( message.getMessageType() ) {
				case IMessage.INFORMATION:
					return Images.getIcon("info.gif");
				case IMessage.WARNING:
					return Images.getIcon("warning.gif");
				case IMessage.ERROR:
					return Images.getIcon("error.gif");
				}
				return null;
			}
			@Override
			public String getText(Object element) {
				if (element instanceof IMessage) {
					return ((IMessage) element).getMessage();
				}
				// Any element that is not an IMessage is shown with this placeholder text.
				return "no text";
			}
		});
		// getElements returns the input array itself, so each message is a top-level row. A
		// message has no children, which keeps the tree flat, and an empty array shows no rows.
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getChildren(Object element) {
				if (element instanceof IMessage[]) {
					return (IMessage[]) element;
				}
				return null;
			}
			public Object getParent(Object element) {
				return null;
			}
			public boolean hasChildren(Object element) {
				if (element instanceof IMessage[]) {
					return ((IMessage[]) element).length > 0;
				}
				return false;
			}
			public Object[] getElements(Object element) {
				if (element instanceof IMessage[]) {
					return (IMessage[]) element;
				}
				return null;
			}
			public void dispose() {
			}
			public void inputChanged(Viewer l_viewer, Object oldInput, Object newInput) {
			}
		});
		viewer.setInput(m_messages);
		return viewer;
	}

	/**
	 * Returns null before the viewer exists; otherwise it returns the first selected element, or
	 * null when nothing is selected.
	 */
	private Object getSelectedElement() {
		if (m_treeViewer == null) {
			return null;
		}
		return ((IStructuredSelection) m_treeViewer.getSelection()).getFirstElement();
	}

	private void gotoSelectedElement() {
		// get selected element
		Object o = getSelectedElement();
		// Nothing happens unless a message is selected and its data is a URI.
		if (!(o instanceof IMessage) ) {
			return;
		}
		
		// check data
		IMessage message = (IMessage) o;
		o = message.getData();
		if (!(o instanceof URI) ) {
			return;
		}
		
		// navigate to URI
		URI uri = (URI) o;
		// The popup is closed before navigating, so navigation starts with the popup already gone.
		close();
		NavigationService.getInstance().navigate(uri);
	}
}
