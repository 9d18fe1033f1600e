package uz.myid.android.sdk

/** Fails for a required fragment argument that is absent or of another type; usable as a value. */
fun missingArgument(key: String): Nothing = throw IllegalStateException("Missing argument: $key")
