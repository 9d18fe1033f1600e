/*
 * Sealed base type whose subclasses suspend to handle one untyped, nullable payload.
 */
package uz.myid.android.sdk

sealed class ActionHandler4 {
    abstract suspend fun handle(data: Any?)
}
