// Stand-in for Create's ValueSettingsInputHandler (with ValueSettingsPacket): a player opens a value box's board and picks a unit.
package com.simibubi.create.foundation.blockEntity.behaviour;

import javax.annotation.Nullable;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ValueSettingsInputHandler {
    /** Player right-clicks the value box at {@code hit}: the board the settings screen shows, or null if none is hit. */
    @Nullable
    public static ValueSettingsBoard openBoard(Player player, BlockHitResult hit) {
        ValueSettingsBehaviour behaviour = find(player, player.level(), hit);
        return behaviour == null ? null : behaviour.createBoard(player, hit);
    }

    /**
     * Player picks unit {@code value} on row {@code row} of that board; as the settings packet does, it reaches
     * {@code setValueSettings} of the server's block entity. Returns false when nothing took the pick.
     */
    public static boolean pickValue(ServerPlayer player, BlockHitResult hit, int row, int value, boolean ctrlDown) {
        ValueSettingsBehaviour behaviour = find(player, player.level(), hit);
        if (behaviour == null || player.blockPosition().distSqr(hit.getBlockPos()) > 20 * 20) { return false; }
        ValueSettingsBoard board = behaviour.createBoard(player, hit);
        int pickedRow = Math.max(0, Math.min(board.rows().size() - 1, row));
        int pickedValue = Math.max(0, Math.min(board.maxValue(), value));
        behaviour.setValueSettings(player, new ValueSettings(pickedRow, pickedValue), ctrlDown);
        return true;
    }

    @Nullable
    private static ValueSettingsBehaviour find(Player player, Level level, BlockHitResult hit) {
        if (player.isSpectator() || !(level.getBlockEntity(hit.getBlockPos()) instanceof SmartBlockEntity be)) {
            return null;
        }
        for (BlockEntityBehaviour behaviour : be.getAllBehaviours()) {
            if (!(behaviour instanceof ValueSettingsBehaviour settings) || !settings.acceptsValueSettings()
                    || !settings.isActive()) { continue; }
            if (settings.getSlotPositioning() instanceof ValueBoxTransform.Sided sided) {
                sided.fromSide(hit.getDirection());
            }
            if (settings.testHit(hit.getLocation())) { return settings; }
        }
        return null;
    }
}
