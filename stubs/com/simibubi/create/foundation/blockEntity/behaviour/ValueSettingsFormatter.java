// Stand-in for Create's ValueSettingsFormatter: labels a picked ValueSettings.
package com.simibubi.create.foundation.blockEntity.behaviour;

import java.util.function.Function;

import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;

import net.minecraft.network.chat.MutableComponent;

public record ValueSettingsFormatter(Function<ValueSettings, MutableComponent> formatter) {
    public MutableComponent format(ValueSettings valueSettings) { return formatter.apply(valueSettings); }
}
