// Stand-in for Minecraft's ServerWorld: its raids and points of interest, and the entity statuses
// and interactions it sends, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 implements class_5425 {
    public final List<class_3765> raids = new ArrayList<>();
    public final List<List<Object>> sent = new ArrayList<>();
    private final class_4153 pointsOfInterest = new class_4153();

    public class_4153 method_19494() {
        return pointsOfInterest;
    }

    public class_3765 method_19502(class_2338 pos) {
        return raids.stream().filter(raid -> raid.center.method_19771(pos, 96)).findFirst().orElse(null);
    }

    public void method_19496(class_4151 interaction, class_1297 entity, class_4094 observer) {
        sent.add(List.of(interaction, entity, observer));
    }

    @Override
    public void method_8421(class_1297 entity, byte status) {
        sent.add(List.of(entity, status));
    }
}
