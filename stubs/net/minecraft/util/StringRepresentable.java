// Stand-in for Minecraft's StringRepresentable: values with a serialized name (state property values).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
