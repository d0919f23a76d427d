// Stand-in for Minecraft 1.21.11's Items (the game cannot be had here): the item constants the mod uses,
// each registered under its id (shared/names.md) in class_7923.field_41178.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8713 = register("coal");
    public static final class_1792 field_33401 = register("raw_copper");
    public static final class_1792 field_27022 = register("copper_ingot");
    public static final class_1792 field_33400 = register("raw_iron");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_8725 = register("redstone");
    public static final class_1792 field_8759 = register("lapis_lazuli");
    public static final class_1792 field_8155 = register("quartz");
    public static final class_1792 field_33402 = register("raw_gold");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_27063 = register("amethyst_shard");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_22019 = register("ancient_debris");
    public static final class_1792 field_22021 = register("netherite_scrap");
    public static final class_1792 field_22020 = register("netherite_ingot");
    public static final class_1792 field_8077 = register("barrier");
    public static final class_1792 field_8106 = register("chest");
    public static final class_1792 field_8107 = register("arrow");
    public static final class_1792 field_8187 = register("lava_bucket");
    public static final class_1792 field_8239 = register("hopper");
    public static final class_1792 field_8242 = register("bone_block");
    public static final class_1792 field_8397 = register("gold_nugget");
    public static final class_1792 field_8407 = register("paper");
    public static final class_1792 field_8494 = register("gold_block");
    public static final class_1792 field_8529 = register("book");
    public static final class_1792 field_8603 = register("diamond_block");
    public static final class_1792 field_8615 = register("structure_void");
    public static final class_1792 field_8626 = register("tnt");
    public static final class_1792 field_8733 = register("emerald_block");
    public static final class_1792 field_8866 = register("command_block");
    public static final class_1792 field_17525 = register("sunflower");
    public static final class_1792 field_17536 = register("spruce_sapling");
    public static final class_1792 field_19058 = register("red_wool");
    public static final class_1792 field_22018 = register("netherite_block");

    private class_1802() {
    }

    /**
     * Every item here is a bare object with no settings. In Minecraft's Items, block items such as
     * chest, hopper and tnt are BlockItems, and lava_bucket stacks only to one.
     */
    private static class_1792 register(String path) {
        class_1792 item = new class_1792();
        class_7923.field_41178.register(new class_2960("minecraft", path), item);
        return item;
    }
}
