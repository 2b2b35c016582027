/*
 * Finds the blocks of a contraption by flood-filling from a start position, then tallies their
 * components and physics mass. Outside a sub-level, only the start block is measured. Inside one,
 * a breadth-first search visits face-adjacent non-air blocks of the same sub-level and stops at
 * the configured block limit. A second pass over the visited set records components and sums mass,
 * and the result is handed on as ContraptionData.
 */
package com.dev.creategravititeadventures.contraption;

import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentBlock;
import com.dev.creategravititeadventures.util.SableContraptionUtils;

import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertyHelper;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ContraptionScanner {

    public static ContraptionData scan(Level level, BlockPos startPos) {
        SubLevel subLevel =
                SableContraptionUtils.getSubLevel(level, startPos);

        ContraptionComponents components = new ContraptionComponents();
        double mass = 0.0;

        // With no sub-level there is no structure to traverse, so the result holds just the start
        // block and is never marked truncated.
        if (subLevel == null) {
            BlockState state = level.getBlockState(startPos);

            if (state.getBlock() instanceof ContraptionComponentBlock componentBlock) {
                components.add(componentBlock.getComponentType(), startPos);
            }

            mass += PhysicsBlockPropertyHelper.getMass(
                    level,
                    startPos,
                    state
            );

            return new ContraptionData(
                    null,
                    startPos,
                    Set.of(startPos),
                    mass,
                    components,
                    false
            );
        }

        int maxBlocks = CGAConfig.maxSupportedBlocks();
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        boolean scanTruncated = false;

        // The start block is marked visited before the search, so it is always included and skips
        // the air check applied to neighbours.
        queue.add(startPos);
        visited.add(startPos);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();

            for (Direction direction : Direction.values()) {
                BlockPos next = current.relative(direction);

                // Skipping seen positions keeps each block from being queued more than once.
                if (visited.contains(next)) {
                    continue;
                }

                // Compared by reference: a neighbour outside this exact sub-level is a boundary,
                // so touching structures are not merged.
                if (SableContraptionUtils.getSubLevel(level, next) != subLevel) {
                    continue;
                }

                BlockState state = level.getBlockState(next);

                if (state.isAir()) {
                    continue;
                }

                // Checked only when a new block would be added, so visited never exceeds
                // maxBlocks; with a limit of 3 and a fourth connected block found, the scan stops
                // holding 3 and flags truncation.
                if (visited.size() >= maxBlocks) {
                    scanTruncated = true;
                    break;
                }

                visited.add(next);
                queue.add(next);
            }

            // The inner break only leaves the direction loop; this one ends the whole search.
            if (scanTruncated) {
                break;
            }
        }

        // Components and mass are gathered after the search, so both cover exactly the visited
        // set, including the start block.
        for (BlockPos blockPos : visited) {
            BlockState state = level.getBlockState(blockPos);

            if (state.getBlock() instanceof ContraptionComponentBlock componentBlock) {
                components.add(componentBlock.getComponentType(), blockPos);
            }

            // Needed because the start block entered the set without an air check.
            if (!state.isAir()) {
                mass += PhysicsBlockPropertyHelper.getMass(
                        level,
                        blockPos,
                        state
                );
            }
        }

        return new ContraptionData(
                subLevel,
                startPos,
                visited,
                mass,
                components,
                scanTruncated
        );
    }
}
