/*
 * Builds an Eclipse Forms editor area for one guided-configuration page and shows that page's
 * validation problems in the form heading. The constructor keeps the page and its backend runner.
 * createControls builds the form once, then adds the decorated heading, the body and the page's
 * widgets, which the runner creates inside createInner. setProblems can be called from any thread:
 * it turns validation results into a summary line, a message type and up to 151 child messages,
 * then applies them on the UI thread. Clicking the heading's message link opens a
 * ProblemsPopupDialog listing those messages.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.editor;

import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractSingleWizardBackendRunner;
import lorlara.tresos.guidedconfig.api.backend.internal.ErrorControls;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation.GuidedConfigProtocolHandler;
import lorlara.tresos.lib2.api.log.APIException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IMessage;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.internal.forms.widgets.FormHeading;

public class SinglePageEditorComposite {
	public final static int HORIZONTAL_SCROLL_INCREMENT = 10;
	
	public final static int VERTICAL_SCROLL_INCREMENT = 10;
	
	/**
	 * Page shown by this composite; subclasses read it through getPage.
	 */
	private AbstractPage m_page;
	/**
	 * Runner taken from the page's backend in the constructor; the cast fails if the backend uses
	 * another runner type.
	 */
	private AbstractSingleWizardBackendRunner m_backendRunner;
	
	protected FormToolkit m_toolkit;
	protected Form m_form;

	public SinglePageEditorComposite( final AbstractPage page )
	{
		super();
		m_page = page;
		m_backendRunner = (AbstractSingleWizardBackendRunner) page.getBackend().getBackendRunner();
	}

	/**
	 * Does nothing on a second call because m_form is already set, so repeated calls never build a
	 * second form. The toolkit is disposed together with the form through the dispose listener.
	 */
	public void createControls( final Composite parent )
	{
		if ( m_form != null )
		{
			// Already created
			return;
		}
		
		m_toolkit = new FormToolkit( parent.getDisplay() );
		m_form = doCreateForm( parent );
		m_form.addDisposeListener( new DisposeListener()
		{
			public void widgetDisposed( final DisposeEvent e )
			{
				m_toolkit.dispose();
			}
		} );
		createFormHeading();
		createToolbarActions();
		createBody();		
		
		m_form.updateToolBar();
	}

	/**
	 * Subclasses may override to supply a different form; this version uses a scrolled form that
	 * stretches both ways and scrolls in steps of 10 pixels.
	 */
	protected Form doCreateForm( final Composite parent )
	{
		ScrolledForm scrolledForm = m_toolkit.createScrolledForm( parent );
		scrolledForm.setExpandHorizontal( true );
		scrolledForm.setExpandVertical( true );
		SWTUtils.fixScrolledComposite( scrolledForm, HORIZONTAL_SCROLL_INCREMENT, VERTICAL_SCROLL_INCREMENT );
		
		return scrolledForm.getForm();
	}
	
	public void setFocus()
	{
		if ( m_form != null )
		{
			m_form.setFocus();
		}
	}
	
	protected AbstractPage getPage()
	{
		return m_page;
	}
	
	protected AbstractSingleWizardBackendRunner getBackendRunner()
	{
		return m_backendRunner;
	}

	/**
	 * Does nothing in this class.
	 */
	public void showPage( final AbstractPage page )
	{
		// NOP
	}

	/**
	 * Errors take precedence over warnings. With 2 errors and 3 warnings the type is ERROR with
	 * the combined text; with no errors or warnings the text is null and the type is NONE. The
	 * counts and messages are built on the calling thread; only setMessage runs on the UI thread,
	 * and it is skipped if the form is not yet created or already disposed.
	 */
	public void setProblems( final Collection<ValidationResult> problems )
	{
		final int errors = countSeverity( problems, IStatus.ERROR );
		final int warnings = countSeverity( problems, IStatus.WARNING );
		
		final String messageText = createMessage( problems, errors, warnings );		
		final int type;
		
		if ( errors > 0 )
		{		
			type = IMessageProvider.ERROR;
		}
		else if ( warnings > 0 )
		{
			type = IMessageProvider.WARNING;
		}
		else
		{
			type = IMessageProvider.NONE;													
		}
				
		// Throws IllegalStateException if a problem's URI cannot be built (see
		// GuidedConfigMessage), so the heading then keeps its old message.
		final IMessage[] messages = createChildMessages( problems );
		
		UI.run( new IR()
		{
			public void r() 
			{
				if ( ( m_form != null ) && ( !m_form.isDisposed() ) )
				{
					m_form.setMessage( messageText, type, messages );
				}
			}
		} );		
	}
	
	private void createFormHeading()
	{
		m_toolkit.decorateFormHeading( m_form );
		m_form.setText( m_page.doGetTitle() );
		m_form.setToolTipText( m_page.doGetDescription() );
		m_form.setImage( Images.getPluginIcon(
				"lorlara.tresos.launcher2.plugin", "owl_eyes.gif" ) );
		
		Composite head = m_form.getHead();
		
		// Clearing the tooltip manager keeps the heading from showing its own message tooltip.
		if ( head instanceof FormHeading )
		{
			( (FormHeading) head ).setMessageToolTipManager( null );
		}
		
		// The popup is anchored 20 pixels right of the link's left edge, just below its bottom, in
		// display coordinates. Without a Control source it falls back to the form's top-left
		// corner.
		m_form.addMessageHyperlinkListener( new HyperlinkAdapter()
		{				
			public void linkActivated(HyperlinkEvent e) 
			{
				final Point popupAnchor;
				
				if ( e.getSource() instanceof Control )
				{
					Control widget = (Control) e.getSource();
					Rectangle bounds = widget.getBounds();
					
					popupAnchor = m_form.toDisplay( bounds.x + 20, bounds.y + bounds.height );
				}
				else
				{
					popupAnchor = m_form.toDisplay( 0, 0 );
				}
				
				Object o = e.getHref();
				// Links whose href is not a message array open nothing.
				if ( !( o instanceof IMessage[] ) )
				{
					return;
				}
					
				ProblemsPopupDialog p = new ProblemsPopupDialog( m_form.getShell(), popupAnchor,
						(IMessage[]) o );
				p.open();					
			};
		} );
	}
	
	private void createToolbarActions()
	{
	}

	/**
	 * Single-column grid with 10 px left and right margins, 5 px top margin plus 10 px vertical
	 * margin. A layout failure is rethrown as APIException with the original stack trace, so the
	 * log points at the failing layout code.
	 */
	private void createBody()
	{
		Composite body = m_form.getBody();
		GridLayout layout = new GridLayout( 1, true );
		layout.marginLeft = 10;
		layout.marginTop = 5;
		layout.marginBottom = 0;
		layout.marginRight = 10;
		layout.marginHeight = 10;
		layout.marginWidth = 0;
		
		body.setLayout( layout );
		
		createInner();
		
		try
		{
			body.pack( true );
			m_form.layout( true );
		}
		catch ( Exception e )
		{
			APIException ex = new APIException( "Failed to layout dialog: Missing getWidgetFactory().layout( parent )?" );
			ex.setStackTrace( e.getStackTrace() );
			throw ex;
		}		
	}
	
	/**
	 * If the runner rejects the page with InvalidOperationException, the partly built composite is
	 * disposed and replaced by one holding only the error text. setHasGuiErrors records which of
	 * the two outcomes happened.
	 */
	protected void createInner()
	{
		Composite body = m_form.getBody();		
		Composite innerComposite = m_toolkit.createComposite( body, 4 );		
		
		AbstractPage page = getPage();
		
		// Create controls of the page
		try
		{
			m_backendRunner.createControls( innerComposite, page );
			getBackendRunner().setHasGuiErrors( false );
		}
		catch ( InvalidOperationException ex )
		{
			// Delete last page
			ErrorLog.INSTANCE.log( ex );
			innerComposite.dispose();
			
			// Create new page
			innerComposite = m_toolkit.createComposite( body, 4 );
			innerComposite.setLayout( new GridLayout() );
			ErrorControls.createComposite( innerComposite, m_backendRunner.getWidgetFactory(), ex.getLocalizedMessage() );
			getBackendRunner().setHasGuiErrors( true );				
		}		
	}
	
	/**
	 * Returns null when there are neither errors nor warnings, which clears the heading text.
	 */
	private String createMessage( final Collection<ValidationResult> problems, final int errors,
			final int warnings )
	{
		if ( errors > 0 && warnings > 0 )
		{
			return GuidedConfigAPINLS.TXT_ERRORS_AND_WARNINGS( errors, warnings );
		}
		else if ( errors > 0 )
		{
			return GuidedConfigAPINLS.TXT_ERRORS( errors );
		}
		else if ( warnings > 0 )
		{
			return GuidedConfigAPINLS.TXT_WARNINGS( warnings );
		}
		
		return null;
	}

	/**
	 * The check runs before adding and i is incremented after comparing, so items run through i =
	 * 0..150. That is 151 messages; the 152nd ends the loop.
	 */
	private IMessage[] createChildMessages( final Collection<ValidationResult> problems ) 
	{
		final ArrayList<IMessage> result = new ArrayList<IMessage>();
		
		int i = 0;
		
		for ( ValidationResult problem : problems )
		{
			if ( ( i++ > 150 ) ) 
			{
				break;
			}
				
			result.add( new GuidedConfigMessage( problem ) );			
		}
		
		return result.toArray( new IMessage[ result.size() ] );
	}
	
	/**
	 * Counts exact severity matches only; INFO and any other severity fall into neither count.
	 */
	private int countSeverity( final Collection<ValidationResult> problems,
			final int severity )
	{
		int result = 0;
		
		for ( ValidationResult problem : problems )
		{
			if ( problem.getStatus().getSeverity() == severity )
			{
				result++;
			}
		}
		
		return result;
	}

	/**
	 * Adapts a ValidationResult to a forms message whose key and data are a navigation URI. The
	 * URI is built from the project name, the page's wizard id and the problem's memento path.
	 */
	private class GuidedConfigMessage implements IMessage
	{
		private APIOperationStatus m_status;
		private URI m_uri;
		
		public GuidedConfigMessage( ValidationResult problem ) 
		{
			m_status = problem.getStatus();
			
			String mementoPath = problem.getMementoPath();
			
			m_uri = GuidedConfigProtocolHandler.createURI( getPage().getBackend().getBackendRunner().getProject().getName(),
					getPage().getWizardId(), null, mementoPath );
			if ( m_uri == null ) 
			{
				throw new IllegalStateException( "Failed to get URI" );
			}
		}

		public Control getControl() 
		{
			return null;
		}

		public Object getData() 
		{
			return m_uri;
		}

		public Object getKey() 
		{
			return m_uri;
		}

		public String getPrefix() 
		{
			return null;
		}

		public String getMessage() 
		{
			return m_status.getMessage( true );
		}

		/**
		 * Maps status severity to the message-provider constant; any severity other than INFO,
		 * WARNING or ERROR becomes NONE.
		 */
		public int getMessageType() 
		{
			switch ( m_status.getSeverity() )
			{
			case IStatus.INFO:
				return IMessageProvider.INFORMATION;
			case IStatus.WARNING:
				return IMessageProvider.WARNING;
			case IStatus.ERROR:
				return IMessageProvider.ERROR;
			default:
				return IMessageProvider.NONE;	
			}
		}
	}	
}
