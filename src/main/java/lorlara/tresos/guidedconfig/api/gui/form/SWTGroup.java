package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.guidedconfig.api.gui.form.internal.layout.GroupLayoutData;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.form.swt.FixedSection;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A group composite supporting the general widget interface ISWTWidget.
 * A SWTGroup is a logical unit of related widgets. It is adapted by the
 * form toolkit and may be framed by a line or by an expandable titled section.
 */
public class SWTGroup extends Composite implements ISWTWidget, ISWTWidgetElement {

    /**
     * Scroll increment for horizontal scrolling.
     */
    public final static int HORIZONTAL_SCROLL_INCREMENT = 10;
    
    /**
     * Scroll increment for vertical scrolling.
     */
    public final static int VERTICAL_SCROLL_INCREMENT = 10;

    /**
     * Short hand for a vertical layout.
     * @see SWTGroup
     */
    @Deprecated
    public final static int LAYOUT_VERTICAL = 0;

    /**
     * Short hand for a horizontal layout.
     * @see SWTGroup
     */
    @Deprecated
    public final static int LAYOUT_HORIZONTAL = 1;

    /**
     * Representing the absence of the group's frame.
     * 
     * @see SWTGroup
     */
    @Deprecated
    public final static int FRAME_NONE = 0;

    /**
     * Representing a non-labeled, bordered group's frame.
     * 
     * @see SWTGroup
     */
    @Deprecated
    public final static int FRAME_LINE = 1;

    /**
     * Representing a labeled, expandable group's frame.
     * 
     * @see SWTGroup
     */
    @Deprecated
    public final static int FRAME_TITLE = 2;

    private String m_widgetId;
    
    /**
     * Starts true to match sections that are created expanded. Kept so the state survives
     * disposal.
     */
    private boolean m_expanded = true;
    
    /**
     * Set through setController by SWTGroupController and may stay null.
     */
    private SWTGroupController m_controller;
    
    /**
     * Creates a new group.
     * 
     * @param widgetId A unique id for this group.
     * @param groupName Descriptive name for this group.
     * @param parent Parent composite.
     * @param frame How to render the surrounding frame.
     * @param layout How the widget is laid out in the parent composite by default.
     */
    @Deprecated
    public SWTGroup(String widgetId, String groupName, Composite parent, int frame, WidgetFactory.GroupLayout layout) {
        // The group is not created in parent itself but inside the inner composite that
        // getComponent builds, so getParent() is that composite. With FRAME_TITLE, the section is
        // one level above it.
        super(getComponent(parent, groupName, frame, layout.value()), SWT.NONE);

        TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());
        formToolkit.adapt(this);

        // The titled section is looked for two and three levels up. A found section gets a
        // listener that keeps m_expanded in step, so isExpanded can still answer after disposal.
        FixedSection section = null;
        if (getParent().getParent() instanceof FixedSection) {
            section = (FixedSection) getParent().getParent();
        } else if (getParent().getParent().getParent() instanceof FixedSection) {
            section = (FixedSection) getParent().getParent().getParent();
        }
        
        if (section != null) {
            final FixedSection fixedSection = section;
            section.addExpansionListener(new IExpansionListener() {

                @Override
                public void expansionStateChanged(ExpansionEvent e) {
                    m_expanded = fixedSection.isExpanded();

                }

                @Override
                public void expansionStateChanging(ExpansionEvent e) {
                }

            });
        }

        Assert.assertNotNull("parent", parent);

