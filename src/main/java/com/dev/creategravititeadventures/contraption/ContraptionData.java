/*
 * Holds the result of one contraption scan: the sub-level it was found in, the starting position,
 * the visited blocks, their summed mass, the component positions, and whether the scan stopped
 * early. Values are stored as given. The derived checks read the component map and the configured
 * block limit on every call.
 */
package com.dev.creategravititeadventures.contraption;

import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;

import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Set;

import net.minecraft.core.BlockPos;

public class ContraptionData {

    /**
     * Null when the scan started outside any sub-level; isInSubLevel relies on this.
     */
    private final SubLevel subLevel;
    private final BlockPos corePosition;
    private final Set<BlockPos> blocks;
    private final double mass;
    private final ContraptionComponents components;
    /**
     * True when the scanner hit the block limit before finishing, so blocks then holds only part
     * of the structure.
     */
    private final boolean scanTruncated;

    public ContraptionData(
            SubLevel subLevel,
            BlockPos corePosition,
            Set<BlockPos> blocks,
            double mass,
            ContraptionComponents components,
            boolean scanTruncated
    ) {
        this.subLevel = subLevel;
        this.corePosition = corePosition;
        this.blocks = blocks;
        this.mass = mass;
        this.components = components;
        this.scanTruncated = scanTruncated;
    }

    public SubLevel getSubLevel() {
        return subLevel;
    }

    public boolean isInSubLevel() {
        return subLevel != null;
    }

    public BlockPos getCorePosition() {
        return corePosition;
    }

    public Set<BlockPos> getBlocks() {
        return blocks;
    }

    public int getBlockCount() {
        return blocks.size();
    }

    /**
     * Counts LEVITITE_CORE positions, giving zero when none were recorded.
     */
    public int getCoreCount() {
        return components
                .get(ContraptionComponentType.LEVITITE_CORE)
                .size();
    }

    public boolean hasSingleCore() {
        return getCoreCount() == 1;
    }

    public double getMass() {
        return mass;
    }

    public ContraptionComponents getComponents() {
        return components;
    }

    public boolean isScanTruncated() {
        return scanTruncated;
    }

    /**
     * A truncated scan counts as over the limit even at equality: with a limit of 512, the scanner
     * stops holding exactly 512 blocks, and 512 > 512 is false, so the flag is what returns true.
     */
    public boolean exceedsBlockLimit() {
        return scanTruncated
                || getBlockCount() > CGAConfig.maxSupportedBlocks();
    }
}
