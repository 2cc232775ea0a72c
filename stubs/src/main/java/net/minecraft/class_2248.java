// Stand-in for Minecraft's Block: its states.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import java.util.stream.IntStream;

public class class_2248 {
    private final class_2689<class_2248, class_2680> stateManager;

    /**
     * States are bare indices, without Minecraft's properties.
     */
    public class_2248(int stateCount) {
        this.stateManager = new class_2689<>(IntStream.range(0, stateCount).mapToObj(i -> new class_2680(this, i)).collect(ImmutableList.toImmutableList()));
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return stateManager;
    }
}
