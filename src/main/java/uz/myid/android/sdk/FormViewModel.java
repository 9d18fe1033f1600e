package uz.myid.android.sdk;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class FormViewModel extends BaseViewModel4 {

    public final MutableStateFlow state;
    public final StateFlow uiState;

    public FormViewModel() {
        AuthState authState = new AuthState();
        MutableStateFlow MutableStateFlow = StateFlowFactory.mutableStateFlow(authState);
        this.state = MutableStateFlow;
        this.uiState = FlowExtensionsKt.toSharedFlow(MutableStateFlow);
    }

    // Метод для обработки событий
    public final void onEvent(TransactionHistoryRouteCopy event) {
        // Other event types are ignored. Each field update is followed by validate, which
        // recomputes the validity flag from the stored state.
        if (event instanceof ChangePassportData) {
            String passport = ((ChangePassportData) event).passportData;
            MutableStateFlow MutableStateFlow = this.state;
            Object value, value2;
            // Mask 6 (bits 1 and 2) keeps the date and the flag and replaces only the passport.
            // compareAndSet retries if another update won in between.
            do {
                value = MutableStateFlow.getValue();
                value2 = value;
            } while (!MutableStateFlow.compareAndSet(value2, AuthState.copy$default((AuthState) value2, passport, null, false, 6)));
            validate();
        } else if (event instanceof ChangeDateOfBirth) {
            String date = ((ChangeDateOfBirth) event).dateOfBirth;
            MutableStateFlow MutableStateFlow = this.state;
            Object value, value2;
            // Mask 5 (bits 0 and 2) keeps the passport and the flag and replaces only the date.
            do {
                value = MutableStateFlow.getValue();
                value2 = value;
            } while (!MutableStateFlow.compareAndSet(value2, AuthState.copy$default((AuthState) value2, null, date, false, 5)));
            validate();
        }
    }

    // Валидация полей
    public final void validate() {
        MutableStateFlow MutableStateFlow = this.state;
        Object value, value2;
        AuthState authState;
        // Mask 3 keeps both fields and replaces only the flag. The age check runs only after
        // isValidDate passes, because && short-circuits.
        do {
            value = MutableStateFlow.getValue();
            value2 = value;
            authState = (AuthState) value2;
        } while (!MutableStateFlow.compareAndSet(value, AuthState.copy$default(authState, null, null,
                PassportValidator.isValid(authState.passportData) &&
                DateValidator.isValidDate(authState.dateOfBirth) &&
                DateValidator.isOlderThan(authState.dateOfBirth, MyIdConfigHolder.minAge), 3)));
    }
}
