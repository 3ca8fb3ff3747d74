/*
 * Keeps a labelled tree node with an optional image, a parent link and an ordered list of
 * children. addChild both stores the child and points the child's parent at this node, so the two
 * directions stay in step when trees are built through addChild. Lookups by name walk a copy of
 * the children, compare labels exactly and return the first match.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;

public abstract class AbstractTriggerNode implements ITriggerNode
{
   private String m_label = "";
   private Image m_icon = null;
   private ITriggerNode m_parent = null;
   private Vector<ITriggerNode> m_childs = null;

   /*
    Constructor
   */
   public AbstractTriggerNode(String label, Image icon)
   {
      this.m_label = label;
      this.m_icon = icon;
      this.m_childs = new Vector<ITriggerNode>();
   }

   /**
    * @see ITriggerNode#addChild(ITriggerNode)
    */
   @Override
   public void addChild(ITriggerNode node)
   {
      m_childs.add(node);
      node.setParent(this);
   }

   /**
    * @see ITriggerNode#getChildren()
    */
   @Override
   public List<ITriggerNode> getChildren()
   {
      // Returns a new list on each call, so callers can change it without touching this node's own
      // children.
      return (m_childs != null) ? new ArrayList<ITriggerNode>(m_childs) : new ArrayList<ITriggerNode>(0);
   }

   /**
    * @see ITriggerNode#getImage()
    */
   @Override
   public Image getImage()
   {
      return m_icon;
   }

   /**
    * @see ITriggerNode#getLabel()
    */
   @Override
   public String getLabel()
   {
      return this.m_label;
   }

   /**
    * @see ITriggerNode#getParent()
    */
   @Override
   public ITriggerNode getParent()
   {
      return m_parent;
   }

   /**
    * @see ITriggerNode#removeChild(ITriggerNode)
    */
   @Override
   public void removeChild(ITriggerNode node)
   {
      m_childs.remove(node);
   }

   /**
    * @see ITriggerNode#setParent(ITriggerNode)
    */
   @Override
   public void setParent(ITriggerNode node)
   {
      m_parent = node;
   }

   @Override
   public boolean hasChild(String name) 
   {
      for (ITriggerNode node : getChildren())
      {
         if (node.getLabel().equals(name))
         {
            return true;
         }
      }
      return false;
   }
   
   @Override
   public ITriggerNode getChild(String name) 
   {
      // With duplicate labels the child added earliest wins, and no match yields null.
      for (ITriggerNode node : getChildren())
      {
         if (node.getLabel().equals(name))
         {
            return node;
         }
      }
      return null;
   }
}
