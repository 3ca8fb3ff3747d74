/*
 * Supplies node value text from a caller-given map of node to text, and falls back to the
 * outline's own value lookup for any node the map does not hold.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.swt.nodeoutline.NodeOutlineLabelProvider;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.util.Map;

/**
 * Label provider that shows cached values for nodes contained in the value map.
 */
public class CachedNodeValuesLabelProvider extends NodeOutlineLabelProvider
{
    private Map<IDataNode, String> m_values;

    /**
     * ctor
     */
    public CachedNodeValuesLabelProvider()
    {
    }
    
    /**
     * Keeps the map reference itself, so later changes to the map show up in labels; passing null
     * turns the cache off.
     */
    public void setValues(Map<IDataNode, String> input)
    {
        m_values=input; 
    }

    /* 
     * (non-Javadoc)
     * @see lorlara.tresos.datamodel2.ui.swt.nodeoutline.NodeOutlineLabelProvider#getNodeValue(lorlara.tresos.datamodel2.data.node.IDataNode)
     */
    @Override
    protected String getNodeValue(IDataNode node) throws InvalidOperationException
    {
        // Uses containsKey rather than a null check on get, so a node mapped to null shows null
        // instead of falling back to the real value.
        if(m_values!=null && m_values.containsKey(node))
        {
            return m_values.get(node);
        }
        return super.getNodeValue(node);
    }

    
   
}
