package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.registry.ModBlocks;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts a fresh world through the stand-in launcher for each test, with the server config at its defaults. */
abstract class GameTestBase {
    static final Path RUN_DIR = Path.of("target", "testrun");
    static final Path CONFIG = RUN_DIR.resolve("serverconfig/create_gravitite_adventures-server.toml");

    Main game;

    @BeforeEach
    void startGame() throws IOException {
        Files.deleteIfExists(CONFIG);
        game = Main.start(RUN_DIR);
    }

    @AfterEach
    void resetConfig() throws IOException {
        Files.deleteIfExists(CONFIG);
        Main.start(RUN_DIR);
    }

    /** Rewrites one key of the server config file and reloads it. */
    void setConfig(String key, String value) throws IOException {
        String text = Files.readString(CONFIG).replaceAll("(?m)^(\\s*" + key + " = ).*$", "$1" + value);
        Files.writeString(CONFIG, text);
        Main.start(RUN_DIR);
    }

    /** A 3x1x3 airframe floor at y=10 with the given blocks on top (y=11), assembled into a sub-level. */
    ServerSubLevel ship(Block... onTop) {
        for (int x = 0; x < 3; x++) {
            for (int z = 0; z < 3; z++) {
                game.setBlock(new BlockPos(x, 10, z), ModBlocks.AIRFRAME.get().defaultBlockState());
            }
        }
        for (int i = 0; i < onTop.length; i++) {
            game.placeBlock(new BlockPos(i % 3, 11, i / 3), onTop[i]);
        }
        return game.assemble(new BlockPos(0, 10, 0), new BlockPos(2, 11, 2));
    }

    /** A hopper or pipe on the block's top feeds it: items into its item handler, water into its fluid handler. */
    void feed(BlockPos pos, ItemStack items, int water) {
        if (!items.isEmpty()) {
            game.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP).insertItem(0, items, false);
        }
        if (water > 0) {
            game.level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP)
                    .fill(new FluidStack(Fluids.WATER, water), IFluidHandler.FluidAction.EXECUTE);
        }
    }

    static String text(List<Component> messages) {
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }
}
