/*
 * Defines save/restore mappers that turn paragraph-style values into plain Ints, Booleans and
 * two-element lists, and back again. The three single-value codecs store only the Int in the
 * value's excluded field and rebuild the value from that Int. The two composite codecs store a
 * list holding a Boolean flag and the nested value saved through its own codec, and restore it by
 * casting each slot. The getters at the end expose each mapper as a codec property on the matching
 * companion.
 */
package uz.myid.android.sdk

internal abstract class ResultCodecs private constructor() {
    companion object {
        @JvmField
        public val paragraphStyleCodec: Mapper<EmptyPlatformParagraphStyle, Any> =
            saver({
                scope,
                it ->
                listOf(
                    saveValue(it.included),
                    saveWith(it.excluded, j69.codec, scope)
                )
            }) {
                it ->
                val list = it as List<*>
                // Slot 0 must be a non-null Boolean: a null throws here, and any other type fails
                // the cast.
                val included: Boolean = (list[0] as Boolean?)!!

                // A saved false counts as missing unless the codec is an AutoSaver
                val excludedSaver = j69.codec
                val excluded: j69? = list[1].let { if (it == false && excludedSaver !is AutoSaver || it == null) null else excludedSaver.restore(it) as j69 }
                EmptyPlatformParagraphStyle(excluded!!, included)
            }

        @JvmField
        public val excludedCodec: Mapper<j69, Any> =
            saver({ _,
            value: j69 ->
                value.excluded
            }) {
                value: Any ->
                j69(value as Int)
            }

        @JvmField
        public val textAlignSpecCodec: Mapper<TextAlignSpec, Any> =
            saver({ _,
            spec: TextAlignSpec ->
                spec.excluded
            }) {
                spec: Any ->
                TextAlignSpec(spec as Int)
            }

        @JvmField
        public val paragraphSpecCodec: Mapper<ParagraphSpec, Any> =
            saver({
                // Writes the strategy first and the flag second, the reverse of
                // paragraphStyleCodec; restoreParagraphSpec reads the slots in this order.
                scope,
                it ->
                listOf(saveWith(it.excluded, ParagraphSpec.Strategy.codec, scope), saveValue(it.included))
            }) {
                it ->
                restoreParagraphSpec(it)
            }

        @JvmField
        public val strategyCodec: Mapper<ParagraphSpec.Strategy, Any> =
            saver({ _,
            strategy: ParagraphSpec.Strategy ->
                strategy.excluded
            }) {
                strategy: Any ->
                ParagraphSpec.Strategy(strategy as Int)
            }

        /**
         * These getters hand each stored mapper out as a codec property, which the lambdas above
         * read, for example ParagraphSpec.Strategy.codec.
         */
        @JvmStatic
        public val uz.myid.android.sdk.Companion.codec: Mapper<j69, Any>
            get() = excludedCodec

        @JvmStatic
        public val TextAlignSpec.Companion.codec: Mapper<TextAlignSpec, Any>
            get() = textAlignSpecCodec

        @JvmStatic
        public val EmptyPlatformParagraphStyle.Companion.codec: Mapper<EmptyPlatformParagraphStyle, Any>
            get() = paragraphStyleCodec

        @JvmStatic
        public val ParagraphSpec.Companion.codec: Mapper<ParagraphSpec, Any>
            get() = paragraphSpecCodec

        @JvmStatic
        public val ParagraphSpec.Strategy.Companion.codec: Mapper<ParagraphSpec.Strategy, Any>
            get() = strategyCodec

        /**
         * Example: [2, true] restores slot 0 through the strategy codec as Strategy(2), and slot 1
         * gives true, so the result is ParagraphSpec(Strategy(2), true). A null in either slot
         * throws at the !! checks.
         */
        private fun restoreParagraphSpec(it: Any): ParagraphSpec {
            val list = it as List<*>
            // A saved false counts as missing unless the codec is an AutoSaver
            val strategySaver = ParagraphSpec.Strategy.codec
            val strategy: ParagraphSpec.Strategy? = list[0].let { if (it == false && strategySaver !is AutoSaver || it == null) null else strategySaver.restore(it) as ParagraphSpec.Strategy }
            val excluded = strategy!!
            val included: Boolean? = (list[1] as Boolean?)
            return ParagraphSpec(
                excluded,
                included!!
            )
        }
    }
}
