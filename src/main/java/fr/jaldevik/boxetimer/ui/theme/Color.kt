package fr.jaldevik.boxetimer.ui.theme

import androidx.compose.ui.graphics.Color

// Dark surfaces, light text.
val darkSurface = Color(0xFF121418)
val darkSurfaceElevated = Color(0xFF1F232A)
val textPrimary = Color(0xFFF2F3F5)
val textSecondary = Color(0xFFA0A6AF)

// Each phase: a bright colour (arc, badge, accents) and a dim track of the same hue.
val phasePrepColor = Color(0xFFFFC845)
val phaseWorkColor = Color(0xFFFF5A4E)
val phaseWarningColor = Color(0xFFFF9A3C)
val phaseRestColor = Color(0xFF43A860)
val phasePrepTrack = Color(0xFF3A3220)
val phaseWorkTrack = Color(0xFF3D2221)
val phaseWarningTrack = Color(0xFF3D2B1C)
val phaseRestTrack = Color(0xFF1E3526)
