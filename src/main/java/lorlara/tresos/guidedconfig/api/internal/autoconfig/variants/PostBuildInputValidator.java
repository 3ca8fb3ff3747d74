package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.datamodel2.data.node.NodeUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;

import java.util.List;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Rejects names that are not valid node names of up to 255 characters, or that match an existing
 * name ignoring case.
 */
public class PostBuildInputValidator implements IInputValidator {

	private List<String> existingNames;

	public PostBuildInputValidator(List<String> alreadyExistingNames) {
		this.existingNames = alreadyExistingNames;
	}

	@Override
	public String isValid(String newName) {
		// Returns a non-null error message string if the new entry is considered invalid.
		if (!NodeUtils.checkNodeName(newName, true, 255)) {
			return GuidedConfigAPINLS.MSG_WIZARD_CONFIGURATION_NAME_INVALID();
		}
		for (String existingName : existingNames) {
			if (existingName.equalsIgnoreCase(newName)) {
				// error message for used names
				return GuidedConfigAPINLS.MSG_PBV_NAME_NOT_UNIQUE();
			}
		}
		return null;
	}

}
