package lorlara.tresos.guidedconfig.api.gui;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget;
import lorlara.tresos.guidedconfig.api.gui.form.SWTBrowser;
import lorlara.tresos.guidedconfig.api.gui.form.SWTBrowserController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTButton;
import lorlara.tresos.guidedconfig.api.gui.form.SWTButtonController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBoxController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBoxController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroupController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTLabel;
import lorlara.tresos.guidedconfig.api.gui.form.SWTLabelController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTableController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTText;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTextController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTableController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTWidgetLayoutData;
import lorlara.tresos.guidedconfig.api.gui.form.ValueConverter;
import lorlara.tresos.guidedconfig.api.gui.form.internal.layout.GroupLayoutData;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.gui.xform.AbstractWidgetDescription;
import lorlara.tresos.guidedconfig.api.gui.xform.AbstractWidgetDescriptions;
import lorlara.tresos.guidedconfig.api.gui.xform.DefaultParameterDescription;
import lorlara.tresos.guidedconfig.api.gui.xform.DefaultWidgetDescription;
import lorlara.tresos.guidedconfig.api.gui.xform.WidgetModelElement;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.form.swt.FixedSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Twistie;

/**
 * Creates the widgets of an AbstractPage together with their controllers, which bind the widgets to the mementos,
 * and lays them out.
 */
public class WidgetFactory extends AbstractWidgetDescriptions {

  /**
   * Pattern a widget id has to match
   */
  private static final String WIDGET_ID_REGEX = "^[A-Za-z_][A-Za-z0-9_-]*$";

  /**
   * Pattern a memento id has to match
   */
  private static final String MEMENTO_ID_REGEX = "^/?(?:(?:[0-9]+|[A-Za-z_][A-Za-z0-9_-]*)(/(?:[0-9]+|[A-Za-z_][A-Za-z0-9_-]*))*)?/?[A-Za-z_][A-Za-z0-9_-]*$";

  /**
   * Defines how a group is decorated
   */
  public enum GroupDecoration {
    /**
     * createGroup hands this value to SWTGroup as an int.
     */
    TITLE(2), LINE(1), NONE(0);

    private final int m_value;

    private GroupDecoration(int value) {
      m_value = value;
    }

    public int value() {
      return m_value;
    }
  }

  /**
   * Defines how the contents of a group are arranged
   */
  public enum GroupLayout {
    /**
     * Controls take their horizontal or vertical grid data depending on the direction of the
     * enclosing group.
     */
    VERTICAL(0), HORIZONTAL(1);

    private final int m_value;

    private GroupLayout(int value) {
      m_value = value;
    }

    public int value() {
      return m_value;
    }
  }

  /**
   * Flags controlling the table Widget
   */
  public enum TableFlags {
    /**
     * Single-bit values combined by OR. ACTION_ALL is the OR of the six actions: 1+2+4+8+16+32 =
     * 63. The other flags start at 64 and do not overlap the actions.
     */
    ACTION_UP(4), ACTION_DOWN(8), ACTION_ADD(1), ACTION_REMOVE(2), ACTION_DUPLICATE(16), ACTION_FILTER(
        32),
    //
    ACTION_NONE(0),
    //
    ACTION_ALL(63),
    //
    DISABLE_SORTING(64),
    //
    FIXED_COLUMN_WIDTH(128),
    //
    SINGLE_ROW_SELECTION(256),
    //
    HIDE_INDEX(512),
    //
    HIDE_COLUMN_TYPE_ICON(1024),
    //
    HIDE_HEADER(2048),
    //
    HIDE_LINES(4096),
    //
    HIDE_DISABLED_BGCOLOR(8192);

    private final int m_value;

    private TableFlags(int value) {
      m_value = value;
    }

    public int value() {
      return m_value;
    }
  }

  /**
   * Flags controlling the treeTable Widget
   */
  public enum TreeTableFlags {
    /**
     * The bit values differ from TableFlags; ACTION_ADD is 32768 here but 1 in TableFlags.
     * ACTION_ALL is the OR of all action flags: 32768+1+2+16+32+64+128 = 33011.
     */
    ACTION_ADD(32768),
    //
    ACTION_ADD_CHILD(1),
    //
    ACTION_REMOVE(2),
    //
    ACTION_DUPLICATE(16),
    //
    ACTION_FILTER(32),
    //
    ACTION_EXPAND(64),
    //
    ACTION_COLLAPS(128),
    //
    ACTION_ALL(33011),
    //
    ACTION_NONE(0),
    //
    FIXED_COLUMN_WIDTH(512),
    //
    SINGLE_ROW_SELECTION(1024),
    //
    HIDE_COLUMN_TYPE_ICON(2048),
    //
    HIDE_HEADER(4096),
    //
    HIDE_LINES(8192),
    //
    HIDE_DEFAULT_ICONS(16384),
    //
    HIDE_DISABLED_BGCOLOR(65536),
    //
    SHOW_READONLY_ROW_CONTENT(131072);

    private final int m_value;

    private TreeTableFlags(int value) {
      m_value = value;
    }

    public int value() {
      return m_value;
    }
  }

  /**
   * The data type used in a column or a TextFormat-Widget
   */
  public enum TextFormat {
    /*
     * Constant of TextFormat for standard text
     */
    TEXT(0),

    /*
     * Constant of TextFormat for boolean values
     */
    BOOLEAN(3),

    /*
     * Constant of TextFormat for integer values
     */
    INTEGER(1),

    FLOAT(2),

    /**
     * Declaration order differs from the numeric values, so convert with value() and create()
     * rather than the ordinal.
     */
    TREE(14);

    private final int m_value;

    private TextFormat(int value) {
      m_value = value;
    }

    /**
     * Maps a numeric value back to its constant. Unknown values, such as 7 or -1, fall back to
     * TEXT.
     */
    public static TextFormat create(int value) {
      switch (value) {
      case 0:
        return TEXT;
      case 1:
        return INTEGER;
      case 2:
        return FLOAT;
      case 3:
        return BOOLEAN;
      case 14:
        return TREE;
      }
      return TEXT;
    }

    public int value() {
      return m_value;
    }
  }

  /**
   * Flags controlling the Button Widget
   */
  public enum ButtonFlags {
    /**
     * The values are SWT button style bits and are passed to SWTButton unchanged.
     */
    PUSH(SWT.PUSH), TOGGLE(SWT.TOGGLE);

    private final int m_value;

    private ButtonFlags(int value) {
      m_value = value;
    }

    public int value() {
      return m_value;
    }
  }

  /**
   * The page to which newly registered controllers are assigned
   */
  private AbstractPage m_currentPage = null;

  /**
   * Stores all current available {@link #AbstractWidgetController AbstractWidgetController}
   */
  private final Vector<AbstractWidgetController> m_controllers = new Vector<AbstractWidgetController>();

  /**
   * Maps {@link #AbstractWidgetController AbstractWidgetController} to the AbstractPage
   */
  private final HashMap<AbstractWidgetController, AbstractPage> m_controllerToPage = new HashMap<AbstractWidgetController, AbstractPage>();

  /**
   * Maps {@link #AbstractPage AbstractPage} to all {@link #AbstractWidgetController AbstractWidgetController}
   */
  private final HashMap<AbstractPage, List<AbstractWidgetController>> m_pageToControllers = new HashMap<AbstractPage, List<AbstractWidgetController>>();

