// Stand-in for NeoForge's PacketDistributor: sendToServer encodes, decodes and hands the payload to the server handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PacketDistributor {
    private record Registration<T extends CustomPacketPayload>(
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new LinkedHashMap<>();
    private static final List<Runnable> QUEUE = new ArrayList<>();
    private static ServerPlayer serverPlayer;

    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(payload);
        for (CustomPacketPayload p : payloads) send(p);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(CustomPacketPayload payload) {
        ResourceLocation id = payload.type().id();
        Registration<T> reg = (Registration<T>) TO_SERVER.get(id);
        if (reg == null) throw new IllegalStateException("Unknown payload type " + id + " (not registered play-to-server)");
        ServerPlayer player = serverPlayer;
        if (player == null) throw new IllegalStateException("No server player: call PacketDistributor.setServerPlayer first");
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
        reg.codec().encode(buf, (T) payload);
        T received = reg.codec().decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
        reg.handler().handle(received, new Context(player));
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            QUEUE.add(() -> {
                task.run();
                done.complete(null);
            });
            return done;
        }
    }

    /** Called by PayloadRegistrar.playToServer. */
    public static <T extends CustomPacketPayload> void registerPlayToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (TO_SERVER.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null)
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
    }

    /** Host hook: the player whose payloads reach the server. */
    public static void setServerPlayer(ServerPlayer player) { serverPlayer = player; }

    /** Host hook, once per server tick: runs the work the handlers queued. */
    public static void runQueuedWork() {
        List<Runnable> work = new ArrayList<>(QUEUE);
        QUEUE.clear();
        work.forEach(Runnable::run);
    }

    /** The registered play-to-server payload types, in registration order. */
    public static List<ResourceLocation> registeredTypes() {
        return Collections.unmodifiableList(new ArrayList<>(TO_SERVER.keySet()));
    }
}
