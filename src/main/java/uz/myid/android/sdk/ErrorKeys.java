/*
 * Holds one shared attribute key named "error.type".
 */
package uz.myid.android.sdk;

public abstract class ErrorKeys {

    public static final AttributeKey errorTypeKey = AttributeKey.of("error.type");
}
