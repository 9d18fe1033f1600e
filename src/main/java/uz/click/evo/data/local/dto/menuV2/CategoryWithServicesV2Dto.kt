package uz.click.evo.data.local.dto.menuV2

import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

/** DTO = одна категория вместе с её сервисами */
data class CategoryWithServicesV2Dto(
    val category: MenuCategoryV2Entity,
    val services: List<MenuServiceV2Entity>
)
