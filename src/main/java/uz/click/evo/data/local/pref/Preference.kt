/*
 * Marker interface for preference storage; it declares no members.
 */
package uz.click.evo.data.local.pref

interface Preference
