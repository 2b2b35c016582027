// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: the local player's game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private GameType localPlayerMode = GameType.SURVIVAL;

    public MultiPlayerGameMode(Minecraft minecraft) { }

    /** Host hook: the server changed the player's game mode. */
    public void setLocalMode(GameType mode) { this.localPlayerMode = mode; }

    public GameType getPlayerMode() { return localPlayerMode; }
}
