/*
 * Mod entry point, constructed by the loader with the mod event bus. The constructor attaches each
 * deferred registry and the capability registration to that bus, registers the server config spec,
 * and adds two listeners: one for network payloads, and one for screen registration that is added
 * only on a physical client. id builds resource locations in this mod's namespace, and
 * registerPayloads runs when the bus fires the payload registration event, binding two
 * client-to-server packets to their codecs and handlers.
 */
package com.dev.creategravititeadventures;

import com.dev.creategravititeadventures.client.CreateGravititeAdventuresClient;
import com.dev.creategravititeadventures.config.CGAConfig;
import com.dev.creategravititeadventures.network.packet.FlightControllerInputPacket;
import com.dev.creategravititeadventures.network.packet.StarterShipPlacePacket;
import com.dev.creategravititeadventures.registry.ModBlockEntities;
import com.dev.creategravititeadventures.registry.ModBlocks;
import com.dev.creategravititeadventures.registry.ModCapabilities;
import com.dev.creategravititeadventures.registry.ModCreativeTabs;
import com.dev.creategravititeadventures.registry.ModItems;
import com.dev.creategravititeadventures.registry.ModMenus;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

@Mod(CreateGravititeAdventures.MOD_ID)
public class CreateGravititeAdventures {
    public static final String MOD_ID = "create_gravitite_adventures";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CreateGravititeAdventures(IEventBus modEventBus, ModContainer container) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModCapabilities.register(modEventBus);
        // Registered as a SERVER config, so the CGAConfig values the thruster blocks read come
        // from the server-side config of the running world.
        container.registerConfig(ModConfig.Type.SERVER, CGAConfig.SPEC);
        modEventBus.addListener(CreateGravititeAdventures::registerPayloads);
        // The dist check keeps the client class and its screen code from being referenced on a
        // dedicated server, where this listener is never added.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(CreateGravititeAdventuresClient::registerScreens);
        }
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The string is the protocol version of the payloads registered below, and both sides must
        // register the same one.
        PayloadRegistrar registrar = event.registrar("1");
        // playToServer means only the client sends these, and the handle method runs on the
        // receiving server.
        registrar.playToServer(FlightControllerInputPacket.TYPE, FlightControllerInputPacket.CODEC,
                FlightControllerInputPacket::handle);
        registrar.playToServer(StarterShipPlacePacket.TYPE, StarterShipPlacePacket.CODEC,
                StarterShipPlacePacket::handle);
    }
}
