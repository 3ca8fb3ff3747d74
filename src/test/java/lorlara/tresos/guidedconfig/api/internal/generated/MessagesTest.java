/*
 * Calls every static String accessor of the NLS class and every static factory of three status
 * classes by reflection, with filler arguments, and fails when a text looks like a missing key: an
 * accessor text starting with "!" or a status message starting with the factory's own name.
 */
package lorlara.tresos.guidedconfig.api.internal.generated;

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
	public void everyStatusFindsItsText() throws Exception
	{
		for (Class<?> c : new Class<?>[] { GuidedConfigAPIOperationStatus.class, GuidedConfigAPIHandleIdOperationStatus.class,
			GuidedConfigAPICodeGenOperationStatus.class })
		{
			for (Method m : c.getDeclaredMethods())
			{
				// Only methods returning their own class count as factories, so constants and
				// helpers of other types are skipped.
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
		// Each int parameter gets 1, each long gets 1, each type that String can be assigned to
		// (String, Object, CharSequence) gets "x", and anything else gets null; for example
		// (String, int) becomes ["x", 1].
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
