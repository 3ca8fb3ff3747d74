/*
 * Wraps a form-toolkit combo box entry as a guided-config widget and keeps the entry, a value
 * converter and a controller in step. The constructor builds the entry with state-switch items,
 * attaches an edit listener and a dispose listener, picks a ValueConverter from the text format,
 * checks and applies the range, and names the sub-controls. User edits go from the inner
 * EditListener to the controller's doSetValue and selectionChanged, while model values come back
 * through handleUpdateView, which checks them against the converter and range and updates the
 * entry and the controller's memento. The controller is set after construction, so setRange and
 * the first branch of handleUpdateView, which use it without a null check, need setController to
 * have run first. Most ISWTWidgetElement methods route their work through UI.run and skip it once
 * the parent or entry is disposed.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.eventing.ComboboxSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.guidedconfig.api.gui.form.internal.SWTGCComboBoxStateSwitchActionFactory;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.form.swt.IEditListener;
import lorlara.tresos.lib2.form.swt.IEntry;
import lorlara.tresos.lib2.form.swt.ITextConverter;
import lorlara.tresos.lib2.form.swt.SWTComboBoxEntry;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.StateSwitchItem;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

/**
 * An SWT combobox in an Eclipse form.
 */
public class SWTComboBox implements ISWTWidget, ISWTWidgetElement
{
	/**
	 * The base SWT form entry
	 * 
	 */
	private SWTComboBoxEntry m_entry;
	
	/**
	 * The widget Id
	 * 
	 */
	private String m_widgetId;

	/**
	 * The parent
	 * 
	 */
	private Composite m_parent;
	
	/**
	 * Widget mode
	 * 
	 */	
	private WidgetFactory.TextFormat m_format;
	
	/**
	 * The controller
	 * 
	 */
	private SWTComboBoxController m_controller = null;
	
	/**
	 * The value converter
	 * 
	 */
	private ValueConverter m_valueConverter;
	
	/**
	 * Factory to create the state switch items.
	 */
	private SWTGCComboBoxStateSwitchActionFactory m_stateSwitchActionFactory;
	

