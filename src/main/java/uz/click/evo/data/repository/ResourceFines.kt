/*
 * Pairs a FinesDto with a FinesSourceStatus so both travel as one value.
 */
package uz.click.evo.data.repository

import uz.click.evo.data.local.dto.fines.FinesDto

data class ResourceFines(
    val finesDto: FinesDto,
    val status: FinesSourceStatus
)
