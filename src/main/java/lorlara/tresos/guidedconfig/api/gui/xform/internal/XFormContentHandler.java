package lorlara.tresos.guidedconfig.api.gui.xform.internal;

import lorlara.tresos.guidedconfig.api.gui.xform.PageModel;
import lorlara.tresos.guidedconfig.api.gui.xform.WidgetModel;
import lorlara.tresos.guidedconfig.api.gui.xform.WidgetModelElement;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;

import java.util.Map;
import java.util.Stack;

/**
 * Default parser client, primary designed for parsing widget page models.
 */
public class XFormContentHandler extends AbstractContentHandler {
    /** URI for widgets. */
    public static final String URI = "http://www.tresos.de/_projects/tresos/09/widgets.xsd";

    /** All widgets are between an xform-tag. */
    public static final String TAG_XFORM = "xform";

    /** Base element for a page definition. */
    public static final String TAG_PAGE = "Page";

    /** The unique id of this page. */
    public static final String ATTRIBUTE_PAGE_ID = "id";

    /** The page title. */
    public static final String ATTRIBUTE_PAGE_TITLE = "title";

    /** The description of this page. Optional attribute to page tag. */
    public static final String ATTRIBUTE_PAGE_DESCRIPTION = "description";

    /** Base element for one widget. */
    public static final String TAG_WIDGET = "Widget";

    /** The tag name of a widget's type. */
    public static final String ATTRIBUTE_WIDGET_TYPE = "type";

    /** The current hierarchical state. */
    private Stack<State> m_state = new Stack<State>();


    /**
     * Constructor for this parser client.
     * <p>
     * Created a new XFormContentHandler for given PageModel. Even with a null
     * model parameter, the client shall not instantiate an object of this class
     * without defining a model object which is to be filled.
     * </p>
     * 
     * @param model
     *            may be null (should be not null if you want to use an instance
     *            of this class)
     */
    public XFormContentHandler(PageModel model, XFormParser parser) {
        super(model, parser);
        // TOPLEVEL matches the root model at the bottom of the element stack.
        m_state.push(State.TOPLEVEL);
    }

    @Override
    public void doStartElement(String name, Map<String, String> attributes)
        throws GuidedConfigException
    {
        if (TAG_XFORM.equals(name)) {
            // nothing to do for the root tag
        } else if (TAG_PAGE.equals(name)) {
            handlePageOpenTag(attributes);
        } else if (TAG_WIDGET.equals(name)) {
            handleWidgetOpenTag(null, attributes);
        } else if (name.length() > 0 && Character.isUpperCase(name.charAt(0))) {
            String type = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            handleWidgetOpenTag(type, attributes);
        } else {
            // Lower-case tags, including the empty name, are parameters of the enclosing widget.
            handleParameterOpenTag(name, attributes);
        }
    }

    @Override
    public void doEndElement(String name, Map<String, String> attributes,
            String content) throws GuidedConfigException {
        // This dispatch has to mirror doStartElement exactly so every push has its pop; the root
        // tag pushes nothing.
        if (TAG_XFORM.equals(name)) {
            // nothing to do for the root tag
        } else if (TAG_PAGE.equals(name)) {
            handlePageCloseTag();
        } else if (TAG_WIDGET.equals(name)) {
            handleWidgetCloseTag();
        } else if (name.length() > 0 && Character.isUpperCase(name.charAt(0))) {
            handleWidgetCloseTag();
        } else {
            handleParameterCloseTag(content);
        }
    }

