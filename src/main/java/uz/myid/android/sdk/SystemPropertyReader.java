/*
 * Reads an Android system property, returning "-1" as the default when it is unset. It first calls
 * SystemProperties.get through reflection and caches the Method in a static field. Any failure
 * clears that cache and sets useFallback, after which every call runs the getprop command instead.
 * Both static fields are shared by all callers.
 */
package uz.myid.android.sdk;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public abstract class SystemPropertyReader {
    public static boolean useFallback = false;
    public static Method getPropMethod = null;

    public static String getSystemProperty(String propName) {
        Process process = null;
        if (!useFallback) {
            try {
                // The method lookup happens once; later calls reuse getPropMethod until a failure
                // clears it.
                if (getPropMethod == null) {
                    getPropMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
                }
                String result = null;
                Method method = getPropMethod;
                if (method != null) {
                    result = (String) method.invoke(null, propName, "-1");
                }
                // A null from the reflected call is mapped to "-1".
                return result == null ? "-1" : result;
            } catch (Throwable ignored) {
                // Nothing shown resets useFallback, so a single failure switches every later call
                // to the command.
                getPropMethod = null;
                useFallback = true;
            }
        }
        // Reflection is unavailable, ask the getprop command instead
        String line;
        try {
            // The first output line is the value. If the command prints nothing, readLine returns
            // null, and that null is returned as is.
            process = Runtime.getRuntime().exec("getprop \"" + propName + "\" \"-1\"");
            line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        } catch (Throwable ignored) {
            if (process != null) {
                process.destroy();
            }
            return "-1";
        }
        process.destroy();
        return line;
    }
}
