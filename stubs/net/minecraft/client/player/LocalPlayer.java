// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's own player with its movement input.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends Player {
    protected final Minecraft minecraft;
    public Input input;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID uuid) {
        super(level, uuid);
        this.minecraft = minecraft;
        this.input = new KeyboardInput(minecraft.options);
    }

    @Override
    public boolean isLocalPlayer() { return true; }

    @Override
    public boolean isSpectator() {
        return minecraft.gameMode.getPlayerMode() == GameType.SPECTATOR;
    }

    /**
     * Sends no close packet, while Minecraft's LocalPlayer tells the server the container closed.
     */
    @Override
    public void closeContainer() {
        super.closeContainer();
        minecraft.setScreen(null);
    }
}
