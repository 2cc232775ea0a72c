// Stand-in for Minecraft's PointOfInterestStorage: points by position, searched for the nearest.
package net.minecraft;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public class class_4153 {
    public final Map<class_2338, class_6880<class_4158>> points = new HashMap<>();

    /**
     * Ignores the status argument, which Minecraft uses to filter points by occupancy.
     */
    public Optional<class_2338> method_19127(Predicate<class_6880<class_4158>> typePredicate, Predicate<class_2338> posPredicate, class_2338 pos, int radius, class_4155 status) {
        return points.entrySet().stream()
                .filter(e -> typePredicate.test(e.getValue()) && posPredicate.test(e.getKey()) && e.getKey().method_10262(pos) <= radius * radius)
                .map(Map.Entry::getKey).min(Comparator.comparingDouble(p -> p.method_10262(pos)));
    }

    public enum class_4155 {
        field_18489
    }
}