    private void handlePageOpenTag(Map<String, String> attributes)
        throws GuidedConfigException
    {
        // if used as subpage, this tag is a PageModel, too
        PageModel page;
        // A page inside a subpage is rejected, because only TOPLEVEL and PAGE pass.
        if (m_state.peek() != State.TOPLEVEL && m_state.peek() != State.PAGE) {
            throw new GuidedConfigException("Page must be a child of the toplevel tag "
                        + "or of a page tag");
        }
        // a top-level page fills the root model, a nested page gets a new
        // page model element
        if (m_state.peek() == State.TOPLEVEL) {
            // A top-level page fills the root model directly; only a nested page is pushed as a
            // new element.
            page = getPageModel();
        } else {
            page = new PageModel();
            pushElement(page);
        }
        // get and set the fixed name of the page
        String id = attributes.get(ATTRIBUTE_PAGE_ID);
        if (id == null || "".equals(id)) {
            throw new GuidedConfigException("id attribute must not be empty for tag "
                    + TAG_PAGE);
        }
        String existingId = page.getId();
        // Repeating the top-level page with the same id is accepted and overwrites title and
        // description. Example: "a" then "a" is fine, "a" then "b" throws.
        if (existingId != null && !existingId.equals(id)) {
            throw new GuidedConfigException("Only one page can be defined for a "
                            + "single page wizard");
        }
        page.setId(id);
        // set title whose text can be empty or undefined
        String title = attributes.get(ATTRIBUTE_PAGE_TITLE);
        // A missing attribute sets null.
        page.setTitle(title);
        // set description whose text can be empty or undefined
        String description = attributes.get(ATTRIBUTE_PAGE_DESCRIPTION);
        page.setDescription(description);
        // enter page or subpage state
        m_state.push(m_state.peek() == State.TOPLEVEL ? State.PAGE : State.SUBPAGE);
    }

    private void handlePageCloseTag() throws GuidedConfigException {
        // a closed subpage is replaced with its parent page on the stack
        if (m_state.pop() == State.SUBPAGE)
            popElement();
    }

    private void handleWidgetOpenTag(String type, Map<String, String> attributes)
        throws GuidedConfigException
    {
        // Widgets may nest in widgets, but cannot sit directly under the root or inside a
        // parameter.
        if (m_state.peek() != State.PAGE && m_state.peek() != State.SUBPAGE
                && m_state.peek() != State.WIDGET)
        {
            throw new GuidedConfigException("Widget must be a child a page or a widget");
        }
        // Only the generic Widget tag arrives without a type; it must carry a non-empty type
        // attribute.
        if (type == null) {
            type = attributes.get(ATTRIBUTE_WIDGET_TYPE);
            if (type == null)
                type = attributes.get(ATTRIBUTE_WIDGET_TYPE);
            if (type == null || "".equals(type))
                throw new GuidedConfigException("type attribute is not set for tag Widget");
        }
        // append this element below the current one and push this element onto
        // the stack
        WidgetModel widget = new WidgetModel(type);
        // "type" is dropped from the sub-elements because it is already the widget's type. This
        // applies to shorthand tags too.
        addAttributes(widget, attributes, ATTRIBUTE_WIDGET_TYPE);
        pushElement(widget);
        m_state.push(State.WIDGET);
    }

    private void handleWidgetCloseTag() {
        // current widget closed; replace it with the parent on the stack
        popElement();
        m_state.pop();
    }

    private void handleParameterOpenTag(String name, Map<String, String> attributes) {
        // Parameters may nest in parameters, so structured values are possible.
        if (m_state.peek() != State.WIDGET && m_state.peek() != State.PARAMETER) {
            throw new GuidedConfigException("A parameter must be within a widget");
        }
        // The value starts empty and is set from the text when the tag closes.
        WidgetModelElement element = new WidgetModelElement(name, "");
        addAttributes(element, attributes, null);
        pushElement(element);
        m_state.push(State.PARAMETER);
    }

    private void handleParameterCloseTag(String value) {
        WidgetModelElement currentElement = getElement();
        // endElement always passes a string, possibly empty, so the value is overwritten here.
        if (value != null)
            currentElement.setValue(value);
        popElement();
        m_state.pop();
    }

    private void addAttributes(WidgetModelElement element, Map<String, String> attributes,
                               String ignoredAttribute) {
        // Each attribute becomes a sub-element, ordered as the map iterates. A null value is
        // stored as "".
        for (Map.Entry<String,String> entry : attributes.entrySet()) {
            String name = entry.getKey();
            if (ignoredAttribute != null && ignoredAttribute.equals(name))
                continue;
            String value = entry.getValue();
            if (value == null)
                value = "";
            element.addSubElement(new WidgetModelElement(name, value));
        }
    }

    // private classes

    private enum State { TOPLEVEL, PAGE, SUBPAGE, WIDGET, PARAMETER }

}
