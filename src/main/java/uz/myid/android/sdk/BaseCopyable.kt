/*
 * Declares a sealed base type whose subclasses must be able to produce a copy of themselves.
 */
package uz.myid.android.sdk

sealed class BaseCopyable : MainDispatcher(), DelaySupport {
    abstract fun copyInstance(): BaseCopyable
}
