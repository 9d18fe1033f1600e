package uz.myid.android.sdk

/** An empty row that spaces the radar's list (before and after the user's own row). */
class SpacerItem
