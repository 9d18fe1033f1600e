/*
 * Implements FormApi by forwarding form requests to formService and the keep-alive to
 * sessionService. The two hint-loading methods first fetch the form remotely. They then walk every
 * field of every section and set the field's autoCompleteHints to the hint strings that hintStore
 * returns for that numeric id and field name.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.services.form.FormDetials

class FormDetailsRepository(
    private val hintStore: AutoCompleteHintDao3,

    private val formService: DataMapper,
    private val sessionService: SessionApiService
) : FormApi {

    override suspend fun fetchFormDetails(
        sessionId: Long,
        attempt: Int,
        cacheTtlMs: Long?,
        refreshIntervalMs: Long?
    ): FormDetials {
        // Pure pass-through: unlike the hint-loading methods, no autoCompleteHints are attached to
        // the returned form.
        return formService.fetchFormDetails(
            sessionId,
            attempt,
            cacheTtlMs,
            refreshIntervalMs
        )
    }

    override suspend fun loadFormWithHints(
        sessionId: Long,
        delayMs: Int,
        includeOptional: String?,
        locale: HashMap<String, String>
    ): FormDetials {
        // The remote call receives delayMs plus one, so a delayMs of 0 is sent as 1.
        val details = formService.loadFormWithHintsRemote(
            sessionId,
            delayMs + 1,
            includeOptional,
            locale
        )
        // Attach the locally stored autocomplete hints to every field of the form
        details.form.forEach { section ->
            section.forEach { field ->
                val id = sessionId.toInt()
                val name = field.name
                // Any hints already on the field are overwritten by this list, which is empty when
                // the store returns nothing for this id and name pair.
                field.autoCompleteHints =
                    hintStore.deleteHint(id, name).map {
                        it.hint
                    }
            }
        }

        return details
    }

    override suspend fun fetchByToken(token: String): FormDetials {
        return formService.fetchFormByToken(token)
    }

    override suspend fun loadFormAndHints(
        partnerId: Long,
        delayMs: Int,
        mask: Long,
        account: Int,
        includeOptional: String?,
        messageId: HashMap<String, String>,
        enabled: Boolean,
        payload: String?,
    ): FormDetials {
        // As in loadFormWithHints, the remote call gets delayMs incremented by one.
        val request = formService.loadFormAndHintsRemote(
            partnerId,
            delayMs + 1,
            mask,
            account,
            includeOptional,
            messageId,
            enabled,
            payload
        )
        // Same per-field hint attachment as loadFormWithHints, but keyed by partnerId converted to
        // Int rather than a session id.
        request.form.forEach { section ->
            section.forEach { field ->
                val id1 = partnerId.toInt()
                val name = field.name
                field.autoCompleteHints =
                    hintStore.deleteHint(id1, name).map {
                        it.hint
                    }
            }
        }
        return request
    }

    override suspend fun sendKeepAlive(partnerId: Long) {
        // The second keepAlive argument is always false here.
        sessionService.keepAlive(partnerId, false)
    }
}
