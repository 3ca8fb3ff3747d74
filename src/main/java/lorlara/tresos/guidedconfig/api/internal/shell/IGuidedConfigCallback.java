package lorlara.tresos.guidedconfig.api.internal.shell;

/**
 * Interface which is needed by all callbacks used by the guided configurations.
 */
public interface IGuidedConfigCallback { // NOPMD
    /**
     * Checks the returned value of a page.
     * @param returnCode the return code to check.
     * @param doClose whether the dialog shall be closed.
     */
    public void checkReturnValue(int returnCode, boolean doClose);
}
