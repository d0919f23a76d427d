// Stand-in for Minecraft 1.21.11's Text (the game cannot be had here), written from the mod's calls.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal);
    }

    /** The plain text, with every appended part. */
    String getString();
}
