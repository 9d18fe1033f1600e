/*
 * Holds a click action together with a ripple override that defaults to zero, as a
 * SizeModifier.Modifier2.
 */
package uz.myid.android.sdk

class ActionModifier(
    val action: ClickAction,
    val rippleOverride: Int = 0,
) : SizeModifier.Modifier2 {
    override fun toString(): String {
        return "ActionModifier(action=$action, rippleOverride=$rippleOverride)"
    }
}
