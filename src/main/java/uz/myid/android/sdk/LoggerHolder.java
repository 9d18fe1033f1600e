/*
 * Holds one shared logger, created once when the class loads.
 */
package uz.myid.android.sdk;

public abstract class LoggerHolder implements Marker10 {
    public static final Logger logger = Logger.create();
}
