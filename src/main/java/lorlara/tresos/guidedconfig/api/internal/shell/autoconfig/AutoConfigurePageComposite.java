/*
 * Hosts auto-configure page content in a scrolled form. Each page's controls are built through the
 * backend runner the first time it is shown and cached per page, so later showWizard calls only
 * hide and show composites. showWizard hides the current cached composite or disposes an uncached
 * error composite. It then shows an error composite if the backend is unavailable or its system
 * model is invalid, and otherwise shows the page content. A multi-page becomes a CTabFolder with
 * one tab per sub-page, recorded in a page-to-tab map that showPage and the tab listener use.
 * After each switch the active sub-page goes to the runner, which is shown again if already
 * visible.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.autoconfig;

import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.backend.internal.ErrorControls;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.shell.dialog.PageContainerFillLayout;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 *
 * Class for GUI interaction with Autoconfigure pages
 *
 */
public class AutoConfigurePageComposite {

    public static final int         HORIZONTAL_SCROLL_INCREMENT = 10;

    public static final int         VERTICAL_SCROLL_INCREMENT   = 10;

    /**
     * Layout shared by the form body, the parent of every page and error composite.
     */
    private PageContainerFillLayout m_pageContainerLayout       = new PageContainerFillLayout(5, 5, 300, 225);

    // Wizard data
    private AutoconfigureBackendRunner      m_backendRunner;

    /**
     * Folder of the most recently built multi-page; each build replaces it, and showPage and the
     * tab listener always use this latest one.
     */
    private CTabFolder              m_tabFolder;

    // page to tabItemControls map
    private Map<AbstractPage, CTabItem > m_pageToTabItemMap    = new HashMap<AbstractPage, CTabItem>();
    /**
     * Cache of built content per page; it may hold an error composite when building failed.
     * Entries are added but not removed by this class.
     */
    private Map<AbstractPage, Composite > m_pageToWizardComposite = new HashMap<AbstractPage, Composite>();


    /**
     * Composite now in the form body: either cached page content or an uncached error composite
     * made by showWizard.
     */
    private Composite               m_currentWizardComposite    = null;

    // toolkit and form for wizard dialog
    private FormToolkit             m_toolkit;

    /**
     * Its body is the parent for all page and error composites.
     */
    private ScrolledForm            m_form;



    public AutoConfigurePageComposite(Composite parent, AutoconfigureBackendRunner backendRunner) {
        m_backendRunner = backendRunner;
        createControls(parent);
    }


    public void showWizard(AbstractPage page) {
        if (m_currentWizardComposite != null) {
            // Cached content is only hidden so it can be reused; error composites from the
            // availability and validity checks are not cached and are disposed, since a fresh
            // check builds a new one.
            if (m_pageToWizardComposite.containsValue(m_currentWizardComposite)) {
                m_currentWizardComposite.setVisible(false);
            }
            else {
                m_currentWizardComposite.dispose();
            }
        }

        // Check for problems at backend
        APIOperationStatus availableStatus = m_backendRunner.getBackend().doIsAvailable();
        // A null status counts as available.
        if (availableStatus != null && !availableStatus.isOk()) {
            m_currentWizardComposite = ErrorControls.createComposite(m_form.getBody(), m_backendRunner.getWidgetFactory(), availableStatus
                    .getErrorMessage(true));
        }
        else {
            // Model validity is checked only when the backend is available, so at most one error
            // composite is built per call.
            APIOperationStatus verificationStatus = m_backendRunner.getBackend().doIsSystemModelValid();
            if (verificationStatus != null && !verificationStatus.isOk()) {
                m_currentWizardComposite = ErrorControls.createComposite(m_form.getBody(), m_backendRunner.getWidgetFactory(),
                        verificationStatus.getErrorMessage(true));
            }
            else {
                // Returns cached content if this page was built before, otherwise builds and
                // caches it.
                m_currentWizardComposite = createWizardComposite(page, m_form.getBody());
            }
        }

        // The runner learns of the page before its content becomes visible.
        updateActivePage(page);

        // show new page contents
        m_currentWizardComposite.setVisible(true);

        //set scroll bar of form to the beginning
        m_form.setOrigin(0, 0);
    }


