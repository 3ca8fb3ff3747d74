package lorlara.tresos.guidedconfig.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Every accessor reads from the bundle named "GuidedConfigAPINLS" through this class's own class
 * loader, so the bundle has to be reachable from that loader. Keys are mostly exposed in pairs.
 * The plain name calls NLS.getLocalizedMessage, and the NONLS_ name calls NLS.getMessage with the
 * identical bundle name and key. Each key is a string literal, so renaming a method leaves its
 * lookup unchanged, while editing a literal breaks the link to the stored entry.
 */
public class GuidedConfigAPINLS extends NLS {

  /**
   * Uses NLS.getMessage for key TOOLTIP_TABLE_REMOVE. The bundle name and class loader are the
   * same as for every other accessor here.
   */
  public static final String NONLS_TOOLTIP_TABLE_REMOVE(){
    // The bundle name, class loader and key are fixed literals, so the result depends only on what
    // NLS returns for this key.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_REMOVE");
  }

  /**
   * Table duplicate toolbar entry
   */
  public static final String TOOLTIP_TABLE_DUPLICATE(){
    // Identical to the call below except for the NLS method. When this key is renamed, both
    // literals must change together or the pair will read different entries.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_DUPLICATE");
  }

  /**
   * The NONLS_ form takes no arguments beyond the shared bundle name, loader and key. It differs
   * from TOOLTIP_TABLE_DUPLICATE only in calling NLS.getMessage.
   */
  public static final String NONLS_TOOLTIP_TABLE_DUPLICATE(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_DUPLICATE");
  }

  /**
   * Table filter columns toolbar entry
   */
  public static final String TOOLTIP_TABLE_FILTER_COLUMNS(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_FILTER_COLUMNS");
  }

  public static final String NONLS_TOOLTIP_TABLE_FILTER_COLUMNS(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_FILTER_COLUMNS");
  }

  /**
   * Tree table expand toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_EXPAND(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_EXPAND");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_EXPAND(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_EXPAND");
  }

  /**
   * Tree table collapse toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_COLLAPSE(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_COLLAPSE");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_COLLAPSE(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_COLLAPSE");
  }

  /**
   * Tree table add child toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_ADD_CHILD(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_ADD_CHILD");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_ADD_CHILD(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_ADD_CHILD");
  }

  /**
   * Tree table add toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_ADD(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_ADD");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_ADD(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_ADD");
  }

  /**
   * Tree table remove toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_REMOVE(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_REMOVE");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_REMOVE(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_REMOVE");
  }

  /**
   * Tree table duplicate toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_DUPLICATE(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_DUPLICATE");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_DUPLICATE(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_DUPLICATE");
  }

  /**
   * Tree table filter columns toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_FILTER_COLUMNS(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_FILTER_COLUMNS");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_FILTER_COLUMNS(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_FILTER_COLUMNS");
  }

  /**
   * Tooltip for the Recalculate Defaults button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS(){
    // Each recalculation tooltip has its own key. Adding another recalculation action needs a new
    // key entry in the bundle, not a change to an existing one.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS");
  }

  /**
   * Tooltip for the Recalculate Calculated button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED");
  }

  /**
   * Tooltip for the Recalculate Imported button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED");
  }

  /**
   * Tooltip for the Recalculate Recommended button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED");
  }

  /**
   * Tooltip for the Recalculate Manually button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY");
  }

  /**
   * Tooltip for 'Collapse All' toolbar entry
   */
  public static final String TOOLTIP_COLLAPSE_ALL(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_COLLAPSE_ALL");
  }

  public static final String NONLS_TOOLTIP_COLLAPSE_ALL(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_COLLAPSE_ALL");
  }

  /**
   * Tooltip for 'Expand All' toolbar entry
   */
  public static final String TOOLTIP_EXPAND_ALL(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_EXPAND_ALL");
  }

  public static final String NONLS_TOOLTIP_EXPAND_ALL(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_EXPAND_ALL");
  }

