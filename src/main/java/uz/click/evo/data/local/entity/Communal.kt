/*
 * Holds a communal service record for one language and converts it to and from the SDK's service
 * types. The companion's toEntity builds a Communal from a CommunalServiceResponse and fills in
 * defaults for absent fields. toDto copies the shared fields back into a CommunalServiceDto.
 */
package uz.click.evo.data.local.entity

import uz.myid.android.sdk.CommunalServiceDto
import uz.myid.android.sdk.CommunalServiceResponse
import uz.myid.android.sdk.Language

data class Communal(
        val localId: Long = 0,
        val id: Long,
        val categoryId: Long,
        val image: String,
        val name: String,
        var cardTypes: List<String> = listOf(),
        var shortName: String = "",
        var icon: String = "",
        val version: Long = 1,
        val apiVersion: Int = 1,
        val maintenance: Boolean = false,
        val visible: Boolean = true,
        var lang: String = Language.RUSSIAN.key,
        var isMyHomePopular: Boolean = false
) {
    /**
     * localId, lang and isMyHomePopular are not passed to the DTO, so these local-only values do
     * not survive a round trip through it.
     */
    fun toDto(): CommunalServiceDto {
        return CommunalServiceDto(id = id, categoryId = categoryId, image = image, name = name, cardTypes = cardTypes, shortName = shortName, icon = icon, version = version, visible = visible, apiVersion = apiVersion, maintenance = maintenance)
    }

    companion object {
        /**
         * Null optional fields get the constructor's defaults, and localId stays 0. For example, a
         * null version or apiVersion becomes 1, and a null cardTypes becomes an empty list. lang
         * is taken from the caller, not from the response.
         */
        fun toEntity(response: CommunalServiceResponse, lang: String, isMyHomePopular: Boolean = false): Communal {
            return Communal(
                id = response.id,
                categoryId = response.categoryId,
                image = response.image,
                name = response.name,
                cardTypes = response.cardTypes ?: listOf(),
                shortName = response.shortName ?: "",
                icon = response.icon ?: "",
                version = response.version ?: 1,
                apiVersion = response.apiVersion ?: 1,
                maintenance = response.maintenance,
                visible = response.visible,
                lang = lang,
                isMyHomePopular = isMyHomePopular
            )
        }
    }
}
