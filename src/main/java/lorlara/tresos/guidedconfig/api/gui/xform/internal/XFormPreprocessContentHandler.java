package lorlara.tresos.guidedconfig.api.gui.xform.internal;

import lorlara.tresos.guidedconfig.api.gui.xform.PageModel;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Content handler for the preprocess namespace of page descriptions. The element
 * <code>&lt;features names="a b"&gt;</code> guards the elements inside it: they are kept only if
 * all named features are set (see {@link #setFeatures(String[])}), else the parser skips them.
 * Guards may nest.
 */
public class XFormPreprocessContentHandler extends AbstractContentHandler {
	/** Element guarding a part of the page by features. */
	public static final String TAG_FEATURES = "features"; //$NON-NLS-1$

	/** The space separated features which must all be set to keep the guarded part. */
	public static final String ATTRIBUTE_FEATURES_NAMES = "names"; //$NON-NLS-1$

	/** The features which are set. */
	private Set<String> m_features = new HashSet<String>();

	/**
	 * Creates the handler.
	 * 
	 * @param model
	 *            the model of the page
	 * @param parser
	 *            the XFormParser which uses this object
	 */
	public XFormPreprocessContentHandler(PageModel model, XFormParser parser) {
		super(model, parser);
	}

	/**
	 * Sets the features of the page description; all others are not set.
	 * 
	 * @param features
	 *            the names of the features which are set
	 */
	public void setFeatures(String[] features) {
		m_features = new HashSet<String>(Arrays.asList(features));
	}

	@Override
	public void doStartElement(String name, Map<String, String> attributes)
		throws GuidedConfigException
	{
		if (!TAG_FEATURES.equals(name))
			throw new GuidedConfigException("Unknown preprocess tag " + name); //$NON-NLS-1$
		String names = attributes.get(ATTRIBUTE_FEATURES_NAMES);
		if (names == null || names.trim().length() == 0) {
			throw new GuidedConfigException(ATTRIBUTE_FEATURES_NAMES
					+ " attribute must not be empty for tag " + TAG_FEATURES); //$NON-NLS-1$
		}
		for (String feature : names.trim().split("[ ]+")) { //$NON-NLS-1$
			if (!m_features.contains(feature)) {
				setIgnoreContent();
				return;
			}
		}
	}
}
