package uz.myid.android.sdk;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FormViewModel extends BaseViewModel4 {

    public final MutableStateFlow state;
    public final StateFlow uiState;

    public FormViewModel() {
        AuthState authState = new AuthState();
        MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(authState);
        this.state = MutableStateFlow;
        this.uiState = FlowKt.asStateFlow(MutableStateFlow);
    }

    // Метод для обработки событий
    public final void onEvent(TransactionHistoryRouteCopy event) {
        // Other event types are ignored. Each field update is followed by validate, which
        // recomputes the validity flag from the stored state.
        if (event instanceof ChangePassportData) {
            String passport = ((ChangePassportData) event).getPassportData();
            MutableStateFlow MutableStateFlow = this.state;
            Object value, value2;
            // Keeps the date and the flag and replaces only the passport.
            // compareAndSet retries if another update won in between.
            do {
                value = MutableStateFlow.getValue();
                value2 = value;
            } while (!MutableStateFlow.compareAndSet(value2, new AuthState(passport, ((AuthState) value2).getDateOfBirth(), ((AuthState) value2).getEnabled())));
            validate();
        } else if (event instanceof ChangeDateOfBirth) {
            String date = ((ChangeDateOfBirth) event).getDateOfBirth();
            MutableStateFlow MutableStateFlow = this.state;
            Object value, value2;
            // Keeps the passport and the flag and replaces only the date.
            do {
                value = MutableStateFlow.getValue();
                value2 = value;
            } while (!MutableStateFlow.compareAndSet(value2, new AuthState(((AuthState) value2).getPassportData(), date, ((AuthState) value2).getEnabled())));
            validate();
        }
    }

    // Валидация полей
    public final void validate() {
        MutableStateFlow MutableStateFlow = this.state;
        Object value, value2;
        AuthState authState;
        // Keeps both fields and replaces only the flag. The age check runs only after
        // isValidDate passes, because && short-circuits.
        do {
            value = MutableStateFlow.getValue();
            value2 = value;
            authState = (AuthState) value2;
        } while (!MutableStateFlow.compareAndSet(value, new AuthState(authState.getPassportData(), authState.getDateOfBirth(),
                PassportDataValidator.isValid(authState.getPassportData()) &&
                DateUtils4.isValidDate(authState.getDateOfBirth()) &&
                DateUtils4.isOlderThan(authState.getDateOfBirth(), MyIdConfigHolder.minAge))));
    }
}
