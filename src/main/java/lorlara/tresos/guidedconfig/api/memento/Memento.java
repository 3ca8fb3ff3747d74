package lorlara.tresos.guidedconfig.api.memento;

import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.options.Options;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Memento provides a generic model for tree structure of string based attributes.
 * <p>
 * In case a memento is changed by calling the set or unset methods, a revision
 * counter is updated. This revision counter can be used to detect changes within
 * a model. In case further actions like saving the model must be performed on model
 * changes, the revision counter must be checked before these actions.<br>
 * </p>
 */
public class Memento {

    /** The metadata key. */
    public static final String KEY_METADATA = "__metadata";

  /**
   * regexp for valid memento id.<br>
   * 
   * Identifiers must start with a character [A-Za-z_] and must contain
   * only characters [A-Za-z0-9_-].
   */
  public static final String VALID_IDENTIFIER = "^[A-Za-z_][A-Za-z0-9_-]*$";

  /** regexp for valid memento path. */
  public static final String VALID_PATH = "^/?(?:(?:[0-9]+|[A-Za-z_][A-Za-z0-9_-]*)(/(?:[0-9]+|[A-Za-z_][A-Za-z0-9_-]*))*)?$";

  /** regexp for valid path to attribute. */
  public static final String VALID_ATTRIBUTE_PATH = "^/?(?:(?:[0-9]+|[A-Za-z_][A-Za-z0-9_-]*)(/(?:[0-9]+|[A-Za-z_][A-Za-z0-9_-]*))*)?/?[A-Za-z_][A-Za-z0-9_-]*$";
  
  /** regexp for valid integer value. */
  public static final String VALID_INTEGER = "^[0-9]*$";
  
  /** regexp for valid float value. */
  public static final String VALID_FLOAT = "^[0-9]+[.]?[0-9]+$";
  
  /** reserved keys which are used for special purposes. */
  private static final List<String> RESERVED_KEYS = Arrays.asList(new String[] {
    Memento.KEY_METADATA, 
    "lastmodified", 
    "version"
  });

  /** Tag which marks a memento without id. */
  public static final String TAG_NOID = "__";
  
  /**
   * Gets the memento id from last segment of a given path if given.
   * 
   * @param attributePath attribute path
   * @return the memento id
   */
  public static String getMementoId(String attributePath) {
    if (attributePath == null) {
      return "";
    } else {
      // For "a/b " the result is "b"; for "a" it is "a" trimmed.
      final int idx = attributePath.lastIndexOf('/');
      if (idx == -1) {
        return attributePath.trim();
      } else if (idx < attributePath.length() - 1) {
        return attributePath.substring(idx + 1).trim();
      } else {
        return ""; // attributePath ends with a '/', therefore the memento id is an empty string
      }
    }
  }

  /**
   * Gets the parent path from given start of path.
   * 
   * @param attributePath attribute path
   * @return the parent path
   */
  public static String getParentPath(String attributePath) {
    if (attributePath == null) {
      return "";
    } else {
      // "/a/b" gives "/a", "/a" gives "/", and "a" gives "".
      final int idx = attributePath.lastIndexOf('/');
      if (idx == -1) {
        return "";
      } else if (idx == 0) {
        return "/";
      } else {
        return attributePath.substring(0, idx).trim();
      }
    }
  }
  
  /**
   * Gets a path part.
   * 
   * @param path path
   * @param segments no of segments
   * @return specified path part
   */
  public static String getPath(String path, int segments) {
    // For "/a/b/c", 2 segments give "/a/b" and 3 give the whole path; 4 give null. Relative paths
    // always give null.
    Assert.assertTrue("segments > 0", segments > 0);
    if (path == null || path.length() == 0 || path.charAt(0) != '/') {
      return null;
    }
    
    int last = 0;
    while (last != -1 && segments > 0) {
      last = path.indexOf('/', last + 1);
      segments--;
    }
    if (segments > 0) {
      return null;
    }
    return last == -1 ? path : path.substring(0, last);
  }
  
  /**
   * Gets the number of segments of a given path.
   * 
   * @param path path
   * @return the number of segments of a given path or zero in case given
   *         path is not absolute or null
   */
  public static int getNumberOfSegments (String path) {
    Assert.assertNotEmpty("path", path);
    if (path == null || path.length() == 0 || path.charAt(0) != '/') {
      return 0;
    }
    int segments = 0;
    int pos = 0;
    // Each "/" starts a segment: "/a/b" has 2 and "/" has 1.
    while (pos != -1) {
      segments++;
      pos = path.indexOf('/', pos + 1);
    }
    return segments;
  }
  
  private String m_id;
  private Hashtable<String, String> m_values;
  private Hashtable<String, Memento> m_children;
  /**
   * m_childOrder holds every child in position order, with or without an id. m_children indexes
   * only the children that have an id. The two must be updated together, as setMemento, setId,
   * unsetMemento and dispose do.
   */
  private ArrayList<Memento> m_childOrder;
  private Memento m_parent;
  private AbstractMementoFactory m_factory;
  private boolean m_persistent;
  /** revision counter of this memento. */
  private long m_revision = 0L;
  private boolean m_disposed = false;
  /** cached top most memento. */
  private Memento m_rootMemento;
  /** persistent attributes for this memento. */
  private String [] m_persistentAttributes;

  /** lock object shared by all mementos. */
  private static ReentrantLock s_lock = new ReentrantLock();

  /**
   * Default constructor.
   * 
   * @param id Id.
   */
  public Memento(String id, AbstractMementoFactory factory) {
    // "__" (TAG_NOID) marks a memento without id. Ids may not start with a digit because
    // digit-leading path segments mean positions.
    if ("__".equals(id)) {
      id = null;
    } 
    if (id != null) {
      Assert.assertNotEmpty("id", id);
      Assert.assertFalse("id must not start with a number", Character.isDigit(id.charAt(0)));
      if (Options.getLogErrors()) {
        Assert.assertTrue("Memento id \"" + id + "\" must match regexp '" + Memento.VALID_IDENTIFIER + "'",
            Pattern.matches(Memento.VALID_IDENTIFIER, id));      
      }
    }
    Assert.assertNotNull("factory", factory);
        
    m_id = id;
    m_factory = factory;
    m_persistent = true;
    m_parent = null;
  }

  /**
   * Constructor to specify if mementos is persistent or not.
   * 
   * @param id                Id
   * @param persistent        true in case memento is persistent, otherwise false
   * @param factory           Factory
   */
  public Memento(String id, boolean persistent, AbstractMementoFactory factory) {
    if ("__".equals(id)) {
      id = null;
    } 
    if (id != null) {
      Assert.assertNotEmpty("id", id);
      Assert.assertFalse("id must not start with a number", Character.isDigit(id.charAt(0)));
      if (Options.getLogErrors()) {
        Assert.assertTrue("Memento id \"" + id + "\" must match regexp '" + Memento.VALID_IDENTIFIER + "'",
            Pattern.matches(Memento.VALID_IDENTIFIER, id));      
      }
    }
    Assert.assertNotNull("factory", factory);
        
    m_id = id;
    m_factory = factory;
    m_parent = null;
    m_persistent = persistent;
  }
  