  /**
   * Tooltip for 'Set to Search' toolbar entry
   */
  public static final String TOOLTIP_SET_TO_SEARCH(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_SET_TO_SEARCH");
  }

  public static final String NONLS_TOOLTIP_SET_TO_SEARCH(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_SET_TO_SEARCH");
  }

  /**
   * Tooltip for the autoconfigure 'Check All' entry
   */
  public static final String TOOLTIP_AUTOCONFIGURE_CHECKALL(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_CHECKALL");
  }

  public static final String NONLS_TOOLTIP_AUTOCONFIGURE_CHECKALL(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_CHECKALL");
  }

  /**
   * Tooltip for the autoconfigure 'Uncheck All' entry
   */
  public static final String TOOLTIP_AUTOCONFIGURE_UNCHECKALL(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_UNCHECKALL");
  }

  public static final String NONLS_TOOLTIP_AUTOCONFIGURE_UNCHECKALL(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_UNCHECKALL");
  }

  /**
   * Tooltip for the autoconfigure 'Copy' entry
   */
  public static final String TOOLTIP_AUTOCONFIGURE_COPY(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_COPY");
  }

  public static final String NONLS_TOOLTIP_AUTOCONFIGURE_COPY(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_COPY");
  }

  /**
   * Tooltip for the autoconfigure 'Delete' entry
   */
  public static final String TOOLTIP_AUTOCONFIGURE_DELETE(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_DELETE");
  }

  public static final String NONLS_TOOLTIP_AUTOCONFIGURE_DELETE(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_DELETE");
  }

  /**
   * Tooltip for Undo
   * @param action the action
   * @param shortcut the shortcut
   */
  public static final String TOOLTIP_DIALOG_UNDO(String action, String shortcut){
    // The (Object) casts pass action and shortcut as two separate Object arguments, in that order.
    // Swapping them changes which argument position each value fills in the formatted message. The
    // same order is kept in the getMessage variant below so both forms stay interchangeable.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_DIALOG_UNDO",(Object)action,(Object)shortcut);
  }

  public static final String NONLS_TOOLTIP_DIALOG_UNDO(String action, String shortcut){
    // Arguments go in the same order as in TOOLTIP_DIALOG_UNDO, so both variants format the same
    // positions.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_DIALOG_UNDO",(Object)action,(Object)shortcut);
  }

  /**
   * Tooltip for Redo
   * @param action the action
   * @param shortcut the shortcut
   */
  public static final String TOOLTIP_DIALOG_REDO(String action, String shortcut){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_DIALOG_REDO",(Object)action,(Object)shortcut);
  }

  public static final String NONLS_TOOLTIP_DIALOG_REDO(String action, String shortcut){
    // Arguments go in the same order as in TOOLTIP_DIALOG_REDO, so both variants format the same
    // positions.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_DIALOG_REDO",(Object)action,(Object)shortcut);
  }

  /**
   * Tooltip for Standalone Template Editor
   * @param projectName the project name
   * @param description the description
   */
  public static final String TOOLTIP_STANDALONE_EDITOR(String projectName, String description){
    // projectName is passed first and description second. Callers and the stored message for this
    // key depend on that order, so keep it matched with NONLS_TOOLTIP_STANDALONE_EDITOR.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_STANDALONE_EDITOR",(Object)projectName,(Object)description);
  }

  public static final String NONLS_TOOLTIP_STANDALONE_EDITOR(String projectName, String description){
    // Arguments go in the same order as in TOOLTIP_STANDALONE_EDITOR, so both variants format the
    // same positions.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_STANDALONE_EDITOR",(Object)projectName,(Object)description);
  }

  /**
   * Tooltip for Select All button
   */
  public static final String TOOLTIP_ECUCONFIGIMPORT_SELECTALL(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_SELECTALL");
  }

  public static final String NONLS_TOOLTIP_ECUCONFIGIMPORT_SELECTALL(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_SELECTALL");
  }

