package lorlara.tresos.guidedconfig.api.memento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The memento path rules, attributes and clone that every wizard's data rests on.
 */
public class MementoTest
{
	@Test
	public void pathRules()
	{
		assertEquals("b", Memento.getMementoId("a/b ")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("", Memento.getMementoId("a/")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("/a", Memento.getParentPath("/a/b")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("/", Memento.getParentPath("/a")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("", Memento.getParentPath("a")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("/a/b", Memento.getPath("/a/b/c", 2)); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(Memento.getPath("/a/b/c", 4)); //$NON-NLS-1$
		assertNull(Memento.getPath("a/b", 1)); //$NON-NLS-1$
		assertEquals(2, Memento.getNumberOfSegments("/a/b")); //$NON-NLS-1$
		assertEquals(0, Memento.getNumberOfSegments("a/b")); //$NON-NLS-1$
	}

	@Test
	public void attributesChildrenAndClone()
	{
		Memento root = DefaultMementoFactory.INSTANCE.getRootMemento("root"); //$NON-NLS-1$
		root.setString("General/Name", "Can0"); //$NON-NLS-1$ //$NON-NLS-2$
		root.setInteger("General/Count", 3); //$NON-NLS-1$
		root.setBoolean("Enabled", true); //$NON-NLS-1$
		Memento general = root.getMemento("General"); //$NON-NLS-1$
		assertEquals("/General", general.getPath()); //$NON-NLS-1$
		assertEquals("Can0", general.getString("Name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(3, root.getInteger("General/Count")); //$NON-NLS-1$
		assertTrue(root.getBoolean("Enabled")); //$NON-NLS-1$
		assertTrue(root.isMemento("General")); //$NON-NLS-1$
		assertFalse(root.isMemento("Name")); //$NON-NLS-1$

		Memento clone = root.clone();
		assertNotSame(general, clone.getMemento("General")); //$NON-NLS-1$
		clone.setString("General/Name", "Can1"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Can0", root.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Can1", clone.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
