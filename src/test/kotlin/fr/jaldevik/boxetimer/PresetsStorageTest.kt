/*
 * Builds real preferences stores in files under the app context, each with its own Job, and drives
 * BoxePreferencesRepository against them. A restart is simulated by cancelling one store's job and
 * opening a new store on the same file name. The migration test writes the legacy shared
 * preferences first, then reads the first snapshot of a new store.
 */
package fr.jaldevik.boxetimer

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import fr.jaldevik.boxetimer.data.BoxeDataStoreKt
import fr.jaldevik.boxetimer.data.BoxePreferencesRepository
import fr.jaldevik.boxetimer.data.TimerPreset
import fr.jaldevik.boxetimer.data.TimerSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Presets kept across a restart, and the legacy SharedPreferences taken into the store. */
@RunWith(RobolectricTestRunner::class)
class PresetsStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** A store of its own on [name], as the app builds it, with the app's migrations. */
    private fun openStore(name: String, job: Job) = PreferenceDataStoreFactory.create(
        migrations = BoxeDataStoreKt.createMigrations(context),
        scope = CoroutineScope(Dispatchers.IO + job)
    ) { context.preferencesDataStoreFile(name) }

    /**
     * Only one active DataStore per file is allowed in a process, so each run cancels and joins
     * its store's job before the next store opens on the same file.
     */
    @Test
    fun savedPresetsSurviveARestart() = runBlocking {
        val firstRun = Job()
        val repository = BoxePreferencesRepository(openStore("restart", firstRun))
        // A new file holds no presets key, so the defaults come back.
        assertEquals(TimerSettings.DEFAULT_PRESETS, repository.presetsFlow.first())
        val mine = TimerPreset("custom_1", "Mon club", "4 rounds de 2m (repos 1m)", 120, 60, 4, 15, isCustom = true)
        repository.savePreset(mine)
        // The same id again replaces the entry, leaving one custom preset with 5 rounds.
        repository.savePreset(mine.copy(totalRounds = 5))
        // A default preset can be deleted; the stored list is the full list minus it.
        repository.deletePreset("pro_12x3")
        firstRun.cancelAndJoin()

        val secondRun = Job()
        val presets = BoxePreferencesRepository(openStore("restart", secondRun)).presetsFlow.first()
        // Appended after the defaults, the custom preset comes last in the list that is read back.
        assertEquals(mine.copy(totalRounds = 5), presets.last())
        // Defaults + 1 added − 1 deleted gives the default count again.
        assertEquals(TimerSettings.DEFAULT_PRESETS.size, presets.size) // one added, one deleted
        assertFalse(presets.any { it.id == "pro_12x3" })
        secondRun.cancelAndJoin()
    }

    @Test
    fun legacySharedPreferencesAreMigrated() = runBlocking {
        // commit, not apply, so the write is finished before the store's migration reads the file.
        context.getSharedPreferences("boxe_timer_prefs", Context.MODE_PRIVATE).edit().putString("profile_name", "Ancien").commit()
        val job = Job()
        // Reading data runs the migrations first, so the legacy value is present in the first
        // snapshot.
        val prefs = openStore("migration", job).data.first()
        assertEquals("Ancien", prefs[stringPreferencesKey("profile_name")])
        job.cancelAndJoin()
    }
}
