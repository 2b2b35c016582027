// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client singleton (player, level, options, GUI, window, screen).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui();
    @Nullable public LocalPlayer player;
    @Nullable public ClientLevel level;
    @Nullable public MultiPlayerGameMode gameMode;
    @Nullable public HitResult hitResult;
    @Nullable public Screen screen;
    private final Window window = new Window();
    private final Camera camera = new Camera();
    private final ResourceManager resourceManager = ResourceManager.classpath("assets");

    private Minecraft() { }

    public static Minecraft getInstance() { return INSTANCE; }

    /** Frames are drawn after whole ticks, so the partial tick is 1. */
    public DeltaTracker getTimer() { return DeltaTracker.ONE; }

    public Window getWindow() { return window; }

    public ResourceManager getResourceManager() { return resourceManager; }

    public Camera getCamera() { return camera; }

    /**
     * A null screen just clears it here; Minecraft would show a title screen when there is no
     * level or a death screen for a dead player, and first calls removed on the old screen.
     */
    public void setScreen(@Nullable Screen newScreen) {
        this.screen = newScreen;
        if (newScreen != null) {
            KeyMapping.releaseAll();
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Host hook: the client joins a level (leaving the one it was in). */
    public void setLevel(ClientLevel newLevel) {
        if (this.level != null) NeoForge.EVENT_BUS.post(new LevelEvent.Unload(this.level));
        this.level = newLevel;
        if (this.gameMode == null) this.gameMode = new MultiPlayerGameMode(this);
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(newLevel));
    }

    public void setPlayer(LocalPlayer newPlayer) { this.player = newPlayer; }
}
