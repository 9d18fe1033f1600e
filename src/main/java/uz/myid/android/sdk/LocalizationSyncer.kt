/*
 * Applies a versioned multi-line bundle of localized data to local storage. When the version read
 * from the first line equals the stored theme index, the method returns at once and writes
 * nothing. Otherwise each line used is a JSON object whose "result" string is JSON again, three
 * lines per data kind in Uzbek, Russian, English order, and each language's list is written to its
 * store one call at a time, so an exception partway leaves the earlier stores updated.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import org.json.JSONArray
import org.json.JSONObject
import uz.click.evo.data.local.entity.FormTemplate
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class LocalizationSyncer(
    private val localizationStore: CategoryDao2,
    private val loyaltyCardStore: LoyaltyDao,
    private val formTemplateDao: FormTemplateDao,
    private val settingsStore: UserPreferences,
    private val syncManager: MenuV2Repository
) : JsonFetcher {
    override suspend fun fetchJson(body: String): Any? {
        // This list holds the body's lines; indexes 0, 2 to 4, 6 to 8, 10 to 12 and 25 to 27 are
        // read, so a body of fewer than 28 lines throws IndexOutOfBoundsException.
        val versionMetaEndIndex = body.split("\n")
        // The first line holds the version between an 8-character prefix and '|'
        val version = body.substring(8, versionMetaEndIndex[0].indexOf("|")).trim()
        // A first line without '|' makes substring throw, and a non-numeric version makes toInt
        // throw. For example, if the prefix is followed by " 42|", the version is 42, and a stored
        // index of 42 is returned with no store touched.
        if (version.toInt() == settingsStore.getThemeIndex()) return settingsStore.getThemeIndex()
        // getString throws JSONException when the line is not a JSON object or has no "result".
        val categoriesUZ = JSONObject(versionMetaEndIndex[2].trim()).getString("result")
        val categoriesRU = JSONObject(versionMetaEndIndex[3].trim()).getString("result")
        val categoriesEN = JSONObject(versionMetaEndIndex[4].trim()).getString("result")
        val partnersUZ = JSONObject(versionMetaEndIndex[6].trim()).getString("result")
        val partnersRU = JSONObject(versionMetaEndIndex[7].trim()).getString("result")
        val partnersEN = JSONObject(versionMetaEndIndex[8].trim()).getString("result")
        val formTemplatesUZ = JSONObject(versionMetaEndIndex[10].trim()).getString("result")
        val formTemplatesRU = JSONObject(versionMetaEndIndex[11].trim()).getString("result")
        val formTemplatesEN = JSONObject(versionMetaEndIndex[12].trim()).getString("result")
        val menuUZ = JSONObject(versionMetaEndIndex[25].trim()).getString("result")
        val menuRU = JSONObject(versionMetaEndIndex[26].trim()).getString("result")
        val menuEN = JSONObject(versionMetaEndIndex[27].trim()).getString("result")

        val moshi = Moshi.Builder()
            .add(BigDecimalAdapter())
            .build()
        val parser = moshi.adapter(
            TypeUtils.newParameterizedType(MutableList::class.java, CategoryResponse::class.java)
        )
        // A JSON null result makes fromJson return null, and orEmpty turns that into an empty
        // list, so that language is saved as empty rather than skipped.
        val uz = parser.fromJson(categoriesUZ).orEmpty()
        localizationStore.saveCategories(Language.UZBEK.key, uz.map { it.toLocalParse(isUssdCategory = false, lang = Language.UZBEK.key) })
        val ru = parser.fromJson(categoriesRU).orEmpty()
        localizationStore.saveCategories(Language.RUSSIAN.key, ru.map { it.toLocalParse(isUssdCategory = false, lang = Language.RUSSIAN.key) })
        val en = parser.fromJson(categoriesEN).orEmpty()
        localizationStore.saveCategories(Language.ENGLISH.key, en.map { it.toLocalParse(isUssdCategory = false, lang = Language.ENGLISH.key) })
        val partnersParser = moshi.adapter(
            TypeUtils.newParameterizedType(MutableList::class.java, ServiceResponse::class.java)
        )
        val partnersUz = partnersParser.fromJson(partnersUZ).orEmpty()
        loyaltyCardStore.saveServices(Language.UZBEK.key, partnersUz.map { it.parseToLocal(lang = Language.UZBEK.key) })
        val partnersRu = partnersParser.fromJson(partnersRU).orEmpty()
        loyaltyCardStore.saveServices(Language.RUSSIAN.key, partnersRu.map { it.parseToLocal(lang = Language.RUSSIAN.key) })
        val partnersEn = partnersParser.fromJson(partnersEN).orEmpty()
        loyaltyCardStore.saveServices(Language.ENGLISH.key, partnersEn.map { it.parseToLocal(lang = Language.ENGLISH.key) })
        saveFormTemplates(Language.UZBEK.key, formTemplatesUZ)
        saveFormTemplates(Language.RUSSIAN.key, formTemplatesRU)
        saveFormTemplates(Language.ENGLISH.key, formTemplatesEN)
        val v2Parser = moshi.adapter(
            TypeUtils.newParameterizedType(MutableList::class.java, MenuCategoriesV2Response::class.java)
        )

        // All three menu lists are parsed before any is saved, so a parse error in one language
        // leaves every menu language unchanged, unlike categories and partners.
        val v2Uz = v2Parser.fromJson(menuUZ).orEmpty()
        val v2RU = v2Parser.fromJson(menuRU).orEmpty()
        val v2En = v2Parser.fromJson(menuEN).orEmpty()
        syncManager.saveMenuCategories(Language.UZBEK.key, v2Uz)
        syncManager.saveMenuCategories(Language.RUSSIAN.key, v2RU)
        syncManager.saveMenuCategories(Language.ENGLISH.key, v2En)

        return version.toInt()
    }

    // Templates whose form asks for get_info are not stored
    private fun saveFormTemplates(lang: String, json: String) {
        val formTemplates = JSONArray(json)
        val templateList = mutableListOf<FormTemplate>()
        for (it in 0 until formTemplates.length()) {
            val jsonItem = formTemplates.getJSONObject(it)
            // A missing form object, or a form without get_info, counts as get_info false, so such
            // templates are kept.
            val formJson = if (jsonItem.has("form")) jsonItem.getJSONObject("form") else null
            val getInfo = if (formJson != null && formJson.has("get_info")) formJson.getBoolean("get_info") else false
            if (getInfo.not()) {
                // The item's version goes into formTemplateId, version is fixed at 1, and content
                // holds the form object as JSON text.
                templateList.add(
                    FormTemplate(
                        serviceId = jsonItem.getLong("service_id"),
                        formTemplateId = jsonItem.getLong("version"),
                        apiVersion = jsonItem.getInt("api_version"),
                        version = 1,
                        lang = lang,
                        content = jsonItem.optString("form"),
                    )
                )
            }
        }
        // The list is saved even when the array is empty or every item was filtered out.
        formTemplateDao.saveFormWithFields(lang, templateList.toList())
    }
}
