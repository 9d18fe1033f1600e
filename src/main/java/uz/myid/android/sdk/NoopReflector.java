/*
 * Calls the static no-argument getNoop of the class named className; any exception, including a
 * missing class or method, returns fallback instead.
 */
package uz.myid.android.sdk;

public abstract class NoopReflector {
    public static Object loadNoop(Object fallback, String className) {
        try {
            Class<?> c = Class.forName(className);
            java.lang.reflect.Method m = c.getDeclaredMethod("getNoop");
            return m.invoke(null);
        } catch (Exception e) {
            return fallback;
        }
    }
}
