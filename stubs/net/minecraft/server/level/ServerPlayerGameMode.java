// Stand-in for net.minecraft.server.level.ServerPlayerGameMode: holds a server player's game mode.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private GameType gameType = GameType.SURVIVAL;

    public GameType getGameModeForPlayer() { return gameType; }

    public boolean changeGameModeForPlayer(GameType gameType) {
        if (gameType == this.gameType) return false;
        this.gameType = gameType;
        return true;
    }
}
