/*
 * Holds SQL text plus optional arguments and binds them to a program through the companion
 * helpers, which pick a binder for each argument by its type.
 */
package uz.myid.android.sdk

/**
 * Raw SQL query whose arguments are bound by position, starting at index 1.
 */
internal class SqlStatement(override val sql: String, private val args: Array<Any?>?) : SqlQuery {
    /**
     * With null args, bindAll binds nothing.
     */
    constructor(sql: String): this(sql, null)

    override fun bindTo(statement: SqlProgram) {
        bindAll(statement, args)
    }

    companion object {
        fun bindArgument(statement: SqlProgram, index: Int, arg: Any?) {
            // Float widens to double, Int, Short and Byte widen to long, Boolean becomes 1 or 0,
            // and any other type throws IllegalArgumentException.
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindText(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException("Cannot bind $arg at index $index " +
                        "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }

        /**
         * Element i goes to index i + 1, so arrayOf("a", 5) binds text a at 1 and long 5 at 2.
         */
        fun bindAll(statement: SqlProgram, args: Array<Any?>?) {
            args?.forEachIndexed { i, arg ->
                bindArgument(statement, i + 1, arg)
            }
        }
    }
}