  /**
   * Tooltip for Deselect All button
   */
  public static final String TOOLTIP_ECUCONFIGIMPORT_DESELECTALL(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_DESELECTALL");
  }

  public static final String NONLS_TOOLTIP_ECUCONFIGIMPORT_DESELECTALL(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_DESELECTALL");
  }

  /**
   * Tooltip for Import All button
   */
  public static final String TOOLTIP_ECUCONFIGIMPORT_IMPORTALL(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_IMPORTALL");
  }

  public static final String NONLS_TOOLTIP_ECUCONFIGIMPORT_IMPORTALL(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_IMPORTALL");
  }

  /**
   * Tooltip for 'Generate All Configuration files'
   */
  public static final String TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS");
  }

  public static final String NONLS_TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS");
  }

  /**
   * Tooltip for 'Generate Configuration File from Mode'
   */
  public static final String TOOLTIP_CODEGEN_GENERATE_MODE(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_GENERATE_MODE");
  }

  public static final String NONLS_TOOLTIP_CODEGEN_GENERATE_MODE(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_GENERATE_MODE");
  }

  /**
   * Tooltip for ignoring verification problems
   */
  public static final String TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM");
  }

  public static final String NONLS_TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM");
  }

  /**
   * Title for result view message filter toolbar
   */
  public static final String TITLE_RESULT_VIEW_MESSAGE_FILTERS(){
    // The key here is a title rather than a tooltip. The lookup is the same as for the tooltip
    // accessors; only the key prefix differs.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TITLE_RESULT_VIEW_MESSAGE_FILTERS");
  }

  public static final String NONLS_TITLE_RESULT_VIEW_MESSAGE_FILTERS(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TITLE_RESULT_VIEW_MESSAGE_FILTERS");
  }

  /**
   * Label for the message filter entries
   */
  public static final String LABEL_MESSAGE_TYPES(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"LABEL_MESSAGE_TYPES");
  }

  public static final String NONLS_LABEL_MESSAGE_TYPES(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"LABEL_MESSAGE_TYPES");
  }

  /**
   * Action to show error messages
   */
  public static final String ACTION_SHOW_ERRORS(){
    // The three ACTION_SHOW_ keys are separate entries, one each for errors, warnings and infos.
    // Each must exist in the bundle on its own.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_ERRORS");
  }

  public static final String NONLS_ACTION_SHOW_ERRORS(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_ERRORS");
  }

  /**
   * Action to show warning messages
   */
  public static final String ACTION_SHOW_WARNINGS(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_WARNINGS");
  }

  public static final String NONLS_ACTION_SHOW_WARNINGS(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_WARNINGS");
  }

  /**
   * Action to show info messages
   */
  public static final String ACTION_SHOW_INFOS(){
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_INFOS");
  }

  public static final String NONLS_ACTION_SHOW_INFOS(){
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_INFOS");
  }

  /**
   * A call with exactly one argument binds here rather than to the varargs overload, because Java
   * prefers a fixed-arity match. A null argument throws NullPointerException instead of yielding
   * "null". An Object[] argument does not come here: the varargs overload is the more specific
   * match, so the array's elements get joined.
   */
  public static final String DUMMY(Object arg){
    return arg.toString();
  }

  // joins the string forms of the arguments, separated by ", "
  public static final String DUMMY(Object... args){
    StringBuffer tmp=new StringBuffer();
    // Without this guard the separator logic would still need the first element outside the loop.
    // An empty call, DUMMY(), skips both and returns "". The first element is written without a
    // leading separator, so the output never starts with ", ".
    if(args.length>0){
      tmp.append(args[0].toString());
      // Starting at index 1 puts ", " between elements only. For example, DUMMY("a", 1, true)
      // gives "a, 1, true", and DUMMY("x", "y") gives "x, y". Any null element throws
      // NullPointerException partway through, and DUMMY((Object[]) null) throws at args.length.
      for(int i=1;i<args.length;i++){
        tmp.append(", ");
        tmp.append(args[i].toString());
      }
    }
    return tmp.toString();
  }
}
