// Stand-in for Minecraft's PointOfInterestTypes: their keys and the map from block state to type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_7477 {
    public static final class_5321<class_4158> field_39281 = new class_5321<>("cleric");
    public static final class_5321<class_4158> field_39287 = new class_5321<>("mason");
    public static final class_5321<class_4158> field_39291 = new class_5321<>("home");
    public static final Map<class_2680, class_6880<class_4158>> POI_STATES_TO_TYPE = new HashMap<>();

    private static void method_43990(class_6880<class_4158> type, Set<class_2680> states) {
        states.forEach(state -> POI_STATES_TO_TYPE.put(state, type));
    }
}
