package uz.myid.android.sdk

/** A region as a pickable option: its id (a response's code), its title, and whether it is the chosen one. */
data class RegionOption(
    val id: String,
    val title: String,
    val selected: Boolean,
)
