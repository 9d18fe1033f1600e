package uz.myid.android.sdk

/** Side of a debt: DEBT is money the user owes, CREDIT money owed to the user. */
enum class DebtType {
    DEBT,
    CREDIT
}
