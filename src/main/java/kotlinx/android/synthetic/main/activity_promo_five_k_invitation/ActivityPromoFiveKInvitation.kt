// The view properties of layout activity_promo_five_k_invitation that the kotlin-android-extensions plugin made (tools/gen-res.py)
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_promo_five_k_invitation

import uz.click.evo.R

val android.app.Activity.btnInvite: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnInvite)
val androidx.fragment.app.Fragment.btnInvite: uz.click.evo.utils.views.EvoButton
    get() = requireView().findViewById(R.id.btnInvite)
val android.app.Dialog.btnInvite: uz.click.evo.utils.views.EvoButton
    get() = findViewById(R.id.btnInvite)

val android.app.Activity.etNumber: uz.click.evo.utils.views.PhoneNumberEditTextView
    get() = findViewById(R.id.etNumber)
val androidx.fragment.app.Fragment.etNumber: uz.click.evo.utils.views.PhoneNumberEditTextView
    get() = requireView().findViewById(R.id.etNumber)
val android.app.Dialog.etNumber: uz.click.evo.utils.views.PhoneNumberEditTextView
    get() = findViewById(R.id.etNumber)

val android.app.Activity.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)
val androidx.fragment.app.Fragment.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById(R.id.ivBack)
val android.app.Dialog.ivBack: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById(R.id.ivBack)

val android.app.Activity.ivContact: android.widget.ImageView
    get() = findViewById(R.id.ivContact)
val androidx.fragment.app.Fragment.ivContact: android.widget.ImageView
    get() = requireView().findViewById(R.id.ivContact)
val android.app.Dialog.ivContact: android.widget.ImageView
    get() = findViewById(R.id.ivContact)

val android.app.Activity.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)
val androidx.fragment.app.Fragment.progress: android.widget.ProgressBar
    get() = requireView().findViewById(R.id.progress)
val android.app.Dialog.progress: android.widget.ProgressBar
    get() = findViewById(R.id.progress)

val android.app.Activity.rvInvitations: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvInvitations)
val androidx.fragment.app.Fragment.rvInvitations: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rvInvitations)
val android.app.Dialog.rvInvitations: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rvInvitations)

val android.app.Activity.tvEmptyText: android.widget.TextView
    get() = findViewById(R.id.tvEmptyText)
val androidx.fragment.app.Fragment.tvEmptyText: android.widget.TextView
    get() = requireView().findViewById(R.id.tvEmptyText)
val android.app.Dialog.tvEmptyText: android.widget.TextView
    get() = findViewById(R.id.tvEmptyText)

val android.app.Activity.tvHeader: android.widget.TextView
    get() = findViewById(R.id.tvHeader)
val androidx.fragment.app.Fragment.tvHeader: android.widget.TextView
    get() = requireView().findViewById(R.id.tvHeader)
val android.app.Dialog.tvHeader: android.widget.TextView
    get() = findViewById(R.id.tvHeader)
