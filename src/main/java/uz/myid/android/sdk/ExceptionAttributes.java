/*
 * Attribute keys for an exception's type, message and stack trace, kept as constants so recorders
 * share identical key names.
 */
package uz.myid.android.sdk;

public abstract class ExceptionAttributes {
    public static final AttributeKey TYPE_KEY = AttributeKey.stringKey("exception.type");
    public static final AttributeKey MESSAGE_KEY = AttributeKey.stringKey("exception.message");
    public static final AttributeKey STACKTRACE_KEY = AttributeKey.stringKey("exception.stacktrace");
}
