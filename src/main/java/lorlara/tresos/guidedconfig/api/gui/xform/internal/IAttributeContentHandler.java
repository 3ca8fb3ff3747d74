package lorlara.tresos.guidedconfig.api.gui.xform.internal;

import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;

import java.util.Map;

/**
 * Interface to be implemented by content handler which want to process
 * attributes.
 */
public interface IAttributeContentHandler {

    /**
     * Called by the content handler for attribute elements.
     * 
     * @param tagName
     *            the name of the attribute tag
     * @param parentTagName
     *            the name of the parent tag
     * @param attributes
     *            the attribute list
     */
    public void doAttributes(String tagName, String parentTagName,
            Map<String, String> attributes) throws GuidedConfigException;
}
