package uz.myid.android.sdk

// Simple record to hold package names and their priorities
internal data class PriorityPackage(val packageName: String, val priorityOrder: Int)
