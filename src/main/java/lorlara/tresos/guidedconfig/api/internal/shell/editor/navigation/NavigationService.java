package lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.errorlog.ErrorLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * Singleton navigation service. Protocol handlers must be registered with this Service.
 * The service delegates navigation requests to the according registered protocol handlers.
 */
public class NavigationService {

  // singleton instance
  private static NavigationService s_instance = new NavigationService();

  /**
   * Get singleton instance.
   * 
   * @return instance
   */
  public static NavigationService getInstance() {
    // The instance is created eagerly during class initialisation and is never replaced.
    return s_instance;
  }

  /**
   * Internal constructor.
   */
  private NavigationService() {
    // nothing to do
  }

  /**
   * The map contains the registered handler. Key is the protocol. Value is the protocol
   * handler.
   */
  private static final HashMap<String, INavigationProtocolHandler> s_protocolHandlers =
      new HashMap<String, INavigationProtocolHandler>();

  /**
   * Executes a navigation request. This request is send to the associated protocol
   * handler. If no handler is associated nothing happens. Whether the requested element
   * has been opened or not depends on the implementation of the protocol handler.
   * 
   * @param uri URI of element to open, cannot be empty
   * @return boolean true if a protocol handler was present and could execute the request,
   *         false if no protocol handler was present or the handler performed a
   *         navigation not successfully.
   */
  public boolean navigate(String uri) {
    // A malformed URI is logged and reported as false rather than thrown to the caller.
    Assert.assertNotEmpty("uri", uri);
    URI u = null;
    try {
      u = new URI(uri);
    } catch (URISyntaxException ex) {
      ErrorLog.INSTANCE.log(ex);
      return false;
    }
    return navigate(u);
  }

  /**
   * Executes a navigation request. This request is send to the associated protocol
   * handler. If no handler is associated nothing happens. Whether the requested element
   * has been opened or not depends on the implementation of the protocol handler.
   * 
   * @param uri URI of element to open, cannot be null
   * @return boolean true if a protocol handler was present and could execute the request,
   *         false if no protocol handler was present or the handler performed a
   *         navigation not successfully.
   */
  public boolean navigate(URI uri) {
    Assert.assertNotNull("uri", uri);
    // Lookup is by exact, case-sensitive scheme. A relative URI has a null scheme and finds no
    // handler, because registration rejects empty protocols.
    INavigationProtocolHandler handler = getProtocolHandler(uri.getScheme());
    if (handler == null) {
      return false;
    }
    return handler.navigate(uri);
  }

  /**
   * Get protocol handler for a protocol.
   * 
   * @param protocol protocol or null
   * @return INavigationProtocolHandler registered handler or null if no associated handler
   */
  private static INavigationProtocolHandler getProtocolHandler(
      final String protocol) {
    INavigationProtocolHandler handler;
    // The lock covers only the lookup. handler.navigate runs outside it, so other threads can
    // register or look up handlers during a navigation.
    synchronized (s_protocolHandlers) {
      handler = s_protocolHandlers.get(protocol);
    }
    return handler;
  }

  /**
   * Registers a new protocol handler. Only one protocol handler for a certain protocol
   * may exist at any time. If an handler for the specified protocol is already present it
   * will be replaced by the handler.
   * 
   * @param protocol protocol, cannot be empty
   * @param handler handler, cannot be null
   */
  public void registerProtocolHandler(final String protocol,
      final INavigationProtocolHandler handler) {
    Assert.assertNotEmpty("protocol", protocol);
    Assert.assertNotNull("handler", handler);
    synchronized (s_protocolHandlers) {
      // A later registration for the same protocol silently replaces the earlier handler.
      s_protocolHandlers.put(protocol, handler);
    }
  }

  /**
   * Unregisters a protocol handler. After calling this method, the handler will not
   * receive navigation requests concerning the specified protocol.
   * 
   * @param protocol protocol, cannot be empty
   */
  public void unregisterProtocolHandler(final String protocol) {
    Assert.assertNotEmpty("protocol", protocol);
    synchronized (s_protocolHandlers) {
      // The entry is removed whichever handler is registered, including one registered by someone
      // else.
      s_protocolHandlers.remove(protocol);
    }
  }
}
