/*
 * Holds a shape and a size in mutable fields. The e layout callback hands these fields to pk0.b on
 * every pass, so changes take effect at the next layout.
 */
package uz.myid.android.sdk

class ShapeLayoutModifier(
	var shape: nk0,
	var width: Float,
	var height: Float,
) : t6f.c(),
	rdd {

	override fun e(
		layoutProvider: kie,
		itemSource: fie,
		constraints: Long
	): jie {
		return pk0.b(
			layoutProvider,
			this.shape,
			this.width,
			this.height,
			itemSource,
			constraints
		)
	}
}