  /**
   * Description of the group widget.
   */
  private final DefaultWidgetDescription DESC_GROUP = new DefaultWidgetDescription(//
      this, //
      "group", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class), //
              new DefaultParameterDescription("frame", GroupDecoration.class, "NONE"), //
              new DefaultParameterDescription("layout", GroupLayout.class, "VERTICAL"), //
              new DefaultParameterDescription("label", String.class, "") //
      }//
  );//
  /**
   * Description of the label widget.
   */
  private final DefaultWidgetDescription DESC_LABEL = new DefaultWidgetDescription(//
      this, //
      "label", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class) {//
            @Override
            public String[] doGetDefaultValues(WidgetModelElement element) {
              // Without an explicit widgetId, a label's id is derived from its text.
              return new String[] { createId(element.getSubElementValue("text")) };//
            }//
          }, //
              new DefaultParameterDescription("mementoId", String.class, "__Label"), //
              new DefaultParameterDescription("text", String.class) //
      }//
  );//
  /**
   * Description of the button widget.
   */
  private final DefaultWidgetDescription DESC_BUTTON = new DefaultWidgetDescription(//
      this, //
      "button", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class), //
              new DefaultParameterDescription("mementoId", String.class, "__Button"), //
              new DefaultParameterDescription("text", String.class, ""), //
              new DefaultParameterDescription("icon", String.class, ""), //
              new DefaultParameterDescription("flag", ButtonFlags.class, "PUSH") //
      }//
  );//
  /**
   * Description of the text widget.
   */
  private final DefaultWidgetDescription DESC_TEXT = new DefaultWidgetDescription(//
      this, //
      "text", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class), //
              new DefaultParameterDescription("mementoId", String.class) {//
            @Override
            public String[] doGetDefaultValues(WidgetModelElement element) {
              // Without an explicit mementoId, the memento id is derived from the widgetId. The
              // other widget descriptions do the same.
              return new String[] { createId(element.getSubElementValue("widgetId")) };//
            }//
          }, //
              new DefaultParameterDescription("format", TextFormat.class, "TEXT"), //
              new DefaultParameterDescription("numberFormat", ValueConverter.NumberFormat.class, "DEC"), //
              new DefaultParameterDescription("separators", boolean.class, "false"), //
              new DefaultParameterDescription("width", int.class, "-1") } //
      );//
  /**
   * Description of the checkBox widget.
   */
  private final DefaultWidgetDescription DESC_CHECKBOX = new DefaultWidgetDescription(//
      this, //
      "checkBox", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class), //
      new DefaultParameterDescription("mementoId", String.class) {//
        @Override
        public String[] doGetDefaultValues(WidgetModelElement element) {
          return new String[] { createId(element.getSubElementValue("widgetId")) };//
        }//
      }//
      } //
      );//
  /**
   * Description of the combo widget.
   */
  private final DefaultWidgetDescription DESC_COMBO = new DefaultWidgetDescription(//
      this, //
      "combo", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class), //
              new DefaultParameterDescription("mementoId", String.class) {//
            @Override
            public String[] doGetDefaultValues(WidgetModelElement element) {
              return new String[] { createId(element.getSubElementValue("widgetId")) };//
            }//
          }, //
              new DefaultParameterDescription("format", TextFormat.class, "TEXT"), //
              new DefaultParameterDescription("range", String[].class), //
              new DefaultParameterDescription("numberFormat", ValueConverter.NumberFormat.class, "DEC"), //
              new DefaultParameterDescription("separators", boolean.class, "false"), //
              new DefaultParameterDescription("width", int.class, "-1") } //
      );//
  /**
   * Description of the spacer widget.
   */
  private final DefaultWidgetDescription DESC_SPACER = new DefaultWidgetDescription(//
      this, //
      "spacer", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("horizontalSpan", int.class, "1"), //
              new DefaultParameterDescription("verticalSpan", int.class, "1") //
      }//
  );//
  /**
   * Description of the table widget.
   */
  private final DefaultWidgetDescription DESC_TABLE = new DefaultWidgetDescription(//
      this, //
      "table", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class), //
              new DefaultParameterDescription("mementoId", String.class) {//
            @Override
            public String[] doGetDefaultValues(WidgetModelElement element) {
              return new String[] { createId(element.getSubElementValue("widgetId")) };//
            }//
          }, //
              new DefaultParameterDescription("label", String.class), //
              new DefaultParameterDescription("rows", int.class, "10"), //
              new DefaultParameterDescription("column", SWTColumnDescription[].class, //
                  new DefaultParameterDescription[] {//
                      new DefaultParameterDescription("name", String.class), //
                          new DefaultParameterDescription("mementoId", String.class), //
                          new DefaultParameterDescription("format", TextFormat.class, "TEXT"), //
                          new DefaultParameterDescription("width", int.class, "200"), //
                          new DefaultParameterDescription("range", String[].class), //
                          new DefaultParameterDescription("defaultValue", String.class, ""), //
                          new DefaultParameterDescription("numberFormat", ValueConverter.NumberFormat.class, "DEC"), //
                          new DefaultParameterDescription("separators", boolean.class, "false"), //
                          new DefaultParameterDescription("editable", boolean.class, "true") //
                  }//
              ), //
              new DefaultParameterDescription("flag", TableFlags[].class, new String[] { TableFlags.ACTION_ALL.name() }) //
      }//
  );//
  /**
   * Description of the treeTable widget.
   */
  private final DefaultWidgetDescription DESC_TREETABLE = new DefaultWidgetDescription(//
      this, //
      "treeTable", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class), //
              new DefaultParameterDescription("mementoId", String.class) {//
            @Override
            public String[] doGetDefaultValues(WidgetModelElement element) {
              return new String[] { createId(element.getSubElementValue("widgetId")) };//
            }//
          }, //
              new DefaultParameterDescription("label", String.class), //
              new DefaultParameterDescription("rows", int.class, "10"), //
              new DefaultParameterDescription("column", SWTColumnDescription[].class, //
                  new DefaultParameterDescription[] {//
                      new DefaultParameterDescription("name", String.class), //
                          new DefaultParameterDescription("mementoId", String.class), //
                          new DefaultParameterDescription("format", TextFormat.class, "TEXT"), //
                          new DefaultParameterDescription("width", int.class, "200"), //
                          new DefaultParameterDescription("range", String[].class), //
                          new DefaultParameterDescription("defaultValue", String.class, ""), //
                          new DefaultParameterDescription("numberFormat", ValueConverter.NumberFormat.class, "DEC"), //
                          new DefaultParameterDescription("separators", boolean.class, "false"), //
                          new DefaultParameterDescription("iconPath", String[].class), //
                          new DefaultParameterDescription("editableRow", boolean[].class), //
                          new DefaultParameterDescription("editable", boolean.class, "true"), //
                          new DefaultParameterDescription("structuralEditableRow", boolean[].class) //
                  }//
              ) {
        // Values of "column" are built as SWTTreeColumnDescription, which createTreeTable requires
        // for the first column.
        @Override
        public Class<?> doGetParameterType(WidgetModelElement element) {
          return SWTTreeColumnDescription[].class;
        }//
      }, //
      new DefaultParameterDescription("flag", TreeTableFlags[].class, new String[] { TableFlags.ACTION_ALL.name() }//
      ) }//
  );//
  /**
   * Description of the browser widget.
   */
  private final DefaultWidgetDescription DESC_BROWSER = new DefaultWidgetDescription(//
      this, //
      "browser", //
      new DefaultParameterDescription[] { //
          new DefaultParameterDescription("widgetId", String.class), //
              new DefaultParameterDescription("mementoId", String.class) {//
            @Override
            public String[] doGetDefaultValues(WidgetModelElement element) {
              return new String[] { createId(element.getSubElementValue("widgetId")) };//
            }//
          }, //
              new DefaultParameterDescription("text", String.class, ""), //
              new DefaultParameterDescription("horizontalSpan", int.class, "0"), //
              new DefaultParameterDescription("verticalSpan", int.class, "0"), //
              new DefaultParameterDescription("width", int.class, "0"), //
              new DefaultParameterDescription("height", int.class, "0"), //
              new DefaultParameterDescription("showHtml", boolean.class, "true") //
      }//
      );//
  /**
   * Map with registered Widgets {@link #AbstractWidgetDescription AbstractWidgetDescription}
   */
  private final Map<String, AbstractWidgetDescription> WIDGET_DESCRIPTIONS = new HashMap<String, AbstractWidgetDescription>();

  /**
   * Field initializers run before this body, so the map and all descriptions already exist here.
   */
  public WidgetFactory() {
    super();
    addWidgetDescription(DESC_GROUP);
    addWidgetDescription(DESC_LABEL);
    addWidgetDescription(DESC_TEXT);
    addWidgetDescription(DESC_CHECKBOX);
    addWidgetDescription(DESC_COMBO);
    addWidgetDescription(DESC_SPACER);
    addWidgetDescription(DESC_TABLE);
    addWidgetDescription(DESC_TREETABLE);
    addWidgetDescription(DESC_BROWSER);
    addWidgetDescription(DESC_BUTTON);
  }

  private AbstractBackend m_backend;

  @Deprecated
  public void setBackend(AbstractBackend backend) {
    m_backend = backend;
  }

  /**
   * <p>
   * Creates the controller for the given widget.
   * </p>
   * 
   * @param widgetId - Id for Widget
   * @param mementoId - Id for the Memento
   * @param widget - The Widget
   * @return the Controller or null if Failed
   * @throws GuidedConfigException - Thrown to indicate ConfigModel Exception.
   */
  public AbstractWidgetController doCreateController(String widgetId, String mementoId, ISWTWidget widget) throws GuidedConfigException {
    // Unlike in the create methods, the ids are not checked against the id patterns here, and the
    // mementoId is passed on as given.
    Assert.assertNotEmpty("widgetId", widgetId);
    Assert.assertNotNull("widget", widget);

    // Checked by instanceof in this order, so a widget deriving from more than one listed class
    // gets the controller of the first match.
    if (widget instanceof SWTLabel) {
      return new SWTLabelController((SWTLabel) widget, mementoId);
    } else if (widget instanceof SWTGroup) {
      return new SWTGroupController((SWTGroup) widget, mementoId);
    } else if (widget instanceof SWTText) {
      return new SWTTextController((SWTText) widget, mementoId);
    } else if (widget instanceof SWTCheckBox) {
      return new SWTCheckBoxController((SWTCheckBox) widget, mementoId);
    } else if (widget instanceof SWTComboBox) {
      return new SWTComboBoxController((SWTComboBox) widget, mementoId);
    } else if (widget instanceof SWTTable) {
      return new SWTTableController((SWTTable) widget, mementoId);
    } else if (widget instanceof SWTTreeTable) {
      return new SWTTreeTableController((SWTTreeTable) widget, mementoId);
    } else if (widget instanceof SWTButton) {
      return new SWTButtonController((SWTButton) widget, mementoId);
    } else if (widget instanceof SWTBrowser) {
      return new SWTBrowserController((SWTBrowser) widget, mementoId);
    }
    // An unknown widget type is reported and yields null, which every create method treats as a
    // failure.
    ErrorHandler.error("Unknown widget type " + widget.getClass().getName());
    return null;
  }

  /**
   * Adds a widget description, registered by its type.
   * 
   * @param widgetDescription - The description of the widget
   */
  public void addWidgetDescription(AbstractWidgetDescription widgetDescription) {
    Assert.assertNotNull("widgetDescription", widgetDescription);
    // Keyed by type, so registering a second description of the same type replaces the first.
    WIDGET_DESCRIPTIONS.put(widgetDescription.getType(), widgetDescription);
  }

  @Override
  public Map<String, AbstractWidgetDescription> doGetWidgetDescriptions() {
    return WIDGET_DESCRIPTIONS;
  }

  public AbstractBackend getBackend() {
    return m_backend;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Text.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento
   * @param format The the {@link #WidgetFactory.TextFormat WidgetFactory.TextFormat} for showing the Widget
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   * @return the {@link #SWTText SWTText}
   */
  public SWTText createText(Composite parent, String widgetId, String mementoId, TextFormat format) throws GuidedConfigException {
    return createText(parent, widgetId, mementoId, format, ValueConverter.NumberFormat.DEC, false);
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Text.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento
   * @param format The the {@link #WidgetFactory.TextFormat WidgetFactory.TextFormat} for showing the Widget
   * @param numberFormat The {@link #ValueConverter.NumberFormat ValueConverter.NumberFormat} for the text is interpreted
   * @param separators: Show the separators for numbers
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   * @return the {@link #SWTText SWTText}
   */
  public SWTText createText(Composite parent, String widgetId, String mementoId, TextFormat format, ValueConverter.NumberFormat numberFormat,
      boolean separators) throws GuidedConfigException {
    return createText(parent, widgetId, mementoId, format, numberFormat, separators, -1);
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Text.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento
   * @param format The the {@link #WidgetFactory.TextFormat WidgetFactory.TextFormat} for showing the Widget
   * @param numberFormat The {@link #ValueConverter.NumberFormat ValueConverter.NumberFormat} for the text is interpreted
   * @param separators: Show the separators for numbers
   * @param width Width of the Widget in pixel
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   * @return the {@link #SWTText SWTText}
   */
  public SWTText createText(Composite parent, String widgetId, String mementoId, TextFormat format, ValueConverter.NumberFormat numberFormat,
      boolean separators, int width) throws GuidedConfigException {
    checkStandardParameters(parent, widgetId, mementoId);
    // Only TEXT, INTEGER and FLOAT are allowed; BOOLEAN and TREE are rejected for a text.
    Assert.assertTrue("format has no valid value", //
        format == TextFormat.TEXT || //
            format == TextFormat.INTEGER || //
            format == TextFormat.FLOAT);

    final SWTText widget = new SWTText(widgetId, format, parent, numberFormat, separators, width);
    // Span 3 in a vertical group, so a label of span 1 plus this text add up to 4, the widest
    // standard span.
    widget.setLayoutData(getStandardLayoutData(3));
    SWTTextController controller;
    // A subclass may override doCreateController. A controller of another type is treated like a
    // failed creation: it is reported and null is returned. The other create methods follow the
    // same pattern.
    try {
      controller = (SWTTextController) doCreateController(widgetId, mementoId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);
    return widget;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Table.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento/region on the Table
   * @param label The mandatory label shown by the Table (header)
   * @param rows The number of visible rows
   * @param columns Array with {@link #SWTColumnDescription SWTColumnDescription}
   * @return the {@link #SWTTable SWTTable}
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   */
  public SWTTable createTable(Composite parent, String widgetId, String mementoId, String label, int rows, SWTColumnDescription[] columns) throws GuidedConfigException {
    return createTable(parent, widgetId, mementoId, label, rows, columns, new TableFlags[] { TableFlags.ACTION_ALL });
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Table.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento/region on the Table
   * @param label The mandatory label shown by the Table (header)
   * @param rows The number of visible rows
   * @param columns Array with {@link #SWTColumnDescription SWTColumnDescription}
   * @param flags Flags how the Table should behave
   * @return the {@link #SWTTable SWTTable}
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   */
  public SWTTable createTable(Composite parent, String widgetId, String mementoId, String label, int rows, SWTColumnDescription[] columns, TableFlags[] flags)
      throws GuidedConfigException {
    checkStandardParameters(parent, widgetId, mementoId);
    Assert.assertNotEmpty("label", label);
    Assert.assertTrue("viewableRows must be > 0", rows > 0);
    Assert.assertTrue("range must not be empty!", columns != null && columns.length > 0);

    // Flags are OR-ed into one mask; for example ACTION_ADD(1) and ACTION_REMOVE(2) give 3. Null
    // or empty flags give 0, the same as ACTION_NONE, and repeated flags change nothing.
    int flagMask = 0;
    if (flags != null) {
      for (TableFlags flag : flags) {
        flagMask |= flag.value();
      }
    }

    final SWTTable widget = new SWTTable(widgetId, label, columns, rows, parent, flagMask);
    SWTWidgetLayoutData layoutData = new SWTWidgetLayoutData();
    // In a horizontal group the table takes one cell; in a vertical group it spans 4 columns. Both
    // grab space in every direction, which during layout also makes the enclosing composites grab
    // vertical space.
    layoutData.setHorizontalGridData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    layoutData.setVerticalGridData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));
    widget.setLayoutData(layoutData);
    SWTTableController controller;
    try {
      controller = (SWTTableController) doCreateController(widgetId, mementoId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);
    return widget;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a TreeTable.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento/region on the Table
   * @param label The mandatory label shown by the Table (header)
   * @param rows The number of visible rows
   * @param columns Array with {@link #SWTColumnDescription SWTColumnDescription}
   * @return the {@link #SWTTreeTable SWTTreeTable}
   */
  public SWTTreeTable createTreeTable(Composite parent, String widgetId, String mementoId, String label, int rows, SWTColumnDescription[] columns) {
    return createTreeTable(parent, widgetId, mementoId, label, rows, columns, new TreeTableFlags[] { TreeTableFlags.ACTION_ALL });
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a TreeTable.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento/region on the Table
   * @param label The mandatory label shown by the Table (header)
   * @param rows The number of visible rows
   * @param columns Array with {@link #SWTColumnDescription SWTColumnDescription}
   * @param flags Flags how the Table should behave
   * @return the {@link #SWTTreeTable SWTTreeTable}
   */
  public SWTTreeTable createTreeTable(Composite parent, String widgetId, String mementoId, String label, int rows, SWTColumnDescription[] columns, TreeTableFlags[] flags) {
    checkStandardParameters(parent, widgetId, mementoId);
    Assert.assertNotEmpty("label", label);
    Assert.assertTrue("rows must be > 0", rows > 0);
    Assert.assertTrue("range must not be empty!", columns != null && columns.length > 0);
    // The cast below relies on this check. The first column carries the tree and must have format
    // TREE.
    Assert.assertTrue("first column must be of type SWTTreeColumnDescription", columns[0] instanceof SWTTreeColumnDescription);
    SWTTreeColumnDescription desc = (SWTTreeColumnDescription) columns[0];
    Assert.assertTrue("first column format must be of type TREE" + desc.getFormat(), desc.getFormat().equals(TextFormat.TREE));

    int flagMask = 0;
    if (flags != null) {
      for (TreeTableFlags flag : flags) {
        flagMask |= flag.value();
      }
    }

    final SWTTreeTable widget = new SWTTreeTable(widgetId, label, columns, rows, parent, flagMask);
    SWTWidgetLayoutData layoutData = new SWTWidgetLayoutData();
    layoutData.setHorizontalGridData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    layoutData.setVerticalGridData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));
    widget.setLayoutData(layoutData);
    SWTTreeTableController controller;
    try {
      controller = (SWTTreeTableController) doCreateController(widgetId, mementoId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);
    return widget;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a sub region, which is frameless and does not have a
   * text.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget.
   * @param layout The {@link #GroupLayout GroupLayout} layout for the page.
   * @return the {@link #SWTGroup SWTGroup}
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   */
  public SWTGroup createGroup(Composite parent, String widgetId, GroupLayout layout) throws GuidedConfigException {
    return createGroup(parent, widgetId, GroupDecoration.NONE, layout, "");
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a sub region.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget.
   * @param frame The {@link #GroupDecoration GroupDecoration} of the group.
   * @param layout The {@link #GroupLayout GroupLayout} layout for the page.
   * @param label The label of the group, null is treated as empty
   * @return the {@link #SWTGroup SWTGroup}
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   */
  public SWTGroup createGroup(Composite parent, String widgetId, GroupDecoration frame, GroupLayout layout, String label) throws GuidedConfigException {
    Assert.assertNotNull("parent", parent);
    Assert.assertNotEmpty("widgetId", widgetId);
    // Only the widget id is checked, and the group uses it as its memento id too. That id always
    // matches the memento pattern, since a valid widget id is a valid last path segment.
    Assert.assertTrue("widgetId \"" + widgetId + "\" must match regexp '" + WIDGET_ID_REGEX + "'", Pattern.matches(WIDGET_ID_REGEX, widgetId));

    if (label == null) {
      label = "";
    }

    // The decoration is passed as its int value, while the layout is passed as the enum.
    final SWTGroup widget = new SWTGroup(widgetId, label, parent, frame.value(), layout);
    SWTGroupController controller;
    try {
      controller = (SWTGroupController) doCreateController(widgetId, widgetId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);
    return widget;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Combo.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento
   * @param format The the {@link #WidgetFactory.TextFormat WidgetFactory.TextFormat} for showing the Widget
   * @param ranges Array with possible values
   * @return the {@link #SWTComboBox SWTComboBox}
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   */
  public SWTComboBox createCombo(Composite parent, String widgetId, String mementoId, TextFormat format, String[] ranges) throws GuidedConfigException {
    return createCombo(parent, widgetId, mementoId, format, ranges, ValueConverter.NumberFormat.DEC, false, -1);
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Combo.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento
   * @param format The the {@link #WidgetFactory.TextFormat WidgetFactory.TextFormat} for showing the Widget
   * @param ranges Array with possible values
   * @param numberFormat The {@link #ValueConverter.NumberFormat ValueConverter.NumberFormat} for the <b>numbers</b>
   * @param separators: Show the separators for numbers
   * @return the {@link #SWTComboBox SWTComboBox}
   */
  public SWTComboBox createCombo(Composite parent, String widgetId, String mementoId, TextFormat format, String[] ranges, ValueConverter.NumberFormat numberFormat,
      boolean separators) throws GuidedConfigException {
    return createCombo(parent, widgetId, mementoId, format, ranges, numberFormat, separators, -1);
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Combo.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento
   * @param format The the {@link #WidgetFactory.TextFormat WidgetFactory.TextFormat} for showing the Widget
   * @param ranges Array with possible values
   * @param numberFormat The {@link #ValueConverter.NumberFormat ValueConverter.NumberFormat} for the <b>numbers</b>
   * @param separators Show the separators for numbers
   * @param width Width of the Widget in pixel
   * @return the {@link #SWTComboBox SWTComboBox}
   */
  public SWTComboBox createCombo(Composite parent, String widgetId, String mementoId, TextFormat format, String[] ranges, ValueConverter.NumberFormat numberFormat, boolean separators, int width)
      throws GuidedConfigException {
    checkStandardParameters(parent, widgetId, mementoId);
    Assert.assertTrue("type has no valid value!", //
        format == TextFormat.TEXT || //
            format == TextFormat.INTEGER || //
            format == TextFormat.FLOAT);

    final SWTComboBox widget = new SWTComboBox(widgetId, format, ranges, parent, numberFormat, separators, width);
    widget.setLayoutData(getStandardLayoutData(3));
    SWTComboBoxController controller;
    try {
      controller = (SWTComboBoxController) doCreateController(widgetId, mementoId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);
    return widget;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a CheckBox.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento/region on the Table
   * @return the {@link #SWTCheckBox SWTCheckBox}
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   */
  public SWTCheckBox createCheckBox(Composite parent, String widgetId, String mementoId) throws GuidedConfigException {
    checkStandardParameters(parent, widgetId, mementoId);

    final SWTCheckBox widget = new SWTCheckBox(widgetId, parent);
    widget.setLayoutData(getStandardLayoutData(1));
    SWTCheckBoxController controller;
    try {
      controller = (SWTCheckBoxController) doCreateController(widgetId, mementoId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);
    return widget;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Label for a Widget.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the Widget
   * @param mementoId The mandatory id for the Memento/region on the Table
   * @param text The text shown by the label
   * @return the {@link #SWTLabel SWTLabel}
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   */
  public SWTLabel createLabel(Composite parent, String widgetId, String mementoId, String text) throws GuidedConfigException {
    checkStandardParameters(parent, widgetId, mementoId);
    Assert.assertNotEmpty("labelText", text);

    final SWTLabel widget = new SWTLabel(widgetId, parent, text);
    widget.setLayoutData(getStandardLayoutData(1));
    SWTLabelController controller;

    // Create Controller
    try {
      controller = (SWTLabelController) doCreateController(widgetId, mementoId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);
    return widget;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Browser.
   * </p>
   * 
   * @param parent - The {@link #Composite Composite} parent
   * @param widgetId - The mandatory id for the Widget
   * @param mementoId - The mandatory id for the Memento/region on the Table
   * @param text - The text, which is shown by the Browser
   * @param horizontalSpan - HorizonalSpan the Widget should use
   * @param verticalSpan - VerticalSpan the Widget should use
   * @param width - Minimum width the widget uses
   * @param height - Minimum Height the Widget uses
   * @param showHtml - is TEXT defined as HTML or plain text
   * @return the {@link #SWTBrowser SWTBrowser}
   */
  public SWTBrowser createBrowser(Composite parent, String widgetId, String mementoId, String text, int horizontalSpan, int verticalSpan, int width, int height, boolean showHtml) {
    Assert.assertNotNull("parent", parent);
    Assert.assertNotEmpty("widgetId", widgetId);
    Assert.assertTrue("widgetId \"" + widgetId + "\" must match regexp '" + WIDGET_ID_REGEX + "'", Pattern.matches(WIDGET_ID_REGEX, widgetId));
    Assert.assertNotEmpty("mementoId", mementoId);
    Assert.assertTrue("mementoId \"" + mementoId + "\" must match regexp '" + MEMENTO_ID_REGEX + "'", Pattern.matches(MEMENTO_ID_REGEX, mementoId));
    // An empty text is turned into null so that setText below is skipped.
    if ("".equals(text)) {
      text = null;
    }

    // Detect Plug-In which has the Page this Browser is on
    final AbstractPage page = getPage(parent);
    // The page's resource plug-in names the plug-in. Without a page, or without a plug-in on it,
    // the backend contributor is used, so a backend must be set in that case.
    String pluginName = ((page != null) && (page.getResourcePlugIn() != null)) ? page.getResourcePlugIn().getSymbolicName() : getBackend().getContributor();

    // Without a page the browser gets no resource base path.
    final SWTBrowser widget = new SWTBrowser(widgetId, parent, (page != null) ? page.getResourceBasePath() : null, //
        pluginName, //
        showHtml);

    // Define Layout Data
    SWTWidgetLayoutData widgetLayoutData = new SWTWidgetLayoutData();
    // Data for a horizontal group: spans of 0 or less fall back to 1, so horizontalSpan 0 and
    // verticalSpan 0 give a 1 by 1 cell.
    widgetLayoutData.setHorizontalGridData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, (horizontalSpan > 0 ? horizontalSpan : 1), (verticalSpan > 0 ? verticalSpan : 1)));
    // Data for a vertical group. A horizontalSpan of 0 to 3 keeps the widget at the start without
    // grabbing; any other value fills and grabs. The span is horizontalSpan for 1 to 4 and 4
    // otherwise. So 0 gives span 4 but start-aligned, 2 gives span 2, and 6 or -1 give span 4,
    // filled. Vertical space is grabbed only for verticalSpan above 1.
    widgetLayoutData.setVerticalGridData(new GridData(((0 <= horizontalSpan) && (4 > horizontalSpan)) ? SWT.BEGINNING : SWT.FILL,
    // vertical alignment
        SWT.FILL,
        // grab horizontal space
        (0 > horizontalSpan) || (4 <= horizontalSpan),
        // grab vertical space
        (1 < verticalSpan),
        // horizontal and vertical span
        ((horizontalSpan > 0) && (horizontalSpan < 5)) ? horizontalSpan : 4, (verticalSpan > 0) ? verticalSpan : 1));

    // Assign width and height constraints if necessary
    if (width > 0) {
      // Width and height act as both hint and minimum in both directions, so the widget never
      // shrinks below them. Values of 0 or less leave the sizes to the layout.
      widgetLayoutData.getHorizontalLayoutData().widthHint = width;
      widgetLayoutData.getHorizontalLayoutData().minimumWidth = width;
      widgetLayoutData.getVerticalLayoutData().widthHint = width;
      widgetLayoutData.getVerticalLayoutData().minimumWidth = width;
    }
    if (height > 0) {
      widgetLayoutData.getHorizontalLayoutData().heightHint = height;
      widgetLayoutData.getHorizontalLayoutData().minimumHeight = height;
      widgetLayoutData.getVerticalLayoutData().heightHint = height;
      widgetLayoutData.getVerticalLayoutData().minimumHeight = height;
    }

    // Assign Layout Data to widget
    widget.setLayoutData(widgetLayoutData);

    // Create Controller
    SWTBrowserController controller;
    try {
      controller = (SWTBrowserController) doCreateController(widgetId, mementoId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);

    // Set text
    if (text != null) {
      // The text is set only after the controller is registered; a failed controller returns null
      // before this point.
      widget.setText(text);
    }

    return widget;
  }

  /**
   * <p>
   * Called by the {@link #AbstractPage AbstractPage} to create a Button.
   * </p>
   * 
   * @param parent The {@link #Composite Composite} parent
   * @param widgetId The mandatory id for the <b>Widget</b>
   * @param mementoId The mandatory id for the Memento
   * @param text The text shown by the Button
   * @param icon The image of the page shown if there is no text
   * @param flags The {@link #ButtonFlags ButtonFlags} of the Button
   * @return the {@link #SWTButton SWTButton}
   * @exception GuidedConfigException Thrown to indicate ConfigModel Exception.
   */
  public SWTButton createButton(Composite parent, String widgetId, String mementoId, String text, String icon, ButtonFlags flags) throws GuidedConfigException {
    checkStandardParameters(parent, widgetId, mementoId);
    // An empty text or icon counts as absent.
    if ("".equals(text)) {
      text = null;
    }
    if ("".equals(icon)) {
      icon = null;
    }

    AbstractPage page = getPage(parent);
    // The icon is used only when there is no text, an icon is given and a page is found; otherwise
    // the button gets no image.
    SWTButton widget = new SWTButton(widgetId, // Widget Id
        parent, // Parent
        text,// Text
        (text == null) && (icon != null) && (page != null) ? page.getImage(icon) : null, // Image
        flags.value());

    // Span 4 in a vertical group, but aligned left and not grabbing, so the button keeps its
    // natural width on its own row.
    SWTWidgetLayoutData layout = getStandardLayoutData(4);
    layout.getVerticalLayoutData().horizontalAlignment = SWT.LEFT;
    layout.getVerticalLayoutData().grabExcessHorizontalSpace = false;
    widget.setLayoutData(layout);

    SWTButtonController controller;
    try {
      controller = (SWTButtonController) doCreateController(widgetId, mementoId, widget);
    } catch (ClassCastException e) {
      controller = null;
    }
    if (controller == null) {
      ErrorHandler.error("Cannot create controller for widget " + widgetId);
      return null;
    }
    registerWidgetController(controller);
    return widget;
  }

  /**
   * Creates a spacer that occupies space (width and height) in a layout
   * 
   * @param parent - parent component
   * @param horizontalSpan - the number of column cells that the control will take up. horizontalSpan must be a positive
   *          value.
   * @param verticalSpan - the number of row cells that the control will take up. verticalSpan must be a positive value.
   * @return the label widget that should be used
   */
  public SWTLabel createSpacer(Composite parent, int horizontalSpan, int verticalSpan) {
    Assert.assertNotNull("parent", parent);
    Assert.assertTrue("horizontalSpan > 0", (horizontalSpan > 0));
    Assert.assertTrue("verticalSpan > 0", (verticalSpan > 0));

    // A spacer gets no id check and no controller, so controller lookups, enablement and state
    // saving never see it.
    final SWTLabel widget = new SWTLabel("", parent, "");
    SWTWidgetLayoutData layoutData = new SWTWidgetLayoutData();
    layoutData.setHorizontalGridData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false, horizontalSpan, verticalSpan));
    layoutData.setVerticalGridData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false, horizontalSpan, verticalSpan));
    widget.setLayoutData(layoutData);

    return widget;
  }

  /**
   * Wrapper for all available controllers to validate the results
   * 
   * @param problems - All validation problems
   */
  @Deprecated
  public void updateValidationResults(List<ValidationResult> problems) {
    List<AbstractWidgetController> controllers = getControllers();
    for (AbstractWidgetController controller : controllers) {
      controller.doUpdateValidationResults(problems);
    }
  }

  /**
   * Wrapper for all available controllers to update their views.
   * 
   * @param changedMementos - Collection of mementos that have changed, or null if this is unknown.
   */
  @Deprecated
  public void updateView(Collection<String> changedMementos) {
    List<AbstractWidgetController> controllers = getControllers();
    AbstractWidgetController[] controllerArray = controllers.toArray(new AbstractWidgetController[controllers.size()]);
    if (changedMementos == null) {
      for (AbstractWidgetController w : controllerArray) {
        w.doUpdateView(null);
      }
      return;
    }
    for (AbstractWidgetController w : controllerArray) {
      // Each controller gets its own copy of the changed ids, so one controller changing its list
      // does not affect the next.
      w.doUpdateView(new ArrayList<String>(changedMementos));
    }
  }

  /**
   * Wrapper for all available controllers to update their data.
   */
  @Deprecated
  public void updateData() {
    List<AbstractWidgetController> controllers = getControllers();
    AbstractWidgetController[] controllerArray = controllers.toArray(new AbstractWidgetController[controllers.size()]);
    for (AbstractWidgetController w : controllerArray) {
      w.doUpdateData();
    }
  }

  /**
   * Registers a controller to the current page.
   * 
   * @param controller - The controller
   */
  public void registerWidgetController(AbstractWidgetController controller) {
    Assert.assertNotNull("controller", controller);

    // A controller registered with no current page is only in the global list. getPage(controller)
    // returns null for it, and getControllers(page) never includes it.
    controller.setFactory(this);
    m_controllers.add(controller);
    if (m_currentPage != null) {
      m_controllerToPage.put(controller, m_currentPage);
      List<AbstractWidgetController> controllers = m_pageToControllers.get(m_currentPage);
      if (controllers == null) {
        controllers = new Vector<AbstractWidgetController>();
        m_pageToControllers.put(m_currentPage, controllers);
      }
      controllers.add(controller);
    }
  }

  /**
   * Unregisters a controller from a page.
   * 
   * @param controller - The controller
   */
  public void unregisterWidgetController(AbstractWidgetController controller) {
    Assert.assertNotNull("controller", controller);

    // The page maps change only for controllers that were registered. A page whose last controller
    // is removed is dropped from the map.
    if (m_controllers.remove(controller)) {
      AbstractPage page = m_controllerToPage.remove(controller);
      if (page != null) {
        List<AbstractWidgetController> pageControllers = m_pageToControllers.get(page);
        pageControllers.remove(controller);
        if (pageControllers.isEmpty()) {
          m_pageToControllers.remove(page);
        }
      }
    }
  }

  /**
   * Look up all available Controllers by a given widgetId.
   * 
   * @param widgetId - The widgetId the controller has to manage
   * @return A list of controllers that would handle the widget identified by the <i>widgetId</i>
   */
  public List<AbstractWidgetController> getControllersByWidgetId(String widgetId) {
    ArrayList<AbstractWidgetController> controllers = new ArrayList<AbstractWidgetController>();
    for (AbstractWidgetController control : getControllers()) {
      if (control.doCanShowWidget(widgetId)) {
        controllers.add(control);
      }
    }
    return controllers;
  }

  /**
   * Look up all available Controllers by a given path.
   * 
   * @param mementoPath - The path the controller has to manage
   * @return A list of controllers that would handle the memento data identified by the <i>path</i>
   */
  public List<AbstractWidgetController> getControllersByMementoId(String mementoPath) {
    Assert.assertNotEmpty("mementoPath", mementoPath);
    ArrayList<AbstractWidgetController> controllers = new ArrayList<AbstractWidgetController>();
    for (AbstractWidgetController control : getControllers()) {
      if (control.doCanShowMemento(mementoPath)) {
        controllers.add(control);
      }
    }
    return controllers;
  }

  /**
   * Look up a controller by a given <i>widgetId</i> or a <i>mementoPath</i>.
   * 
   * @param widgetId - The widgetId the controller has to manage.
   * @param mementoPath - The path the controller has to manage.
   * @return The found controller or <code>null</code> if there is no controller
   */
  public AbstractWidgetController getController(String widgetId, String mementoPath) {
    Assert.assertTrue("both widgetId and path must not be empty", (widgetId != null && !"".equals(widgetId)) || (mementoPath != null && !"".equals(mementoPath)));
    // A non-empty widgetId wins and the path is then ignored, even when no controller shows that
    // widget. The first match in registration order is returned.
    if ((widgetId != null) && (!widgetId.equals(""))) {
      // Lookup by widget id
      List<AbstractWidgetController> controllers = getControllersByWidgetId(widgetId);
      if (!controllers.isEmpty() && controllers.size() > 0) {
        return controllers.get(0);
      }
    } else {
      // Otherwise search by memento path
      List<AbstractWidgetController> controllers = getControllersByMementoId(mementoPath);
      if (!controllers.isEmpty() && controllers.size() > 0) {
        return controllers.get(0);
      }
    }
    return null;
  }

  /**
   * Get the page associated with a given control by using the data built into each control that represents the page it
   * belongs to.
   * 
   * @param control - The control object
   * @return the associated page
   */
  public AbstractPage getPage(Control control) {
    Assert.assertNotNull("control", control);

    // Move up the parent chain until a control is found which 'knows' its related page.
    while (control != null) {
      // Stops at the first ancestor whose data is an AbstractPage. When none is found the
      // backend's page is used, so a backend must be set for controls outside any page.
      if (control.getData() instanceof AbstractPage) {
        break;
      }
      control = control.getParent();
    }

    // If no control knows its page, use the current page of the backend.
    if ((control == null) && (getBackend().getPage() != null)) {
      return getBackend().getPage();
    }
    // Return the page found, if any.
    return (control != null) ? (AbstractPage) control.getData() : null;
  }

  /**
   * Get recorded {@link #AbstractPage AbstractPage} for the controller
   * 
   * @param controller - The controller object
   * @return - The page
   */
  public AbstractPage getPage(AbstractWidgetController controller) {
    Assert.assertNotNull("controller", controller);
    return m_controllerToPage.get(controller);
  }

  /**
   * Get recorded {@link #AbstractWidgetController AbstractWidgetControllers} for the page
   * 
   * @param page - The page object
   * @return - A copy of the controllers of the page
   */
  public List<AbstractWidgetController> getControllers(AbstractPage page) {
    Assert.assertNotNull("page", page);
    // An unknown page gives a new empty list. Callers always receive a copy they may change.
    List<AbstractWidgetController> controllers = m_pageToControllers.get(page);
    if (controllers == null) {
      return new ArrayList<AbstractWidgetController>();
    }
    return new ArrayList<AbstractWidgetController>(controllers);
  }

  /**
   * Get controllers
   * 
   * @return a copy of all current controllers
   */
  public List<AbstractWidgetController> getControllers() {
    // A copy, so callers can register or unregister controllers while iterating over it.
    return new ArrayList<AbstractWidgetController>(m_controllers);
  }

  /**
   * This method is Used by the create-Function!
   * 
   * @param parent - The {@link #Composite Composite} parent
   * @param widgetId - The widgetId
   * @param mementoId - The mementoId
   */
  protected void checkStandardParameters(Composite parent, String widgetId, String mementoId) {
    // createGroup checks only the widget id, and createBrowser repeats these checks inline. For
    // example, widget id "Name_1" and memento ids "Tab/0/Name" or "/Root/Item" pass, while
    // "Item/0" fails because the last segment may not be numeric.
    Assert.assertNotNull("parent", parent);
    Assert.assertNotEmpty("widgetId", widgetId);
    Assert.assertTrue("widgetId \"" + widgetId + "\" must match regexp '" + WIDGET_ID_REGEX + "'", Pattern.matches(WIDGET_ID_REGEX, widgetId));
    Assert.assertNotEmpty("mementoId", mementoId);
    Assert.assertTrue("mementoId \"" + mementoId + "\" must match regexp '" + MEMENTO_ID_REGEX + "'", Pattern.matches(MEMENTO_ID_REGEX, mementoId));
  }

  /**
   * @param span - The HorizontalSpan of a Widget (max. is 4)
   * @return The LayoutData
   */
  protected SWTWidgetLayoutData getStandardLayoutData(int span) {
    // Spans outside 1 to 4 become 4; for example 0 or 7 give 4.
    if ((span <= 0) || (span > 4)) {
      span = 4;
    }
    SWTWidgetLayoutData layoutData = new SWTWidgetLayoutData();
    // In a horizontal group every standard widget takes one cell that does not grab, whatever its
    // span.
    layoutData.setHorizontalGridData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1));
    // Grab horizontal space only for spans greater than 1
    layoutData.setVerticalGridData(new GridData(SWT.FILL, SWT.CENTER, (span > 1), false, span, 1));
    return layoutData;
  }

  /**
   * Change Widget Enablement.
   * 
   * @param widgetId - The widgetId
   * @param enabled - <code>true</code> if enabled, <code>false</code> otherwise
   */
  @Deprecated
  public void changeWidgetEnablement(String widgetId, boolean enabled) {
    for (AbstractWidgetController controller : getControllersByWidgetId(widgetId)) {
      // A null entry ends the loop, and the remaining controllers are not changed.
      if (null == controller) {
        return;
      }
      controller.doChangeEnablement(widgetId, enabled);
    }
  }

  /**
   * This method is called to detach all related data from previous AbstractPages.
   */
  @Deprecated
  public void reset() {
    // The current page stays set, so controllers registered afterwards still go to it.
    m_controllers.clear();
    m_controllerToPage.clear();
    m_pageToControllers.clear();
  }

  /**
   * @param currentPage - The {@link #AbstractPage AbstractPage} to be used for the added AbstractControllers
   */
  @Deprecated
  public void setCurrentPage(AbstractPage currentPage) {
    m_currentPage = currentPage;
  }

  /**
   * Loads the state of the controllers of the page (or of all controllers if page is null) from the metadata memento.
   */
  @Deprecated
  public void loadState(AbstractPage page) {
    // Needs the backend. State lives below the "__metadata" memento, with one child per widget id;
    // without that memento nothing is loaded.
    final Memento metadata = m_backend.getMemento().getMemento("__metadata");
    if (metadata == null) {
      return;
    }

    // A null page means all controllers.
    List<AbstractWidgetController> controllers = (page != null) ? getControllers(page) : getControllers();
    for (AbstractWidgetController controller : controllers) {
      if (controller.doGetWidgetIds() == null) {
        continue;
      }
      for (String widgetId : controller.doGetWidgetIds()) {
        // Widget ids without a saved child are skipped and keep their current state.
        Memento child = metadata.getMemento(widgetId);
        if (child == null) {
          continue;
        }
        controller.doLoadState(child);
      }
    }
  }

  /**
   * Saves the state of all controllers to the metadata memento.
   */
  @Deprecated
  public void saveState() {
    Memento metadata = m_backend.getMemento().getMemento("__metadata");
    if (metadata == null) {
      // Created on the first save, so saving also works before anything was loaded.
      metadata = m_backend.getMemento().setMemento("__metadata");
    }
    if (metadata == null) {
      return;
    }

    for (AbstractWidgetController controller : getControllers()) {
      if (controller.doGetWidgetIds() == null) {
        continue;
      }
      for (String widgetId : controller.doGetWidgetIds()) {
        // Each widget id gets its own child memento, created when missing, so a controller with
        // several widget ids saves once per id.
        controller.doSaveState((metadata.getMemento(widgetId) == null) ? metadata.setMemento(widgetId) : metadata.getMemento(widgetId));
      }
    }
  }

  /*
   * Lays out all widgets below the parent.
   */
  public void layout(Composite parent) {
    Assert.assertNotNull("parent", parent);

    // Assign a default layout and layout
    if (parent.getLayoutData() == null && parent.getClass().getName().endsWith("Composite")) {
      // Only a composite without layout data whose class name ends with "Composite", for example
      // Composite or ScrolledComposite, gets a one-column grid that fills and spans 4 cells of its
      // own parent.
      parent.setLayout(new GridLayout(1, false));
      parent.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, true, 4, 1));
    }

    // The top level is laid out vertically until a group sets another direction.
    layoutRecurse(parent, GroupLayout.VERTICAL);
  }

  private void layoutRecurse(Composite parent, GroupLayout layout) {
    // The composite the caller passed in, kept as the stop point for the vertical-grab walk below.
    // The parent may be replaced by the client of a section or by a single wrapped group.
    final Composite origParent = parent;
    parent = getGroupComposite(parent);
    // Read before the children are processed, because this method later replaces the composite's
    // layout data with a plain GridData. The GroupLayoutData captured here stays the source for
    // both the composite's layout and its layout data.
    final Object originalParentLayoutData = parent.getLayoutData();
    // For a group this yields the group's own layout type, which its children then use. For any
    // other composite the direction passed in is kept.
    layout = layoutControl(parent, layout);

    // Assign Layouts bottom-up and count space necessary for children
    int spans = 0;
    boolean grabExcessVerticalSpace = false;
    for (Control control : parent.getChildren()) {
      // Composites without SWTWidgetLayoutData are containers and are laid out recursively. A
      // composite that carries SWTWidgetLayoutData, such as a table, is laid out as one widget and
      // its children are left alone.
      if ((control instanceof Composite) && !(control.getLayoutData() instanceof SWTWidgetLayoutData)) {
        layoutRecurse((Composite) control, layout);
      } else {
        layoutControl(control, layout);
      }

      // Only controls that ended up with a GridData count here. The calls above have already
      // turned SWTWidgetLayoutData into GridData for the current direction. For example, in a
      // vertical group a label with span 1 and a text with span 3 give spans 4.
      if (control.getLayoutData() instanceof GridData) {
        GridData gridData = (GridData) control.getLayoutData();
        spans += gridData.horizontalSpan;
        grabExcessVerticalSpace |= gridData.grabExcessVerticalSpace;
      }
    }

    // Assign Layout to parent depending on the necessary spans of the children
    if ((originalParentLayoutData instanceof GroupLayoutData) || parent.getLayout() == null) {
      final GroupLayoutData groupLayoutData = (originalParentLayoutData instanceof GroupLayoutData) ? (GroupLayoutData) originalParentLayoutData : new GroupLayoutData();
      // The composite gets a new layout only when it is a group or has no layout yet; an existing
      // layout on any other composite is kept. The summed spans decide the layout that
      // GroupLayoutData builds.
      parent.setLayoutData(groupLayoutData.getGroupLayoutData());
      parent.setLayout(groupLayoutData.getLayout(spans));
    }

    if (grabExcessVerticalSpace) {
      // One grabbing child, such as a table, makes every GridData-carrying composite from the
      // group up to the composite passed in grab vertical space and fill. Otherwise the child
      // could not grow beyond its ancestors.
      for (Composite p = parent; p != null; p = p.getParent()) {
        if (p.getLayoutData() instanceof GridData) {
          GridData parentGridData = (GridData) p.getLayoutData();
          parentGridData.grabExcessVerticalSpace = true;
          parentGridData.verticalAlignment = SWT.FILL;
        }
        // terminate at top element
        if (p == origParent) {
          // Composites above the one passed in are left untouched. The walk always reaches it,
          // since the group composite is either that composite or a descendant of it.
          break;
        }
      }
    }
  }

  /**
   * Converts a control's layout data for the given direction and returns the direction its
   * children must use.
   */
  private GroupLayout layoutControl(Control control, GroupLayout layout) {
    final Object layoutData = control.getLayoutData();
    if (layoutData instanceof GroupLayoutData) {
      GroupLayoutData groupLayoutData = (GroupLayoutData) layoutData;
      // Group data goes to the group's container and not to the group itself, because
      // layoutRecurse replaces the group's own layout data afterwards.
      GridData gridData = groupLayoutData.getLayoutData(layout);
      // Inside a FixedSection the section itself takes part in the surrounding grid, so it
      // receives the same GridData.
      if (control.getParent().getParent() instanceof FixedSection) {
        control.getParent().getParent().setLayoutData(gridData);
      }

      // When the grandparent is a ScrolledComposite, the container's layout data is left
      // unchanged.
      if (!(control.getParent().getParent() instanceof ScrolledComposite)) {
        // Borderless groups are centered vertically in their row; groups with SWT.BORDER keep the
        // alignment the GroupLayoutData gave them.
        if ((control.getStyle() & SWT.BORDER) == 0) {
          // Center vertically if the control has no border
          gridData.verticalAlignment = SWT.CENTER;
        }
        control.getParent().setLayoutData(gridData);
      }

      // return layout type
      return groupLayoutData.getLayoutType();
    } else if (layoutData instanceof SWTWidgetLayoutData) {
      SWTWidgetLayoutData widgetLayoutData = (SWTWidgetLayoutData) layoutData;
      // Replaces the SWTWidgetLayoutData with the plain GridData for this direction. A later pass
      // then finds a GridData here and this method leaves the control unchanged.
      control.setLayoutData(widgetLayoutData.getLayoutData(layout));
      return layout;
    } else if (layoutData == null && control.getParent() instanceof SWTGroup) {
      // Controls placed in an SWTGroup without layout data get defaults. In a vertical group,
      // composites and buttons span all 4 columns, composites also grab width, and labels span 1.
      SWTWidgetLayoutData widgetLayoutData = new SWTWidgetLayoutData();
      if (layout == GroupLayout.VERTICAL) {
        if (control instanceof Composite) {
          widgetLayoutData.getVerticalLayoutData().horizontalSpan = 4;
          widgetLayoutData.getVerticalLayoutData().grabExcessHorizontalSpace = true;
        } else if (control instanceof Label) {
          widgetLayoutData.getVerticalLayoutData().horizontalSpan = 1;
        } else if (control instanceof Button) {
          widgetLayoutData.getVerticalLayoutData().horizontalSpan = 4;
        }
        control.setLayoutData(widgetLayoutData.getVerticalLayoutData());
      } else {
        // In a horizontal group every such control takes the default horizontal data, whatever its
        // type.
        control.setLayoutData(widgetLayoutData.getHorizontalLayoutData());
      }
    }
    return layout;
  }

  /**
   * Returns the composite that holds the children of a section or of a single group.
   */
  private static Composite getGroupComposite(Composite composite) {
    // Unwraps the composite whose children are actually laid out.
    Control[] children = composite.getChildren();
    int childNumber = children.length;

    if (composite instanceof FixedSection) {
      // A FixedSection with three children, starting with a Twistie, holds its client in the third
      // child; otherwise the first child is taken. In both cases that child must be a Composite
      // with at least one child, and its first child is returned.
      if (childNumber == 3 && children[0] instanceof Twistie) {
        composite = (Composite) ((Composite) children[2]).getChildren()[0];
      } else {
        composite = (Composite) ((Composite) children[0]).getChildren()[0];
      }
    } else {
      // A plain composite wrapping exactly one SWTGroup is laid out through that group.
      if (childNumber == 1 && children[0] instanceof SWTGroup) {
        composite = (Composite) children[0];
      }
    }
    return composite;
  }
}
