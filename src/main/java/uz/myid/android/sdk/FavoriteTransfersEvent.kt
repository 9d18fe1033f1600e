/*
 * Defines the analytics events for the favorite-transfers area, each giving an event name and an
 * optional parameter map through ParamsProvider2. The singleton objects have fixed names and fall
 * back to the interface's null parameters. The classes carry constructor values that feed both
 * their parameter map and their value-based equality and hashing.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

sealed interface FavoriteTransfersEvent: ParamsProvider2 {

    // Events without extra parameters report none
    override fun getParams(): Map<String, Any?>? = null

    object NewTransferClick: FavoriteTransfersEvent {
        const val EVENT_NAME = "af_main_page_favoritetransfers_click_newtransfer"

        override fun getName(): String = EVENT_NAME
    }

    /**
     * Equality and hashing depend only on chatType, so two instances built with the same chatType
     * compare equal and share a hash.
     */
    class OpenTransfer(val chatType: String): FavoriteTransfersEvent {
        val eventName = "af_main_page_favoritetransfers_click_transfer"

        override fun getName(): String = eventName

        override fun getParams(): Map<String, Any?> = mapOf("type_chat" to chatType )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenTransfer) return false

            if (this.chatType != other.chatType) return false

            return true
        }

        override fun hashCode(): Int {
            return chatType.hashCode()
        }

        override fun toString(): String {
            return "OpenTransfer(type=$chatType)"
        }


    }

    object ShowAllClick: FavoriteTransfersEvent {
        const val EVENT_NAME = "af_main_page_favoritetransfers_click_all"

        override fun getName(): String = EVENT_NAME
    }

    class TransferButtonClick(
        val chatType: String,
        val isCard: Boolean,
        val amount: BigDecimal,
    ): FavoriteTransfersEvent {
        val eventName = "af_main_page_favoritetransfers_click_transferbutton"
        /**
         * A card transfer is reported if either signal says so. For example, chatType "phone" with
         * isCard true gives "card", and only a non-"card" chatType with isCard false gives
         * "phone".
         */
        val transferType = if (chatType == "card" || isCard) {
            "card"
        } else {
            "phone"
        }

        override fun getName(): String = eventName

        /**
         * Built from the immutable constructor values, so the map always
         * matches the fields.
         */
        override fun getParams(): Map<String, Any?> = mapOf(
            "type_chat" to chatType,
            "type_transfer" to transferType,
            "amount" to amount
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransferButtonClick) return false

            if (this.chatType != other.chatType) return false
            if (this.isCard != other.isCard) return false
            // BigDecimal equality also compares scale, so amounts 1.0 and 1.00 make these events
            // unequal.
            if (this.amount != other.amount) return false

            return true
        }

        override fun hashCode(): Int {
            // Mixes the same three fields that equals checks, using a multiplier of 31, so equal
            // events always produce equal hashes.
            var result = chatType.hashCode()
            result = 31 * result + isCard.hashCode()
            result = 31 * result + amount.hashCode()
            return result
        }

        override fun toString(): String {
            return "Transfer(chatType=$chatType, isCard=$isCard, amount=$amount)"
        }


    }
}
