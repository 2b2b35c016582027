// Stand-in for Create's ValueSettingsBehaviour: a value picked on a value settings board.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface ValueSettingsBehaviour {
    record ValueSettings(int row, int value) {
    }

    boolean testHit(Vec3 hit);

    ValueBoxTransform getSlotPositioning();

    ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult);

    void setValueSettings(Player player, ValueSettings valueSetting, boolean ctrlDown);

    ValueSettings getValueSettings();

    default String getClipboardKey() { return "Settings"; }

    default void playFeedbackSound(BlockEntityBehaviour origin) {
        origin.getWorld().playSound(null, origin.getPos(), SoundEvents.ITEM_FRAME_ADD_ITEM, SoundSource.BLOCKS, 0.25f, 2f);
    }
}
