// Stand-in for Minecraft's Brain: schedule, activities with their tasks and required memories,
// memories, and the current activity, which each tick takes from the schedule when it can.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_4095<E extends class_1309> {
    public class_4170 schedule;
    public final Map<class_4168, ImmutableList<?>> tasks = new HashMap<>();
    private final Map<class_4168, Set<Pair<class_4140<?>, class_4141>>> requiredMemories = new HashMap<>();
    public final Map<class_4140<?>, Object> memories = new HashMap<>();
    public Set<class_4168> coreActivities = Set.of();
    private class_4168 defaultActivity;
    public class_4168 activity;
    public int ticks;

    public void method_18884(class_4170 schedule) {
        this.schedule = schedule;
    }

    public void method_18881(class_4168 activity, ImmutableList<?> tasks) {
        this.method_24529(activity, tasks, ImmutableSet.of());
    }

    public void method_24529(class_4168 activity, ImmutableList<?> tasks, Set<Pair<class_4140<?>, class_4141>> required) {
        this.tasks.put(activity, tasks);
        this.requiredMemories.put(activity, required);
    }

    public void method_18890(Set<class_4168> activities) {
        this.coreActivities = activities;
    }

    public void method_18897(class_4168 activity) {
        this.defaultActivity = activity;
    }

    public void method_24526(class_4168 activity) {
        this.activity = activity;
    }

    public void method_18871(long timeOfDay, long time) {
        class_4168 scheduled = schedule.activityAt(timeOfDay);
        // Only checks that each required memory is present, ignoring the state paired with it,
        // which Minecraft also checks.
        boolean possible = tasks.containsKey(scheduled)
                && requiredMemories.get(scheduled).stream().allMatch(p -> memories.containsKey(p.getFirst()));
        this.activity = possible ? scheduled : defaultActivity;
    }

    /**
     * Unlike Minecraft's Brain, runs no sensors or tasks and forgets no memories; it only counts
     * ticks and re-picks the activity.
     */
    public void method_19542(class_3218 world, E entity) {
        ticks++;
        this.method_18871(world.method_8532(), world.method_8510());
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public void method_18875(class_4140<?> type) {
        memories.remove(type);
    }
}
