// Stand-in for Minecraft 1.21.11's ScreenHandlerType (the game cannot be had here): the chest menu shapes,
// by their number of rows.
package net.minecraft;

public record class_3917<T>(int rows) {
    public static final class_3917<class_1707> field_18664 = new class_3917<>(1);
    public static final class_3917<class_1707> field_18665 = new class_3917<>(2);
    public static final class_3917<class_1707> field_17326 = new class_3917<>(3);
    public static final class_3917<class_1707> field_18666 = new class_3917<>(4);
    public static final class_3917<class_1707> field_18667 = new class_3917<>(5);
    public static final class_3917<class_1707> field_17327 = new class_3917<>(6);
}
