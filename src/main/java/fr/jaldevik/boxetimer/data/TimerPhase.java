package fr.jaldevik.boxetimer.data;

import unnamed.EntryList;
import unnamed.EnumEntriesFactory;

/**
 * Phases of a timer session, each with a fixed display label. Entries keep declaration order.
 */
public enum TimerPhase {
    PREPARATION("PRÉPARATION"),
    WORK("COMBAT"),
    REST("REPOS"),
    FINISHED("TERMINÉ");

    private static final EntryList $ENTRIES = EnumEntriesFactory.of(values());
    private final String label;

    TimerPhase(String label) {
        this.label = label;
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
