package uz.myid.android.sdk

/**
 * Describes a selection by its start and end anchors.
 */
data class Selection2(
    /**
     * Info for selection start.
     */
    val start: AnchorInfo,

    /**
     * Info for selection end.
     */
    val end: AnchorInfo,

    /**
     * Whether the selection handle is cross each other.
     */
    val handlesCrossed: Boolean,

    ) {
    /**
     * This replaces the generated data-class text. The printed name is Selection, not Selection2,
     * while start, end and handlesCrossed still appear in that order.
     */
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"

    /**
     * The data class to represent a selection point of [Selection2].
     */
    data class AnchorInfo(
        /**
         * The bidi run direction at the selected offset.
         */
        val direction: ResolvedTextDirection,

        /**
         * The character offset to which this information pertains.
         */
        val offset: Int,

        /**
         * The id of the selectable to which this information pertains.
         */
        val selectableId: Long
    )
}
