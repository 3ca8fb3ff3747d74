package lorlara.tresos.guidedconfig.api.internal.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPICodeGenOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIHandleIdOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import org.junit.Test;

/**
 * The plug-in's messages and status texts as its accessors and status factories read them.
 */
public class MessagesTest
{
	@Test
	public void messageWithArgument()
	{
		assertEquals("The wizard Foo finished with warnings.", GuidedConfigAPINLS.MSG_TRIGGER_EXITED_WARNINGS("Foo")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(GuidedConfigAPINLS.MSG_TRIGGER_EXITED_WARNINGS("Foo"), GuidedConfigAPINLS.NONLS_MSG_TRIGGER_EXITED_WARNINGS("Foo")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void everyAccessorFindsItsKey() throws Exception
	{
		for (Method m : GuidedConfigAPINLS.class.getDeclaredMethods())
		{
			if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == String.class && !m.getName().equals("DUMMY")) //$NON-NLS-1$
			{
				String text = (String) m.invoke(null, args(m));
				assertFalse(m.getName() + " -> " + text, text.startsWith("!")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	@Test
	public void statusTextAndSeverity()
	{
		OperationStatus status = GuidedConfigAPIOperationStatus.REQUIRED_ATTRIBUTE_NOT_SET("id", "ext", "plug"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("The required attribute id is not set in the extension ext of the plug-in plug.", status.getMessage(false)); //$NON-NLS-1$
		assertEquals(OperationStatus.ERROR, status.getSeverity());
		assertFalse(status.isOk());
	}

	@Test
	public void everyStatusFindsItsText() throws Exception
	{
		for (Class<?> c : new Class<?>[] { GuidedConfigAPIOperationStatus.class, GuidedConfigAPIHandleIdOperationStatus.class,
			GuidedConfigAPICodeGenOperationStatus.class })
		{
			for (Method m : c.getDeclaredMethods())
			{
				if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == c)
				{
					String text = ((OperationStatus) m.invoke(null, args(m))).getMessage(false);
					assertTrue(m.getName() + " -> " + text, !text.startsWith(m.getName())); //$NON-NLS-1$
				}
			}
		}
	}

	/** Arguments for an accessor or factory: a text, a number or null. */
	private static Object[] args(Method m)
	{
		Object[] args = new Object[m.getParameterCount()];
		for (int i = 0; i < args.length; i++)
		{
			Class<?> type = m.getParameterTypes()[i];
			args[i] = type == int.class ? Integer.valueOf(1) : type == long.class ? Long.valueOf(1)
				: type.isAssignableFrom(String.class) ? "x" : null; //$NON-NLS-1$
		}
		return args;
	}
}
