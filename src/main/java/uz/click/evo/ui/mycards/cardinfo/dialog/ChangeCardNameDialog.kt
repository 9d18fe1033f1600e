package uz.click.evo.ui.mycards.cardinfo.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.DialogBottomSheetChangeCardNameBinding
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.showKeyboard
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

/**
 * Универсальное диалоговое окно переименования для любой карты.
 * Параметр IS_WALLET управляет текстом: кошелек или обычная карта.
 */
@AndroidEntryPoint
class ChangeCardNameDialog : Hilt_ChangeCardNameDialog<DialogBottomSheetChangeCardNameBinding>(
    ChangeCardNameDialogInflater
) {

    companion object {
        /**
         * Фабричный метод для создания [ChangeCardNameDialog].
         *
         * @param name Текущее имя карты, которое будет подставлено в поле ввода.
         * @param isWallet True, если переименовывается кошелек, иначе - обычная карта.
         * @return Новый экземпляр [ChangeCardNameDialog].
         */
        fun newInstance(name: String?, isWallet: Boolean): ChangeCardNameDialog {
            val args = Bundle().apply {
                putString("NAME", name)
                putBoolean("IS_WALLET", isWallet)
            }
            return ChangeCardNameDialog().apply { arguments = args }
        }
    }

    /**
     * Интерфейс для обратного вызова, который сообщает об изменении имени.
     */
    fun interface OnNameChangedListener {
        /**
         * Вызывается, когда имя было подтверждено пользователем.
         *
         * @param newName Новое имя, введенное в поле.
         */
        fun onNameChanged(newName: String)
    }

    /**
     * A plain field, not an argument, so a dialog the system recreates has no listener until
     * setNameListener is called again.
     */
    private var nameListener: OnNameChangedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key count as a regular card.
        val isWallet: Boolean = arguments?.getBoolean("IS_WALLET") == true
        if (isWallet) {
            binding.titleView.text = getString(ResourceIds7.walletNameTitle)
            binding.nameInput.hint = getString(ResourceIds7.walletNameHint)
            binding.descriptionView.text = getString(ResourceIds7.walletNameDescription)
        } else {
            binding.titleView.text = getString(ResourceIds7.cardNameTitle)
            binding.nameInput.hint = getString(ResourceIds7.cardNameHint)
            binding.descriptionView.text = getString(ResourceIds7.cardNameDescription)
        }

        // Disabled up front; the watcher below takes over on the first text change.
        binding.confirmButton.disable()
        binding.cancelButton.setOnClickListener { view -> onCancelClicked(view) }
        binding.nameInput.showKeyboard()
        binding.confirmButton.setOnClickListener { view -> onConfirmClicked(view) }
        binding.clearButton.setOnClickListener { view -> onClearClicked(view) }

        // Registered before the saved name is filled in, so the prefill already passes through
        // this check.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty: confirm is disabled and the clear button
                // hidden.
                if (s?.trim().isNullOrEmpty()) {
                    binding.confirmButton.disable()
                    binding.clearButton.hide()
                } else {
                    binding.confirmButton.enable()
                    binding.clearButton.show()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        arguments?.getString("NAME")?.let { name ->
            binding.nameInput.setText(name)
            // The cursor goes to the end so typing appends to the current name.
            binding.nameInput.setSelection(binding.nameInput.text.length)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        // The listener gets the trimmed text, e.g. "  Salary " becomes "Salary".
        nameListener?.onNameChanged(binding.nameInput.text.toString().trim())
    }

    private fun onClearClicked(view: View) {
        binding.nameInput.text.clear()
    }

    /**
     * Устанавливает обратный вызов для получения нового имени.
     *
     * @param listener Объект, реализующий [OnNameChangedListener].
     */
    fun setNameListener(listener: OnNameChangedListener) {
        nameListener = listener
    }
}
