package uz.myid.android.sdk

/** Writes a count for the duration texts of TextUtils2.formatDuration. */
internal object NumberText {
    fun format(value: Long): String = value.toString()
}
