/*
 * Groups block positions by component type, so a scan can record where each kind of component sits
 * and later count them per type.
 */
package com.dev.creategravititeadventures.contraption;

import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class ContraptionComponents {

    private final Map<ContraptionComponentType, List<BlockPos>> components = new HashMap<>();

    /**
     * The list for a type is created on first use; the same position added twice is stored twice,
     * so counts include duplicates.
     */
    public void add(ContraptionComponentType type, BlockPos pos) {
        components
                .computeIfAbsent(type, ignored -> new ArrayList<>())
                .add(pos);
    }

    /**
     * Types never added yield an immutable empty list, so callers can take size() without a null
     * check.
     */
    public List<BlockPos> get(ContraptionComponentType type) {
        return components.getOrDefault(type, List.of());
    }

    /**
     * Returns the backing map itself, not a copy.
     */
    public Map<ContraptionComponentType, List<BlockPos>> getAll() {
        return components;
    }
}
