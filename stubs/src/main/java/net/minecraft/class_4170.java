// Stand-in for Minecraft's Schedule: the activity that starts at each time of day.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_4170 {
    public static final class_4170 field_18605 = new class_4170(Map.of(10, class_4168.field_18595, 3000, class_4168.field_18885,
            6000, class_4168.field_18595, 10000, class_4168.field_18885, 12000, class_4168.field_18597));
    public static final class_4170 field_18606 = new class_4170(Map.of(10, class_4168.field_18595, 2000, class_4168.field_18596,
            9000, class_4168.field_18598, 11000, class_4168.field_18595, 12000, class_4168.field_18597));

    private final TreeMap<Integer, class_4168> starts;

    private class_4170(Map<Integer, class_4168> starts) {
        this.starts = new TreeMap<>(starts);
    }

    public class_4168 activityAt(long timeOfDay) {
        Map.Entry<Integer, class_4168> entry = starts.floorEntry((int) (timeOfDay % 24000L));
        return (entry != null ? entry : starts.lastEntry()).getValue();
    }
}
