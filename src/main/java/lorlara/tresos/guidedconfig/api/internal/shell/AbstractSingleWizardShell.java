package lorlara.tresos.guidedconfig.api.internal.shell;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractSingleWizardBackendRunner;

/**
 * Abstract shell for the display of pages from the
 * {@link AbstractSingleWizardBackendRunner}.
 */
public abstract class AbstractSingleWizardShell extends AbstractShell {

    /**
     * Constructor:
     * Creates the new {@link AbstractShell} instance with the given {@link AbstractSingleWizardBackendRunner}.
     *
     * @param runner the {@link AbstractSingleWizardBackendRunner} to be used as the surrounding
     */
    public AbstractSingleWizardShell(AbstractSingleWizardBackendRunner runner) {
        // The constructor only accepts the narrower runner type and the runner field is final, so
        // the cast in getBackendRunner always succeeds.
        super(runner);
    }

    /**
     * Returns the {@link AbstractSingleWizardBackendRunner} which is the surrounding.
     * @return the the surrounding {@link AbstractSingleWizardBackendRunner}
     */
    @Override
    public AbstractSingleWizardBackendRunner getBackendRunner() {
        return (AbstractSingleWizardBackendRunner) super.getBackendRunner();
    }
}
