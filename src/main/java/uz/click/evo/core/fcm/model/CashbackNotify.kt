/*
 * Holds a cashback notification type that declares no properties or members.
 */
package uz.click.evo.core.fcm.model

class CashbackNotify
