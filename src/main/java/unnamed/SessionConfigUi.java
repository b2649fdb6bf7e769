/*
 * Builds the timer session settings screen and a bottom-sheet version of it, as composable
 * functions driven through a UiComposer. SessionConfigSection lays out a scrolling column that
 * runs PresetList, which renders one PresetItem per preset, and then DurationSettings,
 * SoundVibrationToggles and SettingsActionButtons. TimerSetupContent instead keeps an editable
 * copy of the settings in remembered state, shows it in a modal sheet and passes its dialog state
 * to SettingsPresetDialogs. Each function packs per-parameter changed flags into an int, can skip
 * its body when every compared input is unchanged, and stores a restart block with its arguments.
 * Remembered values are read and written by position, so each body must make its remember calls in
 * the same order on every pass.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import fr.jaldevik.boxetimer.data.TimerPreset;
import fr.jaldevik.boxetimer.data.TimerSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static state and static composables, and being abstract it is not instantiated
 * directly.
 */
public abstract class SessionConfigUi {
    /**
     * Round length choices as OptionPair values in seconds, from 60 to 300. DurationSettings
     * passes them to the round slider, whose range is 30 to 600.
     */
    public static final List ROUND_DURATION_OPTIONS;
    /**
     * Rest length choices in seconds, from 15 to 120, used by the rest slider, whose range is 10
     * to 180.
     */
    public static final List REST_DURATION_OPTIONS;
    /**
     * Interval beep choices: a 0 entry, which matches the value DurationSettings labels as
     * disabled, followed by 10, 15, 20 and 30 seconds.
     */
    public static final List INTERVAL_BEEP_OPTIONS;

    static {
        // Each OptionPair holds a value in seconds and its display label, and the label must agree
        // with the value, for example 90 and "1:30".
        OptionPair[] restOptions = new OptionPair[5];
        // Each array is filled index by index and then handed to listOf, so each list keeps the
        // order written here, shortest value first.
        OptionPair[] roundOptions = new OptionPair[5];
        roundOptions[0] = new OptionPair(60, "1:00");
        roundOptions[1] = new OptionPair(90, "1:30");
        roundOptions[2] = new OptionPair(120, "2:00");
        roundOptions[3] = new OptionPair(180, "3:00");
        roundOptions[4] = new OptionPair(300, "5:00");
        ROUND_DURATION_OPTIONS = ComposeUtilities.listOf(roundOptions);
        restOptions[0] = new OptionPair(15, "0:15");
        restOptions[1] = new OptionPair(30, "0:30");
        restOptions[2] = new OptionPair(60, "1:00");
        restOptions[3] = new OptionPair(90, "1:30");
        restOptions[4] = new OptionPair(120, "2:00");
        REST_DURATION_OPTIONS = ComposeUtilities.listOf(restOptions);
        // The 0 entry is placed first, so the disabled choice leads the beep options.
        OptionPair disabledOption = new OptionPair(0, "D\u00e9sactiv\u00e9");
        OptionPair defaultOption = new OptionPair(10, "10s (D\u00e9faut)");
        OptionPair fifteenOption = new OptionPair(15, "15s");
        INTERVAL_BEEP_OPTIONS = ComposeUtilities.listOf(new OptionPair[]{disabledOption, defaultOption, fifteenOption,
                new OptionPair(20, "20s"), new OptionPair(30, "30s")});
    }

