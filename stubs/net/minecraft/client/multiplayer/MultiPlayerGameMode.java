// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: the local player's game mode as the server told it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private GameType localPlayerMode = GameType.SURVIVAL;

    public MultiPlayerGameMode(Minecraft minecraft) { }

    /** Set when the server changes the player's game mode (the host mirrors ServerPlayer.setGameMode here). */
    public void setLocalMode(GameType mode) { this.localPlayerMode = mode; }

    public GameType getPlayerMode() { return localPlayerMode; }
}
