package lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation;

import lorlara.tresos.guidedconfig.api.internal.shell.editor.IGuidedConfigNavigatable;
import lorlara.tresos.lib2.api.internal.Assert;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Protocol handler for the GuidedConfig protocol. The handler registers itself with the
 * {@link NavigationService} when the singleton instance is created.
 * The GuidedConfig protocol has the following scheme:
 * 
 * <pre>
 * wizard://project@wizardid/widgetpath#mementopath
 * 
 * project:      mandatory, project name. 
 * wizardid:     mandatory, the wizard id.
 * widgetpath:   mandatory (may be empty), the "/" separated widget path.
 * mementopath:  optional, the "/" separated path inside the memento. Usually a node in the
 *               arxml document.
 * </pre>
 */
public class GuidedConfigProtocolHandler implements INavigationProtocolHandler {

  /**
   * The protocol.
   */
  public final static String PROTOCOL = "wizard";

  /**
   * Singleton instance.
   */
  public final static GuidedConfigProtocolHandler INSTANCE =
      new GuidedConfigProtocolHandler();

  /**
   * Keys have the form "project:wizardId". Access is synchronized on the map itself. Each editor
   * instance holds at most one key, because registering first removes any earlier entry for the
   * same instance.
   */
  private final HashMap<String, IGuidedConfigNavigatable> m_editors;

  /**
   * Private constructor.
   */
  private GuidedConfigProtocolHandler() {
    m_editors = new HashMap<String, IGuidedConfigNavigatable>();
    // Registration happens when INSTANCE is created, so the "wizard" protocol is known to
    // NavigationService only after this class has been initialised.
    NavigationService.getInstance().registerProtocolHandler(PROTOCOL, this);
  }

  /** {@inheritDoc} */
  @Override
  public boolean navigate(URI uri) {
    String project = getProjectFromURI(uri);
    if (project == null) {
      return false;
    }
    String wizardId = getWizardIdFromURI(uri);
    if (wizardId == null) {
      return false;
    }
    // getPath and getFragment return decoded text. Example: path "/a//b" becomes widget id "a/b",
    // and fragment "x/y" becomes memento path "/x/y".
    String widgetId = uri.getPath();
    String mementoPath = uri.getFragment();
    // An empty path or fragment is passed to the editor as null, not as "".
    if ("".equals(widgetId)) {
      widgetId = null;
    }
    if ("".equals(mementoPath)) {
      mementoPath = null;
    }
    if ((mementoPath != null) && !mementoPath.startsWith("/")) {
      mementoPath = "/" + mementoPath;
    }
    if (widgetId != null) {
      widgetId = widgetId.replaceAll("//", "/");
    }
    if ((widgetId != null) && widgetId.startsWith("/")) {
      widgetId = widgetId.substring(1);
    }
    if (mementoPath != null) {
      mementoPath = mementoPath.replaceAll("//", "/");
    }

    IGuidedConfigNavigatable editor = null;
    synchronized (m_editors) {
      // The key must be built exactly as in registerGuidedEditor, or the lookup misses.
      editor = m_editors.get(project + ":" + wizardId);
    }
    if (editor == null) {
      return false;
    }
    // The editor's own boolean result is passed on, so true means the editor navigated.
    return editor.navigate(widgetId, mementoPath);
  }

  /**
   * Get the project from the uri.
   * 
   * @param uri uri
   * @return String project name or null if none found
   */
  private String getProjectFromURI(URI uri) {
    String authority = uri.getAuthority();
    if (authority == null) {
      return null;
    }
    // The project is the text before the first '@': "proj@wiz" gives "proj", and "@wiz" gives "".
    int delimiterPos = authority.indexOf('@');
    if (delimiterPos == -1) {
      return null;
    }
    try {
      return authority.substring(0, delimiterPos);
    } catch (IndexOutOfBoundsException ex) {
      return null;
    }
  }

