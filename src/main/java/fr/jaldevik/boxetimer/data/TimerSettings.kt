/*
 * Holds the user's timer configuration with its defaults, plus a fixed catalogue of built-in
 * presets.
 */
package fr.jaldevik.boxetimer.data

/**
 * The defaults match the sparring_8x2 preset (120 s rounds, 60 s rest, 8 rounds), and profileName
 * uses that preset's name.
 */
data class TimerSettings(
    val roundSeconds: Int = 120, // 2:00 par défaut
    val restSeconds: Int = 60,   // 1:00 par défaut
    val totalRounds: Int = 8,    // 8 rounds par défaut
    val prepSeconds: Int = 10,   // 10 sec de préparation
    val warningSeconds: Int = 10,// 10 sec d'alerte par défaut
    val intervalBeepSeconds: Int = 10, // 10 sec par défaut
    val isSoundEnabled: Boolean = true,
    val isVibrationEnabled: Boolean = true,
    val profileName: String = "Sparring Club"
) {
    companion object {
        /**
         * Each entry gives round seconds, rest seconds and round count, so each built-in preset
         * takes the defaults intervalBeepSeconds 10 and isCustom false.
         */
        val DEFAULT_PRESETS = listOf(
            TimerPreset("boxe_francaise_3x2", "Boxe Française", "3 rounds de 2 min (repos 1 min)", 120, 60, 3),
            TimerPreset("amateur_3x3", "Boxe Amateur", "3 rounds de 3 min (repos 1 min)", 180, 60, 3),
            TimerPreset("sparring_8x2", "Sparring Club", "8 rounds de 2 min (repos 1 min)", 120, 60, 8),
            TimerPreset("cardio_5x130", "Cardio Fractionné", "5 rounds de 1 min 30 (repos 30s)", 90, 30, 5),
            TimerPreset("pro_12x3", "Championnat Pro", "12 rounds de 3 min (repos 1 min)", 180, 60, 12),
            TimerPreset("speed_10x1", "Vitesse / Sac", "10 rounds de 1 min (repos 30s)", 60, 30, 10)
        )
    }
}
