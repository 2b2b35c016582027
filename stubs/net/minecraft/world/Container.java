// Stand-in for Minecraft's Container: a fixed-size list of item slots.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int amount);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() { return 99; }

    void setChanged();

    /** Same block entity still there, and its block within reach (4.5) plus 4 of the player's eyes. */
    static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) {
        Level level = blockEntity.getLevel();
        BlockPos pos = blockEntity.getBlockPos();
        if (level == null || level.getBlockEntity(pos) != blockEntity) return false;
        Vec3 p = player.position();
        double eyeY = p.y + player.getEyeHeight();
        double dx = Math.max(Math.max(pos.getX() - p.x, p.x - (pos.getX() + 1)), 0);
        double dy = Math.max(Math.max(pos.getY() - eyeY, eyeY - (pos.getY() + 1)), 0);
        double dz = Math.max(Math.max(pos.getZ() - p.z, p.z - (pos.getZ() + 1)), 0);
        // Fixed 8.5 here; Minecraft uses the player's block interaction range attribute plus 4.
        return dx * dx + dy * dy + dz * dz < 8.5 * 8.5;
    }
}