    /**
     * Selects the tab for a sub-page of the current folder; a page with no tab, such as a single
     * page, is ignored.
     */
    public void showPage(AbstractPage page) {
        CTabItem item = m_pageToTabItemMap.get(page);
        if (item == null) {
            return;
        }

        m_tabFolder.setSelection(item);
    }


    // ----------------------------------------------------------------------------------------------------------------


    private void createControls(Composite parent) {

        // toolkit for wizard dialog
        m_toolkit = new FormToolkit(parent.getDisplay());

        m_form = m_toolkit.createScrolledForm(parent);
        m_form.addDisposeListener(new DisposeListener() {

            @Override
            public void widgetDisposed(DisposeEvent e) {
                // The toolkit's resources live as long as the form that uses them.
                m_toolkit.dispose();
            }
        });
        // Both directions expand, so the body fills the form and scrolls only when content exceeds
        // it.
        m_form.setExpandHorizontal(true);
        m_form.setExpandVertical(true);
        m_form.getBody().setLayout(m_pageContainerLayout);

        m_form.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }


    /**
     * Builds a single page's controls in a new toolkit composite. On InvalidOperationException it
     * logs, disposes the partly built composite, sets the runner's GUI error flag and returns an
     * error composite, which the caller then caches for that page.
     */
    public Composite createSinglePageContent(AbstractPage page, Composite parent) {
        Composite pageContent = m_toolkit.createComposite(parent, SWT.SINGLE);
        try {
            m_backendRunner.createControls(pageContent, page);
            // Clears any GUI error flag left by an earlier failed build.
            m_backendRunner.setHasGuiErrors(false);
            return pageContent;
        }
        catch (InvalidOperationException ex) {
            ErrorLog.INSTANCE.log(ex);

            // overwrite possibly broken controls resulting from exception from above
            pageContent.dispose();
            m_backendRunner.setHasGuiErrors(true);
            return ErrorControls.createComposite(parent, m_backendRunner.getWidgetFactory(), ex.getLocalizedMessage());
        }
    }


    // ----------------------------------------------------------------------------------------------------------------

