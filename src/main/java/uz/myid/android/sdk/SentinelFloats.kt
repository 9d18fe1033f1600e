/*
 * Holds three float constants, one of them NaN, each returned unchanged by identity.
 */
package uz.myid.android.sdk

internal abstract class SentinelFloats {
	companion object {
		val UNSET = identity(Float.NaN)
		val NEGATIVE_THREE = identity(-3f)
		val NEGATIVE_FOUR = identity(-4f)

		fun identity(value: Float): Float {
			return value
		}
	}
}
