/*
 * Shows a single-selection table of triggers, one row per trigger showing its label, and records
 * the row the user picks. The constructor builds everything: it loads saved sizes into a memento
 * and prepares the column, then create() builds the shell and table, and only after that are the
 * listeners attached. Callers then call initData to fill the rows, open the dialog and, on OK,
 * read getSelectedTrigger. Shell size and column width are saved to the memento when the dialog
 * area is disposed and are reused the next time the dialog is built.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.launcher2.api.plugin.PlugInLauncher2API;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.ui.tree.AbstractTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ComboTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ISelectionChangedListener;
import lorlara.tresos.lib2.ui.tree.ITableContentProvider;
import lorlara.tresos.lib2.ui.tree.ITreeMouseListener;
import lorlara.tresos.lib2.ui.tree.SWTTableImpl;
import lorlara.tresos.lib2.ui.tree.TextTreeColumnDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;

/**
 * A dialog that lets the user choose which Trigger to execute.<br/>
 */
public class SelectTriggerDialog extends Dialog
{
   /** Variant identifier for persistence. */
   public static final String ID = "SelectTriggerDialog";
   // Memento
   private IMemento m_memento = null;
   /**
    * These are memento keys; their values are read in configureShell and initColumns and written
    * back in storeMemento.
    */
   private final static String MEMENTO_SHELL_WIDTH = "shell_width"; //$NON-NLS-1$
   private final static String MEMENTO_SHELL_HEIGHT = "shell_height"; //$NON-NLS-1$
   private final static String MEMENTO_COLUMN_WIDTH = "column_width"; //$NON-NLS-1$
   
   // Trigger table
   private SWTTableImpl<TTriggerData> m_tree;
   
   /**
    * This is the only column. Its width comes from the memento in initColumns and is read back in
    * storeMemento.
    */
   private TextTreeColumnDefinition m_colTriggerLabel = new TextTreeColumnDefinition("Trigger label");
   
   /**
    * Holds the row objects created by initData; it is null until initData is called.
    */
   private ArrayList<TTriggerData> m_data;
   
   /**
    * Set from the first selected row by the selection listener; it stays null if no selection
    * event happens.
    */
   private AbstractTrigger m_selectedTrigger;

   /**
    * Constructor. Creates the table.
    * 
    * @param parentShell parent shell of dialog
    */
   public SelectTriggerDialog(Shell parentShell)
   {
      super(parentShell);
      // initMemento and initColumns must run before create(), because create() calls
      // configureShell and createDialogArea, which read the memento sizes and use the prepared
      // label column.
      initMemento();
      initColumns();
      create();
      // m_tree exists only after create() has run createDialogArea, so these calls must follow it.
      m_tree.setLabel(GuidedConfigAPINLS.LABEL_TRIGGER_AVAILABLE());
      m_tree.setIcon(Images.getIcon("export_log.gif"));
      m_tree.setEditable(true);
      // add default sort
      m_tree.sort(m_colTriggerLabel, SWT.UP);
      
      m_tree.addTreeMouseListener(new ITreeMouseListener<TTriggerData>() {
         public void handleEvent(TTriggerData row, AbstractTreeColumnDefinition column, int eventType, Event srcEvent)
         {
            switch (eventType)
            {
               // The event mask asks only for event type 4. For that type the dialog is confirmed
               // with okPressed, which closes it with the current selection.
               case 4:
                  {
                     // confirm the dialog with the clicked trigger
                     okPressed();
                  }
            }
         }

         public int getEventMask()
         {
            return 4;
         }
      });

      m_tree.addSelectionChangedListener(new ISelectionChangedListener<TTriggerData> () 
            {
               public void selectionChanged(List<TTriggerData> selectedRows, SelectionChangedEvent srcEvent)
               {
                  // An empty selection leaves the previous choice in place.
                  if (selectedRows.isEmpty())
                     return;
                  m_selectedTrigger = selectedRows.get(0).trigger;
               }
            });      
   }

