/*
 * Menu sections, each tied to its lowercase string type.
 */
package uz.myid.android.sdk

enum class MenuSection(val type: String) {
    MAIN("main"),
    BANNER("banner"),
    SUBSCRIPTIONS("subscriptions"),
    MY_CARDS("mycards"),
}
