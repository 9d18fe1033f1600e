/*
 * Contract for the stored service UI definition and its version.
 */
package uz.click.sdui.data.repository

import uz.click.sdui.data.model.dto.ServiceUI

interface IServiceUIRepository {

    var defaultServiceUI: ServiceUI?

    val serviceUIVersion: Int
}
