// Stand-in for Minecraft's VillagerEntity (with MerchantEntity's customer): villager data, brain,
// trading state and offers. The methods the mod's mixins replace keep plain bodies here.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_1646 extends class_1296 implements class_4094 {
    private boolean field_25167;
    private int field_18528;
    private boolean field_18529;
    private class_1657 field_18530;
    public class_1657 customer;
    private List<class_1914> offers;
    private class_3850 data;
    private class_4095<class_1646> brain;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world, class_6880<class_3854> villagerType) {
        super(type, world);
        this.data = new class_3850(villagerType, world.method_30349().method_66874(class_3852.field_17051), 1);
        this.brain = this.method_18867();
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 entityData) {
        return entityData;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    protected void method_5958(class_3218 world) {
        this.brain.method_19542(world, this);
    }

    public class_3850 method_7231() {
        return data;
    }

    public void method_7195(class_3850 data) {
        this.data = data;
    }

    public class_4095<class_1646> method_18868() {
        return brain;
    }

    public class_4095<class_1646> method_18867() {
        class_4095<class_1646> brain = new class_4095<>();
        this.method_19174(brain);
        return brain;
    }

    /**
     * Adds no tasks here, unlike Minecraft's, which fills the brain with the villager's
     * activities.
     */
    private void method_19174(class_4095<class_1646> brain) {
    }

    @Override
    protected void method_5619() {
        this.brain = this.method_18867();
    }

    /**
     * Checks only the age; Minecraft's also needs enough food and the villager not sleeping.
     */
    public boolean method_19184() {
        return age == 0;
    }

    /**
     * The child copies this villager's type; Minecraft's picks the type from the biome or either
     * parent.
     */
    public class_1646 method_7225(class_3218 world, class_1296 other) {
        return new class_1646(class_1299.field_6077, world, data.comp_3520());
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 other) {
        return this.method_7225(world, other);
    }

    public void method_5652(class_11372 view) {
    }

    public void method_5749(class_11368 view) {
    }

    public boolean method_18009() {
        return customer != null;
    }

    protected void method_19181() {
        this.customer = null;
    }

    private void method_16918() {
        this.data = new class_3850(data.comp_3520(), data.comp_3521(), data.comp_3522() + 1);
        this.method_7237();
    }

    public List<class_1914> method_8264() {
        if (offers == null) {
            offers = new ArrayList<>();
            this.method_7237();
        }
        return offers;
    }

    // Adds up to two offers from the factories of the current profession and level, picked at random.
    private void method_7237() {
        Int2ObjectMap<class_3853.class_1652[]> levels = class_3853.field_17067.get(data.comp_3521().key());
        if (offers == null || levels == null || levels.get(data.comp_3522()) == null) {
            return;
        }
        List<class_3853.class_1652> pool = new ArrayList<>(Arrays.asList(levels.get(data.comp_3522())));
        for (int added = 0; added < 2 && !pool.isEmpty(); ) {
            class_1914 offer = pool.remove(field_5974.method_43048(pool.size())).method_7246(this, field_5974);
            if (offer != null) {
                offers.add(offer);
                added++;
            }
        }
    }
}
