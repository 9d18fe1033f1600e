/*
 * Keeps the rows of my_home_images_table in step with a list of MyHomeImageEntity using raw SQLite
 * statements. prepare deletes every row and process batch-inserts a list, each inside a write
 * transaction. getScope builds a collector tied to that table whose query maps each row to an
 * entity. execute runs the base class's execute inside one suspending transaction, so whatever
 * steps it runs commit or roll back together.
 */
package uz.myid.android.sdk

import androidx.room.util.CursorUtil

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performInTransactionSuspending

import uz.click.evo.data.local.entity.myhome.MyHomeImageEntity

class MyHomeImagesDao(private val database: AppDatabase) : SuspendableAction2() {
    /**
     * One adapter instance is reused for every batch insert.
     */
    private val insertAdapter = MyHomeImageInsertAdapter()

    override suspend fun prepare() {
        val database = database
        // usePassedInTransaction lets the delete join a transaction already open, such as the one
        // execute starts.
        performInTransactionBlocking(
            database = database,
            isReadOnly = false,
            usePassedInTransaction = true,
            block = { connection -> runDelete("DELETE FROM my_home_images_table", connection) }
        )
    }

    /**
     * The table name array names the one table this collector is built over; its rows are produced
     * by queryImages.
     */
    override fun getScope(): SuspendCollector<List<MyHomeImageEntity>> =
        RoomFlowFactory.createFlow(
            database = database,
            inTransaction = false,
            tableNames = arrayOf("my_home_images_table"),
            scopeProvider = { connection -> queryImages("SELECT * FROM my_home_images_table", connection) }
        )

    override suspend fun process(item: List<MyHomeImageEntity>) {
        val database = database
        performInTransactionBlocking(
            database = database,
            isReadOnly = false,
            usePassedInTransaction = true,
            block = { connection -> insertImagesBody(item, connection) }
        )
    }

    /**
     * The transaction wraps the whole base execute, so a failure partway through undoes earlier
     * writes in the same call.
     */
    override suspend fun execute(entity: List<MyHomeImageEntity>) {
        val database = database
        performInTransactionSuspending(
            database = database,
            block = { super@MyHomeImagesDao.execute(entity) }
        )
    }

    private fun queryImages(sql: String, connection: SQLiteConnection): List<MyHomeImageEntity> {
        val statement = connection.prepare(sql)
        try {
            // Indexes are looked up by name, so column order in the table does not matter, but a
            // missing column throws before any row is read.
            val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id")
            val imageIndex = CursorUtil.getColumnIndexOrThrow(statement, "image")
            val imageIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "imageId")
            val result = mutableListOf<MyHomeImageEntity>()
            // step returns true while a row is available; an empty table yields an empty list.
            while (statement.step()) {
                val entity = MyHomeImageEntity(
                    id = statement.getLong(idIndex),
                    image = statement.getText(imageIndex),
                    imageId = statement.getLong(imageIdIndex),
                )
                result.add(entity)
            }
            return result
        } finally {
            statement.close()
        }
    }

    private fun runDelete(sql: String, connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            // A DELETE returns no rows, so one step runs it to completion.
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun insertImagesBody(images: List<MyHomeImageEntity>, connection: SQLiteConnection) {
        insertAdapter.executeBatch(connection, images)
    }

    companion object {
        fun emptyList(): List<Any?> = kotlin.collections.emptyList()
    }

    private class MyHomeImageInsertAdapter : StatementBinder<MyHomeImageEntity>() {
        override fun bindRow(statement: SQLiteStatement, entity: MyHomeImageEntity) {
            // Bind positions 1 to 3 must match the column order in getSql.
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.image)
            statement.bindLong(3, entity.imageId)
        }

        override fun getSql(): String =
            "INSERT OR REPLACE INTO `my_home_images_table` (`id`,`image`,`imageId`) VALUES (nullif(?, 0),?,?)"
    }
}
