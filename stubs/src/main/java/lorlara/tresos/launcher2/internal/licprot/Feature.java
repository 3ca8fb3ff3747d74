// Stand-in for the host tool's API: licensed features. Only members the plug-in calls.
package lorlara.tresos.launcher2.internal.licprot;

/**
 * Features a licence may grant.
 */
public enum Feature
{
  GUIDED_CONFIG
}
