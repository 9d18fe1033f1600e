/*
 * Describes a container by type and child count; horizontal and vertical alignments are optional
 * and default to null.
 */
package uz.myid.android.sdk

internal data class ContainerSelector(
    @JvmField val type: ContainerType,
    @JvmField val numChildren: Int,
    @JvmField val horizontalAlignment: Alignment3.HorizontalAlignment? = null,
    @JvmField val verticalAlignment: Alignment3.VerticalAlignment? = null,
)
