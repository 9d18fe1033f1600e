/*
 * Hosts a CategoryFragment that lists services, set up by one of the companion factory methods.
 * Each factory puts a flag, id or JSON payload into the Intent. init copies these extras either
 * into CategoryViewModel mode fields or into the fragment's argument Bundle, picks the title from
 * those modes, and then attaches the fragment. The view model's isOnline and isWidgetMode also
 * drive the base class checks for notifications, connectivity and locking in the background. Back
 * presses reach the fragment first.
 */
package uz.click.evo.ui.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_services.*
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.ui.widget.settings.AddWidgetItemActivity
import uz.click.evo.utils.widget.ServiceWidgetApp

class CategoryActivity : BaseActivity() {
    companion object {
        const val ONLINE = "ONLINE"
        const val ACCOUNT_ID = "ACCOUNT_ID"
        const val FAVORITE = "FAVORITE"
        const val WIDGET = "WIDGET"
        const val WIDGET_POSITION = "WIDGET_POSITION"
        const val CATEGORY_ID = "CATEGORY_ID"
        const val MY_HOME = "MY_HOME"
        const val AUTO_PAY_SCHEDULE = "AUTO_PAY_SCHEDULE"

        /**
         * Sets both CATEGORY_ID (an Int) and ACCOUNT_ID, and init forwards both to the fragment
         * arguments.
         */
        fun getInstanceForCharity(
            activity: BaseActivity,
            id:Int,
            accountId: Long
        ): Intent {
            val intent = Intent(activity, CategoryActivity::class.java);
            intent.putExtra(
                CATEGORY_ID,
                id
            )
            intent.putExtra(ACCOUNT_ID, accountId);
            return intent;
        }
        fun getInstance(activity: BaseActivity, id: Long): Intent {
            val intent = Intent(activity, CategoryActivity::class.java);
            intent.putExtra(ACCOUNT_ID, id);
            return intent;
        }

        /**
         * Only this factory sets ONLINE. Without it, isOnline keeps the view model's own value.
         */
        fun getOfflineInstance(activity: BaseActivity): Intent {
            val intent = Intent(activity, CategoryActivity::class.java);
            intent.putExtra(ONLINE, false);
            return intent;
        }

        fun getFavoriteInstance(activity: Activity): Intent {
            val intent = Intent(activity, CategoryActivity::class.java);
            intent.putExtra(FAVORITE, true);
            return intent;
        }

        /**
         * MyHomeData travels as a Gson JSON string and is parsed back into an object in init.
         */
        fun getMyHomePaymentInstance(
            activity: Activity,
            myHome: MyHomeData
        ): Intent {
            val intent = Intent(activity, CategoryActivity::class.java);
            intent.putExtra(MY_HOME, Gson().toJson(myHome))
            return intent;
        }

        fun getAutoPayScheduleInstance(
            activity: Activity,
        ): Intent {
            val intent = Intent(activity, CategoryActivity::class.java);
            intent.putExtra(AUTO_PAY_SCHEDULE, true)
            return intent;
        }

        /**
         * The action key is stored under WIDGET_POSITION and becomes viewModel.widgetActionKey.
         */
        fun getWidgetInstance(context: Context, widgetActionKey: String): Intent {
            val intent = Intent(context, CategoryActivity::class.java).apply {
                putExtra(WIDGET, true)
                putExtra(WIDGET_POSITION, widgetActionKey)
            };
            return intent;
        }
    }

    lateinit var viewModel: CategoryViewModel

    /**
     * Until init assigns viewModel, this returns false.
     */
    override fun shouldShowNotification(body: String, notifyItem: Any) = if (::viewModel.isInitialized) {
        viewModel.isOnline
    } else {
        false
    }

    override fun getLayout() = R.layout.activity_services

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorBackground)
        viewModel = ViewModelProvider(this).get(CategoryViewModel::class.java)
        val fragment = CategoryFragment();
        val bundle = Bundle()
        if (intent.extras != null) {
            if (intent.hasExtra(ONLINE)) {
                // The default of true is never used, because hasExtra already ensures the extra
                // exists.
                viewModel.isOnline = intent.getBooleanExtra(ONLINE, true);
            }
            if (intent.hasExtra(ACCOUNT_ID)) {
                // getLong needs a Long extra. Both factories that set ACCOUNT_ID pass a Long.
                bundle.putLong(ACCOUNT_ID, intent.extras!!.getLong(ACCOUNT_ID))
            }
            if (intent.hasExtra(CATEGORY_ID)) {
                bundle.putInt(CATEGORY_ID, intent.extras!!.getInt(CATEGORY_ID))
            }
            if (intent.hasExtra(FAVORITE)) {
                viewModel.isFavouriteAddMode = intent.getBooleanExtra(FAVORITE, true);
            }
            if (intent.hasExtra(MY_HOME)) {
                viewModel.isMyHomePaymentAddMode = true
                // If the JSON parses to null, the !! throws.
                viewModel.myHome = Gson().fromJson(
                    intent.extras!!.getString(MY_HOME),
                    MyHomeData::class.java
                )!!
            }
            if (intent.hasExtra(AUTO_PAY_SCHEDULE)) {
                viewModel.isAutoPayScheduleAdd = intent.getBooleanExtra(AUTO_PAY_SCHEDULE, false)
            }
            if (intent.hasExtra(WIDGET)) {
                viewModel.isWidgetMode = intent.getBooleanExtra(WIDGET, true);
                // A missing key becomes an empty string.
                viewModel.widgetActionKey = intent.getStringExtra(WIDGET_POSITION) ?: ""
            }
        }

        // Checks run in a fixed precedence order. For example, an intent with both
        // AUTO_PAY_SCHEDULE and FAVORITE shows the auto_payments title.
        if (viewModel.isAutoPayScheduleAdd) {
            tvTitle.setText(R.string.auto_payments)
        } else if (viewModel.isFavouriteAddMode) {
            tvTitle.setText(R.string.favorites)
        } else if (viewModel.isMyHomePaymentAddMode) {
            tvTitle.setText(R.string.my_home_title)
        } else {
            tvTitle.setText(R.string.pay)
        }

        // This runs only after all mode fields are set from the extras, so the view model's init
        // sees them.
        viewModel.init()
        fragment.arguments = bundle
        addFragment(R.id.flMainContainer, fragment, CategoryFragment::class.java.simpleName)
        // On this event the activity broadcasts a widget update, returns RESULT_CANCELED with
        // AddWidgetItemActivity.finishInstance, and closes.
        viewModel.closeApplication.observe(this) {
            sendBroadcast(ServiceWidgetApp.getInstanceUpdate(this))
            setResult(RESULT_CANCELED, AddWidgetItemActivity.finishInstance)
            finish()
        }
        ivBack.setOnClickListener { onBackPressed() }
    }

    fun setServiceName(name: String?) {
        // A null or blank name falls back to the default pay title.
        if (name.isNullOrBlank()) tvTitle.setText(R.string.pay)
        else tvTitle.text = name
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.flMainContainer)
        if (fragment is CategoryFragment) {
            // backPressed returning true means the fragment handled the press. If the container
            // holds no visible CategoryFragment, the press does nothing.
            if (fragment.isVisible && !fragment.backPressed())
                super.onBackPressed()
        }
    }

    /**
     * In offline mode the internet check is skipped.
     */
    override fun shouldCheckInternetConnection() = viewModel.isOnline

    /**
     * The activity locks only when it is online and not opened from a widget.
     */
    override fun shouldLockActivityWhenBackground() = viewModel.isOnline && !viewModel.isWidgetMode
}
