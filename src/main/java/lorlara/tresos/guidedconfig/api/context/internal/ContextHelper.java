/*
 * Looks up the project whose name is in a context's "projectname" attribute, returning null when
 * that attribute is null.
 */
package lorlara.tresos.guidedconfig.api.context.internal;

import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;

/** Helper methods for working with contexts. */
public class ContextHelper {

	public static TresosProject getTresosProject(ECUConfigContext context) {
		Object attribute = context.getAttribute("projectname");
		if (attribute == null) {
			return null;
		}
		// Uses toString, so any non-null attribute value becomes the lookup name.
		String projectName = attribute.toString();
		return ProjectManager.getTresosProject(projectName);
	}

}
