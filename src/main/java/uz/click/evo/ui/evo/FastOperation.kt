/*
 * Immutable descriptor for one quick-action tile: icon and text resources, its direction, its
 * action kind, and a mutable position and active flag.
 */
package uz.click.evo.ui.evo

data class FastOperation(val imageRes: Int,
                         val textRes: Int,
                         val type: TypeOperation,
                         val methodType: FastOperationType,
                         var position: Int,
                         var isActive: Boolean = true)
