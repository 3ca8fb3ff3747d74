/*
 * Keeps three show/hide flags, for info, warning and error results, in the plug-in state memento
 * stored under the result view's id, and uses them to decide whether a status is shown. The
 * constructor loads the memento and sets any missing flag to "true", so each severity is visible
 * until it is changed. Setters store "true" or "false" strings, and getters compare the stored
 * value with "true".
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.IMemento;

/**
 * Filters result messages by their log severity; the settings are kept in the plug-in state.
 */
public class ResultViewFilter {
	
    private static final String TRUE = "true";
    
    private static final String STATE_SHOW_INFO = "show_info";
    
    private static final String STATE_SHOW_WARNING = "show_warning";
    
    private static final String STATE_SHOW_ERROR = "show_error";

	/**
	 * Every read and write goes straight to this memento; no copy of the flags is cached.
	 */
	private IMemento memento;
    
    public ResultViewFilter() {
        memento = StateManager.INSTANCE.getPlugInState(
            PlugInLauncher2.getDefault(),
            ResultView.ID);
        init();
	}
    
    /**
     * Only absent keys get the default, so choices already stored are kept.
     */
    private void init() {
        if (memento.getString(STATE_SHOW_INFO) == null) {
            memento.putString(STATE_SHOW_INFO, TRUE);
        } 
        if (memento.getString(STATE_SHOW_WARNING) == null) {
            memento.putString(STATE_SHOW_WARNING, TRUE);
        }
        if (memento.getString(STATE_SHOW_ERROR) == null) {
            memento.putString(STATE_SHOW_ERROR, TRUE);
        }
        
    }
    
    public void setShowInfo(boolean value) {
        // The lowercase form matches the TRUE constant that the getters compare against.
        String stringValue = Boolean.toString(value).toLowerCase();
        memento.putString(STATE_SHOW_INFO, stringValue);
    }
    
    public void setShowWarning(boolean value) {
        String stringValue = Boolean.toString(value).toLowerCase();
        memento.putString(STATE_SHOW_WARNING, stringValue);
    }
    
    public void setShowError(boolean value) {
        String stringValue = Boolean.toString(value).toLowerCase();
        memento.putString(STATE_SHOW_ERROR, stringValue);
    }
    
    public boolean isShowInfo() {
        String value = memento.getString(STATE_SHOW_INFO);
        return TRUE.equals(value);
    }
    
    public boolean isShowWarning() { 
        String value = memento.getString(STATE_SHOW_WARNING);
        return TRUE.equals(value);
    }
    
    public boolean isShowError() {
        String value = memento.getString(STATE_SHOW_ERROR);
        return TRUE.equals(value);
    }

	/**
	 * Maps the status's maximum severity to a flag. ERROR, WARNING and INFO use their own flags,
	 * and OK also follows the info flag, so hiding infos hides successful results too. Any other
	 * severity, such as IStatus.CANCEL, is shown. Example: a maximum severity of 2 returns
	 * isShowWarning().
	 */
	public boolean select(OperationStatus status) {


	    int severity = status.getMaxSeverity();

		// severities: 4 error, 2 warning, 1 info, 0 success
		if (IStatus.ERROR == severity) {
			return isShowError();
		} else if (IStatus.WARNING == severity) {
			return isShowWarning();
		} else if (IStatus.INFO == severity) {
			return isShowInfo();
		} else if (IStatus.OK == severity) {
			return isShowInfo();
		} 
		return true;
	}
}
