package lorlara.tresos.guidedconfig.api.trigger.internal;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Tree content provider over {@link ITriggerNode}s. The input is a root node, whose children are the
 * top level elements of the tree.
 */
public class TriggerContentProvider implements ITreeContentProvider {

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ITriggerNode) {
			return ((ITriggerNode) parentElement).getChildren().toArray();
		}
		return new Object[0];
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	@Override
	public Object getParent(Object element) {
		if (element instanceof ITriggerNode) {
			return ((ITriggerNode) element).getParent();
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	@Override
	public boolean hasChildren(Object element) {
		return (element instanceof ITriggerNode) && !((ITriggerNode) element).getChildren().isEmpty();
	}
}
