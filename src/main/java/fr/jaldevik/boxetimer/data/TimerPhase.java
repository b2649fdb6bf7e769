package fr.jaldevik.boxetimer.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Phases of a timer session, each with a fixed display label. Entries keep declaration order.
 */
public enum TimerPhase {
    PREPARATION("PRÉPARATION"),
    WORK("COMBAT"),
    WARNING("ALERTE"),
    REST("REPOS"),
    FINISHED("TERMINÉ");

    private static final EnumEntries<TimerPhase> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    TimerPhase(String label) {
        this.label = label;
    }

    public static EnumEntries<TimerPhase> getEntries() {
        return ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
