/*
 * Empty marker type letting MyHomeDto and MyHomeAddItem share one list.
 */
package uz.click.evo.data.local.dto.myhome

interface MyHomeItem
