/*
 * Lets callers read and write field_6201 of class_1308 and call method_5959 directly.
 * VillagerMixin uses field_6201 to add its own goals.
 */
package lol.danjaye.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1308.class)
public interface MobAccessorMixin {
    @Accessor("field_6201")
    class_1355 getGoalSelector();

    @Accessor("field_6201")
    void setGoalSelector(class_1355 selector);

    @Invoker("method_5959")
    void invokeRegisterGoals();
}
