/*
 * Holds one named workout: round and rest lengths in seconds, round count and beep interval.
 */
package fr.jaldevik.boxetimer.data

data class TimerPreset(
    val id: String,
    val name: String,
    val description: String,
    val roundSeconds: Int,
    val restSeconds: Int,
    val totalRounds: Int,
    val intervalBeepSeconds: Int = 10,
    val isCustom: Boolean = false
)
