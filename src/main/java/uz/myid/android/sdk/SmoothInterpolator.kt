package uz.myid.android.sdk

import android.view.animation.AccelerateDecelerateInterpolator

/**
 * The easing of the card form's entrance animations: slow at both ends, fastest in the middle.
 * Written from its callers (the add-card forms, CardPreviewView): it stands nowhere in the
 * recovered source, so the curve is chosen here.
 */
class SmoothInterpolator : AccelerateDecelerateInterpolator()
