/*
 * Trigger that carries a required category id and an optional final perspective id and list of
 * preferred perspective ids on top of the configurable trigger data. The constructors pass id,
 * wizard, type, undo and size settings to the base classes and then store these extra values,
 * which the getters return as stored; running and visibility come unchanged from the base classes.
 */
package lorlara.tresos.guidedconfig.api.trigger;

import lorlara.tresos.lib2.api.internal.Assert;

import org.eclipse.swt.graphics.Image;

public class SidebarTrigger extends AbstractConfigurableTrigger {
	/**
	 * The empty default never survives construction, since every constructor asserts a non-empty
	 * category id before assigning it.
	 */
	private String m_categoryId = "";
	private String m_finalPerspectiveID;
	/**
	 * Null when a constructor without perspective arguments is used; the array is stored and
	 * returned as given, so changes made to it by a caller show up here.
	 */
	private String[] m_preferredPerspectiveIDs = null;
	
	/**
	 * The base constructor asserts that wizardType is the dialog or editor type and sets the
	 * configuration id to wizardId; the type stays unset.
	 */
	public SidebarTrigger(String id,
						String wizardId, 
						String wizardType, 
						String label,
						Image icon,
						String description,
						String categoryId) {
		super(id, wizardId, wizardType, label, icon, description);
		Assert.assertNotEmpty("categoryId", categoryId);
		m_categoryId = categoryId;
	}
	
	/**
	 * The type is the second argument here but is passed last to the base constructor.
	 */
	public SidebarTrigger(String id,
			String type,
			String wizardId, 
			String wizardType, 
			String label,
			Image icon,
			String description,
			String categoryId) {
		super(id, wizardId, wizardType, label, icon, description, type);
		Assert.assertNotEmpty("categoryId", categoryId);
		m_categoryId = categoryId;
	}

	public SidebarTrigger(String id,
	        String type,
	        String wizardId, 
	        String wizardType, 
	        String label,
	        Image icon,
	        String description,
	        String categoryId,
	        String finalPerspectiveID,
	        String[] preferredPerspectiveIDs) {
		// Reuses the constructor above for the category check, then stores the perspective values,
		// which may be null.
		this(id, type, wizardId, wizardType, label, icon, description, categoryId);
		m_finalPerspectiveID = finalPerspectiveID;
		m_preferredPerspectiveIDs = preferredPerspectiveIDs;
	}
	
	public SidebarTrigger(String id,
	        String type,
	        String wizardId, 
	        String wizardType,
	        boolean undoRedo,
	        String label,
	        Image icon,
	        String description,
	        String categoryId,
	        String finalPerspectiveID,
	        String[] preferredPerspectiveIDs) {
		// undoRedo is passed to the base class, where it is true unless a constructor like this
		// one sets it.
		super(id, wizardId, wizardType, undoRedo, label, icon, description, type);
		Assert.assertNotEmpty("categoryId", categoryId);
		m_categoryId = categoryId;
		m_finalPerspectiveID = finalPerspectiveID;
		m_preferredPerspectiveIDs = preferredPerspectiveIDs;
	}
	
	public SidebarTrigger(String id,
            String type,
            String wizardId, 
            String wizardType,
            boolean undoRedo,
            String label,
            Image icon,
            String description,
            String categoryId,
            String finalPerspectiveID,
            String[] preferredPerspectiveIDs,
            int width,
            int height) {
		// Width and height are stored by the base class, which otherwise keeps -1 for each, and
		// are handed to the dialog runner when the trigger runs.
		super(id, wizardId, wizardType, undoRedo, label, icon, description, type, width, height);
		Assert.assertNotEmpty("categoryId", categoryId);
		m_categoryId = categoryId;
		m_finalPerspectiveID = finalPerspectiveID;
		m_preferredPerspectiveIDs = preferredPerspectiveIDs;
	}

	
	public String getCategoryId() {
		return m_categoryId;
	}

	/**
	 * Null unless one of the constructors taking perspective ids received a value.
	 */
	public String getFinalPerspectiveID() {
		return m_finalPerspectiveID;
		
	}

	public String[] getPreferredPerspectiveIDs() {		
		return m_preferredPerspectiveIDs;
	}
}
