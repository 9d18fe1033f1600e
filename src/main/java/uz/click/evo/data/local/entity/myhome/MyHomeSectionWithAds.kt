/*
 * Pairs an ads section entity with a list of ads entities.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeSectionWithAds(
    val section: MyHomeAdsSectionEntity,

    val ads: List<MyHomeAdsEntity>,
)
