/*
 * Pairs each ad screen constant with its lowercase wire string, which is held in type.
 */
package uz.click.evo.data.remote.request.ads

enum class AdsScreenType(val type: String) {
    MAIN("main"),
    BANNER("banner"),
    SUBSCRIPTIONS("subscriptions"),
    MY_CARDS("mycards"),
}
