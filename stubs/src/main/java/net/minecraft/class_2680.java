// Stand-in for Minecraft's BlockState: one state of a block.
package net.minecraft;

public record class_2680(class_2248 block, int index) {
}
