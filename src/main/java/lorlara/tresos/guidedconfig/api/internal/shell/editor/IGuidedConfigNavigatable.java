/*
 * Implemented by editor parts that can navigate to a widget given a path and value, and that can
 * show validation problems.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.editor;

import lorlara.tresos.guidedconfig.api.backend.ValidationResult;

import java.util.Collection;

public interface IGuidedConfigNavigatable
{
	/**
	 * Navigate to the widget.
	 */
	public boolean navigate( String path, String value );
	
	public void displayProblems(Collection<ValidationResult> problems);
}
