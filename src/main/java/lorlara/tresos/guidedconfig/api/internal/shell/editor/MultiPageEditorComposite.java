/*
 * Editor composite that shows each sub-page of an AbstractMultiPage as a tab in a CTabFolder
 * inside the form body. createInner lets the backend runner create controls into the tab folder.
 * It then walks the sub-page composites, moves each into a scrolled composite on its own tab and
 * records which tab belongs to which sub-page. That map is used both ways: showPage selects the
 * tab of a page, and selecting a tab makes its sub-page active in the runner and calls show.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.editor;

import lorlara.tresos.guidedconfig.api.backend.internal.ErrorControls;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.swt.GUIConnector;
import lorlara.tresos.lib2.util.swt.SWTUtils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.Form;

public class MultiPageEditorComposite extends SinglePageEditorComposite {

	private CTabFolder m_tabFolder;
	
	/**
	 * The map is keyed by sub-page, so showPage finds a tab directly, while the selection listener
	 * scans its entries to find the page of a tab.
	 */
	private Map<AbstractPage, CTabItem> m_pageToTabItemMap = new HashMap<AbstractPage, CTabItem>();
	
	public MultiPageEditorComposite(AbstractMultiPage page) {
		super(page);
	}

	@Override
	protected Form doCreateForm(Composite parent) {
		return m_toolkit.createForm(parent);
	}

	@Override
	protected void createInner() {
		Composite body = m_form.getBody();
		m_tabFolder = createTabFolder(body);
		
		AbstractMultiPage page = (AbstractMultiPage) getPage();
		
		try {
			// Failure handling matches the single-page case, except that the error composite is
			// placed directly in the tab folder.
			getBackendRunner().createControls(m_tabFolder, page);
			getBackendRunner().setHasGuiErrors(false);
		} catch (InvalidOperationException ex) {
			ErrorLog.INSTANCE.log(ex);
			for (Control child : m_tabFolder.getChildren() ) {
				child.dispose();
			}
			ErrorControls.createComposite(m_tabFolder, getPage().getWidgetFactory(), ex.getLocalizedMessage());
			getBackendRunner().setHasGuiErrors(true);
		}
		
		// The width hint is the widest child's preferred width plus the border on both sides. For
		// example, children 300 and 450 wide with a border of 1 give 450 + 2 = 452.
		int maxWidth = 0;
		for ( Control child : m_tabFolder.getChildren() ) {
			Point size = child.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			maxWidth = Math.max(size.x, maxWidth);
		}
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.widthHint = maxWidth + m_tabFolder.getBorderWidth() * 2;
		m_tabFolder.setLayoutData(gd);
		
		AbstractPage startPage = null;
		// Each getStartPageComposite or getNextPageComposite call advances the page, so
		// getCurrentPage returns the sub-page of that composite. The loop stops at the first null,
		// and the first sub-page becomes the start page.
		for ( Composite c = page.getStartPageComposite();
			  c != null;
			  c = page.getNextPageComposite() ) {
			CTabItem item = new CTabItem(m_tabFolder, SWT.NONE);
			AbstractPage subpage = page.getCurrentPage();
			
			if ( startPage == null ) {
				startPage = subpage;
			}
			
			item.setText(subpage.doGetTitle());

			item.setToolTipText(subpage.doGetDescription());
			
			ScrolledComposite scrolledComposite = new ScrolledComposite(m_tabFolder, SWT.V_SCROLL | SWT.H_SCROLL);
		    GUIConnector.incHandles(scrolledComposite);
			// The sub-page composite is moved into the scrolled composite so that it scrolls
			// inside its own tab.
			c.setParent(scrolledComposite);

			scrolledComposite.setContent(c);
			
			item.setControl(scrolledComposite);
			
			SWTUtils.fixScrolledComposite(scrolledComposite, 
										   VERTICAL_SCROLL_INCREMENT, 
										   HORIZONTAL_SCROLL_INCREMENT);
			
			m_pageToTabItemMap.put(subpage, item);
		}
				
		// With no sub-pages nothing is activated. Otherwise the first sub-page is made active in
		// the runner and its tab is selected.
		if ( startPage != null ) {
			getBackendRunner().setActiveSubPage(startPage);
			showPage(startPage);
		}
		
		// The tab chosen by the user is matched to its sub-page by identity, and that sub-page is
		// reported to the runner as active.
		m_tabFolder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				CTabItem item = m_tabFolder.getSelection();
				for ( Map.Entry<AbstractPage, CTabItem> entry : m_pageToTabItemMap.entrySet() ) {
					if ( entry.getValue() == item ) {
						updateActivePage(entry.getKey());
					}
				}
			}
		});
	}

	private CTabFolder createTabFolder(Composite body) {
		CTabFolder tabFolder = new CTabFolder(body, SWT.BORDER | SWT.FLAT | SWT.TOP);
		tabFolder.setMRUVisible(false);
		tabFolder.setSimple(false);
		// Tabs are made 5 pixels taller than the folder's default height.
		tabFolder.setTabHeight(tabFolder.getTabHeight() + 5); 
		m_toolkit.adapt(tabFolder, true, true);
		
		// intialize the section colors
		m_toolkit.getColors().initializeSectionToolBarColors();
		Color selectedColor1 = m_toolkit.getColors().getColor(
				IFormColors.TB_BG);
		Color selectedColor2 = m_toolkit.getColors().getColor(
		 		IFormColors.TB_BG);

		// set gradient
		tabFolder.setSelectionBackground(new Color[] { selectedColor1, selectedColor2,
					m_toolkit.getColors().getBackground() }, new int[] { 50, 50 }, true);
		
		tabFolder.setBackground(m_toolkit.getColors().getInactiveBackground());
		return tabFolder;
	}
	
	@Override
	public void showPage(AbstractPage page) {
		CTabItem item = m_pageToTabItemMap.get(page);
		// A page without a tab is ignored completely, and the base showPage is not called for it.
		if ( item == null ) {
			return;
		}
		m_tabFolder.setSelection(item);
		super.showPage(page);
	}

	/**
	 * The runner is given the new active sub-page first and then asked to show.
	 */
	private void updateActivePage(AbstractPage activePage) {
		getBackendRunner().setActiveSubPage(activePage);
		getBackendRunner().show();
	}
}
