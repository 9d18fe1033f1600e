package uz.myid.android.sdk

/** How an inset reaches the view (InsetsApplier): not at all, as translation, margin or padding. */
enum class InsetMode { None, Translate, Margin, Padding }
