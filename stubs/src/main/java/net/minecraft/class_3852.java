// Stand-in for Minecraft's VillagerProfession and its keys.
package net.minecraft;

/**
 * Keeps eight of Minecraft's fifteen professions; butcher, shepherd and others are missing.
 */
public record class_3852(String name) {
    public static final class_5321<class_3852> field_17051 = new class_5321<>("none");
    public static final class_5321<class_3852> field_17052 = new class_5321<>("armorer");
    public static final class_5321<class_3852> field_17055 = new class_5321<>("cleric");
    public static final class_5321<class_3852> field_17056 = new class_5321<>("farmer");
    public static final class_5321<class_3852> field_17058 = new class_5321<>("fletcher");
    public static final class_5321<class_3852> field_17060 = new class_5321<>("librarian");
    public static final class_5321<class_3852> field_17061 = new class_5321<>("mason");
    public static final class_5321<class_3852> field_17064 = new class_5321<>("toolsmith");
}
