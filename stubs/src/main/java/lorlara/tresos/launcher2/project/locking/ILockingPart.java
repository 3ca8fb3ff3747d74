// Stand-in for the host tool's API: a part (editor) that locks a project. Only members the plug-in calls.
package lorlara.tresos.launcher2.project.locking;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * An editor holding a project lock (see {@link LockManager}).
 */
public interface ILockingPart
{
  String getName();

  boolean hasErrors();

  /** Closes the part without asking. */
  void closeForced();

  /** Closes the part when its work is done. */
  void autoClose(OperationStatus status);
}
