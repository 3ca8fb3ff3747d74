package lorlara.tresos.guidedconfig.api.gui.xform.internal;

import lorlara.tresos.guidedconfig.api.gui.xform.PageModel;
import lorlara.tresos.guidedconfig.api.gui.xform.WidgetModelElement;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;

import java.util.Map;
import java.util.Stack;

import org.xml.sax.SAXException;

/**
 * Handler object to for parsing widget page models. An XFormParser calls
 * appropriate methods on an object of this type.
 */
public class AbstractContentHandler {
    /** The parser which uses this content handler. */
    private XFormParser m_parser;

    /** The model which is built by this class. */
    private PageModel m_model;

    /** Stack to hold elements during parsing. Use <em>pushElement</em>. */
    private Stack<WidgetModelElement> m_elementStack = new Stack<WidgetModelElement>();

    /** The current text content of the current element. */
    private StringBuffer m_content = new StringBuffer();

    /**
     * The current attributes of the current element. Only valid in the
     * doEndElement method.
     */
    private Map<String, String> m_attributes = null;

    /**
     * Constructor for this parser client.
     * <p>
     * Created a new AbstractContentHandler for the given PageModel. Even with a
     * null model parameter, the client shall not use this class without a new
     * model object assigned to the page.
     * </p>
     * 
     * @param model
     *            may be null
     * @param parser
     *            the XFormParser which uses this object
     */
    public AbstractContentHandler(PageModel model, XFormParser parser) {
        // set the current model
        m_model = model;
        // The model sits at the bottom of the stack, so the first pushElement attaches to it. With
        // a null model, peek returns null and pushed elements are attached to nothing.
        m_parser = parser;
        // allow at least one new element with the current model as surrounding
        m_elementStack.push(m_model);
    }

    /** Returns the xform parser client uses this content handler. */
    public XFormParser getParser() {
        return m_parser;
    }

    /**
     * Returns the WidgetModel used by this object.
     * <p>
     * Every element is able to contain other elements, therefor this method
     * returns an object of type PageModel.
     * </p>
     */
    public PageModel getPageModel() {
        return m_model;
    }

    /**
     * Pushs the newly created element of a sub-tree which is processed. The
     * element is added as a subelement of the current element.
     * <p>
     * The following calls to <code>getElement()</code> return this element,
     * until <code>pushElement()</code> is called with another element, or this
     * element is closed by calling <code>popElement()</code>;
     * </p>
     */
    public void pushElement(WidgetModelElement element) {
        // If the stack is empty, peek throws EmptyStackException, so pushes and pops must balance.
        WidgetModelElement currentElement = m_elementStack.peek();
        if (currentElement != null)
            currentElement.addSubElement(element);
        m_elementStack.push(element);
    }

    /**
     * Pops the last added element of m_elementStack. The following calls to
     * <code>getElement()</code> return the topmost element of the stack, which
     * is normally the element which was added immediately before.
     * 
     * @return the element just removed
     * @see #pushElement
     */
    public WidgetModelElement popElement() {
        // This can also remove the root model; after that, getElement and pushElement throw
        // EmptyStackException.
        return m_elementStack.pop();
    }

    /**
     * Returns the current element.
     * 
     * @return the element last pushed by method <code>pushElement</code>.
     * @see #pushElement
     */
    public WidgetModelElement getElement() {
        return m_elementStack.peek();
    }

    /**
     * Starts to ignore the content. The next endElement delivers an empty
     * string.
     * 
     * @see #isIgnoreContent
     */
    public void setIgnoreContent() {
        // The ignore state lives in the parser, so it is shared by every handler registered there.
        m_parser.setIgnoreContent();
    }

    /**
     * @return if in current state, content shall be ignored, meaning the method
     *         endElement will get an empty content string.
     * @see #setIgnoreContent
     */
    public boolean isIgnoreContent() {
        return m_parser.isIgnoringContent();
    }

    /** Hook method for do-nothing clients, invoked by startElement. */
    public void doStartElement(String name, Map<String, String> attributes)
    throws GuidedConfigException
    {
    }

    /** Hook method for do-nothing clients, invoked by endElement. */
    public void doEndElement(String name, Map<String, String> attributes,
                              String content) throws GuidedConfigException
    {
    }

    /**
     * This method is called from the SAX parser, and initializes variables
     * <em>m_attributes</em> and <em>m_content</em> and calls the hook method
     * {@link #doStartElement(String,Map)}.
     */
    void startElement(String name, Map<String, String> attributes) throws SAXException
    {
        // There is one attributes field and one content buffer for all nesting levels. A child's
        // start and end clear them, so a parent sees only the text after its last child and null
        // attributes. Example: for `<a x="1"><b/>t</a>`, doEndElement for a gets attributes null
        // and content "t".
        m_attributes = attributes;
        m_content.setLength(0);
        try {
            doStartElement(name, attributes);
        } catch (GuidedConfigException e) {
            // SAX callbacks may only throw SAXException, so the checked exception is wrapped; the
            // cause stays available.
            throw new SAXException(e);
        }
    }

    /**
     * This method is called from the SAX parser, and calls the hook method
     * {@link #doEndElement(String,Map,String)} and clears the attributes and
     * content set in {@link #startElement(String,Map)}.
     */
    void endElement(String name) throws SAXException
    {
        try {
            doEndElement(name, m_attributes, m_content.toString());
        } catch (GuidedConfigException e) {
            throw new SAXException(e);
        } finally {
            // cleanup
            m_attributes = null;
            m_content.setLength(0);
        }
    }

    /**
     * Adds content to this element.
     * <p>
     * The SAX parser delivers the content in pieces, which might not be the
     * whole content between start and end tag. This method is used to collect
     * the different pieces.
     * </p>
     * 
     * @param content
     *            a piece of the current element's content
     */
    void addContent(String content) {
        // Pieces arrive in document order and are appended; startElement and endElement reset the
        // buffer.
        m_content.append(content);
    }

}
