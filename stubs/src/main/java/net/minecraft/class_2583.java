// Stand-in for Minecraft 1.21.11's Style (the game cannot be had here), written from the mod's calls.
package net.minecraft;

/** The look of a text: its colour, bold, and italic (null: as the place that shows it decides). */
public record class_2583(class_124 color, boolean bold, Boolean italic) {
    public static final class_2583 field_24360 = new class_2583(null, false, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic);
    }

    class_2583 withFormatting(class_124 formatting) {
        // Every non-colour formatting sets bold here, unlike Minecraft.
        return formatting.isColor() ? method_10977(formatting) : new class_2583(color, true, italic);
    }
}