    /**
     * Renders one toggle row for sound and one for vibration, passing each its flag and callback
     * unchanged. Slots 0 to 3 hold soundEnabled, vibrationEnabled, onSoundChange and
     * onVibrationChange. The caller's changed bits are OR'ed in without being checked first, so
     * this function compares all four inputs itself on every call.
     */
    public static final void SoundVibrationToggles(boolean soundEnabled, boolean vibrationEnabled,
            Callback1 onSoundChange, Callback1 onVibrationChange, UiComposer composer, int changed) {
        // Opens the restartable group that endRestartGroup closes at the end, on both the skip
        // path and the render path.
        composer.startRestartGroup(1886966839);
        // Changed-flags bitmask for the parameters
        int dirty = (composer.changedBoolean(soundEnabled) ? 4 : 2) | changed
                | (composer.changedBoolean(vibrationEnabled) ? 32 : 16)
                | (composer.changedInstance(onSoundChange) ? 256 : 128)
                | (composer.changedInstance(onVibrationChange) ? 2048 : 1024);
        // Mask 0x493 picks bit 0 and the low "same" bit of each slot (2, 16, 128, 1024). The body
        // is skipped only when bit 0 is clear, all four inputs report unchanged and the composer
        // allows skipping. Example: a changed soundEnabled sets 4 instead of 2, so bit 1 drops and
        // the result is no longer 1170.
        if ((dirty & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long soundColor = AppColors.accent;
            // Shifting left by 3 moves soundEnabled from slot 0 to slot 1 (0x70) and onSoundChange
            // from slot 2 to slot 3 (0x1c00), the slots toggleRow uses for its flag and callback.
            // 0x186 marks slots 0 and 2, the constant label and color, with both bits set.
            int shifted = dirty << 3;
            SettingsWidgets.toggleRow("Effets sonores (Gong, Cloches & Bips)", soundEnabled, soundColor, onSoundChange,
                    composer, shifted & 0x70 | 0x186 | shifted & 0x1c00);
            // No shift is needed here, because vibrationEnabled and onVibrationChange already sit
            // in slots 1 and 3.
            SettingsWidgets.toggleRow("Vibrations tactiles", vibrationEnabled, AppColors.vibrationAccent,
                    onVibrationChange, composer, dirty & 0x70 | 0x186 | dirty & 0x1c00);
        }
        // Reached on both paths. A returned scope gets a block holding the original arguments and
        // the caller's changed value rather than dirty, so a re-run computes its flags again.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SoundTogglesRestart(soundEnabled, vibrationEnabled, onSoundChange,
                    onVibrationChange, changed);
        }
    }

    /**
     * Draws one preset card: a clickable box wrapping a row that holds the sports icon, a weighted
     * column with the name and description, and an edit icon button. Slots 0 to 2 hold preset,
     * onSelect and onEdit. The preset is compared by value and the two callbacks by instance.
     */
    public static final void PresetItem(TimerPreset preset, Callback0 onSelect, Callback0 onEdit, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-604953355);
        int dirty = changed | (composer.changedValue(preset) ? 4 : 2) | (composer.changedInstance(onSelect) ? 32 : 16)
                | (composer.changedInstance(onEdit) ? 256 : 128);
        // 0x93 covers bit 0 and slots 0 to 2, so a result of 146 means all three inputs are
        // unchanged.
        if ((dirty & 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c.a;
            UiModifier background = androidx.compose.foundation.a.a(
                    VisualHelpers.clip(fillMaxWidth, CornerShapes.rounded(12.0F)), AppColors.cardBackground,
                    UiSupport.rectangleShape);
            // (dirty & 0x70) == 32 means onSelect changed. A new wrapper is built and remembered
            // only in that case, or on first composition when the slot is EMPTY, so the clickable
            // keeps one stable callback object across passes.
            int selectChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object selectAction = composer.rememberedValue();
            if (selectChanged != 0 || selectAction == CompositionSlots.EMPTY) {
                selectAction = new SelectActionWrapper(onSelect, 0);
                composer.updateRememberedValue(selectAction);
            }
            UiModifier clickableModifier = androidx.compose.foundation.layout.a.g(
                    androidx.compose.foundation.a.d(background, false, null, null, (Callback0) selectAction, 7), 14.0F,
                    10.0F);
            // Each layout node here follows the same sequence: capture the key hash and locals,
            // materialize the modifier, and start a reusable node. The node is created when
            // inserting and reused otherwise. The measure policy, locals, key hash and modifier
            // are then pushed to it, so these updates must come after that branch.
            LayoutMeasurePolicy boxPolicy = BoxLayouts.boxPolicy(LayoutConstants.topStart, false);
            int boxKeyHash = composer.compoundKeyHash;
            LocalsMap boxLocals = composer.currentLocals();
            UiModifier boxModifier = ComposeUtilities.materializeModifier(composer, clickableModifier);
            NodeConstructor constructor = NodeUpdaters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
            NodeOps.update(composer, setMeasurePolicy, boxPolicy);
            NodeUpdater setLocals = NodeUpdaters.setLocals;
            NodeOps.update(composer, setLocals, boxLocals);
            NodeUpdater setKeyHash = NodeUpdaters.setCompositeKeyHash;
            // The key hash is applied again only when inserting or when the remembered hash
            // differs, so an unchanged node keeps its stored hash without another write.
            if (composer.inserting || !UiSupport.isEqual(composer.rememberedValue(), boxKeyHash)) {
                SupportFunctions.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            NodeUpdater setModifier = NodeUpdaters.setModifier;
            NodeOps.update(composer, setModifier, boxModifier);
            VerticalAlign centerVertically = LayoutConstants.centerVertically;
            RowPolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKeyHash = composer.compoundKeyHash;
            LocalsMap rowLocals = composer.currentLocals();
            UiModifier rowModifier = ComposeUtilities.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeOps.update(composer, setMeasurePolicy, rowPolicy);
            NodeOps.update(composer, setLocals, rowLocals);
            if (composer.inserting || !UiSupport.isEqual(composer.rememberedValue(), rowKeyHash)) {
                SupportFunctions.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            NodeOps.update(composer, setModifier, rowModifier);
            // Lazily builds and caches the "Filled.SportsMma" vector icon
            VectorIcon icon = SportsMmaIconCache.icon;
            if (icon == null) {
                // Two filled paths are added, each with a black solid brush. The first is listed
                // as explicit nodes starting at (7, 20) and then closed. The second is built
                // through PathCommandBuilder and added through its node list. IconViews.icon later
                // receives the icon together with iconColor.
                VectorIconBuilder builder = new VectorIconBuilder("Filled.SportsMma", false);
                int fillType = PathFillDefaults.defaultFillType;
                long black = BaseColors.black;
                SolidColorBrush firstBrush = new SolidColorBrush(black);
                ArrayList nodes = new ArrayList<>(32);
                nodes.add(new PathMoveTo(7.0F, 20.0F));
                nodes.add(new PathRelativeCurveTo(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F));
                nodes.add(new PathRelativeHorizontal(8.0F));
                nodes.add(new PathRelativeCurveTo(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F));
                nodes.add(new PathRelativeVertical(-3.0F));
                nodes.add(new PathHorizontal(7.0F));
                nodes.add(new PathVertical(20.0F));
                nodes.add(PathClose.INSTANCE);
                VectorIconBuilder.addPath(builder, nodes, firstBrush);
                SolidColorBrush secondBrush = new SolidColorBrush(black);
                PathCommandBuilder path = new PathCommandBuilder(0, false);
                path.moveTo(18.0F, 7.0F);
                path.relativeCurveTo(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                path.relativeVerticalTo(5.0F);
                path.relativeCurveTo(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.horizontalTo(7.0F);
                path.curveTo(5.9F, 3.0F, 5.0F, 3.9F, 5.0F, 5.0F);
                path.verticalTo(5.8F);
                path.relativeCurveTo(0.0F, 0.13F, 0.01F, 0.26F, 0.04F, 0.39F);
                path.relativeLineTo(0.8F, 4.0F);
                path.relativeCurveTo(0.09F, 0.47F, 0.5F, 0.8F, 0.98F, 0.8F);
                path.relativeHorizontalTo(10.36F);
                path.relativeCurveTo(0.45F, 0.0F, 0.89F, -0.36F, 0.98F, -0.8F);
                path.relativeLineTo(0.8F, -4.0F);
                path.curveTo(18.99F, 11.06F, 19.0F, 10.93F, 19.0F, 10.8F);
                path.relativeVerticalTo(8.0F);
                path.curveTo(19.0F, 7.45F, 18.55F, 7.0F, 18.0F, 7.0F);
                path.close();
                path.moveTo(15.0F, 10.0F);
                path.horizontalTo(7.0F);
                path.relativeVerticalTo(7.0F);
                path.relativeHorizontalTo(8.0F);
                path.relativeVerticalTo(10.0F);
                path.close();
                VectorIconBuilder.addPath(builder, path.nodes, secondBrush);
                icon = builder.build();
                // The field is assigned only after build returns, so a partly built icon is never
                // stored.
                SportsMmaIconCache.icon = icon;
            }
            long iconColor = AppColors.accent;
            ModifierRoot root = ModifierRoot.INSTANCE;
            IconViews.icon(icon, null, androidx.compose.foundation.layout.a.i(root, 0.0F, 0.0F, 12.0F, 0.0F, 11),
                    iconColor, composer, 3504, 0);
            // The column gets the weighted modifier and sits in the row between the icon and the
            // edit button.
            UiModifier weighted = RowScopeModifiers.weighted();
            ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.top, LayoutConstants.start, composer,
                    0);
            int columnKeyHash = composer.compoundKeyHash;
            LocalsMap columnLocals = composer.currentLocals();
            UiModifier columnModifier = ComposeUtilities.materializeModifier(composer, weighted);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeOps.update(composer, setMeasurePolicy, columnPolicy);
            NodeOps.update(composer, setLocals, columnLocals);
            if (composer.inserting || !UiSupport.isEqual(composer.rememberedValue(), columnKeyHash)) {
                SupportFunctions.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            NodeOps.update(composer, setModifier, columnModifier);
            // The name uses the body style copied with bold weight. The description uses the body
            // style copied with a 12 sp size. Each text has its own color.
            String name = preset.getName();
            CompositionKey typographyKey = TypographyLocals.localTypography;
            TextStyleSpec nameStyle = TextStyleSpec.copy(((TypographySet) composer.consume(typographyKey)).body, 0L,
                    0L, FontWeights.bold, null, 0L, 0L, null, 16777211);
            TextViews.text(name, null, AppColors.textPrimary, 0L, null, 0L, 0L, 0, false, 0, 0, nameStyle, composer,
                    384, 0, 65530);
            String description = preset.getDescription();
            TextStyleSpec descriptionStyle = TextStyleSpec.copy(((TypographySet) composer.consume(typographyKey)).body,
                    0L, TextUnits.sp(12), null, null, 0L, 0L, null, 16777213);
            TextViews.text(description, null, AppColors.textSecondary, 0L, null, 0L, 0L, 0, false, 0, 0,
                    descriptionStyle, composer, 384, 0, 65530);
            // Closes the column, so the edit button that follows is placed in the row beside it.
            composer.endGroup(true);
            // dirty >> 6 & 0xe moves onEdit from slot 2 into iconButton's slot 0, and 0x30 marks
            // the modifier slot with both bits.
            VisualHelpers.iconButton(onEdit, androidx.compose.foundation.layout.c.f(root, 48.0F), false, null,
                    ButtonContents.editIconContent, composer, dirty >> 6 & 0xe | 0x30030, 28);
            // Closes the row and then the box, the reverse of the order in which they were opened.
            composer.endGroup(true);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PresetItemRestart(preset, onSelect, onEdit, changed);
        }
    }

    /**
     * Renders a header row holding a label and a new-preset button, then a column with one
     * PresetItem per preset. Unlike the functions above, a slot is compared here only when the
     * caller left its bits at zero, so flags from the caller take precedence. SessionConfigSection
     * relies on this for onCreatePresetClick and onEditPreset.
     */
    public static final void PresetList(List presets, Callback0 onCreatePresetClick, Callback1 onSelectPreset,
            Callback1 onEditPreset, UiComposer composer, int changed) {
        composer.startRestartGroup(1201587420);
        int dirty;
        // (changed & 6) == 0 means the caller gave no flags for presets, so presets is compared by
        // instance, giving 4 when it changed and 2 when it did not.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(presets) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onCreatePresetClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onSelectPreset) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onEditPreset) ? 2048 : 1024;
        }
        // Same four-slot skip test as in SoundVibrationToggles. A slot whose two bits are both set
        // by the caller also passes it, because its low bit (1, 4, 7 or 10) is set.
        if ((dirty & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c.a;
            RowPolicy headerPolicy = RowLayouts.rowPolicy(Arrangements.spaceBetween, LayoutConstants.centerVertically,
                    composer, 54);
            int headerKeyHash = composer.compoundKeyHash;
            LocalsMap headerLocals = composer.currentLocals();
            UiModifier headerModifier = ComposeUtilities.materializeModifier(composer, fillMaxWidth);
            NodeConstructor constructor = NodeUpdaters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
            NodeOps.update(composer, setMeasurePolicy, headerPolicy);
            NodeUpdater setLocals = NodeUpdaters.setLocals;
            NodeOps.update(composer, setLocals, headerLocals);
            NodeUpdater setKeyHash = NodeUpdaters.setCompositeKeyHash;
            if (composer.inserting || !UiSupport.isEqual(composer.rememberedValue(), headerKeyHash)) {
                SupportFunctions.applyCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            NodeUpdater setModifier = NodeUpdaters.setModifier;
            NodeOps.update(composer, setModifier, headerModifier);
            TextStyleSpec labelStyle = ((TypographySet) composer.consume(TypographyLocals.localTypography)).label;
            long accent = AppColors.accent;
            TextViews.text("PROFILS & PROGRAMMES", null, accent, TextUnits.sp(12), null, TextUnits.spOfDouble(1.5), 0L,
                    0, false, 0, 0, labelStyle, composer, 12586374, 0, 65394);
            // dirty >> 3 & 0xe forwards onCreatePresetClick's flags into the button's slot 0.
            UiSupport.outlinedButton(onCreatePresetClick, null, false, CornerShapes.rounded(50.0F),
                    ButtonStyles.outlinedColors(accent, composer), null, new PaddingInsets(12.0F, 4.0F, 12.0F, 4.0F),
                    ButtonContents.newPresetContent, composer, dirty >> 3 & 0xe | 0x30c00000, 358);
            composer.endGroup(true);
            ModifierRoot root = ModifierRoot.INSTANCE;
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 10.0F));
            ColumnPolicy listPolicy = ColumnLayouts.columnPolicy(new SpacedBy(8.0F), LayoutConstants.start, composer,
                    6);
            int listKeyHash = composer.compoundKeyHash;
            LocalsMap listLocals = composer.currentLocals();
            UiModifier listModifier = ComposeUtilities.materializeModifier(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeOps.update(composer, setMeasurePolicy, listPolicy);
            NodeOps.update(composer, setLocals, listLocals);
            if (composer.inserting || !UiSupport.isEqual(composer.rememberedValue(), listKeyHash)) {
                SupportFunctions.applyCompositeKeyHash(listKeyHash, composer, listKeyHash, setKeyHash);
            }
            NodeOps.update(composer, setModifier, listModifier);
            // The replace group wraps the loop, so the varying number of items and their
            // remembered slots stay together in one group.
            composer.startReplaceGroup(1000675226);
            // The position in the loop decides which remembered slots a preset uses: the n-th
            // preset reads the n-th pair. A different preset arriving at a position is therefore
            // seen by changedValue as a new value there.
            for (TimerPreset preset : (List<TimerPreset>) presets) {
                // The select wrapper is rebuilt when onSelectPreset changed (slot 2 equals 256) or
                // when the preset at this position differs by value. The non-short-circuit | makes
                // changedValue run on every pass, which keeps the composer's slot reads in step.
                boolean selectChanged = (dirty & 0x380) == 256 | composer.changedValue(preset);
                Object selectAction = composer.rememberedValue();
                SlotMarker empty = CompositionSlots.EMPTY;
                if (selectChanged || selectAction == empty) {
                    selectAction = new PresetActionWrapper(onSelectPreset, preset, 0);
                    composer.updateRememberedValue(selectAction);
                }
                Callback0 onSelect = (Callback0) selectAction;
                // Same rule for the edit wrapper, keyed on onEditPreset's slot 3 bits (2048 when
                // changed), and built with 1 where the select wrapper uses 0.
                boolean editChanged = (dirty & 0x1c00) == 2048 | composer.changedValue(preset);
                Object editAction = composer.rememberedValue();
                if (editChanged || editAction == empty) {
                    editAction = new PresetActionWrapper(onEditPreset, preset, 1);
                    composer.updateRememberedValue(editAction);
                }
                // Passing 0 makes PresetItem compare all three of its inputs itself.
                PresetItem(preset, onSelect, (Callback0) editAction, composer, 0);
            }
            // Closes the replace group first, then the list column.
            composer.endGroup(false);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PresetListRestart(presets, onCreatePresetClick, onSelectPreset, onEditPreset,
                    changed);
        }
    }

    /**
     * Renders the start button, the create-preset button and a text button stacked in one column,
     * with spacers between them. Slots 0 to 2 hold the three callbacks and are compared only when
     * the caller left them at zero, the same rule as in PresetList.
     */
    public static final void SettingsActionButtons(Callback0 onStartClick, Callback0 onCreatePresetClick,
            Callback0 onTextButtonClick, UiComposer composer, int changed) {
        composer.startRestartGroup(1422301043);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onStartClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onCreatePresetClick) ? 32 : 16;
        }
        // The third slot is folded into one expression but follows the same rule.
        int allDirty = (changed & 0x180) == 0 ? dirty | (composer.changedInstance(onTextButtonClick) ? 256 : 128)
                : dirty;
        // 0x93 and 146 check bit 0 and all three slots, so every callback must be unchanged or
        // fixed by the caller for the body to be skipped.
        if ((allDirty & 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c.a;
            UiModifier startModifier = androidx.compose.foundation.layout.c.b(fillMaxWidth, 54.0F);
            RoundedCornerSpec startShape = CornerShapes.rounded(14.0F);
            PaddingInsets defaultPadding = ButtonStyles.contentPadding;
            // The start button uses accent container colors with black content and rounded corners
            // of 14. allDirty & 0xe passes onStartClick's flags through in slot 0.
            UiSupport.filledButton(onStartClick, startModifier, false, startShape,
                    ButtonStyles.filledColors(AppColors.accent, BaseColors.black, composer), null, null, null,
                    ButtonContents.startContent, composer, allDirty & 0xe | 0x30000030, 484);
            ModifierRoot root = ModifierRoot.INSTANCE;
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 10.0F));
            // allDirty >> 3 and allDirty >> 6 move onCreatePresetClick and onTextButtonClick into
            // slot 0 of their own buttons.
            UiSupport.outlinedButton(onCreatePresetClick, androidx.compose.foundation.layout.c.b(fillMaxWidth, 50.0F),
                    false, CornerShapes.rounded(14.0F), ButtonStyles.outlinedColors(AppColors.textPrimary, composer),
                    null, null, ButtonContents.secondaryContent, composer, allDirty >> 3 & 0xe | 0x30000030, 484);
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 6.0F));
            UiSupport.textButton(onTextButtonClick, fillMaxWidth, false, null, null, null,
                    ButtonContents.tertiaryContent, composer, allDirty >> 6 & 0xe | 0x30000030, 508);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ActionButtonsRestart(onStartClick, onCreatePresetClick, onTextButtonClick,
                    changed);
        }
    }

    /**
     * Shows a modal sheet that edits a local copy of the settings, plus the save and edit dialogs.
     * Three remembered states hold the edited settings, the preset being edited (null when there
     * is none) and whether the save-new dialog is shown. The sheet content and the dialog
     * callbacks are built over these states. The dismiss action receives the original settings,
     * onSettingsChange, onDismiss and the edited state.
     */
    public static final void TimerSetupContent(SheetStateRef sheetState, TimerSettings settings, List presets,
            Callback0 onDismiss, Callback1 onSettingsChange, Callback1 onPresetSelected, Callback1 onStartSession,
            Callback1 onSavePreset, Callback1 onDeletePreset, UiComposer composer, int changed) {
        LayoutConstants policy = LayoutConstants.structuralPolicy;
        composer.startRestartGroup(-1593783595);
        // Slots are sheetState 0, settings 1, presets 2, onDismiss 3, onSettingsChange 4,
        // onPresetSelected 5, onStartSession 6, onSavePreset 7 and onDeletePreset 8. onDismiss is
        // not compared here, so its bits come only from changed.
        int dirty = changed | (composer.changedValue(sheetState) ? 4 : 2) | (composer.changedValue(settings) ? 32 : 16)
                | (composer.changedInstance(presets) ? 256 : 128)
                | (composer.changedInstance(onSettingsChange) ? 16384 : 8192)
                | (composer.changedInstance(onPresetSelected) ? 131072 : 65536)
                | (composer.changedInstance(onStartSession) ? 1048576 : 524288)
                | (composer.changedInstance(onSavePreset) ? 8388608 : 4194304)
                | (composer.changedInstance(onDeletePreset) ? 67108864 : 33554432);
        // 0x2492493 tests bit 0 and the low bit of all nine slots, and 38347922 is that mask
        // without bit 0. Slot 3's low bit must therefore arrive set in changed for the body to be
        // skipped.
        if ((dirty & 0x2492493) == 38347922 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The settings slot is bits 4 to 6, and 32 is its changed bit. When the caller passes
            // different settings, the edited copy is seeded again from them, which drops edits
            // made to the old copy.
            int settingsBits = dirty & 0x70;
            int settingsChanged = settingsBits == 32 ? 1 : 0;
            Object settingsState = composer.rememberedValue();
            SlotMarker empty = CompositionSlots.EMPTY;
            if (settingsChanged != 0 || settingsState == empty) {
                settingsState = StateFactory.mutableStateOf(settings, policy);
                composer.updateRememberedValue(settingsState);
            }
            MutableValue editedSettings = (MutableValue) settingsState;
            // The editing-preset and dialog states are created once and never seeded again, so
            // they survive changes to the arguments. Their remember calls must stay after the
            // settings one to keep the slot order.
            Object presetState = composer.rememberedValue();
            if (presetState == empty) {
                presetState = StateFactory.mutableStateOf(null, policy);
                composer.updateRememberedValue(presetState);
            }
            MutableValue editingPreset = (MutableValue) presetState;
            Object dialogState = composer.rememberedValue();
            if (dialogState == empty) {
                dialogState = StateFactory.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(dialogState);
            }
            MutableValue showSaveDialog = (MutableValue) dialogState;
            // The dismiss action depends on the edited-settings state object, the settings
            // argument and onSettingsChange (slot 4, changed bit 16384). It is rebuilt if any of
            // them changes.
            boolean dismissChanged = composer.changedValue(editedSettings) | settingsBits == 32
                    | (dirty & 0xe000) == 16384;
            Object dismissAction = composer.rememberedValue();
            if (dismissChanged || dismissAction == empty) {
                dismissAction = new DismissSheetAction(settings, onSettingsChange, onDismiss, editedSettings);
                composer.updateRememberedValue(dismissAction);
            }
            Callback0 onSheetDismiss = (Callback0) dismissAction;
            long background = AppColors.screenBackground;
            // The sheet body lambda is remembered under a fixed key and receives the presets, the
            // three states and the callbacks it uses.
            ComposableLambdaRef content = ComposableLambdas.remember(1252956850,
                    new SheetContentLambda(presets, editedSettings, onStartSession, onDismiss, onPresetSelected,
                            onSheetDismiss, showSaveDialog, editingPreset),
                    composer);
            // dirty << 6 & 0x380 moves sheetState from slot 0 into slot 2, its argument position
            // in modalSheet.
            BottomSheets.modalSheet(onSheetDismiss, null, sheetState, 0.0F, null, background, 0L, 0L, null, null, null,
                    content, composer, dirty << 6 & 0x380 | 0x30000);
            // The states are read after the sheet is emitted. Reading them here ties this scope to
            // their changes, so a new dialog flag or editing preset recomposes the dialogs.
            boolean showDialog = (Boolean) showSaveDialog.getValue();
            TimerPreset preset = (TimerPreset) editingPreset.getValue();
            TimerSettings currentSettings = (TimerSettings) editedSettings.getValue();
            // Both actions are built once over their state objects, with the numbers 1 and 2. They
            // are never rebuilt because the remembered states keep the same identity.
            Object hideDialog = composer.rememberedValue();
            if (hideDialog == empty) {
                hideDialog = new StateClearAction(showSaveDialog, 1);
                composer.updateRememberedValue(hideDialog);
            }
            Callback0 onHideDialog = (Callback0) hideDialog;
            Object clearPreset = composer.rememberedValue();
            if (clearPreset == empty) {
                clearPreset = new StateClearAction(editingPreset, 2);
                composer.updateRememberedValue(clearPreset);
            }
            Callback0 onClearPreset = (Callback0) clearPreset;
            // onSavePreset occupies bits 22-24, and 8388608 (1 << 23) is its changed bit. Both
            // save callbacks depend on it; saving a new preset also closes through the sheet's
            // dismiss action, so it is rebuilt with that action too.
            int saveBits = dirty & 0x1c00000;
            int saveNewChanged = saveBits == 8388608 ? 1 : 0;
            Object saveNew = composer.rememberedValue();
            if (saveNewChanged != 0 || dismissChanged || saveNew == empty) {
                saveNew = new SavePresetCallback(onSavePreset, onSheetDismiss, showSaveDialog);
                composer.updateRememberedValue(saveNew);
            }
            Callback1 onSaveNew = (Callback1) saveNew;
            int saveEditedChanged = saveBits == 8388608 ? 1 : 0;
            Object saveEdited = composer.rememberedValue();
            if (saveEditedChanged != 0 || saveEdited == empty) {
                saveEdited = new PresetStateCallback(onSavePreset, editingPreset, 0);
                composer.updateRememberedValue(saveEdited);
            }
            Callback1 onSaveEdited = (Callback1) saveEdited;
            // onDeletePreset sits in bits 25 to 27, with 67108864 (1 << 26) as its changed bit.
            int deleteChanged = (dirty & 0xe000000) == 67108864 ? 1 : 0;
            Object deleteAction = composer.rememberedValue();
            if (deleteChanged != 0 || deleteAction == empty) {
                deleteAction = new PresetStateCallback(onDeletePreset, editingPreset, 1);
                composer.updateRememberedValue(deleteAction);
            }
            // 27648 = 0xc00 | 0x6000 sets both low bits of slots 3 and 4 (onHideDialog and
            // onClearPreset). Those callbacks are remembered once, and these bits satisfy
            // SettingsPresetDialogs's skip check without it comparing them.
            SettingsPresetDialogs(showDialog, preset, currentSettings, onHideDialog, onClearPreset, onSaveNew,
                    onSaveEdited, (Callback1) deleteAction, composer, 27648);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TimerSetupRestart(sheetState, settings, presets, onDismiss, onSettingsChange,
                    onPresetSelected, onStartSession, onSavePreset, onDeletePreset, changed);
        }
    }

    /**
     * Shows up to two dialogs independently: a new-preset dialog filled from the current settings
     * when showSaveDialog is true, and an edit dialog for editingPreset when it is not null. Both
     * can be open on the same pass. Slots are showSaveDialog 0, editingPreset 1, settings 2,
     * onDismissSave 3, onDismissEdit 4, onSaveNew 5, onSaveEdited 6 and onDelete 7. The two
     * dismiss callbacks are compared only through changed.
     */
    public static final void SettingsPresetDialogs(boolean showSaveDialog, TimerPreset editingPreset,
            TimerSettings settings, Callback0 onDismissSave, Callback0 onDismissEdit, Callback1 onSaveNew,
            Callback1 onSaveEdited, Callback1 onDelete, UiComposer composer, int changed) {
        composer.startRestartGroup(57685631);
        int dirty = changed | (composer.changedBoolean(showSaveDialog) ? 4 : 2)
                | (composer.changedValue(editingPreset) ? 32 : 16) | (composer.changedValue(settings) ? 256 : 128)
                | (composer.changedInstance(onSaveNew) ? 131072 : 65536)
                | (composer.changedInstance(onSaveEdited) ? 1048576 : 524288)
                | (composer.changedInstance(onDelete) ? 8388608 : 4194304);
        // Mask 0x492493 covers bit 0 and slots 0 to 7, and 4793490 is the same value without bit
        // 0.
        if ((0x492493 & dirty) == 4793490 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each branch opens a replace group with its own key, so switching between shown and
            // hidden replaces the group content instead of reusing the dialog's slots.
            if (showSaveDialog) {
                composer.startReplaceGroup(526087591);
                // The new dialog gets no preset and takes the round, rest, total-rounds and beep
                // values from the settings passed in. dirty << 3 & 0x380000 moves onSaveNew from
                // slot 5 to slot 6, where it sits among presetDialog's arguments.
                PresetDialogs.presetDialog(null, settings.getRoundSeconds(), settings.getRestSeconds(),
                        settings.getTotalRounds(), settings.getIntervalBeepSeconds(), onDismissSave, onSaveNew, null,
                        composer, 0x30006 | dirty << 3 & 0x380000, 128);
            } else {
                composer.startReplaceGroup(512430851);
            }
            composer.endGroup(false);
            // Keys 526478128 and 526478129 keep the absent and present cases of the edit dialog
            // apart.
            if (editingPreset == null) {
                composer.startReplaceGroup(526478128);
            } else {
                composer.startReplaceGroup(526478129);
                // The edit dialog gets the preset and zeros for the four numeric arguments.
                // onSaveEdited and onDelete already sit in slots 6 and 7, matching their positions
                // here, so their bits are kept as they are.
                PresetDialogs.presetDialog(editingPreset, 0, 0, 0, 0, onDismissEdit, onSaveEdited, onDelete, composer,
                        0x30000 | dirty & 0x380000 | dirty & 0x1c00000, 30);
            }
            composer.endGroup(false);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TimerDialogsRestart(showSaveDialog, editingPreset, settings, onDismissSave,
                    onDismissEdit, onSaveNew, onSaveEdited, onDelete, changed);
        }
    }

    /**
     * Lays out the settings page in a vertically scrolling column: a title, then PresetList,
     * DurationSettings, SoundVibrationToggles and SettingsActionButtons, separated by spacers.
     * Slots are settings 0, presets 1, onSettingsChange 2, onCreatePreset 3, onSelectPreset 4,
     * onEditPreset 5, onStart 6 and onTextButtonClick 7. onCreatePreset and onEditPreset are
     * compared only through changed.
     */
    public static final void SessionConfigSection(TimerSettings settings, List presets, Callback1 onSettingsChange,
            Callback0 onCreatePreset, Callback1 onSelectPreset, Callback1 onEditPreset, Callback0 onStart,
            Callback0 onTextButtonClick, UiComposer composer, int changed) {
        composer.startRestartGroup(-615895082);
        int dirty = changed | (composer.changedValue(settings) ? 4 : 2) | (composer.changedInstance(presets) ? 32 : 16)
                | (composer.changedInstance(onSettingsChange) ? 256 : 128)
                | (composer.changedInstance(onSelectPreset) ? 16384 : 8192)
                | (composer.changedInstance(onStart) ? 1048576 : 524288)
                | (composer.changedInstance(onTextButtonClick) ? 8388608 : 4194304);
        if ((0x492493 & dirty) == 4793490 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The column's modifier ends with verticalScroll and a scroll state remembered in this
            // composition, so the scroll position survives recomposition.
            UiModifier scrollModifier = NodeOps.verticalScroll(androidx.compose.foundation.layout.a.i(
                    androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.c.a, 24.0F, 0.0F, 2),
                    0.0F, 0.0F, 0.0F, 36.0F, 7), NodeOps.rememberScrollState(composer));
            ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.top, LayoutConstants.start, composer,
                    0);
            int columnKeyHash = composer.compoundKeyHash;
            LocalsMap columnLocals = composer.currentLocals();
            UiModifier columnModifier = ComposeUtilities.materializeModifier(composer, scrollModifier);
            NodeConstructor constructor = NodeUpdaters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeOps.update(composer, NodeUpdaters.setMeasurePolicy, columnPolicy);
            NodeOps.update(composer, NodeUpdaters.setLocals, columnLocals);
            NodeUpdater setKeyHash = NodeUpdaters.setCompositeKeyHash;
            if (composer.inserting || !UiSupport.isEqual(composer.rememberedValue(), columnKeyHash)) {
                SupportFunctions.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            NodeOps.update(composer, NodeUpdaters.setModifier, columnModifier);
            TextStyleSpec titleStyle = ((TypographySet) composer.consume(TypographyLocals.localTypography)).title;
            long titleColor = AppColors.textPrimary;
            ModifierRoot root = ModifierRoot.INSTANCE;
            TextViews.text("Configuration de la s\u00e9ance",
                    androidx.compose.foundation.layout.a.i(root, 0.0F, 0.0F, 0.0F, 16.0F, 7), titleColor, 0L, null, 0L,
                    0L, 0, false, 0, 0, titleStyle, composer, 438, 0, 65528);
            // dirty >> 3 moves presets from bits 4 to 6 into slot 0, and dirty >> 6 & 0x380 moves
            // onSelectPreset from bits 13 to 15 into slot 2. 0x30 and 0xc00 set both bits for
            // onCreatePreset and onEditPreset, so PresetList does not compare them, and its ==
            // changed tests do not match them.
            int shifted = dirty >> 3;
            PresetList(presets, onCreatePreset, onSelectPreset, onEditPreset, composer,
                    shifted & 0xe | 0x30 | dirty >> 6 & 0x380 | 0xc00);
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 24.0F));
            int settingsBits = dirty & 0xe;
            // settings stays in slot 0, and shifted & 0x70 brings onSettingsChange down from slot
            // 2 to slot 1. That slot is never zero here, so DurationSettings skips its own
            // instance check of onSettingsChange.
            DurationSettings(settings, onSettingsChange, composer, shifted & 0x70 | settingsBits);
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 16.0F));
            boolean soundEnabled = settings.isSoundEnabled();
            boolean vibrationEnabled = settings.isVibrationEnabled();
            int callbackBits = dirty & 0x380;
            // Each toggle callback captures the settings object, so it is rebuilt when settings
            // changed (4 in slot 0) or onSettingsChange changed (256 in slot 2).
            int soundChanged = (settingsBits == 4 ? 1 : 0) | (callbackBits == 256 ? 1 : 0);
            Object soundCallback = composer.rememberedValue();
            SlotMarker empty = CompositionSlots.EMPTY;
            if (soundChanged != 0 || soundCallback == empty) {
                // The numbers 0 and 1 go to the sound and vibration callbacks. DurationSettings
                // uses 2 to 5 with the same class.
                soundCallback = new SettingsChangeCallback(0, onSettingsChange, settings);
                composer.updateRememberedValue(soundCallback);
            }
            Callback1 onSoundChange = (Callback1) soundCallback;
            int vibrationChanged = (callbackBits == 256 ? 1 : 0) | (settingsBits == 4 ? 1 : 0);
            Object vibrationCallback = composer.rememberedValue();
            if (vibrationChanged != 0 || vibrationCallback == empty) {
                vibrationCallback = new SettingsChangeCallback(1, onSettingsChange, settings);
                composer.updateRememberedValue(vibrationCallback);
            }
            // Passing 0 leaves SoundVibrationToggles to compare all four of its inputs.
            SoundVibrationToggles(soundEnabled, vibrationEnabled, onSoundChange, (Callback1) vibrationCallback,
                    composer, 0);
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 24.0F));
            // onStart's bits 19-21 shift down by 18 into slot 0, so a changed onStart (1 << 20)
            // arrives as 4. onTextButtonClick's bits 22-24 shift down by 15 into slot 2 (0x380).
            // Slot 1 is fixed at 0x30, so SettingsActionButtons takes that slot's flags from here
            // instead of comparing onCreatePreset itself.
            SettingsActionButtons(onStart, onCreatePreset, onTextButtonClick, composer,
                    dirty >> 15 & 0x380 | (dirty >> 18 & 0xe | 0x30));
            SettingsWidgets.bottomSpacer(54, composer);
            composer.endGroup(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SessionConfigRestart(settings, presets, onSettingsChange, onCreatePreset,
                    onSelectPreset, onEditPreset, onStart, onTextButtonClick, changed);
        }
    }

    /**
     * Renders the round and rest sliders, the rounds selector and the interval beep selector. Each
     * is bound to a SettingsChangeCallback built from the current settings and onSettingsChange.
     * Slot 0 is settings, compared on every call. Slot 1 is onSettingsChange, compared only when
     * the caller left it at zero.
     */
    public static final void DurationSettings(TimerSettings settings, Callback1 onSettingsChange, UiComposer composer,
            int changed) {
        composer.startRestartGroup(1385405276);
        int dirty = changed | (composer.changedValue(settings) ? 4 : 2);
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSettingsChange) ? 32 : 16;
        }
        // 0x13 checks bit 0 and the low bits of both slots, and 18 = 2 | 16 means both inputs are
        // unchanged.
        if ((dirty & 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The label is the prefix plus formatDuration of the current round seconds. The slider
            // also gets the raw seconds, the option list and a range of 30 to 600.
            String roundLabel = "DUR\u00c9E DU ROUND : "
                    .concat(SettingsWidgets.formatDuration(settings.getRoundSeconds()));
            long accent = AppColors.accent;
            long black = BaseColors.black;
            int roundSeconds = settings.getRoundSeconds();
            FloatRange roundRange = new FloatRange(30.0F, 600.0F);
            int callbackBits = dirty & 0x70;
            int settingsBits = dirty & 0xe;
            // All four callbacks share one rule because each captures the settings object: rebuild
            // when onSettingsChange changed (32 in slot 1) or settings changed (4 in slot 0).
            int roundChanged = (callbackBits == 32 ? 1 : 0) | (settingsBits == 4 ? 1 : 0);
            Object roundCallback = composer.rememberedValue();
            SlotMarker empty = CompositionSlots.EMPTY;
            if (roundChanged != 0 || roundCallback == empty) {
                roundCallback = new SettingsChangeCallback(2, onSettingsChange, settings);
                composer.updateRememberedValue(roundCallback);
            }
            Callback1 onRoundChange = (Callback1) roundCallback;
            SettingsWidgets.sliderSetting(roundLabel, accent, black, roundSeconds, ROUND_DURATION_OPTIONS, roundRange,
                    15, 37, 0L, 0.0F, onRoundChange, composer, 14156208, 768);
            ModifierRoot root = ModifierRoot.INSTANCE;
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 16.0F));
            String restLabel = "DUR\u00c9E DU REPOS : ".concat(SettingsWidgets.formatDuration(settings.getRestSeconds()));
            long restColor = AppColors.restAccent;
            int restSeconds = settings.getRestSeconds();
            // The rest slider has its own range of 10 to 180, uses the rest color and takes
            // REST_DURATION_OPTIONS.
            FloatRange restRange = new FloatRange(10.0F, 180.0F);
            int restChanged = (callbackBits == 32 ? 1 : 0) | (settingsBits == 4 ? 1 : 0);
            Object restCallback = composer.rememberedValue();
            if (restChanged != 0 || restCallback == empty) {
                restCallback = new SettingsChangeCallback(3, onSettingsChange, settings);
                composer.updateRememberedValue(restCallback);
            }
            Callback1 onRestChange = (Callback1) restCallback;
            SettingsWidgets.sliderSetting(restLabel, restColor, black, restSeconds, SessionConfigUi.REST_DURATION_OPTIONS,
                    restRange, 5, 33, 0L, 0.0F, onRestChange, composer, 14156208, 768);
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 16.0F));
            // The rounds selector gets only the round count, with callback number 4.
            int totalRounds = settings.getTotalRounds();
            int roundsChanged = (callbackBits == 32 ? 1 : 0) | (settingsBits == 4 ? 1 : 0);
            Object roundsCallback = composer.rememberedValue();
            if (roundsChanged != 0 || roundsCallback == empty) {
                roundsCallback = new SettingsChangeCallback(4, onSettingsChange, settings);
                composer.updateRememberedValue(roundsCallback);
            }
            SettingsWidgets.roundsSelector(totalRounds, false, 0.0F, (Callback1) roundsCallback, composer, 0, 6);
            SettingsWidgets.spacer(composer, androidx.compose.foundation.layout.c.b(root, 16.0F));
            // A beep interval of 0 shows the disabled label. Any other value is passed to
            // joinWithNumber between the "TOUTES LES " prefix and "s".
            String beepLabel = settings.getIntervalBeepSeconds() == 0
                    ? "BIP DE CADENCE (COMBAT) : D\u00c9SACTIV\u00c9"
                    : SupportFunctions.joinWithNumber("BIP DE CADENCE (COMBAT) : TOUTES LES ",
                            settings.getIntervalBeepSeconds(), "s");
            int intervalBeepSeconds = settings.getIntervalBeepSeconds();
            int beepChanged = (callbackBits == 32 ? 1 : 0) | (settingsBits == 4 ? 1 : 0);
            Object beepCallback = composer.rememberedValue();
            if (beepChanged != 0 || beepCallback == empty) {
                beepCallback = new SettingsChangeCallback(5, onSettingsChange, settings);
                composer.updateRememberedValue(beepCallback);
            }
            Callback1 onBeepChange = (Callback1) beepCallback;
            // The selector receives the seconds value and INTERVAL_BEEP_OPTIONS, whose 0 entry
            // matches the disabled-label case above.
            SettingsWidgets.optionSelector(beepLabel, intervalBeepSeconds, INTERVAL_BEEP_OPTIONS, true, 0L, 0.0F,
                    onBeepChange, composer, 3072, 48);
        }
        // This restart block takes changed first and then onSettingsChange and settings, an order
        // different from the parameter list.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DurationSettingsRestart(changed, onSettingsChange, settings);
        }
    }
}
