package uz.myid.android.sdk

import java.util.TreeMap

/**
 * Instances are pooled and reused; capacity is fixed at construction and limits the highest
 * bindable index.
 */
internal class RoomSQLiteQuery private constructor(
    val capacity: Int
) : SqlQuery, SqlProgram {
    // Number of arguments in the query.
    var argCount: Int = 0
        private set

    /**
     * Type code per index: 0 unbound (skipped by bindTo), 1 null, 2 long, 3 double, 4 string, 5
     * blob. Indices start at 1 as in SQLite.
     */
    private val bindingTypes: IntArray

    // One of the fields bindingTypes is pointing to:
    private val longBindings: LongArray
    private val doubleBindings: DoubleArray
    private val stringBindings: Array<String?>
    private val blobBindings: Array<ByteArray?>

    @Volatile
    private var _sql: String? = null

    override val sql: String
        get() = checkNotNull(_sql)
    init {
        // capacity + 1 for the case where all parameters are used. Without it, binding an argument
        // would crash the app even though we didn't go above the capacity.
        bindingTypes = IntArray(capacity + 1)
        longBindings = LongArray(capacity + 1)
        doubleBindings = DoubleArray(capacity + 1)
        stringBindings = arrayOfNulls(capacity + 1)
        blobBindings = arrayOfNulls(capacity + 1)
    }
    override fun bindString(index: Int, value: String) {
        bindingTypes[index] = 4
        stringBindings[index] = value
    }

    override fun bindDouble(index: Int, value: Double) {
        bindingTypes[index] = 3
        doubleBindings[index] = value
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        bindingTypes[index] = 5
        blobBindings[index] = value
    }

    override fun close() {
        // no op
    }

    /**
     * Earlier bindings are not cleared, so a caller should bind every index from 1 to argCount.
     */
    fun init(query: String, argCount: Int) {
        this._sql = query
        this.argCount = argCount
    }

    override fun bindLong(index: Int, value: Long) {
        bindingTypes[index] = 2
        longBindings[index] = value
    }

    override fun bindNull(index: Int) {
        bindingTypes[index] = 1
    }

    override fun bindTo(statement: SqlProgram) {
        // Only the first argCount indices are sent, since a reused query may have more capacity
        // than arguments.
        for (index in 1..argCount) {
            when (bindingTypes[index]) {
                1 -> statement.bindNull(index)
                2 -> statement.bindLong(index, longBindings[index])
                3 -> statement.bindDouble(index, doubleBindings[index])
                4 -> statement.bindString(index, requireNotNull(stringBindings[index]))
                5 -> statement.bindBlob(index, requireNotNull(blobBindings[index]))
            }
        }
    }

    /**
     * Call this whenever you're done with the query instance so that it can be reused.
     */
    fun release() {
        synchronized(queryPool) {
            // The pool is keyed by capacity, so releasing a second query with the same capacity
            // replaces the pooled one.
            queryPool[capacity] = this
            trimPool()
        }
    }
    companion object {
        // Maximum number of queries we'll keep cached.
        private const val POOL_LIMIT = 15

        // Once we hit POOL_LIMIT, we'll bring the pool size back to DESIRED_POOL_SIZE
        private const val DESIRED_POOL_SIZE = 10
        private val queryPool = TreeMap<Int, RoomSQLiteQuery>()

        @JvmStatic
        fun acquire(query: String, argumentCount: Int): RoomSQLiteQuery {
            synchronized(queryPool) {
                // Takes the smallest pooled query whose capacity fits; with capacities 3 and 8
                // pooled, a request for 5 arguments gets the 8.
                val entry = queryPool.ceilingEntry(argumentCount)
                if (entry != null) {
                    queryPool.remove(entry.key)
                    val sqliteQuery = entry.value
                    sqliteQuery.init(query, argumentCount)
                    return sqliteQuery
                }
            }
            // Built outside the lock; the new query joins the pool only when released.
            val rSQLiteQuery = RoomSQLiteQuery(argumentCount)
            rSQLiteQuery.init(query, argumentCount)
            return rSQLiteQuery
        }

        fun trimPool() {
            // For example, 16 pooled queries exceed the limit, so the 6 with the largest capacity
            // are dropped, leaving 10.
            if (queryPool.size > POOL_LIMIT) {
                repeat(queryPool.size - DESIRED_POOL_SIZE) {
                    // A fresh iterator each pass means every removal takes the current largest
                    // key.
                    val toBeRemoved = queryPool.descendingKeySet().iterator()
                    toBeRemoved.next()
                    toBeRemoved.remove()
                }
            }
        }
    }
}
