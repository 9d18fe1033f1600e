/*
 * A marker interface with no members, which IndoorService implements.
 */
package uz.click.evo.data.local.entity

interface IndoorServiceType
