/*
 * Abstract MessageParser base that holds the global ExtensionRegistry in one shared static field.
 */
package uz.myid.android.sdk;

public abstract class BaseLogger implements MessageParser {
    public static final ExtensionRegistry logger = ExtensionRegistry.getGlobalInstance();
}
