/*
 * Finds the grapheme-cluster range just after or just before a text offset, using a character
 * BreakIterator built for the given locale. setText must pass the same string to both the base
 * class and the iterator so their offsets agree. Both range methods first move the offset to a
 * cluster boundary and then step one more boundary. The companion object keeps a single shared
 * instance.
 */
package uz.myid.android.sdk

import java.text.BreakIterator
import java.util.Locale

    open class GraphemeSegmenter(locale: Locale?) :
        TextFieldBase() {
        private lateinit var impl: BreakIterator

        override fun getFollowingRange(offset: Int): IntArray? {
            val txtLength = text.length
            if (txtLength <= 0) {
                return null
            }

            var pos = offset
            if (pos >= txtLength) {
                return null
            }

            if (pos < 0) {
                pos = 0
            }

            // Moves an offset that falls inside a cluster forward to the next boundary. For
            // example, in "ab" with offset 0 no step is taken, and following(0) gives 1, so the
            // range is built from 0 and 1.
            while (!impl.isBoundary(pos)) {
                val newPos = impl.following(pos)
                if (newPos == BreakIterator.DONE) {
                    return null
                }

                pos = newPos
            }

            val begin = impl.following(pos)
            if (begin == BreakIterator.DONE) {
                return null
            }

            return normalizeRange(pos, begin)
        }

        /**
         *
         * @param startPos > = 0
         */
        override fun getPrecedingRange(startPos: Int): IntArray? {

            // 빈 텍스트 검사
            val txtLength = text.length
            if (txtLength <= 0) {
                return null
            }

            // 잘못된 범위 검사
            if (startPos <= 0) {
                return null
            }

            // 적용 범위 여부 검사
            var pos = startPos
            if (pos > txtLength) {
                pos = txtLength
            }

            // Walks pos back to the nearest boundary. The preceding call after the loop then finds
            // the start of the cluster that ends there, and it returns DONE if pos has reached the
            // start of the text.
            while (!impl.isBoundary(pos)) {
                val newPos = impl.preceding(pos)
                if (newPos == BreakIterator.DONE) {
                    return null
                }

                pos = newPos
            }

            val begin = impl.preceding(pos)
            if (begin == BreakIterator.DONE) {
                return null
            }

            return normalizeRange(begin, pos)
        }

        override fun setText(newText: String) {
            super.setText(newText)
            impl.setText(newText)
        }

        private fun initBreakIterator(locale: Locale?) {
            impl = BreakIterator.getCharacterInstance(locale)
        }

        init {
            initBreakIterator(locale)
        }

        companion object {
            private var instance: GraphemeSegmenter? = null

            /**
             * Only the first call builds the instance; the locale passed to any later call is
             * ignored.
             */
            fun getInstance(locale: Locale?): GraphemeSegmenter {
                if (instance == null) {
                    instance = GraphemeSegmenter(locale)
                }

                return instance!!
            }
        }
    }
