// Stand-in for Minecraft's ModelPart: its angles.
package net.minecraft;

public final class class_630 {
    public float field_3654;
    public float field_3674;
}
