/*
 * Declares a class with no properties or methods.
 */
package uz.click.evo.ui.transfer.message.model

class ClickUser {

}
