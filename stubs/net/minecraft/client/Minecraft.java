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
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui;
    @Nullable public LocalPlayer player;
    @Nullable public ClientLevel level;
    @Nullable public MultiPlayerGameMode gameMode;
    @Nullable public HitResult hitResult;
    @Nullable public Screen screen;
    private final Window window = new Window(1L);
    private final Camera camera = new Camera();
    private final ResourceManager resourceManager = ResourceManager.classpath("assets");

    private Minecraft() { this.gui = new Gui(this); }

    public static Minecraft getInstance() {
        if (instance == null) { instance = new Minecraft(); }
        return instance;
    }

    /** Frames are drawn after a whole tick here, so the partial tick is 1 (current state, no interpolation). */
    public DeltaTracker getTimer() { return DeltaTracker.ONE; }

    public Window getWindow() { return window; }

    public ResourceManager getResourceManager() { return resourceManager; }

    /** The render camera (real: gameRenderer.getMainCamera()); the host places it each frame. */
    public Camera getCamera() { return camera; }

    public void setScreen(@Nullable Screen newScreen) {
        if (this.screen != null) { this.screen.removed(); }
        this.screen = newScreen;
        if (newScreen != null) {
            KeyMapping.releaseAll();
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Host hook: the client joins (or leaves, with null) a level; posts LevelEvent.Unload/Load on the game bus. */
    public void setLevel(@Nullable ClientLevel newLevel) {
        if (this.level != null) { NeoForge.EVENT_BUS.post(new LevelEvent.Unload(this.level)); }
        this.level = newLevel;
        if (newLevel == null) {
            this.gameMode = null;
            this.player = null;
            setScreen(null);
            return;
        }
        if (this.gameMode == null) { this.gameMode = new MultiPlayerGameMode(this); }
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(newLevel));
    }

    /** Host hook: the client's own player (built with {@code new LocalPlayer(this, level, uuid)}). */
    public void setPlayer(@Nullable LocalPlayer newPlayer) { this.player = newPlayer; }
}
