/*
 * Maps button action strings to enum constants, looked up by an exact, case-sensitive scan over
 * every constant.
 */
package uz.click.evo.data.local.dto.pay

enum class ButtonActionTypes(val type: String) {
    NEXT("next"),
    SUBMIT("submit"),
    FAVORITE_SAVE("favoriteSave"),
    FAVORITE_ADD("favoriteAdd"),
    MY_HOME_ADD_NEXT("myHomeAddNext"),
    MY_HOME_ADD_SUBMIT("myHomeAddSubmit"),
    MY_HOME_EDIT_NEXT("myHomeEditNext"),
    MY_HOME_EDIT_SUBMIT("myHomeEditSubmit"),
    OFFLINE("offline"),
    AUTO_PAY_SUBMIT("auto_pay_submit"),
    AUTO_PAY_NEXT("auto_pay_next");

    companion object {
        /**
         * Unknown strings give null: "auto_pay_next" returns AUTO_PAY_NEXT, but "Next" returns
         * null.
         */
        fun getByType(type: String): ButtonActionTypes? {
            for (e in values()) {
                if (e.type == type)
                    return e
            }
            return null
        }
    }
}
