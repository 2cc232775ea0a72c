/*
 * Record payload carrying a single entity id, registered under the "mymod:villager_wave"
 * identifier and serialized by CODEC; ExampleModClient registers its client receiver against TYPE.
 */
package lol.danjaye;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record VillagerWavePayload(int entityId) implements class_8710
{
    public static final class_8710.class_9154<VillagerWavePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("mymod", "villager_wave"));

    // The entity id is written and read as a plain 4-byte int.
    public static final class_9139<class_9129, VillagerWavePayload> CODEC =
            class_9139.method_56434(
                    class_9139.method_56437((class_9129 buf, Integer val) -> buf.method_53002(val), buf -> buf.readInt()),
                    VillagerWavePayload::entityId, VillagerWavePayload::new);

    /**
     * Returns the shared TYPE constant, so the networking layer matches this payload with the
     * receiver registered for TYPE.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479()
    {
        return TYPE;
    }
}
