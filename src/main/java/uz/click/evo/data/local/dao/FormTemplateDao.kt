/*
 * Room DAO that caches form templates per service, step and language. insertUpdateFormTemplate
 * keeps one row for each such combination by deleting before inserting in a single transaction,
 * and updateForms swaps a whole language. getFormTemplate returns a template only if version and
 * apiVersion match and time falls on today. getOfflineFormTemplate ignores all three of those
 * conditions.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import uz.click.evo.data.local.entity.FormTemplate

@Dao
abstract class FormTemplateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFormTeplate(formTemplate: FormTemplate)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFormTeplate(formTemplate: List<FormTemplate>)

    @Query("delete from form_templates where language like :language")
    abstract fun clearTable(language: String)

    /**
     * time is cast to text and its first 10 characters are compared with today's date from
     * strftime. This only matches if time is stored as text starting with a YYYY-MM-DD date, and
     * strftime with 'now' gives that date in UTC.
     */
    @Query(
        "SELECT * FROM form_templates " +
                "WHERE serviceId = :serviceId " +
                "AND version = :version " +
                "AND apiVersion = :apiVersion " +
                "AND step = :step " +
                "AND language = :language " +
                "AND SUBSTR(CAST(time as TEXT), 1, 10) = strftime('%Y-%m-%d', 'now')"
    )
    abstract fun getFormTemplate(
        serviceId: Long,
        version: Long,
        apiVersion: Int,
        step: Int,
        language: String
    ): FormTemplate

    @Query(
        "SELECT * FROM form_templates " +
                "WHERE serviceId = :serviceId " +
                "AND step = :step " +
                "AND language = :language"
    )
    abstract fun getOfflineFormTemplate(
        serviceId: Long,
        step: Int,
        language: String
    ): FormTemplate

    @Query(
        "delete from form_templates " +
                "WHERE serviceId = :serviceId " +
                "AND step = :step " +
                "AND language = :language"
    )
    abstract fun deleteServiceForm(serviceId: Long, step: Int, language: String)

    @Transaction
    open fun insertUpdateFormTemplate(
        serviceId: Long,
        version: Long,
        step: Int,
        template: String,
        language: String,
        apiVersion: Int
    ) {
        // Deleting first removes any earlier version or apiVersion for this service, step and
        // language, so lookups never see two candidates. The time column is not set here, so it
        // keeps whatever default FormTemplate gives it.
        deleteServiceForm(serviceId, step, language)
        insertFormTeplate(
            FormTemplate(
                serviceId = serviceId,
                version = version,
                step = step,
                template = template,
                language = language,
                apiVersion = apiVersion
            )
        )
    }

    @Transaction
    open fun updateForms(lang: String, list: List<FormTemplate>) {
        // language is matched with LIKE, so case differences and % or _ can widen the set of rows
        // cleared.
        clearTable(lang)
        insertFormTeplate(list)
    }
}
