/*
 * A sealed exception hierarchy for failed text decoding, where each variant keeps the encoded text
 * that failed, passes it on as the Throwable message, and returns it from describe; one variant
 * also carries an underlying cause.
 */
package unnamed

/**
 * 文本解码失败信息，用于表现文本解码出现问题。详见: [SimpleDecodeException]
 *
 */
sealed class StringDecodeException(
    open override val message: String, open override val cause: Throwable? = null
) : Throwable(message, cause) {

    /**
     * 语义化描述文本解码过程具体出现问题的位置，返回出错的文本
     */
    abstract fun describe(): String

    /**
     * 实现最简单的 [describe] 描述方法，即输出 [SimpleDecodeException.encodedText]
     */
    class SimpleDecodeException(val encodedText: String) :
        StringDecodeException(encodedText) {
        /**
         * Returns the stored encoded text unchanged, so it matches message.
         */
        override fun describe(): String = encodedText
    }

    /**
     * 携带异常的解码失败异常
     *
     * 本类需要携带一个异常对象描述出错原因，[describe] 方法与 [SimpleDecodeException] 相同，输出出错文本
     */
    class CausedDecodeException(val encodedText: String, override val cause: Throwable) :
        StringDecodeException(encodedText, cause) {
        /**
         * Returns the encoded text like the simple variant, while the cause is handed to Throwable
         * so it stays in the exception chain.
         */
        override fun describe(): String = encodedText

    }
}
