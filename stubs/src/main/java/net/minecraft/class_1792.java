// Stand-in for Minecraft 1.21.11's Item (the game cannot be had here). Each item is one object, registered
// under its id in class_7923.field_41178.
package net.minecraft;

public class class_1792 {
}
