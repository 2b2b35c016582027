/*
 * Keeps an airframe ballast mass between MIN_MASS and a config-driven maximum, and maps it onto a
 * coarser settings-board scale for editing. The board has at most BOARD_CAP units and no more than
 * the configured KPG maximum, and each unit stands for getBoardStep mass. setValueSettings and
 * getValueSettings convert between board units and mass in both directions. setValue clamps every
 * write, so board, clipboard and direct writes all stay in range. Labels divide the stored value
 * by 8 to show KPG.
 */
package com.dev.creategravititeadventures.block.entity.behaviour;

import com.dev.creategravititeadventures.config.CGAConfig;
import com.google.common.collect.ImmutableList;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBoard;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsFormatter;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Scroll behaviour for an installed {@code airframe_ballast}. The stored value is
 * the ballast mass (1..{@link #getMaxMass()}); the settings board maps its units
 * onto that range in steps of {@link #getBoardStep()} and labels them in KPG.
 */
public class BallastScrollValueBehaviour extends ScrollValueBehaviour {

    /** Upper bound for the number of board units. */
    public static final int BOARD_CAP = 256;

    /** Minimum ballast mass. */
    public static final int MIN_MASS = 1;

    public static int getMaxMass() {
        return CGAConfig.ballastMaxMassInternal();
    }

    public static int getBoardMax() {
        return Math.min(BOARD_CAP, CGAConfig.SERVER.maxMassKpg.get());
    }

    public static int getBoardStep() {
        int maxBoard = getBoardMax();
        // Ceiling division makes boardMax × step reach at least the max mass, e.g. max 2000 and
        // board 256 gives (2000 + 255) / 256 = 8, so 256 × 8 = 2048 covers it.
        return Math.max(1, (getMaxMass() + maxBoard - 1) / maxBoard);
    }

    public static int getBoardMilestone() {
        // A milestone mark every eighth of the board, e.g. 256 units gives 32, with at least 1 for
        // small boards.
        return Math.max(1, getBoardMax() / 8);
    }

    public BallastScrollValueBehaviour(Component label, SmartBlockEntity be, ValueBoxTransform slot) {
        super(label, be, slot);
        between(MIN_MASS, getMaxMass());
        withFormatter(value -> formatMass(value));
    }

    public static String formatMass(int value) {
        // Values are eighths of a KPG: 16 prints "2 KPG" while 12 prints "1.500 KPG".
        if (value % 8 == 0) {
            return (value / 8) + " KPG";
        }
        return String.format("%.3f KPG", value / 8f);
    }

    public String getDisplayLabel() {
        return formatMass(value);
    }

    @Override
    public void setValue(int value) {
        // Any value, including a pasted clipboard value, is pulled into MIN_MASS..getMaxMass
        // before it is stored.
        super.setValue(Mth.clamp(value, MIN_MASS, getMaxMass()));
    }

    @Override
    public ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult) {
        return new ValueSettingsBoard(label, getBoardMax(), getBoardMilestone(),
            ImmutableList.of(Component.translatable("create_gravitite_adventures.ballast.mass")),
            new ValueSettingsFormatter(this::formatSettings));
    }

    @Override
    public void setValueSettings(Player player, ValueSettings valueSetting, boolean ctrlHeld) {
        int mass = boardToMass(valueSetting.value());
        // The sound plays only when the chosen board unit changes the resulting mass.
        if (mass != value) {
            playFeedbackSound(this);
        }
        setValue(mass);
    }

    @Override
    public ValueSettings getValueSettings() {
        // Row 0 is the only row, matching the single label passed in createBoard.
        return new ValueSettings(0, massToBoard(value));
    }

    public MutableComponent formatSettings(ValueSettings settings) {
        return Component.literal(formatMass(boardToMass(settings.value())));
    }

    @Override
    public String getClipboardKey() {
        return "AirframeBallastMass";
    }

    private static int boardToMass(int boardValue) {
        // Board unit 0 maps to the minimum mass 1 instead of 0.
        if (boardValue <= 0) {
            return MIN_MASS;
        }
        // With step 8, unit 3 gives 24; the clamp trims the top unit when boardMax × step is
        // larger than the max mass.
        return Mth.clamp(boardValue * getBoardStep(), MIN_MASS, getMaxMass());
    }

    private static int massToBoard(int mass) {
        // Division rounds down, so mass 20 with step 8 shows unit 2, which maps back to 16; a
        // round trip is not exact.
        return Mth.clamp(mass / getBoardStep(), 0, getBoardMax());
    }
}
