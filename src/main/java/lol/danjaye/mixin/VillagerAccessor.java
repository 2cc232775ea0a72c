/*
 * Opens four private fields of class_1646 for reading and writing, and two of its methods for
 * direct calls. VillagerMixin's replaced method_5958 needs them to run its tick steps from outside
 * the class.
 */
package lol.danjaye.mixin;

import net.minecraft.class_1646;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1646.class)
public interface VillagerAccessor {

    @Accessor("field_25167")
    boolean isAssignProfessionWhenSpawned();

    @Accessor("field_25167")
    void setAssignProfessionWhenSpawned(boolean value);

    /**
     * VillagerMixin lowers this by one per tick call and acts when it reaches zero.
     */
    @Accessor("field_18528")
    int getUpdateMerchantTimer();

    @Accessor("field_18528")
    void setUpdateMerchantTimer(int value);

    @Accessor("field_18529")
    boolean isIncreaseProfessionLevelOnUpdate();

    @Accessor("field_18529")
    void setIncreaseProfessionLevelOnUpdate(boolean value);

    @Accessor("field_18530")
    class_1657 getLastTradedPlayer();

    @Accessor("field_18530")
    void setLastTradedPlayer(class_1657 value);


    @Invoker("method_16918")
    void invokeIncreaseMerchantCareer();

    @Invoker("method_19181")
    void invokeStopTrading();
}
