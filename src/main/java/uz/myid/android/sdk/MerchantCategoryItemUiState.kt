/*
 * Immutable display data for one merchant category; order and banner may be null.
 */
package uz.myid.android.sdk

data class MerchantCategoryItemUiState(
	val id: Int,
	val name: String,
	val image: String,
	val topCategoryName:String,
	val bgImage:String,
	val order:Int?,
	val banner: MerchantBanner?

)
