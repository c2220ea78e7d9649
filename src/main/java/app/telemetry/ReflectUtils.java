/*
 * Calls a static method chosen by name and by the runtime classes of its arguments. toClasses
 * gives each argument a class: a TypedArg supplies its own type and a null gives null. findMethod
 * searches the class's declared methods and then each superclass in turn. unwrapArgs swaps each
 * TypedArg for its value before invoke. paramsMatch lets a boxed argument match a primitive
 * parameter through primitiveMap.
 */
package app.telemetry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {
    /**
     * Maps both wrapper and primitive classes to the primitive, so Integer.class and int.class
     * both give int.class and compare equal.
     */
    private static final Map<Class<?>, Class<?>> primitiveMap = new HashMap<Class<?>, Class<?>>();

    static {
        primitiveMap.put(Boolean.class, boolean.class);
        primitiveMap.put(Byte.class, byte.class);
        primitiveMap.put(Character.class, char.class);
        primitiveMap.put(Short.class, short.class);
        primitiveMap.put(Integer.class, int.class);
        primitiveMap.put(Float.class, float.class);
        primitiveMap.put(Long.class, long.class);
        primitiveMap.put(Double.class, double.class);
        primitiveMap.put(boolean.class, boolean.class);
        primitiveMap.put(byte.class, byte.class);
        primitiveMap.put(char.class, char.class);
        primitiveMap.put(short.class, short.class);
        primitiveMap.put(int.class, int.class);
        primitiveMap.put(float.class, float.class);
        primitiveMap.put(long.class, long.class);
        primitiveMap.put(double.class, double.class);
    }

    /**
     * Carries a value together with the parameter type to match, for cases where the value's
     * runtime class would not select the intended method.
     */
    public static class TypedArg<T> {
        public T value;

        public Class<? extends T> type;
    }

    private static Object[] unwrapArgs(Object... args) {
        Object[] result = null;
        if (args != null && args.length > 0) {
            result = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object a = args[i];
                if (a != null && a instanceof TypedArg<?>) {
                    result[i] = ((TypedArg<?>) a).value;
                } else {
                    result[i] = a;
                }
            }
        }
        return result;
    }

    /**
     * Recurses up the superclass chain. Object's superclass is null, which ends a failed search
     * with NoSuchMethodException. The match is made accessible so non-public methods can be
     * invoked.
     */
    private static Method findMethod(Class<?> clazz, String methodName, Class... paramTypes) throws NoSuchMethodException {
        Method method = matchMethod(clazz.getDeclaredMethods(), methodName, paramTypes);
        if (method == null) {
            Class<?> superClass = clazz.getSuperclass();
            if (superClass == null)
                throw new NoSuchMethodException();
            return findMethod(superClass, methodName, paramTypes);
        }
        method.setAccessible(true);
        return method;
    }

    /**
     * Returns the first method with this name whose parameters match. getDeclaredMethods has no
     * fixed order, so when several overloads match, which one wins is not fixed.
     */
    private static Method matchMethod(Method[] methodList, String methodName, Class<?>[] paramTypes) {
        if (methodName == null)
            throw new NullPointerException(StringDecryptor.decode(""));
        for (Method m : methodList) {
            if (m.getName().equals(methodName)) {
                boolean isMatch = paramsMatch(m.getParameterTypes(), paramTypes);
                if (isMatch)
                    return m;
            }
        }
        return null;
    }

    public static void invokeStatic(Class<?> clazz, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = findMethod(clazz, methodName, toClasses(args));
        Object[] fArgs = unwrapArgs(args);
        method.invoke(null, fArgs);
    }

    /**
     * Every Exception is swallowed, including a missing class and an InvocationTargetException
     * from the target, so callers get no sign of failure.
     */
    public static void invokeStaticByName(String className, String methodName, Object... args) {
        try {
            invokeStatic(Class.forName(className), methodName, args);
        } catch (Exception e) {
        }
    }

    /**
     * Trace for an Integer argument against an int parameter: int is not assignable from Integer,
     * but int is in primitiveMap and both map to int.class, so it matches. A null desired class
     * from a null argument makes isAssignableFrom throw NullPointerException.
     */
    private static boolean paramsMatch(Class<?>[] declaredParams, Class<?>[] desiredParams) {
        if (declaredParams == null) {
            if (desiredParams != null && desiredParams.length != 0)
                return false;
            return true;
        }
        if (desiredParams == null) {
            if (declaredParams.length != 0)
                return false;
            return true;
        }
        if (declaredParams.length != desiredParams.length)
            return false;
        for (int i = 0; i < declaredParams.length; i++) {
            if (!declaredParams[i].isAssignableFrom(desiredParams[i])) {
                // Reached only when plain assignability fails; a declared type outside
                // primitiveMap fails outright.
                if (primitiveMap.containsKey(declaredParams[i])) {
                    if (!primitiveMap.get(declaredParams[i]).equals(primitiveMap.get(desiredParams[i])))
                        return false;
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    private static Class<?>[] toClasses(Object... args) {
        Class[] result = null;
        if (args != null && args.length > 0) {
            result = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                Object a = args[i];
                if (a != null && a instanceof TypedArg<?>) {
                    result[i] = ((TypedArg) a).type;
                } else {
                    result[i] = (a == null) ? null : a.getClass();
                }
            }
        }
        return result;
    }
}
