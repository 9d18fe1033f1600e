/*
 * Mutable data holder pairing a key label and value label with an element name and element type,
 * which defaults to INPUT_AMOUNT.
 */
package uz.click.evo.ui.pay.model

data class AddiationalInfo(var keyLabale: String = "",
                           var valueLabel: String = "",
                           var element : ElementType = ElementType.INPUT_AMOUNT,
                           var elementName : String = ""
)
