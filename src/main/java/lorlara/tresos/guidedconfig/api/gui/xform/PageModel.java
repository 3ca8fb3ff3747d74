package lorlara.tresos.guidedconfig.api.gui.xform;

/**
 * The widget model represents the abstract widget model in a way the xform
 * widget framework creates the widgets.
 * 
 */
public class PageModel extends WidgetModelElement {

	/** Model element type of page. */
	public static final String TYPE_PAGE = "__page__";
	// constants for subelements
	public static final String ELEMENT_ID = " __id__";
	public static final String ELEMENT_TITLE = " __title__";
	public static final String ELEMENT_DESCRIPTION = " __description__";
	
	public PageModel() {
		// A page has no value of its own; id, title and description are stored as sub-elements.
		super(TYPE_PAGE,""); //$NON-NLS-1$
	}
	
	
	public String getId() {
		return getSubElementValue(ELEMENT_ID);
	}
	
	public void setId(String id) {
		// addSubElement appends, so a second setId adds another entry while getId keeps returning
		// the first.
		addSubElement(new WidgetModelElement(ELEMENT_ID, id));
	}
	
	public String getTitle() {
		String title = getSubElementValue(ELEMENT_TITLE);
		// Without a title, the id is shown instead.
		return (title != null)? title : getId();
	}
	
	public void setTitle(String title) {
		// An empty title is treated as unset, so getTitle falls back to the id.
		if ("".equals(title)) { //$NON-NLS-1$
			title = null;
		}
		if (title != null) {
			addSubElement(new WidgetModelElement(ELEMENT_TITLE, title));
		}
	}
	
	public String getDescription() {
		return getSubElementValue(ELEMENT_DESCRIPTION);
	}
	
	public void setDescription(String description) {
		if ("".equals(description)) { //$NON-NLS-1$
			description = null;
		}
		if (description != null) {
			addSubElement(new WidgetModelElement(ELEMENT_DESCRIPTION, description));
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@SuppressWarnings("nls")
	@Override
	public String toString() {
		return "page id=" + getId() + ", title=" + getTitle();
	}

}
