/*
 * Lists the possible outcomes of contraption validation, each carrying the translation key used to
 * show it to the player.
 */
package com.dev.creategravititeadventures.contraption;

public enum ContraptionValidationResult {

    READY(
            "validation.create_gravitite_adventures.ready"
    ),

    NOT_IN_CONTRAPTION(
            "validation.create_gravitite_adventures.not_in_contraption"
    ),

    TOO_MANY_CORES(
            "validation.create_gravitite_adventures.too_many_cores"
    ),

    TOO_MANY_BLOCKS(
            "validation.create_gravitite_adventures.too_many_blocks"
    ),

    NO_CORE(
            "validation.create_gravitite_adventures.no_core"
    );

    /**
     * ContraptionReport wraps this key in Component.translatable as the first report argument.
     */
    private final String translationKey;

    ContraptionValidationResult(
            String translationKey
    ) {
        this.translationKey = translationKey;
    }

    public String getTranslationKey() {
        return translationKey;
    }
}
