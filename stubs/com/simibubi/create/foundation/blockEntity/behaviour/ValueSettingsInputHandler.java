// Stand-in for Create's ValueSettingsInputHandler and ValueSettingsPacket: open a value board, pick a unit.
package com.simibubi.create.foundation.blockEntity.behaviour;

import javax.annotation.Nullable;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class ValueSettingsInputHandler {
    /** The board of the value box at {@code hit}, or null. */
    @Nullable
    public static ValueSettingsBoard openBoard(Player player, BlockHitResult hit) {
        ValueSettingsBehaviour behaviour = find(player, hit);
        return behaviour == null ? null : behaviour.createBoard(player, hit);
    }

    /** As ValueSettingsPacket does; false if no behaviour took the pick. */
    public static boolean pickValue(ServerPlayer player, BlockHitResult hit, int row, int value, boolean ctrlDown) {
        ValueSettingsBehaviour behaviour = find(player, hit);
        if (behaviour == null || player.blockPosition().distSqr(hit.getBlockPos()) > 20 * 20) {
            return false;
        }
        ValueSettingsBoard board = behaviour.createBoard(player, hit);
        behaviour.setValueSettings(player, new ValueSettings(Math.max(0, Math.min(board.rows().size() - 1, row)),
                Math.max(0, Math.min(board.maxValue(), value))), ctrlDown);
        return true;
    }

    private static ValueSettingsBehaviour find(Player player, BlockHitResult hit) {
        if (player.isSpectator() || !(player.level().getBlockEntity(hit.getBlockPos()) instanceof SmartBlockEntity be)) {
            return null;
        }
        for (BlockEntityBehaviour behaviour : be.getAllBehaviours()) {
            if (behaviour instanceof ValueSettingsBehaviour settings) {
                if (settings.getSlotPositioning() instanceof ValueBoxTransform.Sided sided) {
                    sided.fromSide(hit.getDirection());
                }
                if (settings.testHit(hit.getLocation())) {
                    return settings;
                }
            }
        }
        return null;
    }
}
