/*
 * Contract for an operation identified by key() and applied to a value with template context and
 * arguments, which may throw SdkException8.
 */
package uz.myid.android.sdk;

public interface KeyedOperation {
    Object apply(TemplateContext templateContext, TemplateArguments templateArguments, Object value) throws SdkException8;

    String key();
}
