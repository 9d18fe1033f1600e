/*
 * Describes a screen as optional toolbar, bottom bar, content and service UI, each null by
 * default.
 */
package uz.click.sdui.data.model.dto

data class Scaffold(
    val toolbar: DivJson? = null,
    val bottomBar: DivJson? = null,
    val content: DivJson? = null,
    val serviceUI: ServiceUI? = null
)
