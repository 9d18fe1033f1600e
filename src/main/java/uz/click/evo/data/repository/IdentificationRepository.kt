package uz.click.evo.data.repository

import uz.click.evo.data.remote.response.identification.IdentificationResult
import uz.click.evo.data.remote.response.identification.IdentificationStatusResponse

interface IdentificationRepository {
    suspend fun getIdentificationStatus(): IdentificationStatusResponse

    /** Sends the identification form (photo, residency, passport data or PINFL). */
    suspend fun submitVerification(params: Map<String, Any?>): IdentificationResult
}
