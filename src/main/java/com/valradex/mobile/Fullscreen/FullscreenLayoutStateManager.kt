/*
 * Keeps a MotionLayout on the fullscreen video screen in step with the states of three panels
 * (archive, server events and PTZ) and a hidden-UI flag, and publishes the three panel states as
 * read-only StateFlows. Each public show or disable call goes through a private set*PanelState
 * helper. That helper stores the state, emits it at once, and then picks a target constraint set
 * from the other panels' current states. The listener registered in init marks a transition as
 * running and tracks the archive size while the animation plays. On completion it derives all
 * states again from the constraint set actually reached, and it emits only the flows whose value
 * changed. A request made while an animation runs is dropped, not queued.
 */
package com.valradex.mobile.Fullscreen

import androidx.constraintlayout.motion.widget.MotionLayout
import com.valradex.mobile.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Управляет логикой перехода между состояниями
 * макета экрана просмотра видеопотоков во весь экран.
 *
 * Отслеживает состояние панели архива, панели
 * управления PTZ, панели событий сервера,
 * а также статус видимости интерфейса.
 *
 * Блокирует переходы между макетами, если в данный момент
 * происходит анимация, таким образом поддерживая целостность анимаций.
 */
class FullscreenLayoutStateManager(
    private val motionLayout: MotionLayout
) {
    /**
     * The listener reads and writes fields declared below this block, whose initializers run after
     * it, so the listener must not be invoked before construction finishes or those initializers
     * would reset the values it wrote.
     */
    init {
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
                // Не требуется
            }

            override fun onTransitionStarted(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int
            ) {
                // From here until onTransitionCompleted, every set*PanelState call is ignored;
                // toggleFloatingButtons and setUiVisibility do not check this flag.
                _isTransitionActive = true
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // Ids that are missing from LayoutConstraints end the callback, so only known
                // constraint sets can change state mid-animation.
                val startStateConstraint =
                    LayoutConstraints.entries.firstOrNull { it.resId == startId } ?: return
                val endStateConstraint =
                    LayoutConstraints.entries.firstOrNull { it.resId == endId } ?: return

                // При переходе от макета только с панелью архива к макету
                // с панелями событий и архива состояние панели архива
                // определяется по прогрессу перехода
                if (startStateConstraint == LayoutConstraints.Archive &&
                    endStateConstraint == LayoutConstraints.EventLogArchiveNormal
                ) {
                    // Only this one pair of sets updates state during the animation. For example,
                    // at progress 0.5 the archive stays Normal, and on the first frame at 0.95 or
                    // above it becomes Short, so observers get Short before the animation
                    // completes.
                    val previousState = currentArchivePanelLayoutState

                    // Если прогресс перехода достиг 95%,
                    // то переводим панель архива в короткое состояние
                    currentArchivePanelLayoutState =
                        if (progress >= maxProgressToSetShortArchiveMode)
                            ArchivePanelLayoutState.Short
                        else ArchivePanelLayoutState.Normal

                    // Compared against the snapshot so that the flow is written only on the frame
                    // where the value flips.
                    if (previousState != currentArchivePanelLayoutState) {
                        _archivePanelStateFlow.value = currentArchivePanelLayoutState
                    }
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // These snapshots are taken before handleCurrentState overwrites the fields, and
                // they decide which of the three flows gets a new value.
                val previousState = currentArchivePanelLayoutState
                val previousEventsState = currentEventsPanelLayoutState
                val previousPtzState = currentPtzPanelLayoutState

                // Cleared before the emissions below, so a set*PanelState call made in reaction to
                // them is not rejected.
                _isTransitionActive = false
                // For the two hidden-UI sets this changes only isUiHidden, and all panel states
                // stay as they were.
                handleCurrentState(currentStateId = currentId)

                if (previousState != currentArchivePanelLayoutState) {
                    _archivePanelStateFlow.value = currentArchivePanelLayoutState
                }

                if (previousEventsState != currentEventsPanelLayoutState) {
                    _eventsPanelStateFlow.value = currentEventsPanelLayoutState
                }

                if (previousPtzState != currentPtzPanelLayoutState) {
                    _ptzPanelStateFlow.value = currentPtzPanelLayoutState
                }
            }
        })
    }

    /**
     * This is the gate used by the three set*PanelState helpers. It is true from
     * onTransitionStarted to onTransitionCompleted.
     */
    fun isTransitionActive() = _isTransitionActive

    /**
     * Перечисление, представляющее структуру состояний основного
     * макета с прикрепленными ID этих состояний
     */
    private enum class LayoutConstraints(val resId: Int) {
        /**
         * Each entry ties a MotionLayout constraint set id to a name. Lookups scan entries
         * linearly, and an id that is not listed here is ignored by the listener and by
         * handleCurrentState.
         */
        Start(R.id.start),
        UiHidden(R.id.ui_hidden),
        EventLogNormal(R.id.events_normal),
        EventLogExpanded(R.id.events_expanded),
        EventLogUiHidden(R.id.events_normal_ui_hidden),
        Archive(R.id.archive),
        ArchiveWithFloatingButtons(R.id.archive_with_floating_buttons),
        Export(R.id.export),
        Ptz(R.id.ptz),
        EventLogArchiveNormal(R.id.events_normal_archive),
        EventLogArchiveExpanded(R.id.events_expanded_archive),
        EventLogArchiveWithFloatingButtons(R.id.events_normal_archive_floating_buttons)
    }

    /**
     * Written only by the transition listener, never by the request methods.
     */
    private var _isTransitionActive = false
    /**
     * Written only in handleCurrentState, so it reflects the last completed transition rather than
     * the last requested one.
     */
    private var isUiHidden = false

    /**
     * Each panel has a plain field that drives the transition decisions, plus a MutableStateFlow
     * seeded with the same Uninitialized value and exposed read-only.
     */
    private var currentEventsPanelLayoutState = EventsPanelLayoutState.Uninitialized
    private val _eventsPanelStateFlow = MutableStateFlow(currentEventsPanelLayoutState)
    val eventsPanelStateFlow = _eventsPanelStateFlow.asStateFlow()

    private var currentArchivePanelLayoutState = ArchivePanelLayoutState.Uninitialized
    private val _archivePanelStateFlow = MutableStateFlow(currentArchivePanelLayoutState)
    val archivePanelStateFlow = _archivePanelStateFlow.asStateFlow()

    private var currentPtzPanelLayoutState = PtzPanelLayoutState.Uninitialized
    private val _ptzPanelStateFlow = MutableStateFlow(currentPtzPanelLayoutState)
    val ptzPanelStateFlow = _ptzPanelStateFlow.asStateFlow()

    /**
     * Переводит панель событий сервера
     * в состояние нормального отображения
     */
    fun showEventsPanel() {
        setEventsPanelState(EventsPanelLayoutState.Normal)
    }

    /**
     * Переводит панель событий сервера
     * в отключенное состояние
     */
    fun disableEventsPanel() {
        setEventsPanelState(EventsPanelLayoutState.Disabled)
    }

    /**
     * Переводит панель воспроизведения архива
     * в состояние нормального отображения
     */
    fun showArchivePanel() {
        setArchivePanelState(ArchivePanelLayoutState.Normal)
    }

    /**
     * Переводит панель воспроизведения архива
     * в состояние, относящееся к экспорту каналов
     */
    fun setArchivePanelExportMode() {
        setArchivePanelState(ArchivePanelLayoutState.Export)
    }

    /**
     * Переводит панель воспроизведения архива
     * в отключенное состояние
     */
    fun disableArchivePanel() {
        setArchivePanelState(ArchivePanelLayoutState.Disabled)
    }

    /**
     * Переводит панель элементов управления PTZ
     * в состояние нормального отображения
     */
    fun showPtzPanel() {
        setPtzPanelState(PtzPanelLayoutState.Normal)
    }

    /**
     * Переводит панель элементов управления PTZ
     * в отключенное состояние
     */
    fun disablePtzPanel() {
        setPtzPanelState(PtzPanelLayoutState.Disabled)
    }

    /**
     * Если текущим состоянием панели событий является
     * развернутое состояние, то свернуть панель событий
     */
    fun tryCollapseEventsLog(): Boolean {
        // apply returns the value read before setEventsPanelState runs, so the result is true
        // whenever the panel was Expanded, even if the collapse was rejected because a transition
        // was running. For example, Expanded returns true and animates to EventLogNormal or
        // EventLogArchiveNormal, while Normal returns false and nothing happens.
        return currentEventsPanelLayoutState.apply {
            if (this == EventsPanelLayoutState.Expanded) {
                setEventsPanelState(EventsPanelLayoutState.Normal)
            }
        } == EventsPanelLayoutState.Expanded
    }

    /**
     * Starts the transition directly, without changing any state field. The archive state changes
     * only when handleCurrentState sees the reached set; for example, Short goes to
     * EventLogArchiveWithFloatingButtons and becomes ShortWithFloatingButtons on completion.
     * Export, Disabled and Uninitialized return without a transition.
     */
    fun toggleFloatingButtons() {
        val nextState = when (currentArchivePanelLayoutState) {
            ArchivePanelLayoutState.Short -> LayoutConstraints.EventLogArchiveWithFloatingButtons.resId
            ArchivePanelLayoutState.ShortWithFloatingButtons -> LayoutConstraints.EventLogArchiveNormal.resId
            ArchivePanelLayoutState.Normal -> LayoutConstraints.ArchiveWithFloatingButtons.resId
            ArchivePanelLayoutState.NormalWithFloatingButtons -> LayoutConstraints.Archive.resId
            else -> return
        }

        performTransition(nextState)
    }

    /**
     * Переводит интерфейсные элементы управления
     * в скрытое или видимое состояние
     * (если они уже не находятся в нём)
     *
     * @param isUiHidden Флаг, указывающий, следует
     * ли скрыть интерфейсные элементы управления
     */
    fun setUiVisibility(isUiHidden: Boolean) {
        // The comparison uses the state recorded at the last completion, so a second identical
        // call made during the hide animation still starts a transition.
        if (this.isUiHidden == isUiHidden) return

        // A Hidden events panel counts as absent here, so the plain UiHidden set is chosen. Normal
        // and Expanded keep the events panel in the EventLogUiHidden set.
        val nextStateResId = if (isUiHidden) {
            when (currentEventsPanelLayoutState) {
                // Если панель сейчас скрыта,
                // то на экране нет элементов управления
                EventsPanelLayoutState.Uninitialized,
                EventsPanelLayoutState.Disabled,
                EventsPanelLayoutState.Hidden -> LayoutConstraints.UiHidden
                else -> LayoutConstraints.EventLogUiHidden
            }.resId
        } else {
            // Определяем, к какому макету вернуться
            if (currentPtzPanelLayoutState == PtzPanelLayoutState.Normal) {
                // PTZ has priority when the UI is restored: with PTZ Normal, the Ptz set is chosen
                // whatever the archive and events states are.
                LayoutConstraints.Ptz.resId
            } else {
                // Otherwise the archive state picks the set. For example, Short returns to
                // EventLogArchiveNormal, because handleCurrentState produces Short only for sets
                // that include the events panel.
                when (currentArchivePanelLayoutState) {
                    ArchivePanelLayoutState.Short -> LayoutConstraints.EventLogArchiveNormal.resId
                    ArchivePanelLayoutState.ShortWithFloatingButtons -> LayoutConstraints.EventLogArchiveWithFloatingButtons.resId
                    ArchivePanelLayoutState.Normal -> LayoutConstraints.Archive.resId
                    ArchivePanelLayoutState.NormalWithFloatingButtons -> LayoutConstraints.ArchiveWithFloatingButtons.resId
                    ArchivePanelLayoutState.Export -> LayoutConstraints.Export.resId
                    // Without an archive panel the events state decides, and Hidden, Disabled and
                    // Uninitialized all restore Start.
                    ArchivePanelLayoutState.Disabled, ArchivePanelLayoutState.Uninitialized -> {
                        if (currentEventsPanelLayoutState == EventsPanelLayoutState.Normal) {
                            LayoutConstraints.EventLogNormal.resId
                        } else if (currentEventsPanelLayoutState == EventsPanelLayoutState.Expanded) {
                            LayoutConstraints.EventLogExpanded.resId
                        } else {
                            LayoutConstraints.Start.resId
                        }
                    }
                }
            }
        }

        performTransition(stateResId = nextStateResId)
    }

    /**
     * Обновить переменные состояния текущим
     * откорректированным состоянием представления
     */
    private fun handleCurrentState(currentStateId: Int) {
        // An unknown id returns before isUiHidden is touched, so every field keeps its previous
        // value.
        val currentState =
            LayoutConstraints.entries.firstOrNull { it.resId == currentStateId } ?: return

        // Each branch sets only the fields that the reached set defines, and the others carry
        // over; for example, EventLogArchiveNormal leaves the PTZ state untouched. The hidden-UI
        // sets fall to the else branch, so the panel states survive hiding and setUiVisibility can
        // use them to restore the layout.
        when (currentState) {
            LayoutConstraints.Start -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.Disabled
                currentEventsPanelLayoutState = EventsPanelLayoutState.Disabled
                currentPtzPanelLayoutState = PtzPanelLayoutState.Disabled
            }

            // Reaching the combined set always means a short archive; this is the same value the
            // progress check in onTransitionChange sets at 0.95.
            LayoutConstraints.EventLogArchiveNormal -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.Short
                currentEventsPanelLayoutState = EventsPanelLayoutState.Normal
            }

            LayoutConstraints.EventLogNormal -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.Disabled
                currentEventsPanelLayoutState = EventsPanelLayoutState.Normal
                currentPtzPanelLayoutState = PtzPanelLayoutState.Disabled
            }

            LayoutConstraints.EventLogArchiveExpanded -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.Short
                currentEventsPanelLayoutState = EventsPanelLayoutState.Expanded
            }

            LayoutConstraints.EventLogExpanded -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.Disabled
                currentEventsPanelLayoutState = EventsPanelLayoutState.Expanded
            }

            LayoutConstraints.Archive -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.Normal
                currentEventsPanelLayoutState = EventsPanelLayoutState.Disabled
            }

            // The floating-button sets switch only the archive variant; the events and PTZ states
            // are left as they were.
            LayoutConstraints.EventLogArchiveWithFloatingButtons -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.ShortWithFloatingButtons
            }

            LayoutConstraints.ArchiveWithFloatingButtons -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.NormalWithFloatingButtons
            }

            // A Normal events panel becomes Hidden, which setArchivePanelStateNormal and
            // setPtzPanelStateDisabled later map back to a set with the events panel. Expanded and
            // Disabled are kept as they are.
            LayoutConstraints.Export -> {
                currentArchivePanelLayoutState = ArchivePanelLayoutState.Export
                currentEventsPanelLayoutState =
                    if (currentEventsPanelLayoutState == EventsPanelLayoutState.Normal) {
                        EventsPanelLayoutState.Hidden
                    } else currentEventsPanelLayoutState
            }

            LayoutConstraints.Ptz -> {
                currentPtzPanelLayoutState = PtzPanelLayoutState.Normal
                currentEventsPanelLayoutState =
                    if (currentEventsPanelLayoutState == EventsPanelLayoutState.Normal) {
                        EventsPanelLayoutState.Hidden
                    } else currentEventsPanelLayoutState
            }

            else -> {}
        }

        // True only for the two hidden-UI sets, so reaching any other known set marks the UI as
        // visible again.
        isUiHidden =
            currentState == LayoutConstraints.UiHidden || currentState == LayoutConstraints.EventLogUiHidden
    }

    private fun setEventsPanelState(state: EventsPanelLayoutState) {
        // A request equal to the current state, or made during a transition, is dropped. Otherwise
        // the flow gets the requested value before the animation, and completion may replace it;
        // for example, showEventsPanel with the archive in Export goes to EventLogArchiveNormal,
        // and completion records the archive as Short.
        if (currentEventsPanelLayoutState != state && !isTransitionActive()) {
            currentEventsPanelLayoutState = state
            _eventsPanelStateFlow.value = state

            // Uninitialized and Hidden update the field and flow but start no transition.
            when (state) {
                EventsPanelLayoutState.Disabled -> setEventsPanelStateDisabled()
                EventsPanelLayoutState.Normal -> setEventsPanelStateNormal()
                EventsPanelLayoutState.Expanded -> setEventsPanelStateExpanded()
                else -> {}
            }
        }
    }

    private fun setArchivePanelState(state: ArchivePanelLayoutState) {
        if (currentArchivePanelLayoutState != state && !isTransitionActive()) {
            currentArchivePanelLayoutState = state
            _archivePanelStateFlow.value = state

            // Short, Uninitialized and the floating-button variants would only update the field
            // and flow. The public callers pass only Normal, Export or Disabled.
            when (state) {
                ArchivePanelLayoutState.Normal -> setArchivePanelStateNormal()
                ArchivePanelLayoutState.Export -> setArchivePanelStateExport()
                ArchivePanelLayoutState.Disabled -> setArchivePanelStateDisabled()
                else -> {}
            }
        }
    }

    private fun setPtzPanelState(state: PtzPanelLayoutState) {
        if (currentPtzPanelLayoutState != state && !isTransitionActive()) {
            currentPtzPanelLayoutState = state
            _ptzPanelStateFlow.value = state

            // Uninitialized would update the field and flow without starting a transition.
            when (state) {
                PtzPanelLayoutState.Normal -> setPtzPanelStateNormal()
                PtzPanelLayoutState.Disabled -> setPtzPanelStateDisabled()
                else -> {}
            }
        }
    }

    private fun performTransition(stateResId: Int) {
        // The listener callbacks that follow this call update isTransitionActive and the panel
        // states.
        motionLayout.transitionToState(stateResId, transitionDuration)
    }

    private fun setArchivePanelStateNormal() {
        // A Hidden events panel counts as present, so showing the archive brings the events panel
        // back. Completion in EventLogArchiveNormal then records the archive as Short rather than
        // Normal.
        val nextStateId = when (currentEventsPanelLayoutState) {
            EventsPanelLayoutState.Uninitialized, EventsPanelLayoutState.Disabled -> LayoutConstraints.Archive.resId
            EventsPanelLayoutState.Hidden, EventsPanelLayoutState.Normal -> LayoutConstraints.EventLogArchiveNormal.resId
            EventsPanelLayoutState.Expanded -> LayoutConstraints.EventLogArchiveExpanded.resId
        }

        performTransition(nextStateId)
    }

    private fun setArchivePanelStateExport() {
        performTransition(LayoutConstraints.Export.resId)
    }

    private fun setArchivePanelStateDisabled() {
        // Removing the archive keeps any events panel in its Normal set, so an Expanded panel
        // collapses to EventLogNormal here.
        val nextStateId = when (currentEventsPanelLayoutState) {
            EventsPanelLayoutState.Uninitialized, EventsPanelLayoutState.Disabled -> LayoutConstraints.Start.resId
            EventsPanelLayoutState.Hidden,
            EventsPanelLayoutState.Normal,
            EventsPanelLayoutState.Expanded -> LayoutConstraints.EventLogNormal.resId
        }

        performTransition(nextStateId)
    }

    private fun setEventsPanelStateNormal() {
        // Every archive state that shows the panel, Export included, leads to
        // EventLogArchiveNormal, where completion records the archive as Short.
        val nextStateId = when (currentArchivePanelLayoutState) {
            ArchivePanelLayoutState.Short,
            ArchivePanelLayoutState.ShortWithFloatingButtons,
            ArchivePanelLayoutState.Normal,
            ArchivePanelLayoutState.NormalWithFloatingButtons,
            ArchivePanelLayoutState.Export -> LayoutConstraints.EventLogArchiveNormal.resId
            ArchivePanelLayoutState.Disabled, ArchivePanelLayoutState.Uninitialized -> LayoutConstraints.EventLogNormal.resId
        }

        performTransition(nextStateId)
    }

    private fun setEventsPanelStateExpanded() {
        val nextStateId = when (currentArchivePanelLayoutState) {
            ArchivePanelLayoutState.Short,
            ArchivePanelLayoutState.ShortWithFloatingButtons,
            ArchivePanelLayoutState.Normal,
            ArchivePanelLayoutState.NormalWithFloatingButtons -> LayoutConstraints.EventLogArchiveExpanded.resId
            // Export is grouped with the no-archive states, so expanding events during export
            // leaves the export layout, and completion records the archive as Disabled.
            ArchivePanelLayoutState.Export, ArchivePanelLayoutState.Disabled, ArchivePanelLayoutState.Uninitialized -> LayoutConstraints.EventLogExpanded.resId
        }

        performTransition(nextStateId)
    }

    private fun setEventsPanelStateDisabled() {
        // A shown archive falls back to the Archive set, and completion records it as Normal.
        // Export goes to Start like the no-archive states.
        val nextStateId = when (currentArchivePanelLayoutState) {
            ArchivePanelLayoutState.Short,
            ArchivePanelLayoutState.ShortWithFloatingButtons,
            ArchivePanelLayoutState.Normal,
            ArchivePanelLayoutState.NormalWithFloatingButtons -> LayoutConstraints.Archive.resId
            ArchivePanelLayoutState.Export, ArchivePanelLayoutState.Disabled, ArchivePanelLayoutState.Uninitialized -> LayoutConstraints.Start.resId
        }

        performTransition(nextStateId)
    }

    private fun setPtzPanelStateNormal() {
        performTransition(LayoutConstraints.Ptz.resId)
    }

    private fun setPtzPanelStateDisabled() {
        val nextStateId = when (currentEventsPanelLayoutState) {
            EventsPanelLayoutState.Uninitialized, EventsPanelLayoutState.Disabled -> LayoutConstraints.Start.resId
            // Only a Hidden events panel is restored, to EventLogNormal. Normal and Expanded
            // return without a transition, so the layout stays as it is while the PTZ flow already
            // reports Disabled.
            EventsPanelLayoutState.Hidden -> LayoutConstraints.EventLogNormal.resId
            else -> return
        }

        performTransition(nextStateId)
    }
}

/**
 * Progress fraction, from 0 to 1, at which the archive counts as Short during the Archive to
 * EventLogArchiveNormal animation.
 */
private const val maxProgressToSetShortArchiveMode = 0.95f
/**
 * Duration in milliseconds passed to MotionLayout.transitionToState for every transition started
 * here.
 */
private const val transitionDuration = 300
