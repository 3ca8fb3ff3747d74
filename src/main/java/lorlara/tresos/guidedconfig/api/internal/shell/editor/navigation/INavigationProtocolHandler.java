package lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation;

import java.net.URI;

/**
 * Interface for a navigation protocol handler. A handler must be registered with the
 * {@link NavigationService}.
 */
public interface INavigationProtocolHandler {

  /**
   * Called whenever a navigation request should be handled by this protocol handler. The
   * protocol handler must decide what to do.
   * 
   * @param uri URI URI to navigate to. The uri is already checked for the correct
   *        protocol.
   * @return boolean true if the navigation request was succesfull, false otherwise.
   */
  boolean navigate(URI uri);
}
