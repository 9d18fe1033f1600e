/*
 * Offers a menu for filling a widget slot with a service or a favourite. The slot key from the
 * CategoryActivity.WIDGET_POSITION extra is forwarded to whichever child screen is started for a
 * result. If the child returns result code REQUEST_CODE_FINISH with IS_FINISH set, which
 * getFinishInstance builds, this screen closes as well.
 */
package uz.click.evo.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_add_widget_item.*
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.ui.services.CategoryActivity

class AddWidgetItemActivity : BaseActivity() {

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorPrimary)

        val actionPosition = intent.getStringExtra(CategoryActivity.WIDGET_POSITION) ?: ""

        cvAddService.setOnClickListener {
            startActivityForResult(
                CategoryActivity
                    .getWidgetInstance(this, actionPosition),
                REQUEST_CODE_FINISH
            )
        }

        cvAddFavorite.setOnClickListener {
            startActivityForResult(
                AddFavoriteToWidgetActivity
                    .getWidgetInstance(this, actionPosition),
                REQUEST_CODE_FINISH
            )
        }

        ivBack.setOnClickListener {
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Compares the result code, not the request code, with 0. A child that finishes with
        // RESULT_CANCELED and getFinishInstance matches. A plain back press has null data, so the
        // extra check fails and this screen stays open.
        if (resultCode == REQUEST_CODE_FINISH) {
            if (data?.getBooleanExtra(IS_FINISH, false) == true) {
                finish()
            }

        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_add_widget_item
    }

    companion object {

        private const val REQUEST_CODE_FINISH = 0
        private const val IS_FINISH = "IS_FINISH"
        fun getWidgetInstance(context: Context, widgetActionKey: String): Intent {
            val intent = Intent(context, AddWidgetItemActivity::class.java)
            intent.putExtra(CategoryActivity.WIDGET_POSITION, widgetActionKey)
            return intent
        }

        fun getFinishInstance(): Intent {
            val intent = Intent()
            intent.putExtra(IS_FINISH, true)
            return intent
        }

    }

}
