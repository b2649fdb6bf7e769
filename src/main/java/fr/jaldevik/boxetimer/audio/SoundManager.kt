package fr.jaldevik.boxetimer.audio

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Session cues: each one plays its own tone when [audio] is true and its own vibration pattern
 * (off and on times in ms) when [vibrate] is true. Tones come from ToneGenerator, no sound file.
 */
class SoundManager(context: Context) {
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
    private val vibrator = context.getSystemService(Vibrator::class.java)

    fun playRoundStart(audio: Boolean, vibrate: Boolean) =
        play(audio, vibrate, ToneGenerator.TONE_CDMA_HIGH_L, 800, longArrayOf(0, 600))

    fun playGong(audio: Boolean, vibrate: Boolean) =
        play(audio, vibrate, ToneGenerator.TONE_CDMA_LOW_L, 1200, longArrayOf(0, 400, 200, 400))

    fun play10sWarning(audio: Boolean, vibrate: Boolean) =
        play(audio, vibrate, ToneGenerator.TONE_PROP_BEEP2, 400, longArrayOf(0, 150, 100, 150))

    fun playIntervalBeep(audio: Boolean, vibrate: Boolean) =
        play(audio, vibrate, ToneGenerator.TONE_PROP_BEEP, 150, longArrayOf(0, 80))

    private fun play(audio: Boolean, vibrate: Boolean, tone: Int, toneMillis: Int, pattern: LongArray) {
        if (audio) toneGenerator.startTone(tone, toneMillis)
        if (vibrate) vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
    }

    fun release() {
        toneGenerator.release()
    }
}
