package lorlara.tresos.guidedconfig.api.gui.xform;

import lorlara.tresos.lib2.api.internal.Assert;

import java.util.List;
import java.util.Vector;

/**
 * The widget model represents the abstract widget model in a way the xform
 * widget framework creates the widgets.
 * 
 */
public class WidgetModelElement {

	private String m_name;
	private String m_value;
	/**
	 * Sub-elements keep insertion order and names may repeat. Single-value lookups by name return
	 * the first match.
	 */
	private List<WidgetModelElement> m_subElements = new Vector<WidgetModelElement>();
	
	public WidgetModelElement(String name, String value) {
		// The name must be non-empty and the value non-null; an empty value is allowed.
		Assert.assertNotEmpty("name", name); //$NON-NLS-1$
		Assert.assertNotNull("value", value); //$NON-NLS-1$
		m_name = name;
		m_value = value;		
	}
	
	/**
	 * Adds a subelement to the widget model.
	 * @param element the subelement to add.
	 */
	public void addSubElement(WidgetModelElement element) {
		m_subElements.add(element);
	}
	
	public String getName() {
		return m_name;
	}
	
	public String getValue() {
		return m_value;
	}
	
	public void setValue(String value) {
		Assert.assertNotNull("value", value); //$NON-NLS-1$
		m_value = value;
	}
	
	public List<WidgetModelElement> getSubElements() {
		// Returns the live list, so changes made through it alter this element.
		return m_subElements;
	}
	
	public WidgetModelElement getSubElement(String name) {
		Assert.assertNotEmpty("name", name); //$NON-NLS-1$
		for (WidgetModelElement element : m_subElements) {
			if (name.equals(element.getName())) {
				return element;
			}
		}
		return null;
	}
	
	public List<WidgetModelElement> getSubElements(String name) {
		Assert.assertNotEmpty("name", name); //$NON-NLS-1$
		// Returns a fresh list, which is empty when nothing matches.
		List<WidgetModelElement> subElements = new Vector<WidgetModelElement>();
		for (WidgetModelElement element : m_subElements) {
			if (name.equals(element.getName())) {
				subElements.add(element);
			}
		}
		return subElements;
	}

	public String getSubElementValue(String name) {
		Assert.assertNotEmpty("name", name); //$NON-NLS-1$
		for (WidgetModelElement element : m_subElements) {
			if (name.equals(element.getName())) {
				// Only the first sub-element with that name is consulted.
				return element.getValue();
			}
		}
		return null;
	}
	
	public String[] getSubElementValues(String name) {
		List<WidgetModelElement> subElements = getSubElements(name);
		if (subElements == null) return new String[0];
		String[] values = new String[subElements.size()];
		for (int i = 0; i<subElements.size();i++) {
			values[i] = subElements.get(i).getValue();
		}
		return values;
	}
	
	/**
	 * Prints the tree to sysout.
	 */
	@Deprecated
	public void printTree() {
		printTree(""); //$NON-NLS-1$
	}
	
	/**
	 * INTERNAL: Prints a specific subtree recursively.
	 * @param spaces identation.
	 */
	@Deprecated
	protected void printTree(String spaces) {
		System.out.println(spaces + toString());
		for (WidgetModelElement element : m_subElements ) {
			element.printTree(spaces + "  "); //$NON-NLS-1$
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@SuppressWarnings("nls")
	@Override
	public String toString() {
		return m_name + " = " + m_value;
	}
}
