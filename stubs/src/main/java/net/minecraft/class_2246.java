// Stand-in for Minecraft's Blocks: the enchanting table (one state) and the anvil (four facings).
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10485 = new class_2248(1);
    public static final class_2248 field_10535 = new class_2248(4);
}
