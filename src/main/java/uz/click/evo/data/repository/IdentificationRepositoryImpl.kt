/*
 * Passes both identification calls straight to IdentificationService and adds nothing of its own.
 * By default the service comes from IdentificationService.get().
 */
package uz.click.evo.data.repository

import uz.click.evo.data.remote.response.identification.IdentificationResult
import uz.click.evo.data.remote.response.identification.IdentificationStatusResponse
import uz.click.evo.data.remote.servicies.IdentificationService

class IdentificationRepositoryImpl(
    private val httpService: IdentificationService = IdentificationService.get()
) : IdentificationRepository {
    override suspend fun getIdentificationStatus(): IdentificationStatusResponse =
        httpService.getIdentificationStatus()

    /**
     * The map goes out unchanged, so its keys must already be the server's parameter names.
     */
    override suspend fun submitVerification(params: Map<String, Any?>): IdentificationResult =
        httpService.submitVerification(params)
}
