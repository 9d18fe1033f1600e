// The view properties of layout activity_promo_five_k that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_promo_five_k

import uz.click.evo.R

val android.app.Activity.btnInvite: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnInvite)
val androidx.fragment.app.Fragment.btnInvite: uz.click.evo.utils.views.EvoButton
    get() = requireView().findViewById(R.id.btnInvite)
val android.app.Dialog.btnInvite: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnInvite)

val android.app.Activity.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)
val androidx.fragment.app.Fragment.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivBack)
val android.app.Dialog.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)

val android.app.Activity.llCenterOval: android.widget.LinearLayout
    get() = findViewById(R.id.llCenterOval)
val androidx.fragment.app.Fragment.llCenterOval: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llCenterOval)
val android.app.Dialog.llCenterOval: android.widget.LinearLayout
    get() = findViewById(R.id.llCenterOval)

val android.app.Activity.llPromoRules: android.widget.LinearLayout
    get() = findViewById(R.id.llPromoRules)
val androidx.fragment.app.Fragment.llPromoRules: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.llPromoRules)
val android.app.Dialog.llPromoRules: android.widget.LinearLayout
    get() = findViewById(R.id.llPromoRules)

val android.app.Activity.tvEarned: android.widget.TextView
    get() = findViewById(R.id.tvEarned)
val androidx.fragment.app.Fragment.tvEarned: android.widget.TextView
    get() = requireView().findViewById(R.id.tvEarned)
val android.app.Dialog.tvEarned: android.widget.TextView
    get() = findViewById(R.id.tvEarned)

val android.app.Activity.tvInfoTrys: android.widget.TextView
    get() = findViewById(R.id.tvInfoTrys)
val androidx.fragment.app.Fragment.tvInfoTrys: android.widget.TextView
    get() = requireView().findViewById(R.id.tvInfoTrys)
val android.app.Dialog.tvInfoTrys: android.widget.TextView
    get() = findViewById(R.id.tvInfoTrys)

val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)
val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView
    get() = requireView().findViewById(R.id.tvTitle)
val android.app.Dialog.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.app.Activity.tvTotalBudget: com.hanks.htextview.scale.ScaleTextView
    get() = findViewById(R.id.tvTotalBudget)
val androidx.fragment.app.Fragment.tvTotalBudget: com.hanks.htextview.scale.ScaleTextView
    get() = requireView().findViewById(R.id.tvTotalBudget)
val android.app.Dialog.tvTotalBudget: com.hanks.htextview.scale.ScaleTextView
    get() = findViewById(R.id.tvTotalBudget)
