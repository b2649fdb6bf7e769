/*
 * Keeps the presets as one JSON string under a single preferences key, decoding it on each read
 * and encoding the whole list again on each write. presetsFlow maps every store snapshot through
 * presetsOf. savePreset and deletePreset both go through storePresets, which applies a list change
 * inside one DataStore edit and returns the list it wrote. While the key is absent, both reads and
 * the first change start from the default presets, so the first save stores the defaults together
 * with that change.
 */
package fr.jaldevik.boxetimer.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

/**
 * Saved presets, kept as one JSON array in the preferences store. Until a list is stored, the
 * default presets stand in for it.
 */
class BoxePreferencesRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * Decodes again on each emission of the store, and shows the defaults while nothing is stored.
     */
    val presetsFlow: Flow<List<TimerPreset>> = dataStore.data.map(::presetsOf)

    /** Replaces the preset with the same id, or appends it; returns the stored list. */
    suspend fun savePreset(preset: TimerPreset): List<TimerPreset> = storePresets { presets ->
        if (presets.any { it.id == preset.id }) presets.map { if (it.id == preset.id) preset else it }
        else presets + preset
    }

    /**
     * Drops every preset with that id. An id that matches nothing still writes the list, so a
     * first call stores the defaults even when it removes nothing.
     */
    suspend fun deletePreset(id: String): List<TimerPreset> = storePresets { presets ->
        presets.filterNot { it.id == id }
    }

    // The change runs inside the edit, so two saves in a row each see the other's result.
    private suspend fun storePresets(change: (List<TimerPreset>) -> List<TimerPreset>): List<TimerPreset> {
        // Filled from inside the edit block, because edit hands back the preferences and not the
        // list.
        var updated = emptyList<TimerPreset>()
        dataStore.edit { prefs ->
            updated = change(presetsOf(prefs))
            prefs[PRESETS_KEY] = encodePresets(updated)
        }
        return updated
    }

    /**
     * Only an absent key falls back to the defaults: a stored empty array decodes to an empty
     * list.
     */
    private fun presetsOf(prefs: Preferences): List<TimerPreset> =
        prefs[PRESETS_KEY]?.let(::decodePresets) ?: TimerSettings.DEFAULT_PRESETS

    /**
     * These field names must match the ones decodePresets reads, or a stored list can no longer be
     * read back.
     */
    private fun encodePresets(presets: List<TimerPreset>): String = JSONArray(presets.map {
        JSONObject()
            .put("id", it.id)
            .put("name", it.name)
            .put("description", it.description)
            .put("roundSeconds", it.roundSeconds)
            .put("restSeconds", it.restSeconds)
            .put("totalRounds", it.totalRounds)
            .put("intervalBeepSeconds", it.intervalBeepSeconds)
            .put("isCustom", it.isCustom)
    }).toString()

    /**
     * Every field is required. getString, getInt and getBoolean throw JSONException on a missing
     * key or a wrong type, and the exception leaves presetsFlow or the edit unhandled.
     */
    private fun decodePresets(json: String): List<TimerPreset> {
        val array = JSONArray(json)
        return List(array.length()) { index ->
            val item = array.getJSONObject(index)
            TimerPreset(
                id = item.getString("id"),
                name = item.getString("name"),
                description = item.getString("description"),
                roundSeconds = item.getInt("roundSeconds"),
                restSeconds = item.getInt("restSeconds"),
                totalRounds = item.getInt("totalRounds"),
                intervalBeepSeconds = item.getInt("intervalBeepSeconds"),
                isCustom = item.getBoolean("isCustom")
            )
        }
    }

    private companion object {
        val PRESETS_KEY = stringPreferencesKey("presets_json")
    }
}