        m_widgetId = widgetId;
        // The widget id is also stored as the SWT data object of this control.
        setData(widgetId);
        // Fills both directions but grabs only extra horizontal space.
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, false); 
        setLayoutData(new GroupLayoutData(layout, data));

        Composite comp = getParent();

        // This reacts to resizes of the inner composite. When it sits directly in a
        // ScrolledComposite, the content gets a fresh layout and its minimum size is recomputed,
        // so scrolling matches the new content size.
        comp.addControlListener(new ControlListener() {
            public void controlMoved(ControlEvent e) {
                // ignore
            }

            public void controlResized(ControlEvent e) {
                if (e.widget instanceof Composite) {
                    Composite widget = (Composite) e.widget;

                    if (widget.getParent() instanceof ScrolledComposite) {
                        ScrolledComposite sc = (ScrolledComposite) widget.getParent();
                        Composite co = (Composite) sc.getContent();
                        // Nothing can be laid out before content has been set on the scrolled
                        // composite.
                        if (co == null) {
                            return;
                        }

                        // Layout 0 and frame 0 select FRAME_NONE, which gives the content all
                        // margins zero.
                        co.setLayout(createLayout(co, LAYOUT_VERTICAL, FRAME_NONE));

                        sc.setMinSize(co.computeSize(SWT.DEFAULT, SWT.DEFAULT));

                        co.pack();
                        co.redraw();
                        co.update();
                    }
                }
            }
            
        });
        
        // Disposal of the inner composite is reported to the controller, but only if one has been
        // set.
        comp.addDisposeListener(new DisposeListener() {
            
            /**
             * {@inheritDoc}
             */
            @Override
            public void widgetDisposed(DisposeEvent e) {
                if(m_controller != null) {
                    m_controller.doWidgetIsDisposed();
                }
            }
            
        });
    }

    /**
     * @param controller a controller
     */
    @Deprecated
    public void setController(SWTGroupController controller) {
        m_controller = controller;
    }

    /**
     * @return a controller or null.
     */
    public SWTGroupController getController() {
        return m_controller;
    }

    /**
     * Expands or collapses the surrounding section, if there is one.
     * 
     * @param expanded the new expansion state
     */
    public void setExpanded(boolean expanded) {
        if (getParent() == null) {
            return;
        }

        if (getParent().getParent() == null) {
            return;
        }

        // Only a group inside a FixedSection, which means FRAME_TITLE, can expand. The new state
        // is also passed up to an enclosing SWTGroup, and m_expanded is updated only in that
        // nested case.
        if (getParent().getParent() instanceof FixedSection) {
            ((FixedSection) getParent().getParent()).setExpanded(expanded);
            if (getParent().getParent().getParent() != null && getParent().getParent().getParent() instanceof SWTGroup) {
                SWTGroup group = (SWTGroup) (getParent().getParent().getParent());
                group.setExpanded(expanded);
                m_expanded = expanded;
            }
        }
    }

    /**
     * @return whether the surrounding section is expanded; true if there is no section.
     */
    public boolean isExpanded() {
        // Reads the state on the UI thread. Once disposed, the value last recorded by the section
        // listener or setExpanded is returned instead of asking the section.
        return UI.run(new RIR<Boolean>() {

            @Override
            public Boolean rr() throws Exception {

                if (isDisposed()) {
                    return m_expanded;
                }

                if (getParent().getParent() instanceof FixedSection) {
                    return ((FixedSection) (getParent().getParent())).isExpanded();
                } else {
                    // A group without a titled section always counts as expanded.
                    return true;
                }

            }

        }, true);
    }

    /**
     * Creates the inner composite for the given configuration. Internal use only. 
     * @param parent parent
     * @param label group title
     * @param frame how to render the surrounding frame
     * @param layout how the widget is laid out in the parent composite by default
     */
    private static Composite getComponent(Composite parent, String label, int frame, int layout) {
        // create inner composite
        Composite composite = null;
        TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());

        if (frame == FRAME_TITLE) 
        {
            // Sections are created expanded, which matches the initial value of m_expanded.
            int flags = Section.TWISTIE | Section.EXPANDED
            | Section.TITLE_BAR;

            FixedSection section = FixedSection.createSection(formToolkit, parent, flags);

            // For FRAME_TITLE, the inner composite is created inside the section and becomes its
            // client.
            composite = createComposite(parent, section, formToolkit, SWT.NULL);
            // Set section label
            section.setText(label);

        } else if (frame == FRAME_LINE) 
        {
            composite = createComposite(parent, parent, formToolkit, SWT.BORDER);
        } else {
            // Any frame other than FRAME_TITLE or FRAME_LINE gets a composite without a border,
            // like FRAME_NONE.
            composite = createComposite(parent, parent, formToolkit, SWT.NULL);
        }

        composite.setLayout(createLayout(composite, layout, frame));
        formToolkit.adapt(composite);

        return composite;
    }

    private static Composite createComposite(Composite parent, Composite section, TresosFormToolkit toolkit, int style) {
        Composite composite = new Composite(section, style);
        // Fills horizontally, aligns to the top, and grabs extra space in both directions.
        composite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true));
        if (section instanceof FixedSection) {
            ((FixedSection) section).setClient(composite);
        }
        
        composite.pack();
        
        return composite;
    }

    /**
     * Get the layout for this SWTGroup.
     * @param element parent
     * @param layout layout
     * @param frame how to render the surrounding frame
     */
    private static Layout createLayout(Composite element, int layout, int frame) {
        // Every group lays out its children in a single column.
        GridLayout gl = new GridLayout(1, true);

        // A frame value not listed here keeps GridLayout's default margins of 5 pixels on each
        // side.
        switch (frame) {
            case FRAME_NONE: {
                gl.marginLeft = 0;
                gl.marginTop = 0;
                gl.marginBottom = 0;
                gl.marginRight = 0;
                gl.marginHeight = 0;
                gl.marginWidth = 0;

                break;
            }

            case FRAME_LINE: {
                gl.marginLeft = 2;
                gl.marginTop = 2;
                gl.marginBottom = 2;
                gl.marginRight = 2;

                // marginWidth and marginHeight default to 5 and add to the per-side margins.
                // Zeroing them leaves exactly 2 pixels on each side, e.g. 2 + 0 = 2.
                gl.marginHeight = 0;
                gl.marginWidth = 0;
                break;
            }

            case FRAME_TITLE: {
                gl.marginLeft = 0;
                gl.marginTop = 4;
                gl.marginBottom = 2;
                gl.marginRight = 0;

                // Zeroing the default margins leaves 4 pixels above and 2 below the section
                // content, with none at the sides.
                gl.marginHeight = 0;
                gl.marginWidth = 0;
                break;
            }
        }

        return gl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getWidgetId() {
        return m_widgetId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasFocus() {
        return isFocusControl();
    }

    /**
     * @deprecated Does nothing.
     */
    @Override
    @Deprecated
    public void show() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "Group( " + getWidgetId() + " )";
    }
}
