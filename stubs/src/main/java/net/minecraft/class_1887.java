// Stand-in for Minecraft's Enchantment: its level range.
package net.minecraft;

public record class_1887(int maxLevel) {
    public int method_8183() {
        return maxLevel;
    }

    public int method_8187() {
        return 1;
    }
}
