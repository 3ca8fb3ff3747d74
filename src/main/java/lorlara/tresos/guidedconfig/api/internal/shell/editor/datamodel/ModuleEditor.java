/*
 * Hosts a guided-configuration wizard page as a data-model editor tied to one project. The
 * constructor links a ModuleEditorBackendRunner to this editor and picks a multi-page or
 * single-page composite from the runner's page. On first show, canShow and doShow check contexts,
 * preconditions and the project lock. doShow then registers the editor for navigation, builds the
 * root panel lazily under the parent given to setParent, shows the runner and validates. Closing
 * through aboutToClose, dispose or closeForced saves and runs the wizard, shows its results, hides
 * it, and always unlocks the project and unregisters the editor. Validation problems and
 * navigation requests are passed to the composite and the runner's widget factory.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.editor.datamodel;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractEditorManager;
import lorlara.tresos.datamodel2.ui.swt.DataModelEditorInput;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorManager;
import lorlara.tresos.datamodel2.ui.swt.ISWTView;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.backend.internal.ModuleEditorBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.IGuidedConfigNavigatable;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.MultiPageEditorComposite;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.SinglePageEditorComposite;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation.GuidedConfigProtocolHandler;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.locking.ILockingPart;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.job.operations.IOperationExecutor;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.ISaveablePart2;

public class ModuleEditor extends AbstractEditor<Control,Composite> implements ISWTView,
	IGuidedConfigNavigatable, ISaveablePart2, ILockingPart
{
	/**
	 * Container for the root panel. It is a Shell created by setParent when no parent was given.
	 */
	private Composite m_parent = null;
	
	private SinglePageEditorComposite m_editorComposite = null;
	
	/**
	 * Created lazily by getComponent and disposed by reset so the next getComponent rebuilds it
	 * for a new composite.
	 */
	private Composite m_rootPanel = null;

	private Image m_icon = null;
	
	/**
	 * Expected by autoClose to have three colon-separated parts.
	 */
	private String m_editorId = null;
	
	/**
	 * Replaced by reset when the wizard is shown again; all other methods read the current runner
	 * through this field.
	 */
	private ModuleEditorBackendRunner m_backendRunner;

	public ModuleEditor( final String editorId,
			final ConfigurationProject project, 
			final ModuleEditorBackendRunner backendRunner )
	{
		super( editorId, project.getDataModel(), WorkerThread.THREAD.READER_EDITOR_UPDATER );
		m_editorId = editorId;
		m_backendRunner = backendRunner;
		m_backendRunner.setEditor( this );
		m_editorComposite = createEditorComposite(backendRunner.getPage());
		setTitle( backendRunner.getPage().doGetTitle() );
	}
	
	/**
	 * Multi-page pages get a MultiPageEditorComposite; any other page, including null, gets the
	 * single-page composite.
	 */
	private SinglePageEditorComposite createEditorComposite( final AbstractPage page ) 
	{
		if ( page instanceof AbstractMultiPage )
		{
			return new MultiPageEditorComposite( (AbstractMultiPage) page );
		}
		
		return new SinglePageEditorComposite( page );
	}

	public void showPage( final AbstractPage page )
	{
		m_editorComposite.showPage( page );		
	}
	
	public Image getIcon()
	{
		return m_icon;
	}
	
	public Composite getParent()
	{
		return m_parent;
	}
	
	public void setIcon( final Image icon )
	{
		m_icon = icon;
	}

	public void cancelEditing( final OperationStatus status )
	{
		// NOP
	}

	public IDataNode getHomePageNode()
	{
		return null;
	}

	@Override
	public void scrollToView( final Control component )
	{
		// NOP
	}

	public void updateData( final OperationStatus status )
	{
		// NOP
	}

	/**
	 * A non-null node is never shown. For a wizard not yet shown it also needs a non-empty cloned
	 * context and a false result from LockManager.tryUnlock. Failed preconditions are logged and
	 * shown as an error dialog, and the method returns false. Preconditions that are OK but not
	 * absolutely OK are logged and shown, and showing still goes ahead. An already-shown wizard
	 * returns true without these checks.
	 */
	public boolean canShow( final IDataNode dataNode,
			final OperationStatus status )
	{
		if ( dataNode != null )
		{
			return false;
		}
		
		if ( !m_backendRunner.isShown() )
		{
			Map<String, IContext> context = ContextManager.getInstance().cloneContext();;
			
			if ( context.isEmpty() )
			{
				return false;
			}
							
			// Contexts must be set before checkPreconditions runs, since reset later copies them
			// into a fresh runner.
			m_backendRunner.setContexts( context );
			
			String projectName = m_backendRunner.getProject().getName();
			
			if ( LockManager.tryUnlock( projectName ) )
			{
				return false;
			}
			
			final APIOperationStatus result = m_backendRunner.checkPreconditions();			
			
			if ( result != null )
			{				
				if ( !result.isAbsolutelyOk() )
				{
					ErrorLog.INSTANCE.log( result );
				}
				
				if ( !result.isOk() )
				{
					// Cannot run wizard
					OperationStatusDialog.openError( UI.getShell(), GuidedConfigAPINLS.TITLE_CANNOT_OPEN(),
							GuidedConfigAPINLS.MSG_CHECK_CAN_RUN(), projectName,
							result );					
					return false;
				}
				
				if ( !result.isAbsolutelyOk() )
				{
					OperationStatusDialog.openError( UI.getShell(),
							GuidedConfigAPINLS.TITLE_MESSAGES_OCCURRED(),
							GuidedConfigAPINLS.MSG_CHECK_CAN_RUN(), projectName, result );					
				}
			}	
		}
		
		// Otherwise handled by this editor
		return true;
	}
	
	protected void doInit( final OperationStatus status )
	{
		// NOP
	}
	
	/**
	 * Repeats the precondition checks of canShow because doShow first replaces the runner through
	 * reset. It then takes the project lock and registers for navigation. A failed lock returns
	 * before the panel is built. Always returns null.
	 */
	protected IDataNode doShow( final IDataNode showNode,
			final OperationStatus status )
	{
		if ( showNode != null )
		{
			return null;
		}
		
		String projectName = m_backendRunner.getProject().getName();
		
		if ( projectName == null )
		{
			return null;
		}
		
		if ( !m_backendRunner.isShown() )
		{						
			// Gives each new showing a fresh runner and drops the old root panel.
			reset();
			
			if ( LockManager.tryUnlock( projectName ) )
			{
				return null;
			}
			
			final APIOperationStatus result = m_backendRunner.checkPreconditions();			
			
			if ( result != null )
			{				
				if ( !result.isAbsolutelyOk() )
				{
					ErrorLog.INSTANCE.log( result );
				}
				
				if ( !result.isOk() )
				{
					// Cannot run wizard
					OperationStatusDialog.openError( UI.getShell(), GuidedConfigAPINLS.TITLE_CANNOT_OPEN(),
							GuidedConfigAPINLS.MSG_CHECK_CAN_RUN(), projectName,
							result );					
					return null;
				}			
				
				if ( !result.isAbsolutelyOk() )
				{
					OperationStatusDialog.openError( UI.getShell(),
							GuidedConfigAPINLS.TITLE_MESSAGES_OCCURRED(),
							GuidedConfigAPINLS.MSG_CHECK_CAN_RUN(), projectName, result );					
				}
			}
			
			if ( !LockManager.lock( projectName, m_backendRunner.getWizardId(),
					GuidedConfigAPINLS.MSG_PROJECT_LOCKED( getTitle(), projectName ), this ) )
			{
				return null;
			}
						
			GuidedConfigProtocolHandler.INSTANCE.registerGuidedEditor( projectName,
					m_backendRunner.getPage().getWizardId(), this );
		}
		
		// Creates m_rootPanel if not yet created
		getComponent();
		
		// Showing the runner and making the panel visible both happen on the UI thread; validate
		// runs afterwards on the calling thread.
		UI.run( new IR()
		{
			public void r() throws Exception
			{
				m_backendRunner.show();
				m_rootPanel.setVisible( true );							
			}
		} );	
		
		// Validation is done after the panel has been made visible
		m_backendRunner.validate();

		return null;
	}
	
	/**
	 * Builds a runner with the same wizard id, project and contexts. If it has no page, the old
	 * runner, panel and composite are kept unchanged. Otherwise the panel is disposed on the UI
	 * thread, so getComponent builds a new one around the newly created composite.
	 */
	private void reset()
	{		
		ModuleEditorBackendRunner runner = new ModuleEditorBackendRunner( 
				m_backendRunner.getWizardId(), m_backendRunner.getProject(),  
				m_backendRunner.getContexts() );
		
		if ( runner.getPage() == null )
		{
			return;
		}
		
		m_backendRunner = runner;
		m_backendRunner.setEditor( this );
		
		UI.run(new IR()
		{
			public void r() throws Exception
			{
				if ( m_rootPanel != null )
				{
					m_rootPanel.dispose();
					m_rootPanel = null;
				}
			}
		});

		m_editorComposite = createEditorComposite( runner.getPage() );
		setTitle( runner.getPage().doGetTitle() );
	}
	
	protected void doHide( final OperationStatus status )
	{
		// NOP
	}

	/**
	 * Does nothing but unlock and unregister when the wizard is not shown, because the outer
	 * finally also runs after the early return. save runs before run unless the runner saves after
	 * running. The inner finally shows results and hides the wizard even if run throws. Any
	 * Throwable is logged, not propagated.
	 */
	public void aboutToClose()
	{		
		try
		{						
			if ( !m_backendRunner.isShown() )
			{
				return;
			}						
							
			if ( !m_backendRunner.saveAfterRun() )
			{
				m_backendRunner.save();
			}

			List<APIOperationStatus> results = new ArrayList<APIOperationStatus>();
			
			try
			{								
				m_backendRunner.run( null, results, false );				
			}
			finally
			{
				m_backendRunner.showResults( false, null, results );
				m_backendRunner.hide();				
			}
		}
		catch ( Throwable t )
		{
			ErrorLog.INSTANCE.log( t );
		}
		finally
		{
			LockManager.unlock( m_backendRunner.getProject().getName(), this );
			GuidedConfigProtocolHandler.INSTANCE.unregisterGuidedEditor( this );
		}
	}
	
	@Override
	public void dispose()
	{
		aboutToClose();
		super.dispose();
	}

	/**
	 * Needs setParent to have been called first, otherwise it throws IllegalStateException. The
	 * panel is created on the UI thread with the composite's controls inside, and the parent is
	 * laid out and repainted.
	 */
	@Override
	public Composite getComponent()
	{
		if ( m_rootPanel != null )
		{
			return m_rootPanel;
		}
		
		if ( m_parent == null )
		{
			throw new IllegalStateException( "No parent set" );
		}
		
		UI.run( new IR()
		{
			public void r() throws Exception
			{
				m_rootPanel = new Composite( m_parent, SWT.NONE );
				m_rootPanel.setLayout( new FillLayout() );
				m_editorComposite.createControls( m_rootPanel );
				m_parent.layout( true );
				m_parent.redraw();
				m_parent.update();
			}
		} );
		
		return m_rootPanel;
	}
	
	public void redraw()
	{
		if ( m_rootPanel == null || m_rootPanel.isVisible() == false )
		{
			return;
		}
		
		m_rootPanel.redraw();
	}
	
	/**
	 * A null parent is replaced by a new Shell. The panel is reparented before a previous Shell
	 * parent is disposed, so the panel does not get disposed along with it.
	 */
	public void setParent( final Composite parent )
	{
		UI.run( new IR()
		{
			public void r() throws Exception
			{
				Composite newParent;
				
				if ( parent == null )
				{
					newParent = new Shell();
				}
				else
				{
					newParent = parent;
				}
				
				if ( m_rootPanel != null && !m_rootPanel.isDisposed() )
				{
					m_rootPanel.setParent( newParent );
				}
				
				if ( m_parent instanceof Shell )
				{
					m_parent.dispose();
				}
				
				m_parent = newParent;
			}
		} );
	}
	
	@Override
	public void displayProblems( final Collection<ValidationResult> problems )
	{
		m_editorComposite.setProblems( problems );
	}
	
	/**
	 * Resolves the widget to its controller and page, switches the runner to that sub-page, and
	 * brings the editor to front through the editor manager. It then focuses the composite and
	 * lets the backend navigate. Any missing piece or non-OK show status returns false.
	 */
	@Override
	public boolean navigate( final String widgetId, final String mementoPath )
	{		
		if ( m_editorComposite == null )
		{
			return false;
		}
		
		AbstractWidgetController controller = m_backendRunner.getWidgetFactory().getController( widgetId, mementoPath );
		
		if ( controller == null )
		{
			return false;
		}
		
		AbstractPage page = m_backendRunner.getWidgetFactory().getPage( controller );
		
		if ( page == null )
		{
			return false;
		}
		
		m_backendRunner.setActiveSubPage( page );
		
		AbstractEditorManager.EditorDescriptor<Control,Composite> desc = EclipseEditorManager.INSTANCE.getEditorDescriptor( this );
		if ( desc == null )
		{
			return false;				
		}
		
		OperationStatus status = OperationStatus.getOkStatus();
		EclipseEditorManager.INSTANCE.showEditor( desc, true, status );
		
		if ( !status.isOk() )
		{
			ErrorLog.INSTANCE.log( status );
			return false;
		}
		
		m_editorComposite.setFocus();
		
		return m_backendRunner.getBackend().navigate( widgetId, mementoPath );
	}

	public IEditorInput getEditorInput() 
	{
		AbstractEditorManager.EditorDescriptor<Control,Composite> desc = EclipseEditorManager.INSTANCE.getEditorDescriptor( this );
		
		// The cast goes through Object so the descriptor's generic type can be checked against
		// DataModelEditorInput; other descriptors give null.
		if ( (Object) desc instanceof DataModelEditorInput )
		{
			return (DataModelEditorInput) (Object) desc;				
		}
		
		return null;
	}
	
	public AbstractPage getPage()
	{
		return m_backendRunner.getPage();
	}

	public IOperationExecutor getOperationExecutor() 
	{
		return m_backendRunner.getBackend().getMementoOperationHandler();	
	}

	//----------------------------------------------------------------------
	// ISaveablePart2 interface methods
	//----------------------------------------------------------------------
	
	public void setForceDisable( final boolean editable )
	{
		//TODO Not real implementation
	}

	public boolean isSaveAsAllowed()
	{
		//TODO Not real implementation
		return false;
	}

	/**
	 * Focuses the composite, then dispatches all pending UI events so they are processed before
	 * validate(true) runs. If the backend reports that running is not possible, a warning dialog
	 * asks whether to close anyway. Button index 0 (OK) returns YES; Cancel or closing the dialog
	 * returns CANCEL. Otherwise it returns YES.
	 */
	public int promptToSaveOnClose()
	{
		int status = ISaveablePart2.YES;		
		
		m_editorComposite.setFocus();
		
        while( UI.getDisplay().readAndDispatch())
        {
        }
        
		OperationStatus retStatus = m_backendRunner.validate( true );
		
		if ( !retStatus.isAbsolutelyOk() )
		{
			ErrorLog.INSTANCE.log( retStatus );
		}

		m_backendRunner.getBackend().getValidationResults();
		
		if ( !m_backendRunner.getBackend().doIsRunPossible() ) //TODO: This covers only errors, but not warnings!
        {
			MessageDialog md = new MessageDialog(
					Display.getDefault().getActiveShell(),
					GuidedConfigAPINLS.TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE(),
					MessageDialog.getImage( "dialog_messasge_warning_image" ),
					GuidedConfigAPINLS.MSG_VALIDATION_PROBLEMS_REALLY_CLOSE(),
					MessageDialog.WARNING,
					new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL },
					0 );
		
			status = md.open();
			if ( status == Window.OK )
			{
				status = ISaveablePart2.YES;
			}
			else
			{
				status = ISaveablePart2.CANCEL;
			}
        }
		
		return status;
	}

	//----------------------------------------------------------------------
	// ISaveablePart interface methods
	//----------------------------------------------------------------------
	
	public void doSave( final IProgressMonitor monitor )
	{
		//TODO Not real implementation		
	}

	public void doSaveAs()
	{
		//TODO Not real implementation

	}

	/**
	 * Dirty state follows the runner's validation errors, not unsaved changes.
	 */
	public boolean isDirty()
	{
		return m_backendRunner.hasValidationErrors();
	}

	public boolean isSaveOnCloseNeeded()
	{
		//TODO Not real implementation
		return false;
	}

	//----------------------------------------------------------------------
	// ILockingPart interface methods
	//----------------------------------------------------------------------
	
	public void doDisconnectGUI()
	{
	}

	public void doReconnectGUI()
	{
	}

	public boolean isGUIConnected()
	{
		return true;
	}

	//----------------------------------------------------------------------
	// additional public functions
	//----------------------------------------------------------------------
	
	public void closeForced()
	{
		UI.run( new IR()
		{
			public void r() throws Exception
			{
				aboutToClose();				
			}
		} );
		
	}
	
	
	/**
	 * For an id like "a:cfg:ed", configName is "cfg" and editorId is "ed"; the first part is
	 * ignored. Any other part count adds a failure status and destroys nothing.
	 */
	public void autoClose( final OperationStatus status ) 
	{
		final String [] idParts = m_editorId.split( ":" );
		if ( idParts.length != 3 ) 
		{
			status.addStatus( GuidedConfigAPIOperationStatus.FAILED_AUTOCLOSE_WIZARD( m_editorId ) );
			return;
		}

		final String configName = idParts[1];
		final String editorId = idParts[2];
		
		final ModuleConfiguration configuration = 
			( (ConfigurationProject) m_backendRunner.getProject() ). getModuleConfig( configName );
		
		ConfigEditorManager.INSTANCE.destroyEditor( configuration, editorId, status );
	}
	
	/**
	 * True exactly when the backend reports that running is not possible.
	 */
	public boolean hasErrors() 
	{
		return !m_backendRunner.getBackend().doIsRunPossible();
	}

	public String getName() {
		return getTitle();
	}
}
