package lorlara.tresos.guidedconfig.api.trigger.internal;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node with parent and child links. Children are looked up by their label text through
 * hasChild and getChild.
 */
public interface ITriggerNode
{  
   /**
    * @return parent node
    */
   ITriggerNode getParent();

   /**
    * set parent node
    */
   void setParent(ITriggerNode trigger);

   /**
    * @return child nodes
    */
   List<ITriggerNode> getChildren();

   /**
    * add a child to this node
    */
   void addChild(ITriggerNode trigger);

   /**
    * remove a child from this node
    */
   void removeChild(ITriggerNode trigger);

   /**
    * @return shown text
    */
   String getLabel();

   /**
    * @return image beside trigger text
    */
   Image getImage();

   /**
    * @return true if this node has a child node with the given text
    */
   boolean hasChild(String childText);
   
   /**
    * @return the child with the given text
    */
   ITriggerNode getChild(String name);
}//interface
