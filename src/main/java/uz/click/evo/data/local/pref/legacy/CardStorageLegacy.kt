package uz.click.evo.data.local.pref.legacy

/** Interface of methods to store information about all user's cards */
interface CardStorageLegacy {
    /** Статус видимости баланса всех карт */
    var balanceVisible: Boolean

    /** Возвращает true, если баланс карты @accountId видим */
    fun cardBalanceVisible(accountId: Long): Boolean

    /**
     * Скрывает баланс карты
     *
     * @param accountId - id карты
     */
    fun hideCardBalance(accountId: Long)

    /**
     * Показывает баланс карты
     *
     * @param accountId - id карты
     */
    fun showCardBalance(accountId: Long)

    /**
     * Включает баланс карты в общую сумму
     *
     * @param accountId - id карты
     */
    fun takeInSumBalance(accountId: Long)

    /**
     * Исключает баланс карты из общей суммы
     *
     * @param accountId - id карты
     */
    fun takeNotInSumBalance(accountId: Long)

    /** Возвращает true, если баланс этой карты учитывается в общей сумме */
    fun cardTakeInSumBalance(accountId: Long): Boolean
}
