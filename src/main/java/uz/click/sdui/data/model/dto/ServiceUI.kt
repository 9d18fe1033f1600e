/*
 * Bundles a version number with four required default screens for loading and error, plain and
 * modal.
 */
package uz.click.sdui.data.model.dto

data class ServiceUI(
    val version: Int,
    val loading: DefaultScreen,
    val error: DefaultScreen,
    val loadingModal: DefaultScreen,
    val errorModal: DefaultScreen
)
