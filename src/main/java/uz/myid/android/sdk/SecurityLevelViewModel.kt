package uz.myid.android.sdk

import androidx.compose.runtime.State

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SecurityLevelViewModel(
    val settingsRepository: ProfileService,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    val state = MutableStateFlow(State())

    private val _events = MutableSharedFlow<LevelNavigationEvent>()

    val events = _events.asSharedFlow()

    init {
        loadLevels()
        observeSettings()
    }

    /**
     * Загружает список уровней пользователя и обновляет состояние.
     *
     * При загрузке:
     * - Ищет первый уровень, у которого действие не включено ([LevelItem.action] `isEnabled == false`).
     * - Если такой уровень найден, сохраняет его индекс, а предыдущий уровень (если он есть)
     *   помечает текущим и отправляет событие с его заголовком.
     * - Если такой уровень не найден, выбирает последний уровень, помечает его текущим и отправляет событие.
     * - Устанавливает список уровней в состояние.
     *
     * По завершении корутины (успешном или с ошибкой) сбрасывает флаг загрузки.
     */
    fun loadLevels() {
        state.update { state ->
            state.copy(
                isLoading = true
            )
        }

        scope.launch {
            val levels: List<LevelItem> = settingsRepository.fetchProfile()
            val indexLevel: Int = levels.indexOfFirst {
                !it.action.isEnabled
            }

            if (indexLevel != -1) {
                state.update { state ->
                    state.copy(selectedIndex = indexLevel)
                }

                // Example: enabled flags [true, true, false] give selectedIndex 2; level 1 is
                // marked current and its title is sent. If index 0 is the first disabled level,
                // nothing is marked and no title event is sent.
                if (indexLevel - 1 >= 0) {
                    val previousLevel = levels[indexLevel - 1]
                    // The flag is set on the fetched item itself, before the list is published
                    // below, so the published list already marks this level as current.
                    levels[indexLevel - 1].action.currentLevel = true
                    sendEvent(ShowTitleEvent(previousLevel.title))
                }

            }

            // An empty list leaves selectedIndex as it was and sends no event.
            if (indexLevel == -1 && levels.isNotEmpty()) {
                state.update { state ->
                    state.copy(selectedIndex = levels.lastIndex)
                }

                val lastLevel = levels[levels.lastIndex]

                levels.last().action.currentLevel = true
                sendEvent(ShowTitleEvent(lastLevel.title))
            }
            state.update { state -> state.copy(levels = levels.toPersistentList()) }
        }.invokeOnCompletion { _ ->
            state.update { state ->
                state.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Наблюдает за потоком настроек и обновляет данные
     * о текущем и целевом уровнях пользователя, а также заголовок.
     *
     * При каждом обновлении из потока:
     * - Обновляет [State.targetLevel] на основе полученного значения.
     * - Устанавливает [State.currentLevel] соответствующим значением из настроек.
     * - Обновляет [State.title], чтобы отобразить текущий заголовок.
     *
     * Если полученное значение отсутствует, поля сбрасываются в null.
     */
    fun observeSettings() {
        scope.launch {
            // collectLatest cancels the unfinished block when a newer value arrives. The three
            // separate updates let a collector briefly see a new targetLevel next to an old title.
            settingsRepository.profileFlow().collectLatest { value ->
                state.update { state ->
                    state.copy(
                        targetLevel = value?.targetLevel
                    )
                }
                state.update { state ->
                    state.copy(
                        currentLevel = value?.currentLevel
                    )
                }
                state.update { state ->
                    state.copy(
                        title = value?.title
                    )
                }
            }
        }
    }

    /**
     * Отправляет событие [GamificationButtonClick] с заголовком уровня,
     * затем асинхронно публикует событие навигации [LevelNavigationEvent.EmitNavigation]
     * с идентификатором уровня.
     *
     * @param level Идентификатор уровня для навигации.
     * @param title Заголовок уровня.
     */
    fun emitTitleEvent(level: String, title: String) {
        sendEvent(GamificationButtonClick(title))
        scope.launch {
            // With no replay or buffer, this emit waits for current subscribers and is dropped
            // when none are collecting.
            _events.emit(LevelNavigationEvent.EmitNavigation(level))
        }
    }
}
