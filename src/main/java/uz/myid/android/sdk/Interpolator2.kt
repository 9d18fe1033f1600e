/*
 * Subclasses turn a fraction between two layout coordinates into a value.
 */
package uz.myid.android.sdk

abstract class Interpolator2(val transform: Function2<*, *, *>) {
    abstract fun interpolate(fraction: Float, source: LayoutCoords, target: LayoutCoords): Float
}
