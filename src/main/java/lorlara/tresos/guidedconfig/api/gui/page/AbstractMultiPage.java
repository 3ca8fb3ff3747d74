package lorlara.tresos.guidedconfig.api.gui.page;

import lorlara.tresos.guidedconfig.api.backend.internal.ErrorControls;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.util.HashMap;
import java.util.Stack;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Wizard-like page that shows child pages in its own composite. Child composites are buffered by
 * page id and reused, and a stack of earlier pages supports going back.
 */
public abstract class AbstractMultiPage extends AbstractPage {
  // the currently open page
  private AbstractPage m_currentPage = null;
  // buffer for the pages' composites
  private HashMap<String, Composite> m_pageComposites = new HashMap<String, Composite>();
  // needed to go back in a wizard page
  private Stack<AbstractPage> m_pageHistory = new Stack<AbstractPage>();
  private Composite m_wizardComposite;
  private boolean m_nextButtonEnabled = true;
  private boolean m_previousButtonEnabled = true;

  public AbstractPage doGetFirstPage() {
    return null;
  }

  public AbstractPage doGetNextPage() {
    return null;
  }

  public boolean doHasNextPage() {
    return false;
  }

  @Override
  protected final void doCreateControls(Composite parent) {
    m_wizardComposite = parent;
    // Recreating the controls drops the current page, the buffered composites and the history.
    resetPage();
  }

  private void resetPage() {
    m_currentPage = null;
    m_pageComposites.clear();
    m_pageHistory.clear();
  }

  public boolean hasPrevPage() {
    // if the history is empty the current page is the first one
    return (m_pageHistory.size() > 0);
  }

  @Deprecated
  public Composite getStartPageComposite() {
    AbstractPage newPage = doGetFirstPage();
    if (newPage == null) {
      return null;
    }

    Composite newPageComposite = createPageComposite(newPage);

    m_currentPage = newPage;

    return newPageComposite;
  }

  @Deprecated
  public Composite getNextPageComposite() {
    AbstractPage oldPage = m_currentPage;
    AbstractPage newPage = doGetNextPage();
    if (newPage == null) {
      return null;
    }

    Composite newPageComposite = createPageComposite(newPage);

    m_currentPage = newPage;

    // put the current page in history before switching to the
    // new page only if there is an old page present
    if (oldPage != null) {
      // The start page sets no previous page, so the history stays empty until the first step
      // forward.
      m_pageHistory.push(oldPage);
    }

    return newPageComposite;
  }

  /**
   * Returns the buffered composite of the given page, creating it and its
   * content on first use.
   */
  private Composite createPageComposite(AbstractPage newPage) {
    // Pages with the same id share one composite. Initialization and content creation happen only
    // once per id.
    Composite newPageComposite = m_pageComposites.get(newPage.doGetId());

    if (newPageComposite == null) {
      // init the page
      newPage.initializePage(getBackend());

      TresosFormToolkit formToolkit = TresosFormToolkit.get(m_wizardComposite.getDisplay());
      newPageComposite = new Composite(m_wizardComposite, SWT.NONE);
      formToolkit.adapt(newPageComposite);
      m_pageComposites.put(newPage.doGetId(), newPageComposite);

      // set the layout
      newPageComposite.setLayout(new GridLayout());

      // create the new page content
      try {
        getBackend().getBackendRunner().createControls(newPageComposite, newPage);
      } catch (InvalidOperationException ex) {
        // If content creation fails, any partial content is replaced by an error composite, and
        // the runner is marked as having GUI errors.
        ErrorLog.INSTANCE.log(ex);
        for (Control child : newPageComposite.getChildren()) {
          child.dispose();
        }
        ErrorControls.createComposite(newPageComposite, getWidgetFactory(), ex.getLocalizedMessage());
        getBackend().getBackendRunner().setHasGuiErrors(true);
      }
    }
    return newPageComposite;
  }

  @Deprecated
  public Composite getPrevPageComposite() {
    if (m_pageHistory.size() == 0) {
      return null;
    }

    // get the previous item
    AbstractPage newPage = m_pageHistory.pop();
    if (newPage == null) {
      // A null history entry leaves the current page unchanged.
      return m_pageComposites.get(m_currentPage.doGetId());
    }

    // get the buffered composite of the previous page
    Composite newPageComposite = m_pageComposites.get(newPage.doGetId());

    // reset buttons' enablement
    newPage.resetPreviousNextButtonEnablement();

    // reset title etc.
    getBackend().doShowPage(this);

    // Before the switch, the previous page's buttons are re-enabled and the backend shows this
    // page again.
    m_currentPage = newPage;

    return newPageComposite;
  }

  @Deprecated
  public Composite getCurrentPageComposite() {
    return m_pageComposites.get(m_currentPage.doGetId());
  }

  public AbstractPage getCurrentPage() {
    return m_currentPage;
  }

  @Deprecated
  public void setCurrentPage(AbstractPage page) {
    // Only a page whose composite has already been created can become current.
    if (m_pageComposites.get(page.doGetId()) == null) {
      return;
    }

    m_currentPage = page;
  }

  @Override
  public void setNextButtonEnable(boolean enable) {
    m_nextButtonEnabled = enable;
  }

  @Override
  public boolean isNextButtonEnabled() {
    return m_nextButtonEnabled;
  }

  @Override
  public void setPreviousButtonEnable(boolean enable) {
    m_previousButtonEnabled = enable;
  }

  @Override
  public boolean isPreviousButtonEnabled() {
    return m_previousButtonEnabled;
  }

  @Override
  @Deprecated
  public void resetPreviousNextButtonEnablement() {
    m_previousButtonEnabled = true;
    m_nextButtonEnabled = true;
  }

}
