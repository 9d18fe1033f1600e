package enums

/**
 * The states a StatusDialog shows, written from its caller (VisaDirectActivity: the transfer
 * processing, paid, failed or of unknown status).
 */
enum class StatusType {
    LOADING,
    SUCCESS,
    ERROR,
    UNKNOWN_STATUS,
}
