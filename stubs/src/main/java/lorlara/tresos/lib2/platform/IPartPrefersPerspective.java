// Stand-in for the host tool's API: a part that names the perspectives it prefers. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

/**
 * A workbench part that prefers to be shown in certain perspectives.
 */
public interface IPartPrefersPerspective {

    /** @return the ids of the preferred perspectives, <code>null</code> for none */
    String[] getPreferredPerspectiveIds();

    /** @return the id of the perspective to show once the part is done, <code>null</code> for none */
    String getFinalPerspectiveId();
}
