package lorlara.tresos.guidedconfig.api.gui.xform.internal;

import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a page description with a namespace-aware SAX parser and routes each element to the
 * {@link AbstractContentHandler} registered for the element's namespace URI; text goes to the
 * handler of the innermost open element. An element of a namespace without a handler is an error.
 * <p>
 * A handler may call {@link #setIgnoreContent()} while it starts an element: everything inside
 * that element is then skipped, and only its end tag is delivered, with empty content.
 * </p>
 */
public class XFormParser {

	/** The content handlers by namespace URI. */
	private Map<String, AbstractContentHandler> m_handlers = new HashMap<String, AbstractContentHandler>();

	/** The handlers of the delivered open elements, innermost on top. */
	private Stack<AbstractContentHandler> m_openHandlers = new Stack<AbstractContentHandler>();

	/** Number of open elements, skipped ones included. */
	private int m_depth = 0;

	/** Depth of the element whose content is skipped, or -1 while nothing is skipped. */
	private int m_ignoreDepth = -1;

	/**
	 * Registers the handler for the elements of the given namespace, replacing an earlier one.
	 * 
	 * @param uri
	 *            the namespace URI, "" for elements without namespace
	 * @param handler
	 *            the handler of these elements
	 */
	public void addContentHandler(String uri, AbstractContentHandler handler) {
		m_handlers.put(uri, handler);
	}

	/**
	 * Skips the content of the element being started. Inside skipped content the call has no
	 * further effect.
	 */
	public void setIgnoreContent() {
		if (m_ignoreDepth < 0)
			m_ignoreDepth = m_depth;
	}

	/** Returns <em>true</em> while the content of an element is skipped. */
	public boolean isIgnoringContent() {
		return m_ignoreDepth >= 0;
	}

	/**
	 * Parses the given page description file.
	 * 
	 * @throws GuidedConfigException
	 *             if the file cannot be read or parsed, or a handler rejects its content
	 */
	public void parse(File file) throws GuidedConfigException {
		parse(new InputSource(file.toURI().toString()));
	}

	/**
	 * Parses the page description from the given stream, which is closed afterwards.
	 * 
	 * @throws GuidedConfigException
	 *             if the stream cannot be read or parsed, or a handler rejects its content
	 */
	public void parse(InputStream in) throws GuidedConfigException {
		try {
			parse(new InputSource(in));
		} finally {
			try {
				in.close();
			} catch (IOException ex) {
				// the description has been read already
			}
		}
	}

	private void parse(InputSource source) throws GuidedConfigException {
		m_openHandlers.clear();
		m_depth = 0;
		m_ignoreDepth = -1;
		String where = (source.getSystemId() != null) ? source.getSystemId() : "page description"; //$NON-NLS-1$
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(source, new Dispatcher());
		} catch (SAXParseException ex) {
			Throwable cause = (ex.getException() != null) ? ex.getException() : ex;
			throw new GuidedConfigException(where + ":" + ex.getLineNumber() + ": " //$NON-NLS-1$ //$NON-NLS-2$
					+ ex.getMessage(), cause);
		} catch (SAXException ex) {
			throw new GuidedConfigException("Cannot parse " + where + ": " + ex.getMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (ParserConfigurationException ex) {
			throw new GuidedConfigException("Cannot parse " + where + ": " + ex.getMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (IOException ex) {
			throw new GuidedConfigException("Cannot read " + where + ": " + ex.getMessage(), ex); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** Receives the SAX events and routes them to the content handlers. */
	private class Dispatcher extends DefaultHandler {

		private Locator m_locator;

		@Override
		public void setDocumentLocator(Locator locator) {
			m_locator = locator;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException
		{
			++m_depth;
			if (isIgnoringContent())
				return;
			AbstractContentHandler handler = m_handlers.get(uri);
			if (handler == null) {
				throw new SAXParseException("No content handler for namespace \"" + uri //$NON-NLS-1$
						+ "\" of element " + qName, m_locator); //$NON-NLS-1$
			}
			Map<String, String> map = new LinkedHashMap<String, String>();
			for (int i = 0; i < attributes.getLength(); i++) {
				String name = attributes.getLocalName(i);
				map.put("".equals(name) ? attributes.getQName(i) : name, attributes.getValue(i)); //$NON-NLS-1$
			}
			m_openHandlers.push(handler);
			try {
				handler.startElement(localName, map);
			} catch (SAXException ex) {
				throw new SAXParseException(ex.getMessage(), m_locator, ex.getException());
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			if (m_depth > m_ignoreDepth && isIgnoringContent()) {
				--m_depth;
				return;
			}
			try {
				m_openHandlers.pop().endElement(localName);
			} catch (SAXException ex) {
				throw new SAXParseException(ex.getMessage(), m_locator, ex.getException());
			}
			// the end tag of the skipped element switches the content on again
			if (m_depth == m_ignoreDepth)
				m_ignoreDepth = -1;
			--m_depth;
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			if (!isIgnoringContent() && !m_openHandlers.isEmpty())
				m_openHandlers.peek().addContent(new String(ch, start, length));
		}
	}
}
