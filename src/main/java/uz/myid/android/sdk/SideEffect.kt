/*
 * A closed set of one-shot UI actions, each a data-free singleton.
 */
package uz.myid.android.sdk

sealed class SideEffect {

    object Dismiss : SideEffect()

    object ShareApp: SideEffect()

    object OpenStore: SideEffect()

    object OpenLink: SideEffect()
}
