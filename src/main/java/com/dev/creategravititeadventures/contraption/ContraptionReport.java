/*
 * Builds the chat text for a scanned contraption by filling one translation key with the
 * validation message, sub-level flag, block count, mass, lift figures and a list of component
 * counts.
 */
package com.dev.creategravititeadventures.contraption;

import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;
import com.dev.creategravititeadventures.flight.LiftData;

import net.minecraft.network.chat.Component;

public class ContraptionReport {

    /**
     * Writes one "TYPE: count" line per type with a nonzero count, in enum declaration order; trim
     * drops the final newline and gives an empty string when no components were found.
     */
    private static String createComponentList(ContraptionData data) {
        StringBuilder builder = new StringBuilder();

        for (ContraptionComponentType type : ContraptionComponentType.values()) {
            int count = data.getComponents().get(type).size();

            if (count > 0) {
                builder
                        .append(type.name())
                        .append(": ")
                        .append(count)
                        .append("\n");
            }
        }

        return builder.toString().trim();
    }

    public static Component create(
            ContraptionData data,
            ContraptionValidationResult validation,
            LiftData liftData
    ) {
        // Arguments are positional, so reordering them changes which placeholder in the translated
        // text each one fills; decimals are formatted to two places.
        return Component.translatable(
                "report.create_gravitite_adventures.levitite_core",

                Component.translatable(validation.getTranslationKey()),

                data.isInSubLevel(),
                data.getBlockCount(),
                String.format("%.2f", data.getMass()),

                String.format("%.2f", liftData.getLiftCapacity()),
                String.format("%.2f", liftData.getLiftRatio()),
                liftData.getStatus().name(),

                createComponentList(data)
        );
    }
}