   /**
    * The selected row   
    * @return the selected trigger
    */
   public AbstractTrigger getSelectedTrigger() 
   {
      return m_selectedTrigger;
   }
   
   /*
    Memento
   */
   private void initMemento()
   {
      m_memento = StateManager.INSTANCE.getPlugInState(PlugInLauncher2API.getDefault(), ID);
      // Defaults are written only when a key is missing, so saved sizes survive. On a first run
      // this gives a 400 by 400 shell and a 350 wide column.
      if (m_memento.getString(MEMENTO_SHELL_HEIGHT) == null)
      {
         m_memento.putInteger(MEMENTO_SHELL_HEIGHT, 400);
      }
      if (m_memento.getString(MEMENTO_SHELL_WIDTH) == null)
      {
         m_memento.putInteger(MEMENTO_SHELL_WIDTH, 400);
      }
      if (m_memento.getString(MEMENTO_COLUMN_WIDTH) == null)
      {
         m_memento.putInteger(MEMENTO_COLUMN_WIDTH, 350);
      }
   }

   /*
    Memento
   */
   private void storeMemento()
   {
      // Captures the current shell size and the label column width so the next dialog opens with
      // them.
      m_memento.putInteger(MEMENTO_SHELL_HEIGHT, getShell().getSize().y);
      m_memento.putInteger(MEMENTO_SHELL_WIDTH, getShell().getSize().x);
      m_memento.putInteger(MEMENTO_COLUMN_WIDTH, m_colTriggerLabel.getWidth());
   }


   /*
    Configures the dialog.
   */
   protected void configureShell(Shell shell)
   {
      super.configureShell(shell);
      shell.setText(GuidedConfigAPINLS.TITLE_SELECT_TRIGGER());
      shell.setSize(m_memento.getInteger(MEMENTO_SHELL_WIDTH), m_memento.getInteger(MEMENTO_SHELL_HEIGHT));
   }
   
   @Override
   protected int getShellStyle()
   {
     // the dialog has a border and a title and is resizable, maximizable and closable
     return SWT.BORDER | SWT.MAX | SWT.CLOSE | SWT.TITLE | SWT.RESIZE;
   }
   
   /*
    Returns false.
   */
   protected boolean canHandleShellCloseEvent()
   {
      // JFace ignores shell close requests when this returns false, so the dialog ends through its
      // buttons or through okPressed.
      return false;
   }
   
   private void initColumns()
   {
      m_colTriggerLabel.setWidth(m_memento.getInteger(MEMENTO_COLUMN_WIDTH));
      m_colTriggerLabel.setAlignment(SWT.RIGHT);
      
      m_colTriggerLabel.setComparator(new ViewerComparator()
      {
         /*
          {@inheritDoc}
         */
         public int compare(Viewer viewer, Object e1, Object e2)
         {
            TTriggerData row1 = (TTriggerData)e1;
            TTriggerData row2 = (TTriggerData)e2;
            String s1 = row1.triggerLabel;
            String s2 = row2.triggerLabel;
            // Reference equality covers two nulls and identical strings. Otherwise a null label
            // sorts before any text, and two texts compare by String.compareTo, so "Alpha" comes
            // before "Beta" and "B" comes before "a".
            if (s1 == s2)
               return 0;
            if (s1 == null)
               return -1;
            if (s2 == null)
               return 1;
            return s1.compareTo(s2);
         }
      }
      );
   }

