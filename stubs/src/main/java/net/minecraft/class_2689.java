// Stand-in for Minecraft's StateManager.
package net.minecraft;

import com.google.common.collect.ImmutableList;

public record class_2689<O, S>(ImmutableList<S> method_11662) {
}