  /**
   * Disposes the memento.
   * 
   * <p> After dispose, this method will not use the given parent, childs and attributes anymore. </p>
   */
  public void dispose() {
    lock();
    try {  
      if (m_parent != null) {
        // This runs while m_parent is still set, so the root revision also records the removal.
        updateRevision();
        if (m_parent.m_children != null && m_id != null) {
          m_parent.m_children.remove(m_id);
        }
        if (m_parent.m_childOrder != null) {
          m_parent.m_childOrder.remove(this);
        }
        m_parent = null;
      }
      m_rootMemento = null;
      m_factory = null;
      // The children are captured and the field is nulled before they are disposed. A child's
      // dispose then finds its parent's lists null and does not remove itself from the list being
      // iterated here.
      Collection<Memento> children = m_childOrder;
      m_childOrder = null;
      m_children = null;
      if (children != null) {
        for (Memento child : children) {
          child.dispose();
        }
      }
      m_values = null;
      m_disposed = true;
    } finally {
      unlock();
    }
  }

  /**
   * Checks if this memento is disposed.
   * 
   * @throws GuidedConfigException if memento is disposed
   */
  public void checkDisposed() throws GuidedConfigException {
    lock();
    try {  
      if (m_disposed) {
        throw new GuidedConfigException("Memento is disposed");
      }
    } finally {
      unlock();
    }
  }
  
