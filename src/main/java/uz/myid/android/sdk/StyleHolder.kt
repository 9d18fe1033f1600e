/*
 * Groups two paths and an optional handler, each built by its factory by default.
 */
package uz.myid.android.sdk

class StyleHolder(
    val initialPath: BorderPath = PathFactory.create(),
    val sizeAnimationSpec: DragHandler? = DragHandlerFactory.create(),
    val moveToAnimationSpec: BorderPath = PathFactory.create(),
)
