/*
 * Describes a session by id and timestamp. DefaultSession implements it, and the companion returns
 * the same single DefaultSession every time defaultSession is read.
 */
package uz.myid.android.sdk

interface Session2 {

    val id: String

    companion object {

        private val DEFAULT_SESSION = DefaultSession("", -1L)

        val defaultSession: DefaultSession
            get() = DEFAULT_SESSION
    }

    val timestamp: Long

    class DefaultSession(
        private val sessionId: String,
        override val timestamp: Long,
    ) : Session2 {

        override val id: String
            get() = sessionId

        /**
         * Only sessionId is compared, so equal ids with different timestamps count as equal, and
         * the javaClass check keeps any other Session2 implementation unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as DefaultSession

            return sessionId == other.sessionId
        }

        override fun hashCode(): Int {
            return sessionId.hashCode()
        }

        override fun toString(): String {
            return "DefaultSession(id=$sessionId, timestamp=$timestamp)"
        }
    }
}
