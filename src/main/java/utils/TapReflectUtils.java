package utils;

import android.app.Activity;
import android.util.Log;

import com.qc.qcsmallsdk.ad.AdCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls the optional tap modules by class and method name. One instance is kept per class, so
 * state a module keeps (e.g. from initMoment) is there for later calls. Methods are matched by
 * name and by arguments that fit the parameters (subclasses, callback implementations, boxed
 * primitives), as the callers pass runtime objects. A missing class or method is logged and the
 * call skipped.
 */
public class TapReflectUtils {
    private static final String TAG = "TapReflectUtils";
    private static final Map<String, Object> instances = new HashMap<>();

    /** Calls className.methodName(activity, args...). */
    public static void instanceClass(Activity activity, String className, String methodName, Object... args) {
        call(className, methodName, withFirst(activity, args));
    }

    /** Calls className.methodName(args...). */
    public static void instanceClass(String className, String methodName, Object... args) {
        call(className, methodName, args);
    }

    /** The int the method returns; 0 when the class or method is missing. */
    public static int returnInstanceClass(String className, String methodName) {
        Object result = call(className, methodName);
        return result instanceof Number ? ((Number) result).intValue() : 0;
    }

    /** Calls className.methodName(activity, adCallback); adCallback may be null. */
    public static void instanceAdClass(Activity activity, String className, String methodName, AdCallback adCallback) {
        call(className, methodName, activity, adCallback);
    }

    private static Object[] withFirst(Object first, Object[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    private static Object call(String className, String methodName, Object... args) {
        Object target;
        try {
            target = instance(className);
        } catch (Exception e) {
            Log.e(TAG, "no module " + className + ": " + e);
            return null;
        }
        Method method = find(target.getClass(), methodName, args);
        if (method == null) {
            Log.e(TAG, "no method " + className + "." + methodName + " for " + args.length + " arguments");
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            Log.e(TAG, className + "." + methodName + " failed: " + (e.getCause() != null ? e.getCause() : e));
            return null;
        }
    }

    private static synchronized Object instance(String className) throws Exception {
        Object target = instances.get(className);
        if (target == null) {
            target = Class.forName(className).newInstance();
            instances.put(className, target);
        }
        return target;
    }

    private static Method find(Class<?> cls, String name, Object[] args) {
        for (Method m : cls.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(name) || types.length != args.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                fits = fits(types[i], args[i]);
            }
            if (fits) {
                return m;
            }
        }
        return null;
    }

    private static boolean fits(Class<?> type, Object arg) {
        if (arg == null) {
            return !type.isPrimitive();
        }
        if (type.isPrimitive()) {
            return boxed(type) == arg.getClass();
        }
        return type.isInstance(arg);
    }

    private static Class<?> boxed(Class<?> primitive) {
        if (primitive == int.class) return Integer.class;
        if (primitive == long.class) return Long.class;
        if (primitive == boolean.class) return Boolean.class;
        if (primitive == double.class) return Double.class;
        if (primitive == float.class) return Float.class;
        if (primitive == short.class) return Short.class;
        if (primitive == byte.class) return Byte.class;
        return Character.class;
    }
}
