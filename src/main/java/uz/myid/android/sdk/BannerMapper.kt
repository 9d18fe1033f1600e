package uz.myid.android.sdk

/** A category's stored advertisement as the list's banner row shows it (CategoryMapper's call). */
object BannerMapper {
    @JvmStatic
    fun toMerchantBanner(entity: BannerAdvertisementEntity): MerchantBanner =
        MerchantBanner(entity.advertisementImage.orEmpty(), entity.advertisementUrl.orEmpty())
}
