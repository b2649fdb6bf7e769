/*
 * Runs a boxing interval timer that moves from PREPARATION to WORK, then between REST and WORK,
 * and ends at FINISHED, counting down one second at a time in a coroutine on viewModelScope.
 * Presets, settings and timer state are exposed as StateFlows; presets come from the repository
 * and are saved or deleted through it. Settings changes go through updateSettings, which may
 * rename the profile and rebuilds the state when the timer is stopped. Phase changes read the
 * current settings and play cues through SoundManager, where the mute toggle and the sound setting
 * gate audio and only the vibration setting gates vibration.
 */
package fr.jaldevik.boxetimer.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import fr.jaldevik.boxetimer.audio.SoundManager
import fr.jaldevik.boxetimer.data.BoxeDataStoreKt
import fr.jaldevik.boxetimer.data.BoxePreferencesRepository
import fr.jaldevik.boxetimer.data.TimerPhase
import fr.jaldevik.boxetimer.data.TimerPreset
import fr.jaldevik.boxetimer.data.TimerSettings
import fr.jaldevik.boxetimer.data.TimerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BoxingTimerViewModel @JvmOverloads constructor(
    application: Application,
    private val repository: BoxePreferencesRepository = BoxePreferencesRepository(BoxeDataStoreKt.getBoxeDataStore(application.applicationContext)),
    private val soundManager: SoundManager = SoundManager(application.applicationContext)
) : AndroidViewModel(application) {

    private val _presets = MutableStateFlow(TimerSettings.DEFAULT_PRESETS)
    val presets: StateFlow<List<TimerPreset>> = _presets.asStateFlow()

    private val _settings = MutableStateFlow(TimerSettings())
    val settings: StateFlow<TimerSettings> = _settings.asStateFlow()

    /**
     * The initial state always starts in PREPARATION, even if prepSeconds is 0, whereas resetTimer
     * goes straight to WORK in that case.
     */
    private val _state = MutableStateFlow(
        TimerState(
            currentRound = 1,
            phase = TimerPhase.PREPARATION,
            remainingSeconds = _settings.value.prepSeconds,
            totalPhaseSeconds = _settings.value.prepSeconds,
            isRunning = false
        )
    )
    val state: StateFlow<TimerState> = _state.asStateFlow()

    /**
     * Holds at most one ticker, because startTicker cancels the previous job before it launches a
     * new one.
     */
    private var timerJob: Job? = null

    init {
        // The collection lasts as long as viewModelScope, so every later emission from the
        // repository replaces the preset list again.
        viewModelScope.launch {
            repository.presetsFlow.collect { loadedPresets ->
                _presets.value = loadedPresets
            }
        }
    }

    fun savePreset(preset: TimerPreset) {
        viewModelScope.launch {
            // The repository returns the full updated list, which is published right away instead
            // of waiting for presetsFlow.
            val updated = repository.savePreset(preset)
            _presets.value = updated
            applyPreset(preset)
        }
    }

    fun deletePreset(presetId: String) {
        viewModelScope.launch {
            val updated = repository.deletePreset(presetId)
            _presets.value = updated
        }
    }

    fun toggleStartPause() {
        if (_state.value.isRunning) {
            pauseTimer()
        } else {
            startTimer()
        }
    }

    /**
     * If the timer is FINISHED, starting it begins again from round 1 rather than resuming.
     */
    fun startTimer() {
        if (_state.value.phase == TimerPhase.FINISHED) {
            resetTimer()
        }
        
        // tick plays the warning only when the countdown equals warningSeconds exactly, so a
        // preparation that starts at or below that mark would get no warning; for example, with a
        // warning at 10 and a preparation of 5, the countdown never passes 10.
        if (_state.value.phase == TimerPhase.PREPARATION && 
            _state.value.remainingSeconds <= _settings.value.warningSeconds && 
            !_state.value.isRunning) {
            triggerAudioWarning()
        }
        
        // isRunning must be true before startTicker, because the ticker loop stops as soon as it
        // reads false.
        _state.update { it.copy(isRunning = true) }
        startTicker()
    }

    fun pauseTimer() {
        _state.update { it.copy(isRunning = false) }
        timerJob?.cancel()
    }

    /**
     * Keeps the user's mute choice, goes back to round 1 and cancels the ticker through
     * pauseTimer.
     */
    fun resetTimer() {
        pauseTimer()
        val prepTime = _settings.value.prepSeconds
        _state.update {
            TimerState(
                currentRound = 1,
                phase = if (prepTime > 0) TimerPhase.PREPARATION else TimerPhase.WORK,
                remainingSeconds = if (prepTime > 0) prepTime else _settings.value.roundSeconds,
                totalPhaseSeconds = if (prepTime > 0) prepTime else _settings.value.roundSeconds,
                isRunning = false,
                isMuted = it.isMuted
            )
        }
    }

    /**
     * Uses the same transitions as a countdown reaching zero, but from FINISHED it resets instead
     * of pausing. It leaves isRunning as it is, so a paused timer stays paused in the new phase.
     */
    fun skipToNext() {
        when (_state.value.phase) {
            TimerPhase.PREPARATION -> transitionToWork()
            TimerPhase.WORK, TimerPhase.WARNING -> transitionToRestOrFinish()
            TimerPhase.REST -> transitionToNextRound()
            TimerPhase.FINISHED -> resetTimer()
        }
    }

    fun toggleMute() {
        _state.update { it.copy(isMuted = !it.isMuted) }
    }

    /**
     * Only the fields stored in a preset are copied; the preparation, warning, sound and vibration
     * settings stay as they were.
     */
    fun applyPreset(preset: TimerPreset) {
        updateSettings(
            _settings.value.copy(
                roundSeconds = preset.roundSeconds,
                restSeconds = preset.restSeconds,
                totalRounds = preset.totalRounds,
                intervalBeepSeconds = preset.intervalBeepSeconds,
                profileName = preset.name
            )
        )
    }

    fun updateSettings(newSettings: TimerSettings) {
        var finalSettings = newSettings
        
        // Values edited under the same profile name: rename after a matching preset, or mark as custom
        if (newSettings.profileName == _settings.value.profileName) {
            val roundChanged = newSettings.roundSeconds != _settings.value.roundSeconds
            val restChanged = newSettings.restSeconds != _settings.value.restSeconds
            val totalChanged = newSettings.totalRounds != _settings.value.totalRounds
            val intervalChanged = newSettings.intervalBeepSeconds != _settings.value.intervalBeepSeconds
            
            val hasConfigurationChanged = roundChanged || restChanged || totalChanged || intervalChanged
            
            if (hasConfigurationChanged) {
                val matchingPreset = _presets.value.find {
                    it.roundSeconds == newSettings.roundSeconds &&
                    it.restSeconds == newSettings.restSeconds &&
                    it.totalRounds == newSettings.totalRounds &&
                    it.intervalBeepSeconds == newSettings.intervalBeepSeconds
                }
                
                finalSettings = newSettings.copy(
                    profileName = matchingPreset?.name ?: "Personnalisé"
                )
            }
        }

        // An identical settings object changes nothing and does not reset the countdown. While the
        // timer is running, the new values only take effect at the next phase change, which reads
        // _settings.
        if (_settings.value != finalSettings) {
            _settings.value = finalSettings
            if (!_state.value.isRunning) {
                resetTimer()
            }
        }
    }

    /**
     * Sets the settings directly, skipping the renaming and equality checks, and always restarts
     * from round 1.
     */
    fun startSession(newSettings: TimerSettings) {
        _settings.value = newSettings
        resetTimer()
        startTimer()
    }

    private fun startTicker() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (_state.value.isRunning) {
                // The delay comes before each tick, so the first second is taken off one second
                // after starting. The loop checks isRunning again after each tick.
                delay(1000L)
                tick()
            }
        }
    }

    /**
     * A phase changes when the decremented value reaches 0, so 0 is never shown; a 3-second phase
     * shows 3, 2 and 1 and then switches. A zero-length rest goes to -1 and still lasts one tick.
     */
    private fun tick() {
        val currentState = _state.value
        val newRemaining = currentState.remainingSeconds - 1

        if (newRemaining > 0) {
            if (currentState.phase == TimerPhase.REST || currentState.phase == TimerPhase.PREPARATION) {
                if (newRemaining == _settings.value.warningSeconds) {
                    triggerAudioWarning()
                }
            } else if (currentState.phase == TimerPhase.WORK) {
                // For example, with a 180-second round and a 30-second interval, the beep sounds
                // at 30, 60, 90, 120 and 150 seconds elapsed; at 180 the round ends instead.
                val intervalBeep = _settings.value.intervalBeepSeconds
                val elapsedInRound = currentState.totalPhaseSeconds - newRemaining
                if (intervalBeep > 0 && elapsedInRound > 0 && elapsedInRound % intervalBeep == 0) {
                    triggerAudioIntervalBeep()
                }
            }

            _state.update { it.copy(remainingSeconds = newRemaining) }
        } else {
            when (currentState.phase) {
                TimerPhase.PREPARATION -> transitionToWork()
                TimerPhase.WORK, TimerPhase.WARNING -> transitionToRestOrFinish()
                TimerPhase.REST -> transitionToNextRound()
                TimerPhase.FINISHED -> pauseTimer()
            }
        }
    }

    /**
     * currentRound stays the same, so the first work phase after preparation is round 1.
     */
    private fun transitionToWork() {
        triggerAudioRoundStart()
        val roundSecs = _settings.value.roundSeconds
        _state.update {
            it.copy(
                phase = TimerPhase.WORK,
                remainingSeconds = roundSecs,
                totalPhaseSeconds = roundSecs
            )
        }
    }

    private fun transitionToRestOrFinish() {
        triggerAudioGong()
        val currentRound = _state.value.currentRound
        val totalRounds = _settings.value.totalRounds

        // With 3 rounds, the gong after the third work phase leads to FINISHED. Setting isRunning
        // to false and cancelling the job together stop the ticker loop.
        if (currentRound >= totalRounds) {
            _state.update {
                it.copy(
                    phase = TimerPhase.FINISHED,
                    remainingSeconds = 0,
                    totalPhaseSeconds = 0,
                    isRunning = false
                )
            }
            timerJob?.cancel()
        } else {
            val restSecs = _settings.value.restSeconds
            _state.update {
                it.copy(
                    phase = TimerPhase.REST,
                    remainingSeconds = restSecs,
                    totalPhaseSeconds = restSecs
                )
            }
        }
    }

    private fun transitionToNextRound() {
        triggerAudioRoundStart()
        // The round count goes up only here, when a rest ends, so a round is counted as work plus
        // the rest that comes before it.
        val nextRound = _state.value.currentRound + 1
        val roundSecs = _settings.value.roundSeconds
        _state.update {
            it.copy(
                currentRound = nextRound,
                phase = TimerPhase.WORK,
                remainingSeconds = roundSecs,
                totalPhaseSeconds = roundSecs
            )
        }
    }

    private fun triggerAudioRoundStart() {
        // Muting silences only the audio; vibration follows its own setting, and the other three
        // cue methods work the same way.
        val audio = !_state.value.isMuted && _settings.value.isSoundEnabled
        val vibrate = _settings.value.isVibrationEnabled
        soundManager.playRoundStart(audio, vibrate)
    }

    private fun triggerAudioGong() {
        val audio = !_state.value.isMuted && _settings.value.isSoundEnabled
        val vibrate = _settings.value.isVibrationEnabled
        soundManager.playGong(audio, vibrate)
    }

    private fun triggerAudioWarning() {
        val audio = !_state.value.isMuted && _settings.value.isSoundEnabled
        val vibrate = _settings.value.isVibrationEnabled
        soundManager.play10sWarning(audio, vibrate)
    }

    /**
     * Called only from tick during WORK phases.
     */
    private fun triggerAudioIntervalBeep() {
        val audio = !_state.value.isMuted && _settings.value.isSoundEnabled
        val vibrate = _settings.value.isVibrationEnabled
        soundManager.playIntervalBeep(audio, vibrate)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown and releases the sound manager when the ViewModel is destroyed.
        timerJob?.cancel()
        soundManager.release()
    }
}
