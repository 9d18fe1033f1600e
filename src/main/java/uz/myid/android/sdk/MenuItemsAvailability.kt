/*
 * Packs five menu-item flags into one Int bit mask, and each getter tests its own bit.
 */
package uz.myid.android.sdk

@JvmInline
internal value class MenuItemsAvailability(val value: Int) {

    /**
     * The bits are 1, 2, 4, 8 and 16 in parameter order; for example, processOperation and
     * cardInactive both true give 1 or 8 = 9.
     */
    constructor(
        processOperation: Boolean,
        pendingTransferFirst: Boolean,
        pendingTransferSecond: Boolean,
        cardInactive: Boolean,
        closeSession: Boolean,
    ) : this(
        (if (processOperation) 1 else 0) or
                (if (pendingTransferFirst) 2 else 0) or
                (if (pendingTransferSecond) 4 else 0) or
                (if (cardInactive) 8 else 0) or
                (if (closeSession) 16 else 0)
    )

    val hasProcessOperation: Boolean
        get() = (value and 1) == 1

    val hasPendingTransferFirst: Boolean
        get() = (value and 2) == 2

    val hasPendingTransferSecond: Boolean
        get() = (value and 4) == 4

    val hasCardInactive: Boolean
        get() = (value and 8) == 8

    val hasCloseSession: Boolean
        get() = (value and 16) == 16

    companion object {
        /**
         * Zero, so every has getter reads false.
         */
        val DEFAULT_MENU_ITEMS_AVAILABILITY: MenuItemsAvailability = MenuItemsAvailability(0)
    }
}
