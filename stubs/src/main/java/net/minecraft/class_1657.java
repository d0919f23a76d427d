// Stand-in for Minecraft 1.21.11's PlayerEntity (the game cannot be had here); the console's players are
// class_3222.
package net.minecraft;

public abstract class class_1657 {
}
