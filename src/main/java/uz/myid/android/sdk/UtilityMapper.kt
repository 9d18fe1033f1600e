package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity

class UtilityMapper {
  
  /**
   * Converts UtilityDto data to SmpHomeServiceItemEntity for database storage
   * 
   * @param dto The utility DTO
   * @param homeBlockId The ID of the home block this item belongs to
   * @return SmpHomeServiceItemEntity ready for database insertion
   */
  fun dtoToEntity(dto: UtilityDto, homeBlockId: Long): SmpHomeServiceItemEntity {
    // Arguments are positional, so their order must match the entity constructor. homeBlockId
    // comes from the caller, not the DTO.
    return SmpHomeServiceItemEntity(
      dto.id,
      homeBlockId,
      dto.level,
      dto.icon,
      dto.title,
      dto.balance,
      dto.account,
      dto.serviceId
    )
  }
  
  /**
   * Converts SmpHomeServiceItemEntity back to dto
   * 
   * @param entity The database entity
   * @return UtilityDto with data from entity
   */
  fun entityToDto(entity: SmpHomeServiceItemEntity): UtilityDto {
    // homeBlockId is dropped here, so mapping back to an entity needs the block id again.
    return UtilityDto(
      id = entity.itemId,
      level = entity.level,
      icon = entity.icon,
      title = entity.title,
      balance = entity.balance,
      account = entity.account,
      serviceId = entity.serviceId
    )
  }
}
