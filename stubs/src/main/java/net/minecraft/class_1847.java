// Stand-in for Minecraft's Potions.
package net.minecraft;

/**
 * Only seven potions here; Minecraft registers many more.
 */
public class class_1847 {
    public static final class_6880<class_1842> field_8963 = class_6880.of("healing", new class_1842());
    public static final class_6880<class_1842> field_8978 = class_6880.of("strength", new class_1842());
    public static final class_6880<class_1842> field_8980 = class_6880.of("strong_healing", new class_1842());
    public static final class_6880<class_1842> field_8983 = class_6880.of("long_swiftness", new class_1842());
    public static final class_6880<class_1842> field_8987 = class_6880.of("fire_resistance", new class_1842());
    public static final class_6880<class_1842> field_9000 = class_6880.of("long_invisibility", new class_1842());
    public static final class_6880<class_1842> field_9004 = class_6880.of("harming", new class_1842());
}
