/*
 * accept decides whether a result applies, and transform converts it.
 */
package uz.myid.android.sdk

internal sealed class ResultHandler {
    abstract fun transform(result: ResultData): Any
    abstract fun accept(result: ResultData): Boolean
}
