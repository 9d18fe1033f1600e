package uz.click.evo.data.repository

import uz.click.evo.data.remote.response.identification.IdentificationStatusResponse

interface IdentificationRepository {
    suspend fun getIdentificationStatus(): IdentificationStatusResponse
}
