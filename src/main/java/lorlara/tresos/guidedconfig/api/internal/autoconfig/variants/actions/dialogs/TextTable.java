/*
 * Ordered, mutable list of literal/value pairs behind the text table dialogs; getEntries returns
 * the internal list itself.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Navigateable {@link List<>} of texttable entries
 * 
 * 
 */
public class TextTable {
	private List<TextTableEntry<String, String>> entries;

	public TextTable() {
		entries = new ArrayList<TextTableEntry<String, String>>();
	}

	public void addEntry(String literal, String value) {
		TextTableEntry<String, String> pair = new TextTableEntry<String, String>(literal, value);
		addEntry(pair);
	}

	public void addEntry(TextTableEntry<String, String> pair) {
		entries.add(pair);
	}

	public void removeEntry(TextTableEntry<String, String> pair) {
		// TextTableEntry does not override equals, so this removes that exact instance, not an
		// entry with equal contents.
		entries.remove(pair);
	}

	public List<TextTableEntry<String, String>> getEntries() {
		return entries;
	}

	/**
	 * Literals in entry order with duplicates kept, so a caller can compare its size with a set of
	 * the same values.
	 */
	public List<String> getLiterals() {
		List<String> literals = new ArrayList<String>();
		for (TextTableEntry<String, String> entry : entries) {
			literals.add(entry.getLiteral());
		}
		return literals;
	}
}
