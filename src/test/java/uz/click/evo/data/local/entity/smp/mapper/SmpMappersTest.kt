/*
 * Checks two mapping paths: a fines group going from screen DTOs to database rows and back, and
 * server availability states turned into a list of unavailable services. The round-trip test
 * compares the rebuilt group with the original by equality, so a field dropped in either direction
 * fails it.
 */
package uz.click.evo.data.local.entity.smp.mapper

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import uz.click.evo.data.local.dto.smp.FineDtoImpl
import uz.click.evo.data.local.dto.smp.FinesGroupDtoImpl
import uz.click.evo.data.local.dto.smp.SmpBlockDto
import uz.click.evo.data.remote.response.smp.SmpState
import uz.click.evo.data.remote.response.smp.SmpStates
import uz.click.evo.data.remote.response.smp.mapper.SmpUnavailableApiToDtoMapper

/** The "my services" (fines, home, auto) mappers between server, database and screen models. */
class SmpMappersTest {

    @Test
    fun finesGroupSurvivesTheDatabaseRoundTrip() {
        val mapper = FinesGroupMapper(FineMapper())
        val fines = listOf(
            FineDtoImpl("AB123", 7, BigDecimal("150000"), BigDecimal("75000")),
            FineDtoImpl("CD456", 8, BigDecimal("300000"), null),
        )
        val group = FinesGroupDtoImpl("Fines", "warning", 2, BigDecimal("450000"), BigDecimal("375000"),
            "icon.png", "click://fines", fines)

        // Each fine row is tagged with the auto block id passed here, so both rows carry 9.
        val entities = mapper.dtosToEntities(group.fines, autoBlockId = 9)
        assertEquals(listOf(9L, 9L), entities.map { it.autoBlockId })
        // The group header and its fines travel separately, the header as an embedded value and
        // the fines as entities, and embeddedToDto joins them again.
        assertEquals(group, mapper.embeddedToDto(mapper.dtoToEmbedded(group), mapper.entitiesToDtos(entities)))
    }

    @Test
    fun onlyServicesInErrorAreReportedUnavailableHomeFirst() {
        val mapper = SmpUnavailableApiToDtoMapper()
        assertEquals(
            listOf(SmpBlockDto.Unavailable.Service.HOME, SmpBlockDto.Unavailable.Service.AUTO),
            mapper(SmpStates(myHome = SmpState(isError = true), myAuto = SmpState(isError = true))).map { it.service },
        )
        // A null home state counts as available, so only auto is reported.
        assertEquals(
            listOf(SmpBlockDto.Unavailable.Service.AUTO),
            mapper(SmpStates(myHome = null, myAuto = SmpState(isError = true))).map { it.service },
        )
        // With no states given at all the mapper returns an empty list.
        assertEquals(emptyList<Any>(), mapper(SmpStates()))
    }
}
