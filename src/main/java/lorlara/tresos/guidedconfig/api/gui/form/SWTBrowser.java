/*
 * Wraps an SWT Browser so a form can show text either as HTML or as plain text, which an
 * HTMLFormatter turns into a page. Links that GuidedConfigProtocolHandler turns into a URI are
 * sent to the NavigationService, and the browser's own navigation is cancelled. All other links
 * load as usual. The optional SWTBrowserController is stored in m_controller, and
 * SWTBrowserController's constructor registers itself here through setController. The dispose
 * listener, the location listener and setText read that field, so until a controller is set, link
 * routing, dispose notification and memento refresh do nothing. Most widget getters and setters
 * run through UI.run behind a disposal guard, while a few call the browser directly.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.form.internal.HTMLFormatter;
import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation.GuidedConfigProtocolHandler;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation.NavigationService;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import java.net.URI;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

public class SWTBrowser implements ISWTWidget, ISWTWidgetElement {
    private Browser m_browser;
    private String m_widgetId;
    private Composite m_parent;
    /**
     * Fixed at construction; setValue uses it to choose between appendHTML and appendPlain for
     * every value.
     */
    private boolean m_showHtml;
    /**
     * A single formatter reused for every setValue call; it holds the base path, plug-in and
     * background colour given in the constructor.
     */
    private HTMLFormatter m_htmlFormatter;
    /**
     * Stays null until setController is called; while null, link clicks are not intercepted and
     * disposal and null text are not reported to any controller.
     */
    private SWTBrowserController m_controller = null;
    /**
     * True while text set through setText is shown; SWTBrowserController.doUpdateView reads it
     * through hasStaticText and skips memento updates while it is set.
     */
    private boolean m_hasStaticText = false;

    @Deprecated
    public SWTBrowser(String widgetId, Composite parent, String basePath, String plugIn, boolean showHtml) {
        m_widgetId = widgetId;
        m_parent = parent;
        m_showHtml = showHtml;
        // The toolkit is only needed here to take the form background colour for the formatter.
        TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());
        m_browser = new Browser(parent, SWT.NONE);
        // Tags the browser under the key "name"; for a widget id of "info" the stored value is
        // "browser_info".
        m_browser.setData("name", "browser_" + m_widgetId);
        m_browser.addLocationListener(createLocationListener());
        // Tells the controller when the native browser goes away so it can react to the widget's
        // disposal.
        m_browser.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                if (m_controller != null) {
                    m_controller.doWidgetIsDisposed();
                }
            }
        });
        // A null or empty base path becomes "." before the formatter is built.
        if ((basePath == null) || ("".equals(basePath))) {
            basePath = ".";
        }
        m_htmlFormatter = new HTMLFormatter(basePath, plugIn, formToolkit.getColors().getBackground());
        SWTUtils.addToTabList(parent, m_browser); // allow keyboard tab to control
    }

    @Deprecated
    public void setController(SWTBrowserController controller) {
        m_controller = controller;
    }

    public SWTBrowserController getController() {
        return m_controller;
    }

    @Override
    public Composite getParent() {
        return m_parent;
    }

    @Override
    public String getWidgetId() {
        return m_widgetId;
    }

    /**
     * A non-null text is rendered at once and marks the content as static, so later memento
     * changes no longer overwrite it. A null text clears that mark and asks the controller, if
     * any, to refresh with "/" as the changed memento list so the memento content can come back.
     */
    public void setText(String text) {
        m_hasStaticText = text != null;
        if (text != null) {
            setValue(text);
        } else {
            if (m_controller != null) {
                m_controller.doUpdateView(Arrays.asList("/"));
            }
        }
    }

    public boolean hasStaticText() {
        return m_hasStaticText;
    }

    @Override
    @Deprecated
    public void show() {
        SWTHelper.scrollToView(m_browser, getParent());
    }

    @Override
    @Deprecated
    public boolean setFocus() {
        // The browser is first made visible, through ensureVisible, and only then asked for focus.
        ensureVisible();
        return m_browser.setFocus();
    }

    private void ensureVisible() {
        // Only an SWTGroup parent is expanded; any other parent is just scrolled to by show.
        if (m_parent instanceof SWTGroup) {
            SWTGroup group = (SWTGroup) m_parent;
            group.setExpanded(true);
        }
        show();
    }

    @Override
    @Deprecated
    public void setEnabled(boolean enabled) {
        m_browser.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return m_browser.isEnabled();
    }

    @Deprecated
    public void setValue(String value) {
        // The formatter is flushed before the new value is appended, and the formatted page then
        // replaces the whole browser content through setText.
        m_htmlFormatter.flush();
        if (m_showHtml) {
            m_htmlFormatter.appendHTML(value);
        } else {
            m_htmlFormatter.appendPlain(value);
        }
        m_browser.setText(m_htmlFormatter.format());
    }

    @Override
    public void addDragDetectListener(final DragDetectListener listener) {
        final DragDetectListener theListener = listener;
        // Runs the registration through UI.run; if the widget or its parent is already disposed,
        // the listener is dropped without error.
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.addDragDetectListener(theListener);
            }
        });
    }

    @Override
    public void addFocusListener(final FocusListener listener) {
        final FocusListener theListener = listener;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.addFocusListener(theListener);
            }
        });
    }

    @Override
    public void addHelpListener(final HelpListener listener) {
        final HelpListener theListener = listener;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.addHelpListener(theListener);
            }
        });
    }

    @Override
    public void addTraverseListener(final TraverseListener listener) {
        final TraverseListener theListener = listener;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.addTraverseListener(theListener);
            }
        });
    }

    @Override
    public Object getData() {
        // Returns null when the widget or its parent is disposed; the second argument is the
        // fallback value handed to UI.run.
        return UI.run(new RIR<Object>() {
            public Object rr() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return null;
                }
                return m_browser.getData();
            }
        }, null);
    }

    @Override
    public Object getData(String key) {
        final String theKey = key;
        return UI.run(new RIR<Object>() {
            public Object rr() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return null;
                }
                return m_browser.getData(theKey);
            }
        }, null);
    }

    @Override
    public Display getDisplay() {
        // Unlike most accessors here, this goes straight to the browser with no UI.run or disposal
        // guard.
        return m_browser.getDisplay();
    }

    @Override
    public Layout getLayout() {
        return UI.run(new RIR<Layout>() {
            public Layout rr() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return null;
                }
                return m_browser.getLayout();
            }
        }, null);
    }

    @Override
    public Object getLayoutData() {
        return UI.run(new RIR<Object>() {
            public Object rr() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return null;
                }
                return m_browser.getLayoutData();
            }
        }, null);
    }

    @Override
    public Shell getShell() {
        return UI.run(new RIR<Shell>() {
            public Shell rr() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return null;
                }
                return m_browser.getShell();
            }
        }, null);
    }

    @Override
    public String getToolTipText() {
        return UI.run(new RIR<String>() {
            public String rr() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return null;
                }
                // The raw tooltip is passed through StringUtils.formatMultipleRows before it is
                // returned, while setToolTipText stores the text unchanged.
                return StringUtils.formatMultipleRows(m_browser.getToolTipText());
            }
        }, null);
    }

    @Override
    public boolean hasFocus() {
        // focus is never reported for the browser
        return false;
    }

    @Override
    public boolean isVisible() {
        // Reports false instead of touching a disposed browser.
        return UI.run(new RIR<Boolean>() {
            public Boolean rr() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return false;
                }
                return m_browser.isVisible();
            }
        }, false);
    }

    @Override
    public void setVisible(boolean visible) {
        // Called directly on the browser, without UI.run or a disposal check, like setEnabled and
        // setToolTipText.
        m_browser.setVisible(visible);
    }

    @Override
    public void layout() {
        // layout, pack, redraw and update all follow the same pattern: they do nothing once the
        // widget or its parent is disposed.
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.layout();
            }
        });
    }

    @Override
    public void pack() {
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.pack();
            }
        });
    }

    @Override
    public void redraw() {
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.redraw();
            }
        });
    }

    @Override
    public void removeDragDetectListener(final DragDetectListener listener) {
        final DragDetectListener theListener = listener;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.removeDragDetectListener(theListener);
            }
        });
    }

    @Override
    public void removeFocusListener(final FocusListener listener) {
        final FocusListener theListener = listener;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.removeFocusListener(theListener);
            }
        });
    }

    @Override
    public void removeHelpListener(final HelpListener listener) {
        final HelpListener theListener = listener;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.removeHelpListener(theListener);
            }
        });
    }

    @Override
    public void removeTraverseListener(final TraverseListener listener) {
        final TraverseListener theListener = listener;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.removeTraverseListener(theListener);
            }
        });
    }

    @Override
    public void setData(final Object data) {
        final Object theData = data;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.setData(theData);
            }
        });
    }

    @Override
    public void setData(final String key, final Object value) {
        final String theKey = key;
        final Object theValue = value;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.setData(theKey, theValue);
            }
        });
    }

    @Override
    public void setLayoutData(final Object layoutData) {
        final Object theLayoutData = layoutData;
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.setLayoutData(theLayoutData);
            }
        });
    }

    @Override
    public void setToolTipText(final String text) {
        // Stored as given; the multi-row formatting is only applied when reading it back.
        m_browser.setToolTipText(text);
    }

    @Override
    public void update() {
        UI.run(new IR() {
            public void r() {
                if (isDisposed() || m_browser.isDisposed()) {
                    return;
                }
                m_browser.update();
            }
        });
    }

    // Internal Methods

    private LocationListener createLocationListener() {
        return new LocationListener() {
            public void changing(LocationEvent event) {
                // links of the guided config protocol are handled by the navigation service instead of the browser
                if (m_controller == null) {
                    return;
                }
                // The target location is combined with the project name reached through the
                // controller's backend. A null URI means the link is not one this handler builds,
                // and the browser then loads it normally.
                URI uri = GuidedConfigProtocolHandler.createURI(m_controller.getBackend().getBackendRunner().getProject().getName(),
                                                                event.location);
                if (uri == null) {
                    return;
                }
                NavigationService.getInstance().navigate(uri);
                // Cancels the browser's own page change, so the current page stays while the
                // NavigationService moves to the target.
                event.doit = false;
            }

            // Nothing is needed after a page change; only the changing phase is used.
            public void changed(LocationEvent event) {
            }
        };
    }

    @Override
    public boolean isDisposed() {
        // Counts as disposed as soon as either the parent or the browser is gone; the disposal
        // guards above rely on this.
        return m_parent.isDisposed() || m_browser.isDisposed();
    }

    @Override
    public String toString() {
        // For a widget id of "info" this yields "Browser( info )".
        return "Browser( " + getWidgetId() + " )";
    }
}
