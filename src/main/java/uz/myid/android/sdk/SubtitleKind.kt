package uz.myid.android.sdk

/** The kind of a payment result's subtitle (CardPickerState.Result); written from its callers (only the values they name). */
enum class SubtitleKind { None }
