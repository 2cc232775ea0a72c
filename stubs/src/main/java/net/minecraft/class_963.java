// Stand-in for Minecraft's VillagerEntityRenderer: fills a render state from a villager.
package net.minecraft;

public class class_963 {
    public void method_62567(class_1646 villager, class_10080 state, float tickDelta) {
        state.baby = villager.method_6109();
    }
}
