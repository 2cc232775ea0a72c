// Stand-in for Minecraft's Enchantments keys.
package net.minecraft;

/**
 * Only nine enchantment keys here; Minecraft defines many more.
 */
public class class_1893 {
    public static final class_5321<class_1887> field_9110 = new class_5321<>("looting");
    public static final class_5321<class_1887> field_9111 = new class_5321<>("protection");
    public static final class_5321<class_1887> field_9118 = new class_5321<>("sharpness");
    public static final class_5321<class_1887> field_9119 = new class_5321<>("unbreaking");
    public static final class_5321<class_1887> field_9121 = new class_5321<>("knockback");
    public static final class_5321<class_1887> field_9124 = new class_5321<>("fire_aspect");
    public static final class_5321<class_1887> field_9129 = new class_5321<>("feather_falling");
    public static final class_5321<class_1887> field_9130 = new class_5321<>("fortune");
    public static final class_5321<class_1887> field_9131 = new class_5321<>("efficiency");
}
