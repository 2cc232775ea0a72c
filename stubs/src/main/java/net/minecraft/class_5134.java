// Stand-in for Minecraft's EntityAttributes.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_47760 = class_6880.of("scale", new class_1320(1.0));
    /**
     * Fallback 0.5 here; the game's movement_speed default is 0.7.
     */
    public static final class_6880<class_1320> field_23719 = class_6880.of("movement_speed", new class_1320(0.5));
}
