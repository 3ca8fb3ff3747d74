/*
 * Mutable pair of a literal and its string value, forming one row of a TextTable.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.dialogs;

/**
 * 
 * Implements one row in a {@link TextTable}
 * 
 * 
 */
public class TextTableEntry<F, L> {

	/**
	 * There is no equals or hashCode override, so lists find entries by identity.
	 */
	private F literal;

	private L stringValue;

	public TextTableEntry(F literal, L stringValue) {
		super();
		this.literal = literal;
		this.stringValue = stringValue;
	}

	public F getLiteral() {
		return literal;
	}

	public L getStringValue() {
		return stringValue;
	}

	public void setLiteral(F literal) {
		this.literal = literal;
	}

	public void setStringValue(L stringValue) {
		this.stringValue = stringValue;
	}
}
