// Stand-in for Minecraft's net.minecraft.world.Container: a fixed-size list of item slots.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface Container {
    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int amount);

    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() { return 99; }

    default int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }

    void setChanged();

    boolean stillValid(Player player);

    void clearContent();

    static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) {
        return stillValidBlockEntity(blockEntity, player, 4.0F);
    }

    /** Same block entity still at its position, and the block within the player's reach (4.5) plus the buffer, from the eyes. */
    static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player, float distance) {
        Level level = blockEntity.getLevel();
        BlockPos pos = blockEntity.getBlockPos();
        if (level == null || level.getBlockEntity(pos) != blockEntity) return false;
        Vec3 p = player.position();
        double eyeY = p.y + 1.62;
        double dx = Math.max(Math.max(pos.getX() - p.x, p.x - (pos.getX() + 1)), 0);
        double dy = Math.max(Math.max(pos.getY() - eyeY, eyeY - (pos.getY() + 1)), 0);
        double dz = Math.max(Math.max(pos.getZ() - p.z, p.z - (pos.getZ() + 1)), 0);
        double reach = 4.5 + distance;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
