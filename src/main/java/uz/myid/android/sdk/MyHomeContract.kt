/*
 * Activity result contract that opens the payment home selector and turns its reply into a
 * MyHomeResult. newIntent builds the reply intent, and parseResult reads back the same two extra
 * keys, so the key strings must match in both places.
 */
package uz.myid.android.sdk

import androidx.activity.result.contract.ActivityResultContract

internal class MyHomeContract :  ActivityResultContract<Unit, MyHomeResult?>(){
    override fun createIntent(context: android.content.Context, input: Unit): android.content.Intent {
        return ComposeNavigator.createPaymentHomeSelectorIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: android.content.Intent?): MyHomeResult? {
        // A result counts only with RESULT_OK and a MY_HOME_ID extra. Cancellation or a missing id
        // gives null, and a missing name becomes an empty string.
        return if (resultCode == android.app.Activity.RESULT_OK && intent?.hasExtra(
                "MY_HOME_ID"
            ) == true) {
            MyHomeResult(
                    id = intent.getLongExtra(
                        "MY_HOME_ID",
                        0
                    ),
                    name = intent.getStringExtra("MY_HOME_NAME") ?: ""
            )
        } else {
            null
        }
    }

    companion object {
        fun newIntent(id: Long, name: String): android.content.Intent {
            return android.content.Intent().apply {
                putExtra("MY_HOME_ID", id)
                putExtra("MY_HOME_NAME", name)
            }
        }
    }
}
