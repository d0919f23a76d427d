// Stand-in for Minecraft 1.21.11's Formatting (the game cannot be had here), written from the mod's calls.
package net.minecraft;

/** The colours and styles the mod uses; bold is the one style, every other constant is a colour. */
public enum class_124 {
    field_1054, field_1060, field_1061, field_1063, field_1064, field_1065, field_1067,
    field_1068, field_1075, field_1076, field_1077, field_1079, field_1080;

    public boolean isColor() {
        return this != field_1067;
    }
}