   protected Control createDialogArea(Composite parent)
   {
      Composite p = (Composite) super.createDialogArea(parent);

      p.setLayout(new FillLayout());
      Composite container = new Composite(p, SWT.NONE);
      // The layout has two grid columns; the table below spans both and fills the space.
      container.setLayout(new GridLayout(2, false));

      Color white = Colors.getColor(255, 255, 255);
      container.setBackground(white);
      
      ITableContentProvider<TTriggerData> contentProvider = new ITableContentProvider<TTriggerData> () {
        
         @Override
         public void setEditorValue(TTriggerData dataSet, AbstractTreeColumnDefinition col, Object value)
         {
         }
         
         @Override
         public boolean isEditable(TTriggerData dataSet, AbstractTreeColumnDefinition col)
         {
            return false;
         }
         
         @Override
         public Object getValue(TTriggerData dataSet, AbstractTreeColumnDefinition col)
         {
            // The table has only the label column, so any other column is an error.
            if(col == m_colTriggerLabel)
               return dataSet.triggerLabel;
            throw new RuntimeException("Unhandled column: " + col);
         }
         
         @Override
         public Object getEditorValue(TTriggerData dataSet, AbstractTreeColumnDefinition col)
         {
            return getValue(dataSet, col);
         }
         
         @Override
         public String[] getEditorValues(TTriggerData dataSet, ComboTreeColumnDefinition col)
         {
            return null;
         }
         
         @Override
         public Color getBackground(TTriggerData row, AbstractTreeColumnDefinition column)
         {
            return null;
         }
         
         public void getContextMenu(List<TTriggerData> selectedRows, AbstractTreeColumnDefinition column, IMenuManager contextMenu)
         {
         }
         
         @Override
         public Color getForeground(TTriggerData row, AbstractTreeColumnDefinition column)
         {
            return null;
         }
         
         @Override
         public Image getIcon(TTriggerData row, AbstractTreeColumnDefinition column)
         {
            return null;
         }
         
         @Override
         public Font getFont(TTriggerData row, AbstractTreeColumnDefinition column)
         {
            return null;
         }
      };
      
      // SWT.SINGLE allows at most one selected row, which matches the single trigger the dialog
      // returns.
      m_tree = new SWTTableImpl<TTriggerData>(container, SWT.SINGLE, contentProvider, new AbstractTreeColumnDefinition[] { m_colTriggerLabel });
      
      GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
      m_tree.setLayoutData(gd);
      
      // Saving on dispose captures the size the user left the dialog at, whether it closed by OK
      // or by Cancel.
      parent.addDisposeListener(new DisposeListener() {
         @Override
         public void widgetDisposed(DisposeEvent e)
         {
            storeMemento();
         }
      });
      
      return container;
   }

   /*
    {@inheritDoc}
   */
   protected void createButtonsForButtonBar(Composite parent)
   {
      // OK is the default button and carries the LABEL_OPEN text; its result is what the commands
      // check against Window.OK.
      createButton(parent, IDialogConstants.OK_ID, GuidedConfigAPINLS.LABEL_OPEN(), true);
      createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
   }
   
   /**
    * Initializes the data in the dialog. The trigger of
    * <i>allTriggers</i> are being added to the table.
    * 
    * @param allTriggers triggers to add
    */
   public void initData(Collection<? extends AbstractTrigger> allTriggers)
   {
      m_data = new ArrayList<TTriggerData>();

      for (AbstractTrigger trigger : allTriggers)
      {
         m_data.add(new TTriggerData(trigger));
      }
      // With no triggers, the table is left without rows and no row is selected.
      if (m_data.isEmpty()) 
      {
         return;
      }
      
      m_tree.setRows(m_data);
      m_tree.refreshTable();
      // The first of the table's filtered rows is selected, so one trigger is preselected when the
      // dialog opens.
      m_tree.setSelectedRow(m_tree.getFilteredRows().get(0));
   }
    
   /*
    A data set.
   */
   private class TTriggerData
   {
      /**
       * The id and label are copied from the trigger when the row is made; the label is what the
       * table shows and sorts by.
       */
      public String triggerId;
      public String triggerLabel;
      public AbstractTrigger trigger;
      
      public TTriggerData(AbstractTrigger trigger)
      {
         this.trigger = trigger;
         this.triggerId = trigger.getId();
         this.triggerLabel = trigger.getLabel();
      }
      
      /*
       {@inheritDoc}
      */
      public String toString()
      {
         return "TDATA(triggerLabel=" + triggerLabel + ", triggerId=" + triggerId + ")";
      }
   }
   
}
