// Stand-in for the host tool's API: listener for project changes. Only members the plug-in calls.
package lorlara.tresos.launcher2.project;

/**
 * Told by {@link ProjectManager} about project changes whose type matches its mask.
 */
public interface IProjectChangeListener
{
  /** @return the event types (bits of {@link ProjectChangeEvent#getType()}) the listener wants */
  int getMask();

  /** @return listeners with a higher priority are told first */
  int getPriority();

  /** @return whether the listener writes to the model (the stand-in tells every listener synchronously) */
  boolean isSyncWriter();

  void noteProjectChange(ProjectChangeEvent e);
}
