/*
 * Shows a dialog anchored to the bottom of the given AuthScreen for choosing between ID card,
 * passport and driver license, then starts the matching detection action. All three actions are
 * built from the same screen before the dialog exists. Each button dismisses the dialog and then
 * invokes its action. The driver license button opens OpenDocumentDetection. Labels follow
 * MyIdConfigHolder.locale: "en" and "ru" get their own strings, and any other language gets a
 * third set.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import uz.myid.android.sdk.presentation.auth.AuthScreen

class DocumentTypeSheet(
    val screen : AuthScreen
) : () ->Unit {
    override fun invoke(): Unit {
        val openIdCardDetection = OpenIdCardDetection(screen)
        val openPassportDetection = OpenPassportDetection(screen)
        val openDocumentDetection = OpenDocumentDetection(screen)

        try {
            val dialog = Dialog(screen)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.myid_sheet_select_document)

            // The transparent background lets the layout's own background define what is visible.
            dialog.window?.attributes?.windowAnimations = R.style.MyIdSheetAnimation
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.BOTTOM)

            val tvTitle: TextView = dialog.findViewById(R.id.tvTitle)
            val btnIdCard: TextView = dialog.findViewById(R.id.btnIdCard)
            val btnPass: TextView = dialog.findViewById(R.id.btnPassport)
            val btnDriv: TextView = dialog.findViewById(R.id.btnDriverLicense)


            tvTitle.setText(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Choose the document type"
                    "ru" -> "Выберите тип документа"
                    else -> "Hujjat turini tanlang"
                }
            )

            btnIdCard.setText(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "ID Card"
                    "ru" -> "ID Card"
                    else -> "ID Karta"
                }
            )

            btnPass.setText(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Passport"
                    "ru" -> "Паспорт"
                    else -> "Pasport"
                }
            )

            btnDriv.setText(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Driver license"
                    "ru" -> "Водительское удостоверение"
                    else -> "Haydovchilik guvohnomasi"
                }
            )

            // Dismissing first closes the sheet before the chosen flow starts, so it does not stay
            // on top of it.
            ViewUtils.setOnClick(btnIdCard) { dialog.dismiss(); openIdCardDetection.invoke() }
            ViewUtils.setOnClick(btnPass) { dialog.dismiss(); openPassportDetection.invoke() }
            ViewUtils.setOnClick(btnDriv) { dialog.dismiss(); openDocumentDetection.invoke() }

            dialog.show()
        } catch (e: Throwable) {
            // Errors while showing the sheet are ignored
        }

        // This runs after the try/catch, so the header image is hidden even when building the
        // dialog threw; the cast throws if headerImage.value is not an ImageView.
        ViewUtils.setVisible(screen.headerImage.value as android.widget.ImageView, false)
    }
}