	/**
	 * @deprecated
	 */
	@Deprecated
	public SWTComboBox(final String widgetId, final WidgetFactory.TextFormat format, final String[] range, 
	        final Composite parent, final ValueConverter.NumberFormat numberFormat, final boolean showSeparators) 
	{
		// Delegates to the full constructor, passing -1 as the entry width.
		this(widgetId, format, range, parent, numberFormat, showSeparators, -1);
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public SWTComboBox(final String widgetId, final WidgetFactory.TextFormat format, String[] range, 
			final Composite parent, final ValueConverter.NumberFormat numberFormat, final boolean showSeparators, int width) 
	{
		m_widgetId = widgetId;
		m_format = format;
		m_parent = parent;
		
    	// The toolkit is looked up from the parent's display, so the parent must not be null here.
    	TresosFormToolkit formToolkit = TresosFormToolkit.get( m_parent.getDisplay() );
    		            
    	// The factory is keyed on the format's value, and the items it returns become the entry's
    	// state-switch choices.
    	m_stateSwitchActionFactory = new SWTGCComboBoxStateSwitchActionFactory( format.value() );
    	StateSwitchItem[] stateItems = m_stateSwitchActionFactory.getStateItems(-1);

    	// The entry has to exist before setValueConverter runs below, because that call installs a
    	// text converter into m_entry.
    	m_entry = new SWTComboBoxEntry(m_parent, formToolkit, 6,
    			-1L, null, stateItems, width);
    	
    	// Every value the user picks in the entry is routed through EditListener to the
    	// controller.
    	m_entry.setEditListener( new EditListener() );

    	// The controller may still be unset when the entry is disposed, hence the null check
    	// before it is told.
    	m_entry.addDisposeListener( new DisposeListener() {
			public void widgetDisposed(final DisposeEvent e) {
				if (m_controller != null) {
					m_controller.doWidgetIsDisposed();
		        }
			}
    	});    
    	
    	// The factory is handed the entry only after the entry exists, so its state items can act
    	// on it.
    	m_stateSwitchActionFactory.setConvertibleWidget( m_entry );
		
		// create the ValueConverter
		setValueConverter( getDefaultValueConverter(format) );
		
		// set the layout and separator mode
		m_valueConverter.setNumberFormat( numberFormat );
		// Number format and separator settings apply to whichever converter was just chosen,
		// including the plain ValueConverter.
		m_valueConverter.setSeparator( showSeparators );
		
		// verify the values of range
		Assert.assertTrue( "Values of the range are not in the right format", checkRangeFormat(range) );
		
		// The range assertion above already needs the converter set just before it; a null range
		// passes that check and is then replaced by an empty array, so the entry never receives
		// null.
		if( range == null )
			range = new String[0];
		
		m_entry.setRange( range );

		// set names
		m_entry.setData("name", "comboentry_" + m_widgetId);
		// Each sub-control gets its own "name" data key with a distinct prefix, so the entry, the
		// state icon, the combo and the optional calc button can be told apart.
		m_entry.getStateSwitchIcon().setData("name", "state_" + m_widgetId);
		m_entry.getWidget().setData("name", "combo_" + m_widgetId);
		// The calc button is optional on the entry, so it is only named when present.
		if(m_entry.getCalcButton()!=null)
		    m_entry.getCalcButton().getButton().setData("name", "calc_" + m_widgetId);
		    
		// add widget to the tab list of the parent
		SWTUtils.addToTabList(parent, m_entry);
	}
	
	/**
	 * Check if values in the range are in the right format. (must match the view format)
	 * @param range a range
	 * @return true if valid, false otherwise
	 */
	private boolean checkRangeFormat(String[] range)
	{
		// A null range counts as valid, and an empty array passes because the loop never runs.
		boolean result = true;
		
		if( range == null )
			return result;
		
		for( String r : range )
		{
			// Each value is checked against itself, and the loop stops at the first value the
			// converter rejects.
			if( !getValueConverter().doVerifyValue( r, r ) )
			{
				result = false;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * @param format
	 * @return the default ValueConverter of the given format
	 */
	private ValueConverter getDefaultValueConverter(final WidgetFactory.TextFormat format)
	{
		// INTEGER, FLOAT and BOOLEAN get their own converter; every other format falls back to the
		// base ValueConverter.
		switch (format) {
		case INTEGER:
			return new IntegerValueConverter();
		case FLOAT:
			return new FloatValueConverter();
		case BOOLEAN:
			return new BooleanValueConverter();
		default:
			return new ValueConverter();
		}
	}
	
	/**
	 * @return the TextConverter of the ValueConverter (if any) or the local TextConverter
	 */
	private ITextConverter getTextConverter()
	{
		// presume the TextConverter of the ValueConverter (if any)
		if( m_valueConverter instanceof IntegerValueConverter )
			return ((IntegerValueConverter)m_valueConverter).getConverter();
		else if( m_valueConverter instanceof FloatValueConverter )
			return ((FloatValueConverter)m_valueConverter).getConverter();
		
		// use local TextConverter
		else
			return new TextConverter();		
	}

	/**
	 * @deprecated
	 * 
	 * @param controller The controller to set.
	 */
	@Deprecated
	public void setController(final SWTComboBoxController controller) {

		// The controller is stored before doInit so that the converter, which receives this
		// widget, can already reach it.
		m_controller = controller;
		m_valueConverter.doInit(this);
	}
	
	public SWTComboBoxController getController()
	{
		// Returns null until setController has been called.
		return m_controller;
	}

	/**
	 * Sets a new ValueConverter. <br>
	 * By default the built-in <br>
	 * {@link IntegerValueConverter}, {@link FloatValueConverter}, {@link BooleanValueConverter} or {@link ValueConverter} <br>
	 * is used depending on the format given to the constructor.
	 *  
	 * @param valueConverter
	 */
	public void setValueConverter(final ValueConverter valueConverter) 
	{
		Assert.assertNotNull("valueConverter", valueConverter);
		
		m_valueConverter = valueConverter;
		// Replacing the converter also replaces the entry's text converter: integer and float
		// converters supply their own, while any other converter is wrapped in a new TextConverter
		// that delegates to m_valueConverter.
		m_entry.setConverter( getTextConverter() );
	}
	
	/**
	 * @return the ValueConverter
	 */
	public ValueConverter getValueConverter() 
	{
		return m_valueConverter;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public void refreshState() {		
		// The factory refreshes its state first, then the entry redraws and saves that state.
		m_stateSwitchActionFactory.refreshState();
		m_entry.refreshComponent();
    	m_entry.doSaveState();
	}

	//-----------------------------------------------------------------------------------------------------------
	// implementation ISWTWidget
	//-----------------------------------------------------------------------------------------------------------
	
    public Composite getParent() {
		return m_parent;
	}

    public String getWidgetId() {
		return m_widgetId;
	}

    public WidgetFactory.TextFormat getFormat() {
		return m_format;
	}

	public String[] getRange() {
		// The range is read back from the entry rather than kept in a field.
		return m_entry.getRange();
	}

	/**
	 * @deprecated
	 * <p>
	 * Scrolls the combo box into view displayed by the owning Scrolled Form widget.
	 */
	@Deprecated
	public void show() {
		// Scrolls the entry within the parent composite.
		SWTHelper.scrollToView(m_entry, getParent());
	}
		
	/**
	 * @deprecated
	 * <p>
	 * Makes the combo box receive the keyboard focus so that it will receive key events when keys are typed. Ensures that the combo box is displayed in the Scrolled Form widget. 
	 * See SWT documentation of Control.setFocus() for more detailed information.
	 */	
	@Deprecated
	public boolean setFocus() {
		
		// Expanding and scrolling come first so that focus goes to an entry that is on screen.
		ensureVisible();

		return m_entry.setFocus();
	}
	
	/**
	 * Expands the parent group (if any) and scrolls the combo box into view.
	 */
	private void ensureVisible()
	{
		// Only a parent that is an SWTGroup is expanded; other parents are only scrolled.
		if (getParent() instanceof SWTGroup) {
			SWTGroup group = (SWTGroup) getParent();
			group.setExpanded( true );
		}
		show();
	}

	/**
	 * Sets a new range
	 * 
	 * @param range the new range
	 */
	public void setRange(String[] range)
	{		
		Assert.assertTrue("Values of the range are not in the right format", checkRangeFormat(range) );

		if( range == null )
			range = new String[0];
		
		// With a non-empty range the stored value is kept if it appears in the new range,
		// otherwise the first item is chosen; for example, range {"A","B"} with stored "C" calls
		// doSetValue("A").
		if (range.length > 0) {
			m_entry.setRange( range );

			String currentValue = m_controller.getMemento().getString(m_controller.getWidgetMementoPath());
			boolean valueExists = false;
			for (String v : range) {
				// Null items are skipped, and a null stored value never matches, so a missing
				// value also leads to the first item.
				if (v != null && v.equals(currentValue))
				{
					valueExists = true;
					break;
				}
			}
			if (!valueExists)
			{
				m_controller.doSetValue(range[0]);
			}
		}
		else {
			// An empty range removes the stored value, clears the entry and triggers validation so
			// that the now-missing value is rechecked.
			m_controller.getMemento().unsetAttribute( m_controller.getWidgetMementoPath() );
			m_entry.setRange(new String[0]);
			m_controller.getBackend().validate();
		}
		// Both branches end by resetting the memento operation history, so the range change and
		// any value set here are not offered as undoable steps.
		m_controller.getBackend().getMementoOperationHandler().resetOperationHistory();
	}

	/**
	 * @deprecated
	 * <p>
	 * Enable or disable the combo box
	 * according to the semantic of SWT.Widget.setEnabled(boolean)
	 */	
	@Deprecated
	public void setEnabled(final boolean enabled) {
		m_entry.setEnabled(enabled);	
	}

	public boolean isEnabled() {
		
		return m_entry.isEnabled();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public void setErrors(boolean set)
	{
		// Guards the flag update with a null check on m_entry.
		if( m_entry != null )
			m_entry.setInvalidFlag(set);
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public void setWarnings(boolean set)
	{
		if( m_entry != null )
			m_entry.setWarningFlag(set);
	}
	
	//-----------------------------------------------------------------------------------------------------------
	// implementation ISWTWidgetElement
	//-----------------------------------------------------------------------------------------------------------

	public boolean isDisposed() {
		// The widget counts as disposed as soon as either the parent or the entry is, and the
		// UI.run bodies below check this before touching the entry.
		return m_parent.isDisposed() || m_entry.isDisposed();
	}

	public void addDragDetectListener(final DragDetectListener listener) {
		final DragDetectListener f_listener = listener;
		
		// Like the other listener methods below, registration is silently skipped when the widget
		// is disposed.
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.addDragDetectListener(f_listener);
			}}
		);
	}

	public void addFocusListener(final FocusListener listener) {
		final FocusListener f_listener = listener;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.addFocusListener(f_listener);
			}}
		);
	}

	public void addHelpListener(final HelpListener listener) {
		final HelpListener f_listener = listener;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.addHelpListener(f_listener);
			}}
		);
	}	

	public void addTraverseListener(final TraverseListener listener) {
		final TraverseListener f_listener = listener;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.addTraverseListener(f_listener);
			}}
		);
	}

	public Object getData() {
		// The getters below return null, or false for isVisible, when the widget is disposed
		// instead of calling the entry.
		return UI.run( new RIR<Object>() {
			@Override
			public Object rr() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					return m_entry.getData();
				else
					return null;
			}
		}, null);
	}

	public Object getData(final String key) {
		final String f_key = key;
		
		return UI.run( new RIR<Object>() {
			@Override
			public Object rr() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					return m_entry.getData(f_key);
				else
					return null;
			}
		}, null);
	}
	
	public Display getDisplay()	{
		// Unlike the UI.run getters, this reads the entry directly without a disposal check.
		return m_entry.getDisplay();
	}

	public Layout getLayout() {
		return UI.run( new RIR<Layout>() {
			@Override
			public Layout rr() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					return m_entry.getLayout();
				else
					return null;
			}
		}, null);
	}

	public Object getLayoutData() {
		return UI.run( new RIR<Object>() {
			@Override
			public Object rr() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					return m_entry.getLayoutData();
				else
					return null;
			}
		}, null);
	}	
	
	@Override
	public Shell getShell()
	{
		return UI.run( new RIR<Shell>() {
			@Override
			public Shell rr() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					return m_entry.getShell();
				else
					return null;
			}
		}, null);
	}

	public String getToolTipText() {
		return UI.run( new RIR<String>() {
			@Override
			public String rr() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					return StringUtils.formatMultipleRows(m_entry.getToolTipText());
				else
					return null;
			}
		}, null);
	}

	public boolean hasFocus() {
		return m_entry.hasFocus();
	}

  public boolean isVisible() {
    return UI.run( new RIR<Boolean>() {
      @Override
      public Boolean rr() throws Exception {
        if( !isDisposed() && !m_entry.isDisposed() )
          return m_entry.isVisible();
        else
          return Boolean.FALSE;
      }
    }, Boolean.FALSE);
  }

  public void setVisible( boolean visible ) {
    // Calls the entry directly, with no disposal check and no UI.run.
    m_entry.setVisible( visible );
  }
	
	public void layout() {
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.layout();
			}}
		);		
	}
	
	public void pack()	{
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.pack();
			}}
		);		
	}

	public void redraw() {
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.redraw();
			}}
		);		
	}

	public void removeDragDetectListener(final DragDetectListener listener) {
		final DragDetectListener f_listener = listener;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.removeDragDetectListener(f_listener);
			}}
		);		
	}

	public void removeFocusListener(final FocusListener listener) {
		final FocusListener f_listener = listener;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.removeFocusListener(f_listener);
			}}
		);		
	}

	public void removeHelpListener(final HelpListener listener) {
		final HelpListener f_listener = listener;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.removeHelpListener(f_listener);
			}}
		);		
	}

	public void removeTraverseListener(final TraverseListener listener) {
		final TraverseListener f_listener = listener;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.removeTraverseListener(f_listener);
			}}
		);		
	}	

	public void setData(final Object data) {
		final Object f_data = data;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.setData(f_data);
			}}
		);		
	}

	public void setData(final String key, final Object value) {
		final String f_key = key;
		final Object f_value = value;
		
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.setData(f_key, f_value);
			}}
		);		
	}

	public void setLayoutData(final Object layoutData) {
    final Object f_layoutData = layoutData;
    
    UI.run( new IR() {
      public void r() throws Exception {
		if( !isDisposed() && !m_entry.isDisposed() )
			m_entry.setLayoutData(f_layoutData);
      }}
    );    
  }

	public void setToolTipText(final String text) 
	{
		// Sets the tooltip directly on the entry; EditListener.valueChanged later overwrites it
		// after each user selection.
		m_entry.setToolTipText( text );
	}

	public void update() {
		UI.run( new IR() {
			public void r() throws Exception {
				if( !isDisposed() && !m_entry.isDisposed() )
					m_entry.update();
			}}
		);		
	}
	
	public void handleUpdateView(String value) 
	{
		// A value the converter rejects is replaced: if the entry has a non-empty range that
		// passes the converter, its first item is shown and stored, e.g. range {"1","2"} gives
		// "1"; otherwise the range is cleared.
		if( !getValueConverter().doVerifyValue(value, value) ) 
		{
			if( m_entry.getRange() != null && m_entry.getRange().length > 0 && checkRangeFormat(m_entry.getRange()) )
			{
				// put the first of the range as value on the combo
				value = m_entry.getRange()[0];
				
	            m_entry.setValue( value );
	            m_controller.getMemento().setString( m_controller.getWidgetMementoPath(), value );
	            // The first item was written straight to the memento rather than through
	            // doSetValue, so validation is triggered explicitly.
	            m_controller.getBackend().validate();
			}
			else
			{
				m_entry.setRange(new String[0]);
				
	            // Only this branch guards against a missing controller; the branch above
	            // dereferences it unconditionally.
	            if(m_controller!=null)
	            {
	            	m_controller.getMemento().unsetAttribute( m_controller.getWidgetMementoPath() );
		            m_controller.getBackend().validate();
	            }
			}
			// Returns early so that a rejected value never reaches the comparison below.
			return;
		}

		String entryValue = m_entry.getValue();
		
		// Nothing to do when both the entry and the incoming value are empty.
		if( entryValue==null && value==null)
			return;

		// A null value clears the memento attribute and the range, then still falls through: the
		// entry value becomes "" at most, which does not equal null, so setValue(null) runs as
		// well.
		if( value==null )
		{
			m_controller.getMemento().unsetAttribute( m_controller.getWidgetMementoPath() );
			m_entry.setRange(new String[0]);
			m_controller.getBackend().validate();
		}

		// Mapping null to "" avoids a null receiver in equals; an entry with no value and an
		// incoming "" therefore count as equal and setValue is skipped.
		if( entryValue==null )
			entryValue = "";
		
		if( !entryValue.equals(value) ) 
			m_entry.setValue( value );		
	}
	
	public void handleCancel()
	{
		// Asks the entry to abandon the edit in progress.
		m_entry.cancelEdit();
	}
	
	@Override
	public String toString() 
	{
		return "ComboBox( " + getWidgetId() + " )";
	}
	
	//-----------------------------------------------------------------------------------------------------------
	// inner helper classes
	//-----------------------------------------------------------------------------------------------------------
	
	private class TextConverter implements ITextConverter
	{
		public TextConverter()
		{
			
		}
		
		public String convertToData(String value) 
		{
			return m_valueConverter.doConvertToData( value );
		}

		public String convertToView(String value) 
		{
			return m_valueConverter.doConvertToView( value );
		}

		public void verifyValue(String original, VerifyEvent e) 
		{
			// Builds the text as it would look after the edit by replacing characters start to end
			// with the typed text; for example "12" with start 1, end 1 and text "3" gives "132".
			StringBuffer buff = new StringBuffer( original );
			buff.replace( e.start, e.end, e.text );
			
			// Setting doit to false rejects the keystroke, so the entry only ever holds text the
			// converter accepts.
			e.doit = verifyValue( buff.toString() );				
		}

		public boolean verifyValue(String value) 
		{
			// The same string is passed as both arguments, as in checkRangeFormat.
			return m_valueConverter.doVerifyValue( value, value );
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			// Delegates to Object.clone.
			return super.clone();
		}
	}
	
	private class EditListener implements IEditListener 
	{
		@Deprecated
		public void valueChanged(final IEntry entry) {
			// The controller receives the value first, and only afterwards the selection event, so
			// listeners of that event see the new value already set.
			final String newValue = entry.getValue();
			if( m_controller != null ) {
				m_controller.doSetValue(newValue);
			}
			
			// The full value becomes the tooltip only when its estimated width exceeds the entry's
			// current width; otherwise any earlier tooltip is removed.
			if( SWTUtils.getMaximumTextWidth(m_entry, newValue.length()) > m_entry.getSize().x)
				m_entry.setToolTipText(newValue);
			else
				m_entry.setToolTipText(null);
			
            if( m_controller != null )
                m_controller.selectionChanged( new ComboboxSelectionEvent( getWidgetId(), newValue) );
		
		}

		/**
		 * Focus and edit notifications, like the manual-edit and auto requests below, are ignored;
		 * only value changes and set-to-default requests reach the controller.
		 */
		@Deprecated
		public void focusGained(final IEntry entry) {

		}

		@Deprecated
		public void focusLost(final IEntry entry) {

		}

		@Deprecated
		public void startEdit(final IEntry entry) {

		}

		@Deprecated
		public void stopEdit(final IEntry entry) {

		} 

		@Deprecated
		public void requestSetToDefault(final IEntry entry, final OperationStatus status) 
		{
			// Resetting to default is passed to the controller as an empty string, and nothing
			// happens when no controller has been set.
			if(m_controller!=null)
				m_controller.doSetValue("");
		} 

		@Deprecated
		public void requestSetManuallyEdited(final IEntry entry) {
			
		}

		@Deprecated
		public void requestSetAuto(final IEntry entry) {
			
		}
	}  

}
