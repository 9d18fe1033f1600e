/*
 * A sealed, module-internal choice type whose only variant carries a home's id and name.
 */
package uz.myid.android.sdk

internal sealed interface HomeSelection {
	data class HomeSelected(
		val homeId: Long,
		val name: String
	) : HomeSelection
}
