/*
 * Registers AirframeBallastRenderer as the client renderer for the airframe ballast block entity
 * type during the renderer registration event.
 */
package com.dev.creategravititeadventures.client;

import com.dev.creategravititeadventures.client.renderer.AirframeBallastRenderer;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Subscribes only on the client distribution, so this renderer registration is never run on a
 * dedicated server.
 */
@EventBusSubscriber(modid = "create_gravitite_adventures", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(
                ModBlockEntities.AIRFRAME_BALLAST.get(),
                AirframeBallastRenderer::new
        );
    }
}
