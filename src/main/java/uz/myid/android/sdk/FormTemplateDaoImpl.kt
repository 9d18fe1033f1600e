/*
 * Reads and writes rows of the form_template table with prepared SQLite statements, running each
 * method's work inside performBlocking on the AppDatabase passed in. Lookups pass initialize =
 * true and write = false; deletes, inserts and both save methods pass initialize = false and write
 * = true. Inserts go through the shared insertionAdapter. Deletes and lookups bind their arguments
 * by hand and close the statement in a finally block.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

import kotlin.reflect.KClass
import uz.click.evo.data.local.entity.FormTemplate

class FormTemplateDaoImpl(
	private val db: AppDatabase,
) : FormTemplateDao() {
	/**
	 * Built once per DAO and reused by both insert methods; its SQL and binding order come from
	 * FormTemplateInsertAdapter below.
	 */
	private val insertionAdapter: StatementBinder<FormTemplate> =
		FormTemplateInsertAdapter()

	/**
	 * Despite its name this removes rows: it deletes every row whose serviceId, step and language
	 * match, and it compares the version argument with the step column. Matching no row is not an
	 * error.
	 */
	override fun updateFormField(
		serviceId: Long,
		version: Int,
		language: String,
	) {
		performBlocking(db, initialize = false, write = true) { _connection ->
			val _sql: String =
				"DELETE FROM form_template where serviceId == ? and step == ? and language == ?"
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			// Bind indexes are 1-based and follow the order of the ? marks; the finally block
			// closes the statement even if a bind or step throws.
			try {
				var _argIndex: Int = 1
				_stmt.bindLong(_argIndex, serviceId)
				_argIndex = 2
				_stmt.bindLong(_argIndex, version.toLong())
				_argIndex = 3
				_stmt.bindText(_argIndex, language)
				_stmt.step()
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Writes one entity with INSERT OR REPLACE, so a row that clashes on a key is replaced rather
	 * than rejected.
	 */
	override fun insertFormTemplate(formField: FormTemplate) {
		performBlocking(db, initialize = false, write = true) { _connection ->
			insertionAdapter.execute(_connection, formField)
		}
	}

	/**
	 * Deletes every template in the given language, whatever its service, step or version.
	 */
	override fun deleteFormTemplate(language: String) {
		performBlocking(db, initialize = false, write = true) { _connection ->
			val _sql: String = "DELETE FROM form_template WHERE language=?"
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				var _argIndex: Int = 1
				_stmt.bindText(_argIndex, language)
				_stmt.step()
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Hands the whole list to executeBatch within one performBlocking call rather than making one
	 * call per row.
	 */
	override fun insertFormFields(fields: List<FormTemplate>) {
		performBlocking(db, initialize = false, write = true) { _connection ->
			insertionAdapter.executeBatch(_connection, fields)
		}
	}

	/**
	 * Returns a row matching serviceId, step and language, with the version argument compared
	 * against step, or null when none matches; with no ORDER BY, LIMIT 1 may return any of several
	 * matches.
	 */
	override fun findFormTemplate(
		serviceId: Long,
		version: Int,
		language: String,
	): FormTemplate? = performBlocking(db, initialize = true, write = false) { _connection ->
		val _sql: String = "SELECT * FROM form_template where serviceId == ? and step == ? and language== ? limit 1"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindLong(_argIndex, serviceId)
			_argIndex = 2
			_stmt.bindLong(_argIndex, version.toLong())
			_argIndex = 3
			_stmt.bindText(_argIndex, language)
			// Columns are located by name, so the indexes hold for SELECT * whatever the table's
			// column order; a missing column throws.
			val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
			val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
			val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
			val _columnIndexOfApiVersion: Int = getColumnIndexOrThrow(_stmt, "apiVersion")
			val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
			val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
			val _columnIndexOfTemplate: Int = getColumnIndexOrThrow(_stmt, "template")
			val _result: FormTemplate?
			if (_stmt.step()) {
				val _tmpId: Int
				_tmpId = _stmt.getLong(_columnIndexOfId).toInt()
				val _tmpServiceId: Long
				_tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
				val _tmpVersion: Long
				_tmpVersion = _stmt.getLong(_columnIndexOfVersion)
				val _tmpApiVersion: Int
				_tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
				val _tmpStep: Int
				_tmpStep = _stmt.getLong(_columnIndexOfStep).toInt()
				val _tmpLanguage: String
				_tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
				val _tmpTemplate: String
				_tmpTemplate = _stmt.getText(_columnIndexOfTemplate)
				_result =
					FormTemplate(_tmpId,_tmpServiceId,_tmpVersion,_tmpApiVersion,_tmpStep,_tmpLanguage,_tmpTemplate)
			} else {
				_result = null
			}
			_result
		} finally {
			_stmt.close()
		}
	}

	/**
	 * Runs the base class's saveFormTemplate unchanged, wrapped in a blocking write call on db.
	 */
	override fun saveFormTemplate(
		serviceId: Long,
		formId: Long,
		apiVersion: Int,
		lang: String,
		data: String,
		step: Int,
	) {
		return performBlocking(db, initialize = false, write = true) { _connection ->
			super.saveFormTemplate(serviceId, formId, apiVersion, lang, data, step)
		}
	}

	/**
	 * Wraps the base class's saveFormWithFields in the same blocking write call as
	 * saveFormTemplate.
	 */
	override fun saveFormWithFields(language: String, newData: List<FormTemplate>) {
		return performBlocking(db, initialize = false, write = true) { _connection ->
			super.saveFormWithFields(language, newData)
		}
	}

	/**
	 * A pure lookup despite its name: it returns the first row matching all five of serviceId,
	 * version, apiVersion, step and language, or null, and creates nothing.
	 */
	override fun createFormTemplate(
		serviceId: Long,
		version: Long,
		apiVersion: Int,
		step: Int,
		language: String,
	): FormTemplate? = performBlocking(db, initialize = true, write = false) { _connection ->
		val _sql: String = "SELECT * FROM form_template where serviceId == ? and version == ? and apiVersion == ? and step == ? and language== ? limit 1"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindLong(_argIndex, serviceId)
			_argIndex = 2
			_stmt.bindLong(_argIndex, version)
			_argIndex = 3
			_stmt.bindLong(_argIndex, apiVersion.toLong())
			_argIndex = 4
			_stmt.bindLong(_argIndex, step.toLong())
			_argIndex = 5
			_stmt.bindText(_argIndex, language)
			val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
			val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
			val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
			val _columnIndexOfApiVersion: Int = getColumnIndexOrThrow(_stmt, "apiVersion")
			val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
			val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
			val _columnIndexOfTemplate: Int = getColumnIndexOrThrow(_stmt, "template")
			val _result: FormTemplate?
			if (_stmt.step()) {
				val _tmpId: Int
				_tmpId = _stmt.getLong(_columnIndexOfId).toInt()
				val _tmpServiceId: Long
				_tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
				val _tmpVersion: Long
				_tmpVersion = _stmt.getLong(_columnIndexOfVersion)
				val _tmpApiVersion: Int
				_tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
				val _tmpStep: Int
				_tmpStep = _stmt.getLong(_columnIndexOfStep).toInt()
				val _tmpLanguage: String
				_tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
				val _tmpTemplate: String
				_tmpTemplate = _stmt.getText(_columnIndexOfTemplate)
				_result =
					FormTemplate(_tmpId,_tmpServiceId,_tmpVersion,_tmpApiVersion,_tmpStep,_tmpLanguage,_tmpTemplate)
			} else {
				_result = null
			}
			_result
		} finally {
			_stmt.close()
		}
	}

	private class FormTemplateInsertAdapter : StatementBinder<FormTemplate>() {
		override fun getSql(): String =
			"INSERT OR REPLACE INTO `form_template` (`id`,`serviceId`,`version`,`apiVersion`,`step`,`language`,`template`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

		override fun bindRow(statement: SQLiteStatement, entity: FormTemplate) {
			bindFormTemplate(statement, entity)
		}

		/**
		 * Binds the seven fields to indexes 1 to 7 in the column order of getSql; reordering
		 * either side would put values in the wrong columns.
		 */
		fun bindFormTemplate(statement: SQLiteStatement, entity: FormTemplate) {
			var _argIndex: Int = 1
			statement.bindLong(_argIndex, entity.id.toLong())
			_argIndex = 2
			statement.bindLong(_argIndex, entity.serviceId)
			_argIndex = 3
			statement.bindLong(_argIndex, entity.version)
			_argIndex = 4
			statement.bindLong(_argIndex, entity.apiVersion.toLong())
			_argIndex = 5
			statement.bindLong(_argIndex, entity.step.toLong())
			_argIndex = 6
			statement.bindText(_argIndex, entity.language)
			_argIndex = 7
			statement.bindText(_argIndex, entity.template)
		}
	}

	public companion object {
		/**
		 * Returns an empty list, so no type converter classes are declared for this DAO.
		 */
		public fun getRequiredConverters(): List<KClass<*>> = CollectionsKt2.emptyList()
	}
}
