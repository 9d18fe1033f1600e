package uz.myid.android.sdk

import android.view.View

/** The reveal of a list the big cashback screen shows once its items arrive. */
object ViewTransitions {

    /** Fades [view] in from transparent over 200 ms. */
    fun animate(view: View) {
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .setDuration(200)
            .start()
    }
}
