// Stand-in for the host tool's API: per-project locks held by editors. Only members the plug-in calls.
package lorlara.tresos.launcher2.project.locking;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * One lock per project, held by a wizard's part, with the message to show to whoever else wants the project.
 */
public final class LockManager
{
  private static final Map<String, Lock> s_locks = new HashMap<>();

  private LockManager()
  {
  }

  private static final class Lock
  {
    final String m_wizardId;

    final String m_message;

    final ILockingPart m_part;

    Lock(String wizardId, String message, ILockingPart part)
    {
      m_wizardId = wizardId;
      m_message = message;
      m_part = part;
    }
  }

  /** @return <code>false</code> if another part holds the project's lock */
  public static synchronized boolean lock(String projectName, String wizardId, String message, ILockingPart part)
  {
    Lock lock = s_locks.get(projectName);
    if (lock != null && lock.m_part != part)
    {
      return false;
    }
    s_locks.put(projectName, new Lock(wizardId, message, part));
    return true;
  }

  /** Releases the lock if <code>part</code> holds it. */
  public static synchronized void unlock(String projectName, ILockingPart part)
  {
    Lock lock = s_locks.get(projectName);
    if (lock != null && lock.m_part == part)
    {
      s_locks.remove(projectName);
    }
  }

  public static synchronized boolean isLocked(String projectName)
  {
    return s_locks.containsKey(projectName);
  }

  /** @return the id of the wizard holding the lock, <code>null</code> if the project is not locked */
  public static synchronized String getWizardId(String projectName)
  {
    Lock lock = s_locks.get(projectName);
    return lock != null ? lock.m_wizardId : null;
  }

  public static synchronized ILockingPart getLockingPart(String projectName)
  {
    Lock lock = s_locks.get(projectName);
    return lock != null ? lock.m_part : null;
  }

  /**
   * Offers to close the part locking the project (on the UI thread only).
   *
   * @return <code>true</code> if the project stays locked, <code>false</code> if it is (now) free
   */
  public static boolean tryUnlock(String projectName)
  {
    Lock lock;
    synchronized (LockManager.class)
    {
      lock = s_locks.get(projectName);
    }
    if (lock == null)
    {
      return false;
    }
    Display display = Display.getCurrent();
    if (display == null || !MessageDialog.openConfirm(display.getActiveShell(), lock.m_part.getName(), lock.m_message))
    {
      return true;
    }
    lock.m_part.closeForced();
    unlock(projectName, lock.m_part);
    return false;
  }
}
