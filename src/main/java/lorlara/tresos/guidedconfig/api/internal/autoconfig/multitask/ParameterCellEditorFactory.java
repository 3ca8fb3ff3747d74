/*
 * Supplies the editor for a parameter cell in a table whose rows carry an "Action" value. Rows
 * whose action equals the external-command constant get a free-text editor that offers
 * string-variable expressions on Ctrl+Space; every other row gets a combo box whose choices come
 * from the parameter map entry for that action. The editor type is worked out again from the
 * controller's row memento on each create and conversion call, so all three calls agree only while
 * the row's action stays the same. Combo rows pass values wrapped in
 * DynamicComboBoxCellEditorData, and text rows fall back to the superclass conversion.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.multitask;

import lorlara.tresos.datamodel2.ui.swt.DynamicComboBoxCellEditorData;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableRowCellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.ComboBoxCellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTableController;
import lorlara.tresos.guidedconfig.api.memento.Memento;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.variables.IStringVariable;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposalListener2;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ParameterCellEditorFactory extends AbstractTableRowCellEditorFactory {
    /**
     * Internal map of possible parameters per action column.
     */
    private Map<String, ArrayList<String>> m_parameters;
    /**
     * Gives the row mementos by index, so it must be the controller of the table this factory
     * edits.
     */
    private SWTTableController m_controller;
    
    public enum CellEditorTypes {
        Combo,
        Text
    }
    
    /**
     * Provide Map of parameters
     */
    public ParameterCellEditorFactory(SWTTableController controller, 
            Map<String, ArrayList<String>> parameters) {
        this.m_controller = controller;
        // The map is kept by reference, so entries changed in it after construction show up in
        // editors created later.
        this.m_parameters = parameters;
    }
    
    /**
     * Method to determine editor type by row
     */
    private CellEditorTypes getEditorType(int row) {
        Memento rowMemento = m_controller.getRowMemento(row);
        return getEditorType(rowMemento);        
    }
    
    /**
     * Method to determine editor type by row memento
     */
    public static CellEditorTypes getEditorType(Memento rowMemento) {
        // A row with no action yields null, which never equals the constant, so that row gets a
        // combo.
        String actionString = rowMemento.getString("Action");
        if (MultiTaskWizardHelper.EXTERNAL_CMD.equals(actionString)) {
            return CellEditorTypes.Text;
        }
        return CellEditorTypes.Combo;
    }    

    @Override
    public CellEditor doCreateCellEditor(int row, Composite parent) {
        CellEditorTypes editorType = getEditorType(row);
        if (CellEditorTypes.Combo.equals(editorType)) {
            // The range is read once here, and the combo keeps this snapshot for as long as it is
            // open.
            String[] range = getRangeForRow(row);
            ComboBoxCellEditorFactory comboCellEditorFactory = new CustomComboBoxCellEditorFactory(range);
            return comboCellEditorFactory.doCreateCellEditor(parent);
        }
        // else create text cell editor with content proposal
        
        // get proposals (string variables)
        ArrayList<String> variables = new ArrayList<>();
        // Each registered string variable is turned into its expression form with no argument, so
        // the user can pick the expression rather than type it.
        for (IStringVariable variable: VariablesPlugin.getDefault().getStringVariableManager().getVariables()) {
            variables.add(VariablesPlugin.getDefault().getStringVariableManager()
                    .generateVariableExpression(variable.getName(), null));
        }
        
        // create ContentProposalAdapter
        IContentProposalProvider contentProposalProvider = new SimpleContentProposalProvider(variables.toArray(new String[0])); 
        // Ctrl+Space
        KeyStroke keyStroke = KeyStroke.getInstance(SWT.CTRL, SWT.SPACE);
        // No auto-activation characters are passed, so the popup opens only through the keystroke.
        return new TextCellEditorWithContentProposal(parent, contentProposalProvider, keyStroke);
    }

    private String[] getRangeForRow(int row) {
        // This is the fallback for rows with no action, an action missing from the map, or a null
        // list, so the combo still has one blank entry. A mapped empty list, such as importers
        // when no template supports import, gives a zero-length array instead.
        String[] range = new String[] {""};
        Memento rowMemento = m_controller.getRowMemento(row);
        String actionString = rowMemento.getString("Action");
        if (actionString != null && m_parameters.containsKey(actionString) 
                && m_parameters.get(actionString) != null) {
            range = m_parameters.get(actionString).toArray(new String[0]);                
        }
        return range;
    }

    @Override
    public Object doConvertCellValueToEditorValue(int row, String value) {
        CellEditorTypes editorType = getEditorType(row);
        if (CellEditorTypes.Combo.equals(editorType)) {
            // Wraps the cell text together with the same range the editor was built from.
            return new DynamicComboBoxCellEditorData(getRangeForRow(row), value, true);
        }
        return super.doConvertCellValueToEditorValue(row, value);
    }

    @Override
    public String doConvertEditorValueToCellValue(int row, Object value) {
        CellEditorTypes editorType = getEditorType(row);
        if (CellEditorTypes.Combo.equals(editorType)) {            
            // The value has to be the wrapper that was produced for a combo row, and the chosen
            // string is read back from it.
            return ((DynamicComboBoxCellEditorData) value).getValue();
        }
        return super.doConvertEditorValueToCellValue(row, value);
    }

    /**
     * Feeds a fixed range to the combo factory through doGetRange instead of computing it.
     */
    public class CustomComboBoxCellEditorFactory extends ComboBoxCellEditorFactory {
        private String[] m_range; 
        
        public CustomComboBoxCellEditorFactory(String[] range) {
            m_range = range;
        }

        @Override
        protected String[] doGetRange() {
            return m_range;
        }
    }
    
    /**
     * A text editor that stays active while its proposal popup is open, so choosing a proposal
     * does not end the edit.
     */
    public static class TextCellEditorWithContentProposal extends TextCellEditor {

        private ContentProposalAdapter contentProposalAdapter;
        /**
         * Set and cleared by the proposal listener below, and read by focusLost.
         */
        private boolean popupOpen = false;
        
        public TextCellEditorWithContentProposal(Composite parent, IContentProposalProvider proposalProvider, KeyStroke keyStroke) {
            super(parent);
            enableContentProposal(proposalProvider, keyStroke, null);
        }
        
        private void enableContentProposal(IContentProposalProvider contentProposalProvider, KeyStroke keyStroke,
                char[] autoActivationCharacters) {
            // Uses the text control that TextCellEditor created in super(parent), so it must run
            // after the super constructor.
            contentProposalAdapter = new ContentProposalAdapter(text, new TextContentAdapter(), contentProposalProvider,
                    keyStroke, autoActivationCharacters);

            contentProposalAdapter.addContentProposalListener(new IContentProposalListener2() {
                @Override
                public void proposalPopupClosed(ContentProposalAdapter adapter) {
                    popupOpen = false;
                }
                @Override
                public void proposalPopupOpened(ContentProposalAdapter adapter) {
                    popupOpen = true;
                }
            });
        }
        
        public ContentProposalAdapter getContentProposalAdapter() {
            return contentProposalAdapter;
        }

        @Override
        protected void focusLost() {
            // Clicking into the popup takes focus away from the text field. Skipping the usual
            // focus-lost handling then keeps the editor from deactivating before the chosen
            // proposal is inserted.
            if (!popupOpen) {
                super.focusLost();
            }
        }

        @Override
        protected boolean dependsOnExternalFocusListener() {
            // Returns false so the viewer adds no focus listener of its own that would close the
            // editor regardless of the focusLost override.
            return false;
        }
    }
}
