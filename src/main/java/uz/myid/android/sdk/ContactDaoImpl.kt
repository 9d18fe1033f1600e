/*
 * Reads and writes the contact table with SQL text run on a pwl connection. Writes hand a lambda
 * to sk6.e, while reads hand one to eja.a with the table name "contact" and return its jha result.
 * Private helpers open a statement, map rows by column name into Contact objects and close the
 * statement in finally. Inserts go through one shared ContactInsertAdapter.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Contact

class ContactDaoImpl(private val db: tol) : ContactDao() {
    private val insertionAdapter = ContactInsertAdapter()

    override fun deleteAll() {
        sk6.e(db, false, true) { connection ->
            executeDelete("DELETE FROM contact", connection)
        }
    }

    override fun getAll(): jha<List<Contact>> {
        val statement0 = eja.a(db, false, arrayOf("contact")) { connection ->
            queryAll("Select * FROM contact", connection)
        }
        return statement0
    }

    override fun insertAll(list: List<Contact>) {
        sk6.e(db, false, true) { connection ->
            insertInTransaction(list, connection)
        }
    }

    override fun searchByMobileNumber(mobileNumber: String): jha<List<Contact>> {
        val statement0 = eja.a(db, false, arrayOf("contact")) { connection ->
            queryByMobileNumber("Select * FROM contact WHERE mobileNumber LIKE '%' || ? || '%'", mobileNumber, connection)
        }
        return statement0
    }

    override fun replaceAll(list: List<Contact>) {
        sk6.e(db, false, true) { connection ->
            replaceInTransaction(list, connection)
        }
    }

    private fun queryByMobileNumber(query: String, mobileNumber: String, connection: pwl): List<Contact> {
        val statement = connection.h2(query)
        try {
            var index = 1
            // Parameter positions start at 1, which matches the query's single ?.
            statement.Z(index++, mobileNumber)

            // Positions are looked up by name once, before the loop, so the column order of SELECT
            // * does not matter.
            val idIndex = wxl.d(statement, "id")
            val contactIdIndex = wxl.d(statement, "contactId")
            val nameIndex = wxl.d(statement, "name")
            val mobileIndex = wxl.d(statement, "mobileNumber")
            val imgUriIndex = wxl.d(statement, "imgUri")

            val items = mutableListOf<Contact>()

            // If no rows match, the method returns an empty list.
            while (statement.step()) {
                // Only imgUri is checked with isNull before it is read; the other columns are read
                // directly.
                items.add(
                    Contact(
                        id = statement.getLong(idIndex),
                        contactId = statement.F1(contactIdIndex),
                        name = statement.F1(nameIndex),
                        mobileNumber = statement.F1(mobileIndex),
                        imgUri = if (statement.isNull(imgUriIndex)) null else statement.F1(imgUriIndex)
                    )
                )
            }
            return items
        } finally {
            // This runs on return and on any exception during mapping, so the statement is closed
            // either way.
            statement.close()
        }
    }

    private fun queryAll(query: String, connection: pwl): List<Contact> {
        val statement = connection.h2(query)
        try {
            val idIndex = wxl.d(statement, "id")
            val contactIdIndex = wxl.d(statement, "contactId")
            val nameIndex = wxl.d(statement, "name")
            val mobileIndex = wxl.d(statement, "mobileNumber")
            val imgUriIndex = wxl.d(statement, "imgUri")

            val items = mutableListOf<Contact>()

            while (statement.step()) {
                items.add(
                    Contact(
                        id = statement.getLong(idIndex),
                        contactId = statement.F1(contactIdIndex),
                        name = statement.F1(nameIndex),
                        mobileNumber = statement.F1(mobileIndex),
                        imgUri = if (statement.isNull(imgUriIndex)) null else statement.F1(imgUriIndex)
                    )
                )
            }
            return items
        } finally {
            statement.close()
        }
    }

    private fun replaceInTransaction(entities: List<Contact>, connection: pwl) {
        // super targets the ContactDao version of replaceAll, not this class's override, so the
        // call does not recurse.
        super.replaceAll(entities)
    }

    private fun insertInTransaction(entities: List<Contact>, connection: pwl) {
        insertionAdapter.c(connection, entities)
    }

    private fun executeDelete(query: String, connection: pwl) {
        val statement = connection.h2(query)
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    class ContactInsertAdapter : yc9<Contact>() {
        override fun b(): String {
            // OR REPLACE replaces a stored row that clashes on a key instead of failing. nullif(?,
            // 0) stores NULL for an id of 0, so a new Contact built with id 0 is not saved under
            // id 0.
            return "INSERT OR REPLACE INTO `contact` (`id`,`contactId`,`name`,`mobileNumber`,`imgUri`) VALUES (nullif(?, 0),?,?,?,?)"
        }

        override fun a(statement: vxl, entity: Contact) {
            // Positions 1 to 5 follow the INSERT column list, so changing one means changing the
            // other. A null imgUri takes a separate call on position 5.
            statement.r(1, entity.id)
            statement.Z(2, entity.contactId)
            statement.Z(3, entity.name)
            statement.Z(4, entity.mobileNumber)

            if (entity.imgUri == null) {
                statement.t(5)
            } else {
                statement.Z(5, entity.imgUri)
            }
        }
    }

    companion object {
        fun getRequiredTypes(): List<Any> = emptyList()
    }
}
