/*
 * Sets properties on an object by reflection from string key/value pairs, taken from a map or from
 * the root element of an XML resource. applyXml opens the parser and always closes it,
 * applyFromParser collects the root element's attributes, and applyAttributes passes each entry to
 * applyAttribute. There, resolvePath follows getters along the key's leading segments, the last
 * segment selects a setter, and convertArgs turns the split value into one argument per parameter.
 * Reflection and parser failures are rethrown as FigException, while conversion errors propagate
 * unwrapped.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;

import com.halfhp.fig.FigException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AttributeApplier {

    private static final String rootTag = StringDecryptor.decode("");
    private static final String resourceSeparator = StringDecryptor.decode("");
    private static final String pathSeparator = StringDecryptor.decode("");
    private static final String resourcePrefix = StringDecryptor.decode("");
    private static final String getterPrefix = StringDecryptor.decode("");
    private static final String setterPrefix = StringDecryptor.decode("");
    private static final String nullValue = StringDecryptor.decode("");

    /**
     * Values without the resource prefix throw IllegalArgumentException, which the resolve methods
     * catch so they can fall back to literal parsing. A malformed numeric id throws
     * NumberFormatException, a subclass, and falls back the same way. With the separator present,
     * the text before it (prefix removed) is the resource type and the text after it is the name,
     * looked up in the app's own package. Otherwise everything after the first character is parsed
     * as a raw id.
     */
    private static int resolveResourceId(Context context, String value) {
        if (!value.startsWith(resourcePrefix))
            throw new IllegalArgumentException();

        if (value.contains(resourceSeparator)) {
            String[] resourceParts = value.split(resourceSeparator);
            String type = resourceParts[0].replace(resourcePrefix, "");
            String key = resourceParts[1];

            return context.getResources().getIdentifier(key, type, context.getPackageName());
        } else {
            return Integer.parseInt(value.substring(1));
        }
    }

    /**
     * The first character picks the reading: a leading digit means a decimal int, so "12" gives
     * 12, and the null keyword in any case gives 0. Everything else goes to Color.parseColor,
     * which throws IllegalArgumentException for text it does not know. "-5" does not start with a
     * digit, so it reaches Color.parseColor, and an empty value fails at charAt(0).
     */
    private static int parseColorOrInt(String value) {
        if (Character.isDigit(value.charAt(0))) {
            //if starts with a digit, try to treat as int
            return Integer.parseInt(value);
        } else if (value.startsWith(resourcePrefix)) {
            //if starts with color prefix, try to treat as color
            return Color.parseColor(value);
        } else if (value.equalsIgnoreCase(nullValue)) {
            return 0;
        } else {
            return Color.parseColor(value);
        }
    }

    /**
     * Tries three readings in order: a dimension resource, then a unit-suffixed number via
     * DimensionUtils.toPixels, then a bare float. Any exception from toPixels leads to the last
     * stage, and a NumberFormatException from that stage escapes to the caller.
     */
    private static float resolveFloat(Context context, String value) {
        try {
            int resourceId = resolveResourceId(context, value);
            return context.getResources().getDimension(resourceId);
        } catch (IllegalArgumentException e) {

            try{
                return DimensionUtils.toPixels(context, value);

            }catch(Exception e2){
                float floatResult = Float.parseFloat(value);
                return floatResult;
            }


        }
    }

    /**
     * Prefixed values are read as string resources. Anything else, including a prefixed value with
     * an unparseable id, is returned unchanged as literal text.
     */
    private static String resolveString(Context context, String value) {
        try {
            int resourceId = resolveResourceId(context, value);
            String stringResult = context.getResources().getString(resourceId);
            return stringResult;
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * Returns the first public method, inherited ones included, whose name equals methodName
     * ignoring case. Parameter types are not checked and getMethods has no defined order, so which
     * overload wins is not fixed.
     */
    private static Method findMethod(Class objectClass, String methodName) throws NoSuchMethodException {

        Method[] objectMethods = objectClass.getMethods();
        Method match = null;

        for (Method method : objectMethods) {
            if (method.getName().equalsIgnoreCase(methodName)) {
                match = method;
                break;
            }
        }

        if (match == null)
            throw new NoSuchMethodException(StringDecryptor.decode("") + methodName + StringDecryptor.decode("") + objectClass);

        return match;
    }

    private static Method findSetter(Class objectClass, String setterName) throws NoSuchMethodException {
        return findMethod(objectClass, setterPrefix + setterName);
    }

    private static Method findGetter(Class objectClass, String getterName) throws NoSuchMethodException {
        return findMethod(objectClass, getterPrefix + getterName);
    }

    /**
     * Consumes the key one segment at a time. For segments a, b and c it invokes getter a, then
     * getter b on that result, and returns b's result, leaving c as the setter name. With no
     * separator, or one at index 0, baseObj itself is returned. A getter that returns null makes
     * the next call throw NullPointerException.
     */
    static Object resolvePath(Object baseObj, String path) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {

        if(baseObj == null)
            throw new NullPointerException(StringDecryptor.decode("") + path);

        int firstIndex = path.indexOf(pathSeparator);

        //base case
        if(firstIndex <= 0)
            return baseObj;

        String property = path.substring(0, firstIndex);
        String remainder = path.substring(firstIndex + 1, path.length());

        Method getter = findGetter(baseObj.getClass(), property);

        if(getter == null)
            throw new NoSuchMethodException(StringDecryptor.decode("") + property + StringDecryptor.decode("") + baseObj.getClass());

        return resolvePath(getter.invoke(baseObj), remainder);

    }

    /**
     * Converts positionally, string i for parameter type i; applyAttribute has already matched the
     * two lengths. Enum strings are uppercased before the lookup, and Boolean.valueOf yields false
     * for anything but "true" in any case. Other parameter types throw IllegalArgumentException,
     * which is not wrapped in FigException.
     */
    private static Object[] convertArgs(Context context, Class[] argTypes, String[] strValues) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {

        Object[] convertedArgs = new Object[argTypes.length];

        int i = 0;
        for (Class argType : argTypes) {
            if (Enum.class.isAssignableFrom(argType)) {
                Method enumValueOf = argType.getMethod(StringDecryptor.decode(""), String.class);
                Object[] enumValueOfArgs = {strValues[i].toUpperCase()};

                convertedArgs[i] = enumValueOf.invoke(null, (Object[]) enumValueOfArgs);
            } else if (argType.equals(float.class) || (argType == Float.class)) {
                convertedArgs[i] = resolveFloat(context, strValues[i]);
            } else if (argType.equals(int.class) || (argType == Integer.class)) {
                convertedArgs[i] = parseColorOrInt(strValues[i]);
            } else if (argType.equals(boolean.class) || (argType == Boolean.class)) {
                convertedArgs[i] = Boolean.valueOf(strValues[i]);
            } else if (argType.equals(String.class)) {
                convertedArgs[i] = resolveString(context, strValues[i]);
            } else {
                throw new IllegalArgumentException(StringDecryptor.decode("") + argType);
            }
            i++;
        }
        return convertedArgs;
    }

    /**
     * HashMap iteration order is unspecified, so setters that depend on each other may run in any
     * order. The first failure stops the loop, and entries already applied stay applied.
     */
    public static void applyAttributes(Context context, Object obj, HashMap<String, String> attributes) throws FigException {
        for (String key : attributes.keySet()) {
            String value = attributes.get(key);
            applyAttribute(context, obj, key, value);
        }
    }

    /**
     * Only the first start tag is read, because the loop breaks at the first START_TAG whatever
     * its name. If that name differs from the root tag name (ignoring case), or the document has
     * no start tag, the map stays empty and nothing is applied.
     */
    private static void applyFromParser(Context context, Object _obj, XmlPullParser _parser) throws FigException {
        try {
            XmlPullParser parser = _parser;
            HashMap<String, String> attributes = new HashMap<String, String>();

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                parser.next();
                String name = parser.getName();

                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (name.equalsIgnoreCase(rootTag)) {
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String key = parser.getAttributeName(i);
                            String value = parser.getAttributeValue(i);

                            attributes.put(key, value);
                        }
                    }
                    break;
                }
            }

            applyAttributes(context, _obj, attributes);
        } catch (XmlPullParserException e) {
            throw new FigException(StringDecryptor.decode(""), e);
        } catch (IOException e) {
            throw new FigException(StringDecryptor.decode(""), e);
        }
    }

    public static void applyXml(Context context, Object _obj, int xmlId) throws FigException {
        final XmlResourceParser parser = context.getResources().getXml(xmlId);
        try {
            applyFromParser(context, _obj, parser);
        } finally {
            parser.close();
        }
    }

    /**
     * The text after the last separator names the setter. The value is split by a
     * regular-expression delimiter into one string per parameter. String.split drops trailing
     * empty strings, so a value ending in the delimiter yields too few parts and fails the count
     * check.
     */
    private static void applyAttribute(Context context, Object _obj, String key, String value) throws FigException {
        try {
            Object obj = resolvePath(_obj, key);

            //if property tree is broken, skip
            if (obj == null) {
                return;
            }

            String propertyName = key;
            int i = key.lastIndexOf(pathSeparator);
            if (i > 0) {
                propertyName = key.substring(i + 1, key.length());
            }

            Method setter = findSetter(obj.getClass(), propertyName);

            Class[] paramTypes = setter.getParameterTypes();
            if (paramTypes.length < 1) {
                throw new IllegalArgumentException(StringDecryptor.decode("") + propertyName + StringDecryptor.decode(""));
            }

            String[] strValues = value.split(StringDecryptor.decode(""));
            if (strValues.length != paramTypes.length) {
                throw new IllegalArgumentException(StringDecryptor.decode("") + setter.getName() + StringDecryptor.decode("") + paramTypes.length + StringDecryptor.decode("") + strValues.length);
            }

            setter.invoke(obj, (Object[]) convertArgs(context, paramTypes, strValues));
        } catch (IllegalAccessException e) {
            throw new FigException(StringDecryptor.decode("") + key + StringDecryptor.decode("") + value, e);
        } catch (InvocationTargetException e) {
            throw new FigException(StringDecryptor.decode("") + key + StringDecryptor.decode("") + value, e);
        } catch (NoSuchMethodException e) {
            throw new FigException(StringDecryptor.decode("") + key + StringDecryptor.decode("") + value, e);
        }
    }
}
