package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

/**
 * Ids and attribute keys shared by the post-build variants wizard pages and backend.
 */
public interface IConstants {

	/** The multi-page id for the PostBuildVariantsMultiPage */
	public static final String MULTIPAGE_ID = "PostBuildVariantsMultiPage";

	/** The page id for the VariantsPage */
	public static final String PAGE_ID_PREDEFINED_VARIANTS = "VariantsPage";

	/** The page id for the CriterionsPage */
	public static final String PAGE_ID_VARIANT_CRITERIONS = "CriterionsPage";

	public static final String PAGE_TITLE_PREDEFINED_VARIANTS = "Predefined Variants"; //$NON-NLS-0$

	public static final String PAGE_TITLE_VARIANT_CRITERIONS = "Variant Criterions"; //$NON-NLS-0$

	/** Memento id for the VariantsTable */
	public static final String MEMENTO_ID_TABLE_VARIANTS = "VariantsTableMemento";

	/** UI widget id for the VariantsTable */
	public static final String WIDGET_ID_TABLE_VARIANTS = "VariantsTableWidget";

	/** Memento id for the CriterionsTable */
	public static final String MEMENTO_ID_TABLE_CRITERIONS = "CriterionsTableMemento";

	/** UI widget id for the CriterionsTable */
	public static final String WIDGET_ID_TABLE_CRITERIONS = "CriterionsTableWidget";

	/** Memento id for the CompuMethodTable */
	public static final String MEMENTO_ID_TABLE_COMPUMETHOD = "CompuMethodTableMemento";

	/** UI widget id for the CompuMethodTable */
	public static final String WIDGET_ID_TABLE_COMPUMETHOD = "CompuMethodTableWidget";

	/** The VariantsPage group id */
	public static final String GROUP_ID_VARIANTS_PAGE = "VariantsPageGroupId";

	/** The CriterionsPage group id */
	public static final String GROUP_ID_CRITERIONS_PAGE = "CriterionsPageGroupId";

	/**
	 * The only attribute on a variant row that is not a criterion column. Saving treats every
	 * other attribute id as a criterion.
	 */
	public static final String ATTR_VARIANT_PATH = "VariantPath";

	public static final String ATTR_CRITERION_PATH = "CriterionPath";

	public static final String ATTR_COMPUMETHOD_PATH = "CompuMethodPath";

	public static final String ATTR_COMPUMETHOD_VALUE = "CompuMethodValue";

	public static final String ATTR_COMPUMETHOD_TEXT = "CompuMethodText";

	/**
	 * Holds the criterion path that a compu method row belongs to.
	 */
	public static final String ATTR_COMPUMETHOD_FILTER = "CompuMethodColumnFilter";

	/**
	 * Appended directly to the project location.
	 */
	public static final String EXPORT_FILE_PATH_RELATIVE_TO_PROJECT_LOADABLE = "\\systemmod\\PostBuildVariantsLoadable.arxml";

	public static final String EXPORT_FILE_PATH_RELATIVE_TO_PROJECT_SELECTABLE = "\\systemmod\\PostBuildVariantsSelectable.arxml";

	public static final String EXPORT_FILE_SYSD_VERSION = "4.2.1";

	public static final String VARIANT_TYPE_PARAMETER = "varianttype";

	/**
	 * A sentinel cell value and map key for an unused criterion. It is compared with equals and
	 * never parsed as an integer.
	 */
	public static final String NOT_REFERRED = "Not referred";

}