  /**
   * Checks if this memento is disposed.
   * 
   * @return true in case memento is disposed, otherwise false
   */
  public boolean isDisposed() {
    lock();
    try {  
      return m_disposed;
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets the revision of the memento. In opposite to the memento revision
   * (which is updated in case this memento is changed), the model revision is
   * updated in case the tree of mementos is changed.
   * 
   * @return the model revision
   */
  public long getModelRevision() {
    lock();
    try {  
      final Memento rootMemento = getRoot();
      return rootMemento != null ? rootMemento.m_revision : m_revision;
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets the revision of the memento.
   * 
   * @return the memento revision
   */
  public long getMementoRevision() {
    lock();
    try {  
      return m_revision;
    } finally {
      unlock();
    }
  }
  
  /**
   * Checks if this memento is the root memento.
   * 
   * <p> The root memento is the topmost memento within a memento tree. This can be the memento itself.<br>
   * The root memento is additionally updated in case {@link Memento#setRootMemento(boolean)} is called.
   * </p>
   * 
   * @return true in case this memento is the root memento, otherwise false
   */
  public boolean isRootMemento() {
    lock();
    try {  
      return m_rootMemento == this;
    } finally {
      unlock();
    }
  }

  /**
   * Declares this memento as the root memento.
   * 
   * <p> The root memento is the topmost memento within a memento tree.
   * This method is just intended to be used in case a memento tree is instantiated
   * by other tree instantiation methods than {@link Memento#setMemento(Memento)}.
   * Otherwise {@link Memento#getRoot()} will not work as expected.
   * </p>
   * 
   * @param rootMemento true in case this memento must be declared as root memento, otherwise false
   * @deprecated no public access allowed
   */
  @Deprecated
  public void setRootMemento(boolean rootMemento) {
    lock();
    try {  
      if (rootMemento) {
        m_rootMemento = this;
      }
    } finally {
      unlock();
    }
  }
  
  /**
   * Loads the memento from an xml element. Content of the xml element will be added to the current content within the memento.
   * 
   * @param element XML element to load from.
   * @throws GuidedConfigException If loading fails
   * @deprecated no public access allowed
   */
  @Deprecated
  public void loadFromXML(Element element) throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();

      NamedNodeMap map = element.getAttributes();
      for (int i = 0; i < map.getLength(); i++) {
        Node node = map.item(i);
        if (node instanceof Attr) {
          Attr attr = (Attr)node;

          if (m_values == null) {
            m_values = new Hashtable<String, String>();
          }
          // Loaded attributes overwrite existing ones with the same name; others are kept.
          m_values.put(attr.getName(), attr.getValue());
        }
      }
      NodeList children = element.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
        Node child = children.item(i);
        if (child instanceof Element) {
          Element childElement = (Element)child;
          final String tagName = childElement.getTagName();
          // A "__" tag becomes a child without id. Children are appended without the duplicate
          // checks of setMemento, and a repeated id replaces the earlier map entry while both stay
          // in the order list.
          final Memento childMemento = m_factory.getMemento(this, !"__".equals(tagName) ? tagName : null);
          childMemento.loadFromXML(childElement);
          if (m_childOrder == null) {
            m_childOrder = new ArrayList<Memento>();
          }
          if (m_children == null) {
            m_children = new Hashtable<String, Memento>();
          }
          m_childOrder.add(childMemento);
          if (childMemento.m_id != null) {
            m_children.put(childMemento.m_id, childMemento);
          }          
          childMemento.setParent(this);
        }
      }
      updateRevision();
    } finally {
      unlock();
    }
  }

  /**
   * Gets the id.
   * 
   * <p> In case memento has no id <code>null</code> is returned.<br>
   * In case you need an id within a path, use {@link Memento#getIdInPath()} which produces an index in case no id is set.<br>
   * </p>
   * 
   * @return the id, may be <code>null</code>. 
   * @see Memento#getIdInPath()
   */
  public String getId() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      return m_id;
    } finally {
      unlock();
    }
  }

  /**
   * Gets the id in path, which ensures a value is available 
   * 
   * <p> In case memento has no id an index (according to {@link #getIndex()}) is returned.<br>
   * In case memento has not been added to a tree of mementos, the index 0 is returned.<br> 
   * </p>
   * 
   * @return the id in path
   */
  public String getIdInPath() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      if (m_id == null) {
        // A memento without id is addressed by its position. A detached one falls back to "0".
        final int idx = getIndex();
        return idx != -1 ? Integer.toString(idx) : "0";
      } else {
        return m_id;
      }
    } finally {
      unlock();
    }
  }

  /**
   * Gets the index of this memento within its parent's child order.
   * 
   * <p> In case this memento is not child of a memento or the given
   * parent has no childs the index is -1. Otherwise child index starts at 0.<br>
   * </p>
   * 
   * @return the index
   */
  public int getIndex() throws GuidedConfigException {
    lock();
    try {  
      if (m_parent == null || m_parent.m_childOrder == null) {
        return -1;
      } else {
        // Memento does not override equals, so this finds the child by identity.
        return m_parent.m_childOrder.indexOf(this);
      }
    } finally {
      unlock();
    }
  }

  /**
   * Gets if this memento is persistent.
   * 
   * @return <code>true</code> if the memento is persistent; <code>false</code> otherwise.
   */
  public boolean isPersistent() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      return m_persistent;
    } finally {
      unlock();
    }
  }

  /**
   * Sets if this memento is persistent.
   * 
   * <p><code>setPersistent</code> itself will not alter the revision of a memento!</p>
   * 
   * @param persistent Is the memento persistent?
   */
  public void setPersistent(boolean persistent) throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      m_persistent = persistent;
    } finally {
      unlock();
    }
  }

  /**
   * Sets the persistence for all childnodes to a defined value.
   * 
   * @param persistent Is the memento persistent?
   * @param includeChildren If the parameter is set, all children will adapt this value.
   */
  public void setPersistent(boolean persistent, boolean includeChildren) throws GuidedConfigException {
    lock();
    try {  
      setPersistent(persistent);
      if (includeChildren) {
        for (Memento child : getChildren()) {
          // Recursion passes the flag on, so the whole subtree is updated.
          child.setPersistent(persistent, includeChildren);
        }
      }
    } finally {
      unlock();
    }
  }
  
  /**
   * Sets the persistent attributes.
   * 
   * <p>This will overwrite the persistent attributes list in this instance.</p>
   * 
   * @param  persistentAttributes The new list of persistent attributes.
   */
  public void setPersistentAttributes(final String[] persistentAttributes) {
    lock();
    try {  
      m_persistentAttributes = persistentAttributes;
    } finally {
      unlock();
    }
  }

  /**
   * Gets the persistent attributes.
   * 
   * @return The persistent attributes.
   */
  public String[] getPersistentAttributes() {
    lock();
    try {  
      return m_persistentAttributes;
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets a boolean.
   * 
   * @param  attributePath path to the attribute
   * @return <code>true</code> if attribute exists and its value is {@link BooleanValues#VALUE_ATTRIBUTE_VALUE_TRUE};
   * <code>false</code> otherwise
   */
  public boolean getBoolean(String attributePath) throws GuidedConfigException {
    lock();
    try {  
      final String value = getValue(attributePath);
      if (value == null) {
        // attribute path not found
        return false;
      } else if (BooleanValues.VALUE_ATTRIBUTE_VALUE_TRUE.equals(value)) {
        return true;
      } else if (BooleanValues.VALUE_ATTRIBUTE_VALUE_FALSE.equals(value)) {
        return false;
      } else {
        // Any value other than the two boolean constants is reported and read as false.
        ErrorHandler.error("The value " + value + " does not represent a boolean value");
        return false;
      }
    } finally {
      unlock();
    }
  }

  /**
   * Sets a boolean.
   * 
   * @param attributePath path to the attribute
   * @param value value; it is stored as its string representation
   * @throws GuidedConfigException If setting fails
   */
  public void setBoolean(String attributePath, boolean value) throws GuidedConfigException {
    lock();
    try {  
      setValue(attributePath, String.valueOf(value));
    } finally {
      unlock();
    }
  }

  /**
   * Gets a float value.
   * 
   * <p>This method uses the international language format of Java.</p>
   * 
   * @param  attributePath path to the attribute
   * @return float value of the specified attribute; -1 otherwise
   */
  public double getFloat(String attributePath) throws GuidedConfigException {
    lock();
    try {  
      final String value = getValue(attributePath);
      // An empty or missing value gives -1, which cannot be told apart from a stored -1.
      if (value == null || value.equals("")) {
        return -1;
      } else {
        try {
          return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
          ErrorHandler.error("The value " + value + " does not represent a float value");
          return -1;
        }
      }
    } finally {
      unlock();
    }
  }
  
  /**
   * Sets a float value.
   * 
   * <p>This method uses the international language format of Java.</p>
   * 
   * @param attributePath path to the attribute
   * @param value float value
   * @throws GuidedConfigException If setting fails
   */
  public void setFloat(String attributePath, double value) throws GuidedConfigException {
    lock();
    try {  
      setValue(attributePath, String.valueOf(value));
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets an integer.
   * 
   * @param attributePath path to the attribute
   * @return integer value of the specified attribute; -1 otherwise
   */
  public long getInteger(String attributePath) throws GuidedConfigException {
    lock();
    try {  
      final String value = getValue(attributePath);
      // Unlike getFloat, an empty string is not caught here; it fails parsing, is reported and
      // gives -1.
      if (value == null) {
        return -1;
      } else {
        try {
          return Long.parseLong(value);               
        } catch (NumberFormatException ex) {
          ErrorHandler.error("The value " + value + " does not represent an integer value");
          return -1;
        }
      }
    } finally {
      unlock();
    }
  }

  /**
   * Sets a integer.
   * 
   * @param attributePath path to attribute
   * @param value int value
   * @throws GuidedConfigException If setting fails
   */
  public void setInteger(String attributePath, long value) throws GuidedConfigException {
    lock();
    try {  
      setValue(attributePath, String.valueOf(value));
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets a string.
   * 
   * @param attributePath path to the attribute
   * @return string value of the specified attribute; null otherwise
   */
  public String getString(String attributePath) throws GuidedConfigException {
    lock();
    try {  
      return getValue(attributePath);
    } finally {
      unlock();
    }
  }

  /**
   * Sets a string.
   * 
   * @param attributePath path to attribute
   * @param value string value to set
   * @throws GuidedConfigException If setting fails
   */
  public void setString(String attributePath, String value) throws GuidedConfigException {
    lock();
    try {  
      setValue(attributePath, value);
    } finally {
      unlock();
    }
  }

  /**
   * Returns whether an attribute with the given id exists.
   * @param attributePath    The attribute path.
   * @return                 <code>true</code> if an attribute with the given id exists; otherwise <code>false</code>.
   */
  public boolean isAttribute(String attributePath) {
    lock();
    try {  
      return getValue(attributePath) != null;
    } finally {
      unlock();
    }
  }

  /**
   * Gets the value of an attribute.
   * @param path    The path of the attribute 
   * @return        The value.
   */
  private String getValue(String path) throws GuidedConfigException {
    
    // "__" becomes null so that assertNotEmpty rejects it as a path.
    if ("__".equals(path)) {
      path = null;
    }
    
    Assert.assertNotEmpty("path", path);
    if (Options.getLogErrors()) {
      Assert.assertTrue("Memento id \"" + path + "\" must match regexp '" + Memento.VALID_PATH + "'",
          Pattern.matches(Memento.VALID_PATH, path));      
    }

    lock();
    try {  
      checkDisposed();      
      
      Memento memento = null;
      String attributeId = null;
      // Path has "/" inside, so a path to another memento object is given
      if (path . indexOf('/', 0) != -1) {
        memento = getMemento(path);
        if (memento == null) {
          // There is no such memento
          return null;
        }
        
        attributeId = Memento.getMementoId(path);
        
      } else {
        // Path is synonym for attributeId
        memento = this;
        attributeId = path;
      }
      
      return memento.m_values != null ? memento.m_values.get(attributeId) : null;

    } finally {
      unlock();
    }
  }

  /**
   * Sets the value of an attribute.
   * @param path    Path to attribute.
   * @param value   The value.
   */
  private void setValue(String path, String value) {
    // A null value is stored as an empty string, so setString(path, null) still makes
    // isAttribute(path) true.
    if (value == null) {
      value = "";
    }
    
    Assert.assertNotEmpty("path", path); // must contain at least a id or index
    if (Options.getLogErrors()) {
      // Only the last segment is checked as an identifier; the memento part of the path is not
      // validated here.
      Assert.assertTrue("Attribute key must match regexp '" + Memento.VALID_IDENTIFIER + "'",
          Pattern.matches(Memento.VALID_IDENTIFIER, getAttributeId(path)));
    }
    
    lock();
    try {  
      checkDisposed();      
      
      Memento memento = null;
      String attributeId = null;
      
      if (path . indexOf('/', 0) != -1) {
        // Path has "/" inside, so there is a path to the specific attribute 
        // given. Needs parent memento. If the parent memento doesn't 
        // exist create it implicitly:
        memento = getMemento(path, true);
        // getMemento in attribute mode returns the memento that should hold the attribute. If it
        // is missing, the whole parent path is created, so "a/b/x" creates "a/b" before storing x.
        if (memento == null) {
          memento = setMemento(getRelativeMementoPath(path));
        }
        if (memento == null) {
          ErrorHandler.error("Cannot create memento at " + path);
          return;
        }
        
        attributeId = Memento.getMementoId(path);
        if (attributeId == null || "".equals(attributeId)) {
          ErrorHandler.error("AttributeId must not be null");
          return;
        }
        
      } else {
        // Path is synonym for attributeId. Set attribute in this memento:
        memento = this;
        attributeId = path;
      }
      
      if (memento.m_values == null) {
        memento.m_values = new Hashtable<String, String>();
      }
      // The revision changes only when the stored value actually differs, so writing the same
      // value again is not seen as a change.
      final String previousValue = memento.m_values.put(attributeId, value);
      if (!value.equals(previousValue)) {
        memento.updateRevision();
      }
    } finally {
      unlock();
    }
  }

  /**
   * Extracts the relative path of the parent memento from the given attribute path.
   * 
   * <p>
   * E.g.<br>
   *    /a/b     -> /a <br>
   *    /l/m/n   -> /l/m <br>
   *    abc\hello   -> "" <br>
   *    /o      -> / <br>
   * </p>
   * @param path    The path including an attributeId to get the relative path from.
   * @return        The path .
   */
  private String getRelativeMementoPath(String path) {
    Assert.assertNotNull("path", path);
    
    final int idx = path.lastIndexOf('/');
    if (idx == -1) {
      return "";
    } else if (idx == 0) {
      return "/";
    } else {
      return path.substring(0, idx);
    }
  }

  /**
   * Returns whether this memento has children.
   * @return Returns <code>true</code> if the memento has children; otherwise 
   *         <code>false</code>.
   */
  public boolean hasChildren() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      return m_childOrder != null && !m_childOrder.isEmpty();
    } finally {
      unlock();
    }
  }

  /**
   * Gets the memento for a given {@link Memento#getPath(String) memento path}.
   * 
   * @param  mementoPath the memento path which supports indexes for child access
   * @return the memento found by path; <code>null</code> if not found
   * @throws GuidedConfigException If getting fails
   */
  public Memento getMemento(String mementoPath) throws GuidedConfigException {
    return getMemento(mementoPath, false);
  }

  /**
   * Gets the memento for a given {@link Memento#getPath(String) memento path}.
   * 
   * @param mementoPath the memento path which supports indexes for child access
   * @param attribute true in case given path is assumed to describe an attribute, otherwise false
   * @return the memento found by path; <code>null</code> if not found
   * @throws GuidedConfigException If getting fails
   */
  private Memento getMemento(String mementoPath, boolean attribute) throws GuidedConfigException {
    // Memento#getMemento() supports relative paths relative to this memento, 
    // absolute paths relative to root memento and support for indexes based access on childnodes.
    // The special cases "" and "/" are additionally supported.

    Assert.assertNotNull("path", mementoPath);
    Assert.assertFalse("path must not end with /", mementoPath.endsWith("/") && mementoPath.length() > 1);
    
    lock();
    try {
      checkDisposed();
      
      if (mementoPath.length() == 0) {
        return this;
      }
      
      if ("/".equals(mementoPath)) {
        return getRoot();
      }
      
      Memento current = mementoPath.charAt(0) == '/' ? getRoot() : this;
      
      // This handles a single segment, optionally with a leading "/", for example "x" or "/x".
      // Unless attribute lookup is requested, a segment that names an attribute of current
      // resolves to current rather than to a child.
      if (mementoPath.lastIndexOf('/') < 1) {
        mementoPath = mementoPath.charAt(0) == '/' ? mementoPath .substring(1) : mementoPath;
        if (!attribute && (current.m_values == null || !current.m_values.containsKey(mementoPath))) {
          return getChildById(current, mementoPath);
        } else {
          return current;
        }
      }
      
      final List<String> segments = splitPath(mementoPath);
      final int size = segments.size();
      int pos = 0;
      for (String segment : segments) {
        pos++;
        final Memento child = getChildById(current, segment);
        if (child == null) {
          if (pos != size) {
            return null;
          }
          // This is reached when the last segment is not a child. In attribute mode the parent
          // memento is returned. Otherwise current is returned only when the segment is one of its
          // attributes; for "a/x" with attribute x on a, the result is a.
          return !attribute && (current.m_values == null || !current.m_values.containsKey(segment)) ? null : current;
        }
        current = child;
      }
      return current;
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets the memento at a given index.
   * 
   * @param index index starting with 0
   * @return memento
   * @throws GuidedConfigException If getting fails
   */
  public Memento getMemento(int index) {
    Assert.assertTrue("index >= 0", index >= 0);
    lock();
    try {  
      return m_childOrder != null && index < m_childOrder.size() ? m_childOrder.get(index) : null;
    } finally {
      unlock();
    }
  }

  /**
   * Gets child of memento with given id.
   * 
   * @param memento memento
   * @param id id
   * @return child
   */
  private Memento getChildById(Memento memento, String id) {
    if ("__".equals(id)) {
      id = null;
    }
    if (id == null) {
      return null;
    }
    lock();
    try {  
      // A segment starting with a digit is a position in m_childOrder, not an id: "2" is the third
      // child. A value too large for an int is reported and yields null.
      if (id.length() > 0 && Character.isDigit(id.charAt(0))) {
        final int index;
        try {
          index = Integer.parseInt(id);
        } catch (NumberFormatException ex) {
          ErrorHandler.error(id + " is not a valid identifier");
          return null;
        }
        return memento.m_childOrder != null && index >= 0 && index < memento.m_childOrder.size() ? memento.m_childOrder.get(index) : null;
      } else {
        return memento.m_children != null ? memento.m_children.get(id) : null;
      }      
    } finally {
      unlock();
    }    
  }
  
  /**
   * Sets a memento at the current level.
   * 
   * @return new memento
   * @throws GuidedConfigException If setting fails
   */
  public Memento setMemento() throws GuidedConfigException {
    return setMemento((String)null);
  }

  /**
   * Sets a memento at the given memento path.
   * 
   * @param mementoPath the path of the memento which supports indexes for array access
   * @return new memento
   * @throws GuidedConfigException If setting fails
   */
  public Memento setMemento(String mementoPath) throws GuidedConfigException {
    // Following cases are supported beyond all generic path cases:
    // - Memento.getRoot().setMemento("/") returns the root memento
    // - Memento.getRoot().setMemento("") returns the root memento
    
    return setMemento(mementoPath, -1);
  }

  /**
   * Sets a memento at the given memento path.
   * 
   * @param mementoPath the path of the memento which supports indexes for array access
   * @param index position of the last created child; -1 to append it
   * @return new memento
   * @throws GuidedConfigException If setting fails
   */
  public Memento setMemento(String mementoPath, int index) throws GuidedConfigException {
    
    // Memento#setMemento() supports relative paths relative to this memento, 
    // absolute paths relative to root memento and support for indexes based access on childnodes.
    // Additional support for cases "" and "/" is given.
    
    lock();
    try {  
      checkDisposed();
      if ("__".equals(mementoPath)) {
        mementoPath = null;
      } else if (mementoPath != null && mementoPath.length() == 0){
        return this;
      } else if (mementoPath != null && mementoPath.length() == 1 && mementoPath.charAt(0) == '/') {
        return getRoot();
      }
      Memento current = this;

      // A null path, or "__" mapped to null above, always creates a new id-less child of this
      // memento.
      if (mementoPath == null) {
        final Memento child = m_factory.getMemento(current, mementoPath);
        if (child == null) {
          ErrorHandler.error("Cannot create memento " + (mementoPath != null ? mementoPath : "__") + " at " + current.getPath());
          return null;
        } else {
          if (index != -1) {
            current.setMemento(child, index);
          } else {
            current.setMemento(child);
          }
          return child;
        }
      } else {
        if (mementoPath != null && mementoPath.charAt(0) == '/') {
          current = getRoot();
          mementoPath = mementoPath.substring(1);
        }
        final List<String> segments = splitPath(mementoPath);
        final int size = segments.size();
        int pos = 0;
        for (String segment : segments) {
          pos++;
          Memento child = getChildById(current, segment);
          if (child != null) {
            current = child;
            continue;
          }
          // no child with that name: add/create them

          if (current.m_values != null && current.m_values.get(segment) != null) {
            ErrorHandler.error("An attribute with the name " + segment + " already exists!");
            return null;              
          } 

          // getChildById never finds "__", so a "__" segment always creates a new child without
          // id. Setting "a/__" twice adds two id-less children under a.
          if ("__".equals(segment)) {
            segment = null;
          } else if (Character.isDigit(segment.charAt(0))) {
            // segment starts with number: 
            // --> can't create child at specified position
            // --> add childs to current memento until specified position
            // --> specified position will be created
            current = createNumberChild(current, segment);
            continue;
          }
          
          child = m_factory.getMemento(current, segment);
          if (child == null) {
            ErrorHandler.error("Cannot create memento " + (segment != null ? segment : "__") + " at " + current.getPath());
            return null;
          } else {
            // The requested index only applies when the last segment has to be created. Segments
            // that already exist are traversed unchanged.
            if (pos == size && index != -1) {
              current.setMemento(child, index);
            } else {
              current.setMemento(child);
            }
            current = child;
          }
        }
        
        return current;
      }
    } finally {
      unlock();
    }    
  }
    
  /**
   * Creates a child memento addressed by a position.
   * <p>
   * On next set child with position all predecessors are added (even if position is e.g. 7).
   * E.g. if next position is "2" the child is added but additional to that the children at position 0 and 1 are added.
   * This ensures an access on that child by position is possible. 
   * @param current      The current.
   * @param id           The id (positional).
   * @return             The newly created memento.
   */
  private Memento createNumberChild(final Memento current, final String id) {
    final int index; 
    try {
      index = Integer.parseInt(id);
    } catch (NumberFormatException ex) {
      ErrorHandler.error(id + " is not a valid identifier");
      return null;
    }
    lock();
    try {
      // Existing positions are returned as they are. Otherwise all missing positions are filled:
      // with 2 children and id "4", children are created at positions 2, 3 and 4, and the one at 4
      // is returned.
      final int last = current.getNumberOfChildren();
      if (index < last) {
        return current.m_childOrder.get(index);
      } else {
        Memento child = null;
        for (int i = last; i <= index; i++) {
          child = m_factory.getMemento(current, null);
          if (child == null) {
            ErrorHandler.error("Cannot create memento " + i);
            return null;
          }  else {
            current.setMemento(child);
          }
        }
        return child;
      }
    } finally {
      unlock();
    }
  }

  /**
   * Returns whether a memento exists at the given path.
   * @param path the memento path
   * @return <code>true</code> if a memento exists at the given path; otherwise 
   *         <code>false</code>.
   */
  public boolean isMemento(String path) {
    Assert.assertNotNull("path", path); // path can be empty to reference this
    return getMemento(path) != null;
  }

  /**
   * Gets the parent of this memento.
   * @return Parent of this memento.
   * @throws GuidedConfigException If getting fails
   */
  public Memento getParent() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      return m_parent;
    } finally {
      unlock();
    }    
  }
  
  /**
   * Gets if memento is parent or the same of specified memento.
   * @param memento the memento to be checked
   * @return true if parameter equals or is parent of memento, otherwise false 
   */
  public boolean isParentOrSame(Memento memento) {
    lock();
    try {
      while (memento != null && memento != this) {
        // getParent checks for disposal, so walking through a disposed ancestor throws.
        memento = memento.getParent();
      }
      return memento == this;
    } finally {
      unlock();
    }    
  }
  
  /**
   * Gets the path of this memento.
   * @return Path (absolute), starting with a / or a number. Number points out, that the parent has no id.
   *         Memento.getRoot().getPath() returns "/"<br>
   *         getMemento(child.getPath()) returns child
   * @throws GuidedConfigException If getting fails
   */
  public String getPath() {
    if (isRootMemento()) {
      return "/";
    } else {
      lock();
      try {
        Memento current = this;
        StringBuffer path = new StringBuffer(current.getIdInPath());
        // The path is built upward from id-in-path segments until the marked root is reached; the
        // root's own id never appears. For a root with child "a" that has an id-less child at
        // index 1, the result is "/a/1".
        while (current.m_parent != null) {
          current = current.m_parent;
          if (current.isRootMemento()) {
            break;
          }
          path.insert(0, '/');
          path.insert(0, current.getIdInPath());
        }
        // Without a marked root ancestor no leading "/" is added, for example "a/1".
        if (current.isRootMemento()) {
          path.insert(0, '/');
        }
        return path.toString();
      } finally {
        unlock();
      }
    }
  }

  /**
   * Gets a path relative to this memento.
   * <p>
   * parent.getPath("") returns parent.getPath()<br>
   * In case a memento is found by the given path, its path is returned, otherwise
   * the given path is appended to the path of this memento.
   * </p>
   * 
   * @param relativePath the path to calculate the absolute according to this memento
   * @return absolute path to the node found by given relative path
   * @see Memento#getPath()
   */
  public String getPath(String relativePath) {
    return getPath(relativePath, false);
  }
  
  /**
   * Gets a path relative to this memento.
   * <p>
   * parent.getPath("") returns parent.getPath()<br>
   * In case a memento is found by the given path, its path is returned, otherwise
   * the given path is appended to the path of this memento.
   * </p>
   * 
   * @param relativePath the path to calculate the absolute according to this memento
   * @param normalize if true the path will be normalized (replacing indexes with ids if available)
   * @return absolute path to the node found by given relative path
   * @see Memento#getPath()
   */
  public String getPath(String relativePath, boolean normalize) {
    if ("__".equals(relativePath)) {
      relativePath = null;
    }

    Assert.assertNotEmpty("path", relativePath);
    if (Options.getLogErrors()) {
      Assert.assertTrue("Memento id \"" + relativePath + "\" must match regexp '" + Memento.VALID_PATH + "'",
          Pattern.matches(Memento.VALID_PATH, relativePath));      
    }
    
    lock();
    try {
      checkDisposed();
      final Memento child = getMemento(relativePath);
      // If the path resolves to this memento, as for a single attribute name, the path is appended
      // to this memento's path instead: "x" becomes getPath() + "/x".
      if (child != null 
          && (
              "".equals(relativePath) 
              || child != this
              )
          ) {
        return child.getPath();
      } else {
        if (normalize) {
          // node was not found --> normalize path as good as possible
          relativePath = getNormalizedPath(relativePath);
        }
        if (isRootMemento()) {
          return getPath() + relativePath;
        } else {
          return getPath() + "/" + relativePath;
        }
      }
    } finally {
      unlock();
    }
  }

  /**
   * Gets a path relative to this memento.
   * <p>
   * Used to support index based indexes for children.
   * parent.getPath(0) returns the path of parent.getMemento(0) if it exists<br>
   * etc.
   * </p>
   * 
   * @param index The index.
   * @return      The path to the node found by given index.
   * @see Memento#getPath()
   */
  public String getPath(int index) {
    Assert.assertTrue("index >= 0", index >= 0);
    lock();
    try {  
      checkDisposed();
      final Memento child = getMemento(index);
      if (child != null) {
        return child.getPath();
      } else {
        // node was not found --> calculate an index based path
        final String path = getPath();
        return path + "/" + Integer.toString(index);
      }
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets the absolute path for a path relative to this memento.
   * 
   * @param relativePath    the path to be made absolute
   * @return                absolute path
   */
  public String getAbsolutePath(String relativePath) {
    return getAbsolutePath(relativePath, false);
  }
  
  /**
   * Gets the absolute path for a path relative to this memento.
   * 
   * @param relativePath    the path to be made absolute
   * @param normalize       if true the path will be normalized (replacing indexes with ids if available)
   * @return                absolute path
   */
  public String getAbsolutePath(String relativePath, boolean normalize) {
    Assert.assertNotNull("path", relativePath);
    lock();
    try {  
      if (normalize) {
        relativePath = getNormalizedPath(relativePath);
      }
      // This is purely textual and looks nothing up unless normalize is set. Absolute input is
      // returned as is.
      if (relativePath.length() > 0 && relativePath.charAt(0) == '/') {
        return relativePath;
      } else {
        if (isRootMemento()) {
          return "/" + relativePath;
        } else {
          final String myPath = getPath();
          if (relativePath.length() == 0) {
            return myPath;
          } else {
            return myPath + "/" + relativePath;
          }
        }
      }
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets a path worst case normalized.
   *  
   * @param relativePath The relative path.
   */
  private String getNormalizedPath(String relativePath) {
    // Supports paths relative to this memento and absolute paths relative to root memento;
    // index segments are replaced by ids where available.

    if ("__".equals(relativePath)) {
      relativePath = null;
    }

    Assert.assertNotEmpty("path", relativePath);
    if (Options.getLogErrors()) {
      Assert.assertTrue("Memento id \"" + relativePath + "\" must match regexp '" + Memento.VALID_PATH + "'",
          Pattern.matches(Memento.VALID_PATH, relativePath));      
    }
    
    String workPath = relativePath;
    StringBuffer pathBuffer = new StringBuffer();
    Memento startMemento = this;
    
    if (workPath.startsWith("/")) {
      startMemento = getRoot();
      pathBuffer.append("/");
      workPath = workPath.substring(1);
    }
    
    // Each index segment is replaced by the child's id where one exists: "/0/x" becomes "/a/x"
    // when the root's first child has id "a". From the first segment that cannot be resolved, the
    // rest is appended unchanged.
    while (workPath.indexOf("/") >= 0) {
      final String segment = workPath.substring(0, workPath.indexOf("/"));
      workPath = workPath.substring(workPath.indexOf("/"));
      boolean check = replaceIndex(segment, startMemento, pathBuffer);
      if (workPath.startsWith("/")) {
        workPath = workPath.substring(1);
        pathBuffer.append("/");
      }
      if (!check) {
        // Memento can't be found -> unroll node from last successful found index and return it
        return pathBuffer.toString() + workPath;
      }
    }
    if (workPath.length() != 0) {
      // Last entry
      boolean check = replaceIndex(workPath, startMemento, pathBuffer);
      if (!check) {
        // Memento can't be found -> unroll node from last successful found index and return it
        return pathBuffer.toString() + workPath;
      }
    }
    return pathBuffer.toString();
  }
  
  /**
   * Replaces index part of a segment by an id (if available).
   * 
   * @param segment memento path segment
   * @param startMemento the memento to start the get at
   * @param pathBuffer the new normalized path
   * @return false in case the segement can't be found by path starting at startMemento, otherwise true 
   */
  private boolean replaceIndex(String segment, Memento startMemento, StringBuffer pathBuffer) {
    if (Character.isDigit(segment.charAt(0))) {
      // The prefix normalized so far plus this segment is resolved from the start memento, so
      // later indexes are looked up under already-replaced ids.
      final Memento segmentMemento = startMemento.getMemento(pathBuffer.toString() + segment);
      if (segmentMemento == null) {
          return false;
      } 
      if (segmentMemento.getId() != null) {
          pathBuffer.append(segmentMemento.getId());
      } else {
          pathBuffer.append(segment);
      }
    } else {
      pathBuffer.append(segment);
    }
    return true;
  }
  
  /**
   * Gets the attribute id from the last segment of the given attribute path.
   * 
   * @param path the attribute path
   * @return the attribute id
   */
  public String getAttributeId(String path) {
    if ("__".equals(path)) {
      path = null;
    }

    Assert.assertNotEmpty("path", path);
    if (Options.getLogErrors()) {
      Assert.assertTrue("Memento id \"" + path + "\" must match regexp '" + Memento.VALID_PATH + "'",
          Pattern.matches(Memento.VALID_PATH, path));      
    }
    Assert.assertFalse("path must not end with a /", path.endsWith("/"));
    
    return Memento.getMementoId(path);
  }

  /**
   * Gets the path of the memento which describes the parent of given attribute path.
   * <p>
   * Examples:<br>
   * getMementoPath("abc/def") returns getAbsolutePath("abc")<br>
   * getMementoPath("/abc") returns "/"<br>
   * getMementoPath("abc") returns getPath()<br>
   * </p>
   * 
   * @param path the path that addresses an attribute (and not a memento)
   * @return the address of the memento to update
   * @see Memento#getPath(String)
   */
  public String getMementoPath(String path) {
    return getMementoPath(path, false);
  }
  
  /**
   * Gets the path of the memento which describes the parent of given attribute path.
   * <p>
   * Examples:<br>
   * getMementoPath("abc/def") returns getAbsolutePath("abc")<br>
   * getMementoPath("/abc") returns "/"<br>
   * getMementoPath("abc") returns getPath()<br>
   * </p>
   * 
   * @param path the path that addresses an attribute (and not a memento)
   * @param normalize if true the path will be normalized (replacing indexes with ids if available) 
   * @return the address of the memento to update
   * @see Memento#getPath(String)
   */
  public String getMementoPath(String path, boolean normalize) {
    if ("__".equals(path)) {
      path = null;
    }

    Assert.assertNotEmpty("path", path);
    if (Options.getLogErrors()) {
      Assert.assertTrue("Memento id \"" + path + "\" must match regexp '" + Memento.VALID_PATH + "'",
          Pattern.matches(Memento.VALID_PATH, path));      
    }
    
    // For example, "abc" gives this memento's path, "/abc" gives "/", and "abc/def" gives the
    // absolute path of "abc".
    final int idx = path.lastIndexOf('/');
    if (idx == -1) {
      return getPath();
    } else if (idx == 0) {
      return "/";
    } else {
      return getAbsolutePath(path.substring(0, idx), normalize);
    }
  }

  /**
   * Sets a memento as child. Will be added as last child.
   * 
   * @param child child to set
   * @throws GuidedConfigException If setting fails
   */
  public void setMemento(Memento child) throws GuidedConfigException {
    setMemento(child, -1);
  }

  /**
   * Sets a memento as child at given position.
   * 
   * @param child child to set
   * @param position 0 based position
   * @throws GuidedConfigException If setting fails
   */
  public void setMemento(Memento child, int position) throws GuidedConfigException {
    Assert.assertNotNull("child", child);

    lock();
    try {   
      checkDisposed();
      
      final String id = child.m_id;
      
      // A child id may not collide with an attribute of this memento, and a second child with the
      // same id is rejected. Children without id are only added to m_childOrder.
      if (id != null && m_values != null && m_values.containsKey(id)) {
        // an attribute with the name id already exists 
        ErrorHandler.error("An attribute with the name " + id + " already exists!");
        return;                
      }
      
      if (id != null) {
        if (m_children != null && m_children.get(id) != null) {
          //  A memento with the name id already exists
          ErrorHandler.error("A memento with the name " + id + " already exists!");
          return;            
        }
        if (m_children == null) {
          m_children = new Hashtable<String, Memento>();
        }
        m_children.put(id, child);
      }

      if (m_childOrder == null) {
        m_childOrder = new ArrayList<Memento>();
      }

      // A negative or out-of-range position appends the child at the end.
      if (position >= 0 && position < m_childOrder.size()) {
        m_childOrder.add(position, child);
      } else {
        m_childOrder.add(child);
      }

      child.setParent(this);
      
      // child isn't the same as before --> revision needs to be reset 
      child.m_revision = 0;

      updateRevision();
    } finally {
      unlock();
    }
  }
  
  /**
   * Moves a child of the specified memento to a new position.
   * 
   * @param child child to move
   * @param position 0 based position; in case <0 the child is moved to last position
   * @throws GuidedConfigException If moving fails
   */
  public void move(Memento child, int position) throws GuidedConfigException {
    Assert.assertNotNull("child", child);

    lock();
    try {   
      checkDisposed();
      
      if (m_childOrder == null || !m_childOrder.contains(child)) {
        ErrorHandler.error("Unknown child " + child.toString());
        return;    
      }
      
      m_childOrder.remove(child);

      // The position is applied after the child has been removed. Moving the first child of [a, b,
      // c] to position 2 gives size 2 after removal, so a is appended: [b, c, a].
      if (position >= 0 && position < m_childOrder.size()) {
        m_childOrder.add(position, child);
      } else {
        m_childOrder.add(child);
      }
    
      // The revision is bumped even when the child ends up at its old position.
      updateRevision();
    } finally {
      unlock();
    }
  }
  
  /**
   * Sets parent of this memento.
   * @param parent parent of this memento
   */
  private void setParent(Memento parent) {
    lock();
    try {  
      m_parent = parent;
      clearCachedRoot();
    } finally {
      unlock();
    }
  } 

  /**
   * Clears the cached root memento of this memento and its descendants, keeping an explicitly
   * declared root.
   */
  private void clearCachedRoot() {
    if (m_rootMemento != this) {
      m_rootMemento = null;
    }
    if (m_childOrder != null) {
      for (Memento child : m_childOrder) {
        child.clearCachedRoot();
      }
    }
  }
  
  /**
   * Returns the root memento.
   * 
   * @return the root memento
   * @see #setRootMemento(boolean)
   */
  public Memento getRoot() {
    lock();
    try {  
      if (m_rootMemento != null) {
        return m_rootMemento;
      } else {
        Memento current = this;
        while (current.getParent() != null) {
          current = current.getParent();
        }
        // Only an ancestor found by walking up is cached, never this memento itself. isRootMemento
        // is therefore true only after setRootMemento(true), and getPath only emits a leading "/"
        // when such a marked root is reached.
        if (current != this) {
          // only store rootMemento in case root memento has been calculated (is not this), 
          // because this memento may be root memento for whole tree in case root memento has not been set explicitly
          m_rootMemento = current;
        }
        return current;
      }
    } finally {
      unlock();
    }
  }
  
  /**
   * Renames this memento to given new id.
   * @param newId    The new id.
   * @throws GuidedConfigException If setting fails
   */
  public void setId(String newId) throws GuidedConfigException {
    if ("__".equals(newId)) {
      newId = null;
    }
    if (newId != null) {
      Assert.assertNotEmpty("id", newId);
      Assert.assertFalse("id must not start with a number", Character.isDigit(newId.charAt(0)));

      if (Options.getLogErrors()) {
        Assert.assertTrue("Memento id must match regexp '" + Memento.VALID_IDENTIFIER + "'",
        Pattern.matches(Memento.VALID_IDENTIFIER, newId));      
      }
    }
    
    lock();
    try {
      checkDisposed();
      
      if (isRootMemento()) {
        ErrorHandler.error(new GuidedConfigException("The root memento cannot be renamed"));
        return;
      }
      
      if (newId != null && m_parent != null && m_parent.getChildById(m_parent, newId) != null) {
        ErrorHandler.error(new GuidedConfigException("Child with name " + newId + " already exists"));
        return;
      }
      
      // Test, if the new id can be accepted:
      if (m_parent != null && Options.getLogErrors()) {
        final Memento newMemento = m_factory.getMemento(m_parent, newId);
        if (newMemento.getClass() != this.getClass()) {
          ErrorHandler.error(new GuidedConfigException("this memento does not implement the class that is needed for the new id"));
          return;
        }
      } 
  
      // An attached memento with an id is always registered in its parent's m_children, so that
      // map is non-null here.
      if (m_id != null && m_parent != null) {
        m_parent.m_children.remove(m_id);
      }
  
      m_id = newId;
      
      // Renaming to no id keeps the position in m_childOrder but drops the entry from the parent's
      // id map.
      if (newId != null && m_parent != null) {
        if (m_parent.m_children == null) {
          m_parent.m_children = new Hashtable<String, Memento>();
        }
        m_parent.m_children.put(m_id, this);
      }
      updateRevision();
    } finally {
      unlock();
    }
  }

  /**
   * Removes given child from this memento.
   * 
   * @param child child to remove
   * @throws GuidedConfigException If unsetting fails
   */
  public void unsetMemento(Memento child) throws GuidedConfigException {
    Assert.assertNotNull("child", child);
    
    lock();
    try {  
      checkDisposed();
      if (m_children != null && child.m_id != null) {
        m_children.remove(child.m_id);
      }
      if (m_childOrder != null) {
        m_childOrder.remove(child);
      }
      child.setParent(null);
      
      // child isn't the same as before --> revision needs to be reset 
      child.m_revision = 0;
  
      updateRevision();
    } finally {
      unlock();
    }
  }
  
  /**
   * Removes a child of this memento.
   * 
   * @param   position position [0..n]
   * @throws GuidedConfigException If unsetting fails
   */
  public void unsetMemento(int position) throws GuidedConfigException {
    lock();
    try {  
      final Memento child = getMemento(position);
      if (child != null) {
        unsetMemento(child);
      }
    } finally {
      unlock();
    }
  }

  /**
   * Removes a memento specified by path.
   * 
   * @param mementoPath The memento path.
   * @throws GuidedConfigException If unsetting fails
   */
  public void unsetMemento(String mementoPath) throws GuidedConfigException {
    Assert.assertNotEmpty("path", mementoPath);
    lock();
    try {  
      checkDisposed();
      
      // try to get memento
      final Memento memento = getMemento(mementoPath);
      if (memento == null) {
        return;
      }
      
      // A memento without parent, such as the root, cannot be removed this way, and the call
      // silently does nothing.
      if (memento.getParent() == null) {
        return;
      }
      
      // get parent of memento and remove memento
      memento.getParent().unsetMemento(memento);
    } finally {
      unlock();
    }
  }
    
  /**
   * Removes all children of this memento.
   * 
   * @throws GuidedConfigException If unsetting fails
   */
  public void unsetAllChildren() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      if (m_childOrder != null) {
        for (Memento child : m_childOrder) {
          // Children are detached but not disposed, so callers still holding them can use or
          // reattach them.
          child.setParent(null);
        }
      }
      m_children = null;
      m_childOrder = null;
      updateRevision();
    } finally {
      unlock();
    }
  }
  
  /**
   * Removes an attribute specified by path.
   * @param path The attribute path.
   * @throws GuidedConfigException If unsetting fails
   */
  public void unsetAttribute(final String path) throws GuidedConfigException {
    Assert.assertNotEmpty("path", path); // must contain at least a id or index
  
    lock();
    try { 
      checkDisposed();

      Memento memento = null;
      String attributeId = null;

      if (path.indexOf('/', 0) >= 0) {
        // Path has "/" inside, so attribute is given with a path to the parent node.
        // retrieve parent memento:
        memento = getMemento(path, true);
        attributeId = Memento.getMementoId(path);
      } else {
        // Path is the attributeId, synonym for the attribute in this memento.
        // retrieve this memento:
        memento = this;
        // Use path as attributeId:
        attributeId = path;
      }
      
      // Reserved keys are protected only when error logging is enabled.
      if (Options.getLogErrors() && Memento.RESERVED_KEYS.contains(attributeId)) {
        ErrorHandler.error("Item cannot be unset: key " + attributeId + " is a reserved identifier!");
        return;            
      }

      if (memento != null) {
        if (memento.m_values != null) {
          memento.m_values.remove(attributeId);
        }
        // The revision is bumped even when the attribute did not exist.
        memento.updateRevision();
      }
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets an array of all child mementos.
   * 
   * @return list with all childs
   * @throws GuidedConfigException If getting fails
   */
  public List<Memento> getChildren() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      // The internal list is returned when present, so changes to it alter the tree without a
      // revision update. The empty fallback is a fresh list and changes to it are not kept.
      return m_childOrder != null ? m_childOrder : new ArrayList<Memento>();
    } finally {
      unlock();
    }
  }

  /**
   * Gets the number of all child mementos.
   * 
   * @return number of child mementos
   */
  public int getNumberOfChildren() {
    lock();
    try {  
      checkDisposed();    
      return m_childOrder != null ? m_childOrder.size() : 0;
    } finally {
      unlock();
    }
    
  }

  /**
   * Returns a set of all attributes of this memento.
   * @return Set of all attributes.
   * @throws GuidedConfigException If getting fails
   */
  public Set<String> getAttributeIds() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      if (m_values == null) {
        m_values = new Hashtable<String, String>();
      }
      // This is the live key set of the Hashtable, so removing from it removes attributes without
      // a revision update.
      return m_values.keySet();
    } finally {
      unlock();
    }
  }

  /**
   * Returns a set of all child ids.
   * @return Set of all child ids.
   * @throws GuidedConfigException If getting fails
   */
  public Set<String> getChildrenIds() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      if (m_children == null) {
        m_children = new Hashtable<String, Memento>();
      }
      return m_children.keySet();
    } finally {
      unlock();
    }
  }
  
  /**
   * Clones the memento.<br>
   * Mementos are cloned recursively, but the parent of the root does not get cloned.<br>
   * @return clone of the memento.
   */
  public Memento clone() {
    lock();
    try { 
      Memento clone;
      try {
        // Every subclass must offer a public (String, AbstractMementoFactory) constructor,
        // otherwise cloning fails with IllegalStateException.
        final Constructor<? extends Memento> c = this.getClass().getConstructor(new Class[]{String.class, AbstractMementoFactory.class});
        clone = c.newInstance(new Object[]{m_id, m_factory});
      } catch (Exception ex) { 
        throw new IllegalStateException("Cannot clone memento " + toString(), ex);
      }
      
      clone.setPersistent(m_persistent);
      clone.setPersistentAttributes(getPersistentAttributes());
      
      if (m_childOrder != null) {
        clone.m_childOrder = new ArrayList<Memento>();
        if (m_children != null) {
          clone.m_children = new Hashtable<String, Memento>();
        }
        // Children are cloned recursively and attached to the clone. The clone itself has no
        // parent and starts with a fresh revision.
        for (Memento child : m_childOrder) {
          final Memento childClone = child.clone();
          childClone.setParent(clone);
          clone.m_childOrder.add(childClone);
          if (childClone.m_id != null) {
            clone.m_children.put(childClone.m_id, childClone);
          }
        }
      }
      
      if (m_values != null) {
        for (String key : m_values.keySet()) {
          // Values go through setValue and so bump the clone's revision once per attribute.
          clone.setValue(key, m_values.get(key));
        }
      }
      
      return clone;
    } finally {
      unlock();
    }
  }
  
  /**
   * Gets the factory of this memento.
   * @return Factory of this memento.
   * @throws GuidedConfigException If getting fails
   */
  public AbstractMementoFactory getFactory() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      return m_factory;
    } finally {
      unlock();
    }
    
  }

  /**
   * Prints the tree to the console.
   * @throws GuidedConfigException If printing fails
   */
  public void printTree() throws GuidedConfigException {
    lock();
    try {  
      checkDisposed();
      
      System.err.println("----------------------------------------------");
      printTree(0);
      System.err.println("----------------------------------------------");
    } finally {
      unlock();
    }
    
  }
  
  /**
   * Prints the node in the memento tree.
   * @param level Level.
   */
  protected void printTree(int level) {
    String spaces = "";
    final int longestAttrib = getLongestAttrib();
    for (int i = 0; i < level; i++) {
      spaces += "  ";
    }
    // An asterisk marks a persistent memento. Attribute names are padded to the longest name of
    // this memento.
    System.err.println(spaces + "+ " + getIdInPath() + (isPersistent() ? "*" : "")); 
    for (String s : getAttributeIds()) {
      final int difference = longestAttrib - s.length();
      String fill = "";
      for (int i = 0; i < difference; i++) {
        fill +=" ";
      }
      System.err.println(spaces + "  - " + s+fill + " = " + getString(s));
    }
    for (Memento m : getChildren()) {
      m.printTree(level + 1);
    }
  }
  
  /**
   * Gets longest attribute.
   * @return Length of the longest attribute.
   */
  private int getLongestAttrib() {
    int len = 0;
    for (String s : getAttributeIds()) {
      if (s.length() > len) {
        len = s.length();  
      }
    }
    return len;
  }
  
  /**
   * Splits path into list of segments.
   * @param path path
   * @return segments
   */
  private List<String> splitPath(String path) {
    int last = -1;
    int cur = 0;
    final ArrayList<String> segments = new ArrayList<String>();
    while ((cur = path.indexOf('/', last + 1)) != -1) {
      // Empty segments are dropped, so "/a//b/" splits to ["a", "b"], and a leading "/" produces
      // no segment.
      if (cur != last + 1) { // skip empty segments
        segments.add(path.substring(last + 1, cur));
      }
      last = cur;
    }
    if (last + 1 < path.length()) {
      segments.add(path.substring(last + 1));
    }
    return segments;
  }

  /**
   * Updates revision of this memento and, if set, the revision of the root memento.
   */
  private void updateRevision() {
    lock();
    try {  
      // This memento and its root are each bumped once per change, so the root revision counts
      // changes anywhere in the tree. When this is the root, only one increment happens.
      m_revision++;
      Memento rootMemento = getRoot();
      if (rootMemento != null && rootMemento != this) {
        rootMemento.m_revision++;
      }
    } finally {
      unlock();
    }
  }

  // ----------------------
  //       Extra 
  // ----------------------
  
  /**
   * Gets a string representation of this memento.
   * @return String representation.
   */
  public String toString() {
    return getPath();
  }
  
  // ----------------------
  // LOCK
  // ----------------------
  
  /**
   * Acquires the lock shared by all mementos.
   */
  public void lock() {
      // One static lock serializes every memento in every tree. It is reentrant, so public methods
      // can call each other while already holding it, and each nested call just takes it again.
      s_lock.lock();
  }
  
  /**
   * Releases the lock shared by all mementos.
   */
  public void unlock() {
      s_lock.unlock();
  }
  
  /**
   * Returns whether the lock shared by all mementos is held.
   */
  public boolean islocked() {
      // This is true while any thread holds the lock, not only the calling one.
      return s_lock.isLocked();
  }
}
