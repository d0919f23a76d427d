// Stand-in for Minecraft 1.21.11's LoreComponent (the game cannot be had here): an item's lore lines.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
}
