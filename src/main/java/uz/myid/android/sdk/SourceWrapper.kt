/*
 * Holds an EmptyMarker3 source; create builds it as TintColorFilterParams from km.
 */
package uz.myid.android.sdk

class SourceWrapper (
    val source: EmptyMarker3
) {
    companion object {
        fun create(km: ContextLongProvider): SourceWrapper
                = SourceWrapper(TintColorFilterParams(km))
    }
}
