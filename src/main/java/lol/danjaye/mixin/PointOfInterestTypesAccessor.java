/*
 * Gives static access to method_43990 of class_7477, which takes a class_4158 holder and a set of
 * block states. Mixin replaces the throwing body at runtime.
 */
package lol.danjaye.mixin;

import java.util.Set;

import net.minecraft.class_2680;
import net.minecraft.class_4158;
import net.minecraft.class_6880;
import net.minecraft.class_7477;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_7477.class)
public interface PointOfInterestTypesAccessor {
    @Invoker("method_43990")
    static void invokeRegisterBlockStates(class_6880<class_4158> holder, Set<class_2680> states) {
        throw new AssertionError();
    }
}
