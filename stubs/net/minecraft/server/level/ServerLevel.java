// Stand-in for net.minecraft.server.level.ServerLevel: the server's level; mirrors states and block entity updates to its client level.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    /** The client's copy of this level (set by the host); null when no client is linked. */
    public ClientLevel clientLevel;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        server.levels.add(this);
    }

    @Override
    public MinecraftServer getServer() { return server; }
    @Override
    public ServerLevel getLevel() { return this; }
    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.setBlock(pos, state, flags);
        if (changed && (flags & Block.UPDATE_CLIENTS) != 0) sendToClient(pos);
        return changed;
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        sendToClient(pos);
    }

    /** Host: links the client level and sends it every block and block entity update tag, as a chunk load would. */
    public void linkClient(ClientLevel client) {
        this.clientLevel = client;
        for (Map.Entry<BlockPos, BlockState> e : Map.copyOf(blocks).entrySet()) client.setBlock(e.getKey(), e.getValue(), Block.UPDATE_ALL);
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockEntity clientBe = client.getBlockEntity(be.getBlockPos());
            if (clientBe != null) clientBe.handleUpdateTag(be.getUpdateTag(registryAccess()), registryAccess());
        }
    }

    /** The block state at pos and its block entity's update packet reach the client level. */
    private void sendToClient(BlockPos pos) {
        if (clientLevel == null) return;
        clientLevel.setBlock(pos, getBlockState(pos), Block.UPDATE_ALL);
        BlockEntity be = getBlockEntity(pos);
        BlockEntity clientBe = clientLevel.getBlockEntity(pos);
        if (be == null || clientBe == null) return;
        ClientboundBlockEntityDataPacket packet = be.getUpdatePacket();
        if (packet == null) return;
        CompoundTag tag = packet.getTag();
        if (!tag.isEmpty()) clientBe.handleUpdateTag(tag, clientLevel.registryAccess());
    }
}