    private Composite createMultiPageContent(AbstractPage page, Composite parent) {

        // Assigned to the field before the backend fills it, so every later tab lookup uses this
        // folder.
        m_tabFolder = createTabFolder(parent);
        try {
            // The runner adds one child composite per sub-page into the folder.
            m_backendRunner.createControls(m_tabFolder, page);
            m_backendRunner.setHasGuiErrors(false);
        }
        catch (InvalidOperationException ex) {
            ErrorLog.INSTANCE.log(ex);
            // After a failure the folder's children are replaced by an error composite shown in
            // its own tab, and the tab loop below is skipped.
            for (Control child : m_tabFolder.getChildren()) {
                child.dispose();
            }

            Composite errorComposite = ErrorControls.createComposite(m_tabFolder, m_backendRunner.getWidgetFactory(),
                    ex.getLocalizedMessage());
            m_backendRunner.setHasGuiErrors(true);
            // The error tab carries the page's title, so the user still sees which page failed.
            CTabItem errorItem = new CTabItem(m_tabFolder, SWT.NONE);
            errorItem.setText(page.doGetTitle());
            errorItem.setControl(errorComposite);
            m_tabFolder.setSelection(errorItem);
            return m_tabFolder;
        }

        // Non-multi pages end in IllegalStateException; createWizardComposite calls this only for
        // multi-pages.
        if (page instanceof AbstractMultiPage) {
            AbstractMultiPage multiPage = (AbstractMultiPage)page;
            AbstractPage startPage = null;
            // Walks the sub-page composites until getNextPageComposite returns null. Each tab
            // takes its title and tooltip from the multi-page's current page at that moment, and
            // the first sub-page is remembered.
            for (Composite c = multiPage.getStartPageComposite(); c != null;) {
                CTabItem item = new CTabItem(m_tabFolder, SWT.NONE);

                AbstractPage subpage = multiPage.getCurrentPage();
                if (startPage == null) {
                    startPage = subpage;
                }
                item.setText(subpage.doGetTitle());
                item.setToolTipText(subpage.doGetDescription());

                item.setControl(c);
                // Keyed by sub-page, which lets showPage and the listener below map between
                // sub-pages and tabs.
                m_pageToTabItemMap.put(subpage, item);
                c = multiPage.getNextPageComposite();
            }
            // Walking the composites advanced the current page, so the first tab is selected and
            // the multi-page is reset to its first sub-page.
            if (startPage != null) {
                showPage(startPage);
                multiPage.setCurrentPage(startPage);
            }

            // Selection listener, active page is managed by backend
            m_tabFolder.addSelectionListener(new SelectionAdapter() {

                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Reverse lookup through the map; entries from earlier folders cannot equal an
                    // item of this folder.
                    CTabItem item = m_tabFolder.getSelection();
                    for (Map.Entry<AbstractPage,  CTabItem> entry : m_pageToTabItemMap.entrySet()) {
                        if (entry.getValue() == item) {
                            // The key is a sub-page, so updateActivePage passes it through
                            // unchanged.
                            updateActivePage(entry.getKey());
                        }
                    }

                }
            });
            return m_tabFolder;
        }
        else {
            throw new IllegalStateException("No multipage content");
        }
    }


    private CTabFolder createTabFolder(Composite parent) {
        // Flat, top-aligned tabs with a border around the folder.
        CTabFolder wizardTabFolder = new CTabFolder(parent, SWT.FLAT | SWT.TOP | SWT.BORDER);

        wizardTabFolder.setMRUVisible(false);
        wizardTabFolder.setSimple(false);
        // Tabs are made 5 px taller than the folder's default height.
        wizardTabFolder.setTabHeight(wizardTabFolder.getTabHeight() + 5);
        m_toolkit.adapt(wizardTabFolder, true, true);
        m_toolkit.getColors().initializeSectionToolBarColors();

        Color selectedColor1 = m_toolkit.getColors().getColor(IFormColors.TB_BG);
        Color selectedColor2 = m_toolkit.getColors().getColor(IFormColors.TB_BG);
        // Gradient for the selected tab: three colours need two percentages, so the toolbar colour
        // fills the first half and fades toward the form background over the second half,
        // vertically.
        wizardTabFolder.setSelectionBackground(new Color[] { selectedColor1, selectedColor2, m_toolkit.getColors().getBackground() },
                new int[] { 50, 50 }, true);

        // Unselected tabs use the toolkit's inactive background so the selected one stands out.
        wizardTabFolder.setBackground(m_toolkit.getColors().getInactiveBackground());

        return wizardTabFolder;
    }


    private Composite createWizardComposite(AbstractPage page,  final Composite parent) {
        // try to obtain already created page content from cache
    	Composite wizardComposite = m_pageToWizardComposite.get(page);
        if (wizardComposite != null) {
            return wizardComposite;
        }

        if (page instanceof AbstractMultiPage) {
            wizardComposite = createMultiPageContent(page, parent);
        }
        else {
            wizardComposite = createSinglePageContent(page, parent);
        }

        // store new content in internal cache
        m_pageToWizardComposite.put(page, wizardComposite);
        return wizardComposite;
    }


    // ----------------------------------------------------------------------------------------------------------------

    public Control getControl() {
        return m_form;
    }


    /**
     * A multi-page is replaced by its current sub-page when it has one, so the runner always
     * tracks the sub-page actually displayed.
     */
    private void updateActivePage(AbstractPage page) {
        if (page instanceof AbstractMultiPage && ((AbstractMultiPage)page).getCurrentPage() != null) {
            page = ((AbstractMultiPage)page).getCurrentPage();
        }
        m_backendRunner.setActiveSubPage(page);
        // Showing again only when already shown keeps this from making a hidden runner visible.
        if (m_backendRunner.isShown()) {
            m_backendRunner.show();
        }
    }


}
