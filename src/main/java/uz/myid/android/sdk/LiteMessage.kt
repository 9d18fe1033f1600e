package uz.myid.android.sdk

import java.io.Serializable

abstract class LiteMessage(
    @Transient protected val unknownFieldsSink: UnknownFieldSet?,
    @kotlin.jvm.Transient private val unknownFields: ByteString?
) : Serializable {
    @Transient
    var memoizedSize = 0

    /** Returns the unknown fields, or an empty byte string when there are none.  */
    open fun getUnknownFields(): ByteString {
        // A null store reads as empty, so callers never see null.
        return unknownFields ?: ByteString.EMPTY
    }

    /**
     * Base class for LiteMessage builders.
     */
    abstract class Builder {
        /**
         * Unknown fields collected so far while no buffer is open.
         */
        @Transient
        private var unknownFieldsBuilder: ByteString = ByteString.EMPTY

        /** Writer over [output], or `null` until one is needed.  */
        @Transient
        private var codedOutput: ProtoSizer? = null

        /**
         * output and codedOutput are either both null or both set.
         */
        @Transient
        private var output: Buffer2? = null

        /**
         * Encodes [value] as field [number] into the unknown fields.
         */
        fun setField(
            number: Int, extension: ProtoMessage, value: Any?
        ): Builder? {
            ensureInitialized()
            val unknownFieldsSink = extension.unknownFieldsSink()
            // Throws if the extension has no unknown-field sink. ensureInitialized above
            // guarantees codedOutput is set.
            unknownFieldsSink!!.writeField(codedOutput!!, number, value)
            return this
        }

        fun addUnknownBytes(otherUnknownBytes: ByteString): Builder? {
            // Adding empty bytes should not construct output.
            if (otherUnknownBytes.size() > 0) {
                ensureInitialized()
                codedOutput!!.writeBytes(otherUnknownBytes)
            }
            return this
        }

        /**
         * Creates the buffer and its writer if they are missing, copying in
         * the unknown fields collected so far.
         */
        fun ensureInitialized() {
            // Bytes collected while no buffer was open are written first, keeping field order.
            // They are then cleared so they are not written twice.
            if (output == null) {
                output = Buffer2()
                codedOutput = ProtoSizer(output!!)
                codedOutput!!.writeBytes(unknownFieldsBuilder)
                unknownFieldsBuilder = ByteString.EMPTY
            }
        }

        /**
         * Return an immutable byte string of all unknown fields.
         *
         *
         * An open buffer is turned into the returned byte string and released;
         * adding further unknown fields opens a new one.
         */
        fun buildUnknownFields(): ByteString? {
            if (output != null) {
                // Closing the buffer moves its bytes back into unknownFieldsBuilder. A later write
                // reopens a buffer and copies them in first, so nothing is lost.
                unknownFieldsBuilder = output!!.toByteInput()
                output = null
                codedOutput = null
            }
            return unknownFieldsBuilder
        }
    }

    companion object
}
