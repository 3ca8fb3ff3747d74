/*
 * Describes one parameter by name and Java type, and turns the strings stored under that name in a
 * WidgetModelElement into a typed value or array. The constructor classifies the type, or its
 * array component, into a Type key once. getParameterValue switches on that key, reads raw strings
 * through getRawValue or getRawValues (which fall back to the defaults), and converts each one
 * with a per-type helper. Class-typed parameters recurse: nested descriptions are evaluated
 * against the named sub-element, and the matching public constructor is called by reflection. Most
 * conversion failures go to ErrorHandler.error and then yield null, and any null entry makes a
 * whole array result null.
 */
package lorlara.tresos.guidedconfig.api.gui.xform;

import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Default implementation for parameter descriptions.
 * 
 */
public class DefaultParameterDescription {

	// Parameter name and widget model path
	private String m_name;

	// Java type
	private DefaultParameterDescription.Type m_typeKey;

	/**
	 * The declared type as given, possibly an array type; m_typeKey describes only its component
	 * type.
	 */
	private Class<?> m_type;

	/**
	 * Null means there are no defaults. getRawValue uses them only when there is exactly one
	 * entry, while getRawValues uses the whole array.
	 */
	private String[] m_defaults = null;
	
	/**
	 * Nested descriptions whose values become constructor arguments for CLASS types; may be null
	 * for every other kind.
	 */
	private DefaultParameterDescription[] m_classParameters;

	// All parameter types
	private static enum Type {
		/**
		 * CLASS is the catch-all. Boxed types such as Integer.class are not equal to int.class and
		 * are not enums, so they land here and need nested parameters.
		 */
		BOOLEAN, BYTE, CHAR, SHORT, INTEGER, LONG, FLOAT, DOUBLE, STRING, ENUM, CLASS
	};


	/**
	 * DefaultParameterDescription Constructor
	 * @param name		name of the parameter
	 * @param type		type of the parameter
	 */
	public DefaultParameterDescription(String name, Class<?> type) {
		// Passes no nested parameters, so for a type that classifies as CLASS the assertion in the
		// main constructor fails.
		this(name, type, (DefaultParameterDescription[]) null);
	}

	public DefaultParameterDescription(String name, Class<?> type,
			String def) 
	{
		// Delegation runs the classification first, so this constructor, like the array variant,
		// only works for primitive, String and enum types.
		this(name, type, (DefaultParameterDescription[]) null);
		m_defaults = new String[] {def};
	}

	public DefaultParameterDescription(String name, Class<?> type,
			String[] defaults) 
	{
		this(name, type, (DefaultParameterDescription[]) null);
		m_defaults = defaults;
	}
	
	public DefaultParameterDescription(String name, Class<?> type,
			DefaultParameterDescription[] parameters) 
	{
		Assert.assertNotEmpty("name", name);
		Assert.assertNotNull("type", type);
		m_name = name;
		m_type = type;
		m_classParameters = parameters;

		// Only one array level is stripped: boolean[] classifies as BOOLEAN, but int[][] has
		// component int[] and falls through to CLASS.
		if (type.isArray())
			type = type.getComponentType();
		if (boolean.class == type)
			m_typeKey = Type.BOOLEAN;
		else if (byte.class == type)
			m_typeKey = Type.BYTE;
		else if (char.class == type)
			m_typeKey = Type.CHAR;
		else if (short.class == type)
			m_typeKey = Type.SHORT;
		else if (int.class == type)
			m_typeKey = Type.INTEGER;
		else if (long.class == type)
			m_typeKey = Type.LONG;
		else if (float.class == type)
			m_typeKey = Type.FLOAT;
		else if (double.class == type)
			m_typeKey = Type.DOUBLE;
		else if (String.class == type)
			m_typeKey = Type.STRING;
		else if (type.isEnum())
			m_typeKey = Type.ENUM;
		else {
			m_typeKey = Type.CLASS;
			// Only class types must supply nested descriptions, because convertClass iterates over
			// them without a null check.
			Assert.assertNotNull("parameters", parameters);
		}
			
	}

	@SuppressWarnings("nls")
	public Class<?> doGetMethodParameterType() { return m_type; }

