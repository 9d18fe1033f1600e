/*
 * Calls onClick when a pressed pointer moves beyond a distance threshold before a time limit runs
 * out. The handler lives in pointerInputDelegate, and o0 and n1 forward to it, so it runs only
 * through them. The focused flag, set by K0, picks the pass the tracking loop reads and decides
 * whether kla.a runs before onClick.
 */
package uz.myid.android.sdk

import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal open class ClickablePointerNode(
    var onClick: () -> Unit,
) : p37(),
    gqj,
    rja,
    jla {
    private var focused = false

    private val pointerInputDelegate = J2(
        sko.a(
            PointerInputEventHandler {
                foa.d(this) {
                    val downEvent = iso.c(this, true, lpj.Initial)
                    val isEligiblePress = when (downEvent.o()) {
                        oqj.b.c(),
                        oqj.b.a(),
                        -> true

                        else -> false
                    }
                    if (!isEligiblePress) return@d
                    // The down position packs x in the high 32 bits and y in the low 32 bits as
                    // float bits, and these are compared with the width and height packed as ints
                    // in this.a(); for example, a press at (10f, 5f) on a 100 by 40 node is
                    // inside.
                    val insidePressBounds =
                        Float.fromBits((downEvent.i() shr 32).toInt()) >= 0f &&
                            Float.fromBits((downEvent.i() shr 32).toInt()) < (this.a() shr 32).toInt() &&
                            Float.fromBits((downEvent.i() and 0xffffffffL).toInt()) >= 0f &&
                            Float.fromBits((downEvent.i() and 0xffffffffL).toInt()) < (this.a() and 0xffffffffL).toInt()

                    // A press outside the bounds on an unfocused node is followed on the Main
                    // pass, and every other press on the Initial pass.
                    val pressPass = if (!focused && !insidePressBounds) {
                        lpj.Main
                    } else {
                        lpj.Initial
                    }

                    // Follow the pressed pointer until it has moved far enough
                    var pointerEvent = f1(pressPass)
                    // Tracking stops without a click when the pointer's matching change
                    // disappears, when the time since the down reaches viewConfiguration.c(), or
                    // when jso.b reports the event.
                    while (true) {
                        val change = pointerEvent.c().firstOrNull {
                            !it.q() && wpj.b(it.f(), downEvent.f()) && it.j()
                        }
                        if (change == null ||
                            change.p() - downEvent.p() >= viewConfiguration.c() ||
                            jso.b(pointerEvent)
                        ) {
                            return@d
                        }
                        if (ynh.k(ynh.p(change.i(), downEvent.i())) > viewConfiguration.d()) {
                            if (!focused) {
                                kla.a(this@ClickablePointerNode)
                            }
                            onClick()
                            change.a()
                            break
                        }
                        pointerEvent = f1(pressPass)
                    }

                    // Consume the remaining changes of this pointer
                    while (true) {
                        pointerEvent = f1(lpj.Initial)
                        val change = pointerEvent.c().firstOrNull {
                            !it.q() && wpj.b(it.f(), downEvent.f()) && it.j()
                        } ?: return@d
                        change.a()
                    }
                }
            },
        ),
    )

    override fun K0(focusState: nla) {
        focused = focusState.a()
    }

    override fun Q0(): Long {
        return yao.a().a(j37.m(this))
    }

    override fun n1() {
        pointerInputDelegate.n1()
    }

    override fun o0(
        pointerEvent: jpj,
        pass: lpj,
        bounds: Long,
    ) {
        pointerInputDelegate.o0(pointerEvent, pass, bounds)
    }
}
