// Stand-in for net.minecraft.network.RegistryFriendlyByteBuf: a FriendlyByteBuf made with the registries (not read by anything here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source, RegistryAccess registryAccess) {
        super(source);
    }
}