	/**
	 * For arrays this gives the component type, which Array.newInstance uses to allocate the enum
	 * and class result arrays.
	 */
	@SuppressWarnings("nls")
	public Class<?> doGetActualMethodParameterType() {
		Class<?> parameterType = doGetMethodParameterType();
		return (!parameterType.isArray()) ? parameterType : parameterType
				.getComponentType();
	}

	/**
	 * The element is ignored here; a subclass can override this to choose the type per element,
	 * which affects convertEnum and convertClass.
	 */
	@SuppressWarnings("nls")
	public Class<?> doGetParameterType(WidgetModelElement element) {
		return m_type;
	}

	@SuppressWarnings("nls")
	public Class<?> doGetActualParameterType(WidgetModelElement element) {
		Class<?> parameterType = doGetParameterType(element);
		return (!parameterType.isArray()) ? parameterType : parameterType
				.getComponentType();
	}

	/**
	 * Returns the stored array itself, or null; the element is not consulted.
	 */
	public String[] doGetDefaultValues(
			WidgetModelElement element) 
	{
		return m_defaults;
	}
	
	public Object getParameterValue(WidgetModelElement element) throws GuidedConfigException {
		Assert.assertNotNull("element", element);
		
		// m_typeKey picks the converter, and m_type.isArray() picks between the single-value path
		// and the array path.
		switch (m_typeKey) {

			case BOOLEAN: {
				if (!m_type.isArray()) {
					// A missing value with no single default reaches the converter as null, which
					// reports the error.
					return convertBoolean(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					boolean[] parameter = new boolean[values.length];
					// Fails as a whole: with values {"true", "x"}, the second conversion reports
					// an error and null is returned, discarding the first. With no values at all,
					// an empty array is returned, not null.
					for (int i = 0; i < values.length; ++i) {
						Boolean b = convertBoolean(values[i]);
						if (b == null) {
							return null;
						}
						parameter[i] = b;
					}
					return parameter;
				}
			}

			case BYTE: {
				if (!m_type.isArray()) {
					// A null raw value needs no special check here, because Byte parsing throws
					// NumberFormatException for null and convertByte reports it.
					return convertByte(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					byte[] parameter = new byte[values.length];
					for (int i = 0; i < values.length; ++i) {
						Byte b = convertByte(values[i]);
						if (b == null) {
							return null;
						}
						parameter[i] = b;
					}
					return parameter;
				}
			}

			case CHAR: {
				if (!m_type.isArray()) {
					return convertChar(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					char[] parameter = new char[values.length];
					for (int i = 0; i < values.length; ++i) {
						Character c = convertChar(values[i]);
						if (c == null) {
							return null;
						}
						parameter[i] = c;
					}
					return parameter;
				}
			}

			case SHORT: {
				if (!m_type.isArray()) {
					return convertShort(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					short[] parameter = new short[values.length];
					for (int i = 0; i < values.length; ++i) {
						Short s = convertShort(values[i]);
						if (s == null) {
							return null;
						}
						parameter[i] = s;
					}
					return parameter;
				}
			}

			case INTEGER: {
				if (!m_type.isArray()) {
					return convertInt(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					int[] parameter = new int[values.length];
					for (int i = 0; i < values.length; ++i) {
						Integer integer = convertInt(values[i]);
						if (integer == null) {
							return null;
						}
						parameter[i] = integer;
					}
					return parameter;
				}
			}

			case LONG: {
				if (!m_type.isArray()) {
					return convertLong(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					long[] parameter = new long[values.length];
					for (int i = 0; i < values.length; ++i) {
						Long l = convertLong(values[i]);
						if (l == null) {
							return null;
						}
						parameter[i] = l;
					}
					return parameter;
				}
			}

			case FLOAT: {
				if (!m_type.isArray()) {
					return convertFloat(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					float[] parameter = new float[values.length];
					for (int i = 0; i < values.length; ++i) {
						Float f = convertFloat(values[i]);
						if (f == null) {
							return null;
						}
						parameter[i] = f;
					}
					return parameter;
				}
			}

			case DOUBLE: {
				if (!m_type.isArray()) {
					return convertDouble(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					double[] parameter = new double[values.length];
					for (int i = 0; i < values.length; ++i) {
						Double d = convertDouble(values[i]);
						if (d == null) {
							return null;
						}
						parameter[i] = d;
					}
					return parameter;
				}
			}

			case STRING: {
				if (!m_type.isArray()) {
					return convertString(getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					String[] parameter = new String[values.length];
					for (int i = 0; i < values.length; ++i) {
						// convertString reports a null but still returns it, so this check is what
						// stops the array.
						parameter[i] = convertString(values[i]);
						if (parameter[i] == null) {
							return null;
						}
					}
					return parameter;
				}
			}

			case ENUM: {
				if (!m_type.isArray()) {
					return convertEnum(element, getRawValue(element));
				} else {
					String[] values = getRawValues(element);
					// Enum arrays must be created reflectively because the concrete enum type is
					// only known at run time.
					Object parameter = Array.newInstance(
							doGetActualMethodParameterType(), values.length);
					for (int i = 0; i < values.length; ++i) {
						Array.set(parameter, i,
								convertEnum(element, values[i]));
						if (Array.get(parameter, i) == null) {
							return null;
						}
					}
					return parameter;
				}
			}

			case CLASS: {
				if (!m_type.isArray()) {
					// Class types read no string value; nested descriptions read from the
					// sub-element named m_name instead. If that sub-element is missing, null is
					// passed on and rejected by the nested getParameterValue assertions whenever
					// there is at least one nested description.
					element = element.getSubElement(m_name);
					return convertClass(element);
				} else {
					// One array entry per sub-element named m_name, in insertion order; defaults
					// play no part for class types.
					List<WidgetModelElement> values = element.getSubElements(m_name);
					Object parameter = Array.newInstance(doGetActualMethodParameterType(), values.size());
					int i = 0;
					for (WidgetModelElement value : values) {
						Array.set(parameter, i, convertClass(value));
						if (Array.get(parameter, i) == null) {
							return null;
						}
						++i;
					}
					return parameter;
				}
			}

			default:
				// m_typeKey is always set by the constructor and every constant has a case, so
				// this is only reached if a constant is added without a case.
				throw new IllegalStateException("Invalid type");
		}
	}

	@SuppressWarnings("nls")
	protected String createId(String text) {
		// Drops every character other than ASCII letters, digits, underscore and hyphen, so "My
		// Param.1" becomes "MyParam1".
		return text.replaceAll("[^A-Za-z0-9_-]", "");
	}

	@SuppressWarnings("nls")
	protected String getRawValue(
			WidgetModelElement element) 
	{
		// A stored value, including an empty string, wins over defaults; only the first
		// sub-element with the name is used.
		String value = element.getSubElementValue(m_name);
		if (value != null)
			return value;
		String[] defaults = doGetDefaultValues(element);
		if (defaults != null && defaults.length == 1)
			return defaults[0];
		else
			return null;
	}

	@SuppressWarnings("nls")
	protected String[] getRawValues(
			WidgetModelElement element) 
	{
		String[] values = element.getSubElementValues(m_name);
		// An empty list of values is treated like a missing one so that defaults apply. The result
		// is never null, so the array loops can rely on values.length.
		if (values != null && values.length != 0) {
			return values;
		}
		values = doGetDefaultValues(element);
		return values != null ? values : new String[0];
	}

	@SuppressWarnings("nls")
	private Boolean convertBoolean(String value) throws GuidedConfigException {
		// BooleanValues decides which spellings are accepted; false is only the fallback passed to
		// toBoolean.
		if (value != null && BooleanValues.isBoolean(value)) {
			return new Boolean(BooleanValues.toBoolean(value, false));
		}
		ErrorHandler.error("Expected boolean value for parameter " + m_name
				+ " got value " + value);
		return null;
	}

	@SuppressWarnings("nls")
	private Character convertChar(String value) throws GuidedConfigException {
		// Exactly one character is required, so "" and "ab" are both rejected.
		if (value == null || value.length() != 1) {
			ErrorHandler.error("Expected char value for parameter " + m_name
					+ " got value " + value);
			return null;
		}
		return new Character(value.charAt(0));
	}

	@SuppressWarnings("nls")
	private Byte convertByte(String value) throws GuidedConfigException {
		try {
			// Parses a decimal in the range -128..127, so "200" throws NumberFormatException and
			// is reported.
			return new Byte(value);
		} catch (NumberFormatException e) {
			ErrorHandler.error("Expected byte value for parameter " + m_name
					+ " got value " + value);
		}
		return null;
	}

	@SuppressWarnings("nls")
	private Short convertShort(String value) throws GuidedConfigException {
		try {
			// A null value is routed into the same catch block, so it gets the same error message
			// as an unparsable string.
			if (value == null) {
				throw new NumberFormatException();
			}
			return new Short(Short.parseShort(value));
		} catch (NumberFormatException e) {
			ErrorHandler.error("Expected short value for parameter " + m_name
					+ " got value " + value);
		}
		return null;
	}

	@SuppressWarnings("nls")
	private Integer convertInt(String value) throws GuidedConfigException {
		try {
			if (value == null) {
				throw new NumberFormatException();
			}
			// Values outside the int range, such as "2147483648", throw NumberFormatException and
			// are reported like malformed text.
			return new Integer(Integer.parseInt(value));
		} catch (NumberFormatException e) {
			ErrorHandler.error("Expected int value for parameter " + m_name
					+ " got value " + value);
		}
		return null;
	}

	@SuppressWarnings("nls")
	private Long convertLong(String value) throws GuidedConfigException {
		try {
			if (value == null) {
				throw new NumberFormatException();
			}
			return new Long(Long.parseLong(value));
		} catch (NumberFormatException e) {
			ErrorHandler.error("Expected long value for parameter " + m_name
					+ " got value " + value);
		}
		return null;
	}

	@SuppressWarnings("nls")
	private Float convertFloat(String value) throws GuidedConfigException {
		try {
			if (value == null) {
				throw new NumberFormatException();
			}
			// Float and double parsing trims surrounding whitespace and accepts forms such as
			// "1e3", unlike the integer parsers.
			return new Float(Float.parseFloat(value));
		} catch (NumberFormatException e) {
			ErrorHandler.error("Expected float value for parameter " + m_name
					+ " got value " + value);
		}
		return null;
	}

	@SuppressWarnings("nls")
	private Double convertDouble(String value) throws GuidedConfigException {
		try {
			if (value == null) {
				throw new NumberFormatException();
			}
			return new Double(Double.parseDouble(value));
		} catch (NumberFormatException e) {
			ErrorHandler.error("Expected double value for parameter " + m_name
					+ " got value " + value);
		}
		return null;
	}

	@SuppressWarnings("nls")
	private String convertString(String value) throws GuidedConfigException {
		// Only reports the error and still returns null; the caller decides what to do with it.
		if (value == null) {
			ErrorHandler.error("Expected String value for parameter " + m_name
					+ " got value null");
		}
		return value;
	}

	@SuppressWarnings({ "nls", "unchecked", "rawtypes" })
	private Enum<?> convertEnum(WidgetModelElement element, String value) throws GuidedConfigException {
		try {
			// The name must match an enum constant exactly, case included. Unlike the other
			// converters, failure throws GuidedConfigException. Catching Throwable also covers the
			// exception Enum.valueOf raises on a null value.
			return Enum.valueOf((Class<Enum>)doGetActualParameterType(element), value);
		} catch (Throwable ex) {
			throw new GuidedConfigException(
					"Invalid parameter value " + value + " for type "
							+ doGetActualParameterType(element).getSimpleName() + " for parameter "
							+ m_name, ex);
		}
	}

	@SuppressWarnings("nls")
	private Object convertClass(WidgetModelElement element) throws GuidedConfigException {
		// Constructor parameter types are the nested descriptions' declared types, array types
		// included, so the lookup needs an exact signature match: an int description needs an int
		// parameter, not Integer.
		Class<?>[] parameters = new Class<?>[m_classParameters.length];
		Object[] values = new Object[m_classParameters.length];
		for (int i=0; i<m_classParameters.length; i++) {
			parameters[i] = m_classParameters[i].doGetMethodParameterType();
			// Every nested description reads from the same element, which is the sub-element
			// chosen by getParameterValue.
			values[i] = m_classParameters[i].getParameterValue(element);
			if (values[i] == null) {
				return null;
			}
		}
		try {
			// getConstructor only finds public constructors.
			Constructor<?> constructor = doGetActualParameterType(element).getConstructor(parameters);
			return constructor.newInstance(values);
		} catch (Exception e) {
			// Covers a missing constructor as well as exceptions thrown by the constructor itself.
			// Those arrive wrapped, so the message may be null.
			ErrorHandler.error("Cannot instantiate " + doGetActualParameterType(element).getName() + ": " + e.getMessage());
		}
		return null;
	}
}
