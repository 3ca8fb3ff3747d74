package lorlara.tresos.guidedconfig.api.memento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The memento path rules and clone that every wizard's data rests on.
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
	public void newPathSegmentChecksTheAttributesOfItsParent()
	{
		Memento root = DefaultMementoFactory.INSTANCE.getRootMemento("root"); //$NON-NLS-1$
		root.setString("Name", "Can0"); //$NON-NLS-1$ //$NON-NLS-2$
		root.setString("General/Mode", "fast"); //$NON-NLS-1$ //$NON-NLS-2$

		// a child of General may share its name with an attribute of the root
		root.setString("General/Name/Value", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("1", root.getString("General/Name/Value")); //$NON-NLS-1$ //$NON-NLS-2$
		// but not with an attribute of General itself
		assertNull(root.setMemento("General/Mode/Value")); //$NON-NLS-1$
		assertEquals("fast", root.getString("General/Mode")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void cloneIsDeep()
	{
		Memento root = DefaultMementoFactory.INSTANCE.getRootMemento("root"); //$NON-NLS-1$
		root.setString("General/Name", "Can0"); //$NON-NLS-1$ //$NON-NLS-2$
		Memento general = root.getMemento("General"); //$NON-NLS-1$

		Memento clone = root.clone();
		assertNotSame(general, clone.getMemento("General")); //$NON-NLS-1$
		clone.setString("General/Name", "Can1"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Can0", root.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Can1", clone.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
