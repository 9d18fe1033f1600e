/*
 * Adds boolean queries for external, infix, inline, operator and suspend flags.
 */
package uz.myid.android.sdk;

public interface FunctionModifiers extends CallableElement, SdkMarker7 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
