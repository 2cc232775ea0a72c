// Stand-in for Minecraft's LivingEntity: health, damage, status effects and attributes.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public class_1282 lastDamageSource;
    public final List<class_1293> effects = new ArrayList<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5805() {
        return health > 0.0F;
    }

    public void method_6033(float health) {
        this.health = Math.clamp(health, 0.0F, maxHealth);
    }

    public float method_6063() {
        return maxHealth;
    }

    /**
     * Subtracts the raw amount and always returns true; Minecraft's applies armor, immunity frames
     * and death handling.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        lastDamageSource = source;
        method_6033(health - amount);
        return true;
    }

    public boolean method_6092(class_1293 effect) {
        return effects.add(effect);
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.computeIfAbsent(attribute, a -> new class_1324(a.comp_349().fallback()));
    }
}
