/*
 * Declares a field-less class; its instances carry no data and compare by identity.
 */
package uz.click.evo.ui.transfer.message.adapter

class LoadingMoreMessages
