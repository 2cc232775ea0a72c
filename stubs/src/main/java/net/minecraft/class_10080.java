// Stand-in for Minecraft's VillagerEntityRenderState.
package net.minecraft;

public class class_10080 {
    public boolean baby;
}