  /**
   * Get the wizard id from the uri.
   * 
   * @param uri uri
   * @return String wizard id or null if none found
   */
  private String getWizardIdFromURI(URI uri) {
    String authority = uri.getAuthority();
    if (authority == null) {
      return null;
    }
    int delimiterPos = authority.indexOf('@');
    if (delimiterPos == -1) {
      return null;
    }
    try {
      // The wizard id is everything after the first '@': "p@w@x" gives "w@x", and a trailing '@'
      // gives "".
      return authority.substring(delimiterPos + 1, authority.length());
    } catch (IndexOutOfBoundsException ex) {
      return null;
    }
  }

  /**
   * Registers a new module editor with this object.
   * 
   * @param project project name
   * @param wizardId wizard id
   * @param editor the editor
   */
  public void registerGuidedEditor(final String project, final String wizardId,
      final IGuidedConfigNavigatable editor) {
    // The same editor may re-register under a new key. A different editor already using the key is
    // replaced by the put below.
    unregisterGuidedEditor(editor);
    synchronized (m_editors) {
      m_editors.put(project + ":" + wizardId, editor);
    }
  }

  /**
   * Unregisters a module editor from this object.
   * 
   * @param editor the editor
   */
  public void unregisterGuidedEditor(final IGuidedConfigNavigatable editor) {
    String id = null;
    synchronized (m_editors) {
      for (Map.Entry<String, IGuidedConfigNavigatable> entry : m_editors
          .entrySet()) {
        // Editors are matched by identity, not equals. The map is scanned linearly under the lock.
        if (entry.getValue() == editor) {
          id = entry.getKey();
          break;
        }
      }
      if (id == null) {
        return;
      }
      m_editors.remove(id);
    }
  }

  /**
   * Create a new GuidedConfigProtocol URI. All arguments except widgetId and mementoPath
   * must be provided.
   * 
   * @param project project name, cannot be empty
   * @param wizardId wizard id, cannot be empty
   * @param widgetId widget id, may be empty or null
   * @param mementoPath memento path, may be empty or null
   * @throws IllegalStateException this exception is not expected to be thrown. If thrown
   *         something is wrong with the URI generation.
   * @return URI
   */
  public static URI createURI(final String project, final String wizardId,
      String widgetId, String mementoPath) {
    Assert.assertNotEmpty("project", project);
    Assert.assertNotEmpty("wizardId", wizardId);
    try {
      if (widgetId == null) {
        widgetId = "";
      } else if (!widgetId.isEmpty() && !widgetId.startsWith("/")) {
        widgetId = "/" + widgetId;
      }
      if (mementoPath == null) {
        mementoPath = "";
      }
      return new URI(PROTOCOL, project + "@" + wizardId, widgetId, null,
          mementoPath);
    } catch (URISyntaxException ex) {
      throw new IllegalStateException(ex);
    }
  }

  /**
   * Creates a new URI from an existing URI. This can be useful for example for creating
   * URI's from urls stored as property of a widget if the application does not know the
   * project. In such cases a widget property often only has the wizard id. The project
   * is known by the application itself. If the given uri already contains the project
   * nothing will be changed. If the uri does not contain a project string, the project
   * name from the project argument is used. May return null if the uri is not correct,
   * that means scheme or authority are missing. You should choose the previous static
   * method if you always have a correct uri in mind.
   * 
   * @param project project name, cannot be empty.
   * @param uri a uri as string
   * @return URI (may return null if uri is invalid)
   */
  public static URI createURI(final String project, final String uri) {
    Assert.assertNotEmpty("project", project);
    Assert.assertNotEmpty("uri", uri);
    URI u;
    try {
      u = new URI(uri);
      // Three cases give null instead of throwing: text that does not parse, a scheme other than
      // "wizard", or no authority.
      if (!PROTOCOL.equals(u.getScheme())) {
        return null; /* doesn't match wizard: scheme */
      }
      if (u.getAuthority() == null) {
        return null; /* no authority */
      }
    } catch (URISyntaxException ex) {
      return null; /* uri is not valid */
    }

    String authority = u.getAuthority();
    if (!authority.contains("@")) {
      authority = project + "@" + authority; /* missing project name, insert it */
    }

    try {
      // A null query is passed, so any query in the input URI is dropped.
      return new URI(PROTOCOL, authority, u.getPath(), null, u.getFragment());
    } catch (URISyntaxException ex) {
      throw new IllegalStateException(ex);
    }
  }
}
