// Stand-in for Minecraft's BlockPlaceContext: where and how a block is placed.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext {
    private final Level level;
    private final Player player;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;
    protected boolean replaceClicked = true;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this(player.level(), player, hand, itemStack, hitResult);
    }

    /**
     * The hand is dropped in this stub, unlike Minecraft's context, which keeps it for getHand().
     */
    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
        this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).canBeReplaced(this);
    }

    /** The clicked block when it can be replaced (e.g. a bottom slab taking a second half), else the block next to the clicked face. */
    public BlockPos getClickedPos() {
        return replaceClicked ? hitResult.getBlockPos() : hitResult.getBlockPos().relative(hitResult.getDirection());
    }

    public boolean replacingClickedOnBlock() { return replaceClicked; }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    public Vec3 getClickLocation() { return hitResult.getLocation(); }
    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return itemStack; }
    /**
     * A null player throws in this stub, unlike Minecraft, which gives NORTH.
     */
    public Direction getHorizontalDirection() { return player.getDirection(); }

    public Direction getNearestLookingDirection() { return Direction.orderedByNearest(player)[0]; }
}
