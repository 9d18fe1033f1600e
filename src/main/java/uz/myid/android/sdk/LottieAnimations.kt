package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The page loader's animations; the gold theme's use the secondary loaders (no gold file stands).
 */
object LottieAnimations {
    val loader_light = R.raw.myid_loader_light
    val loader_dark = R.raw.myid_loader_dark
    val loader_gold = R.raw.myid_loader_light_secondary
    val loader_dark_gold = R.raw.myid_loader_dark_secondary
}
