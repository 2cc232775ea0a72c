/*
 * Moves a villager toward a home position while method_19502 finds a raid at its location that
 * passes the state checks below. method_6264 takes the position from the villager's remembered
 * home, or else from a point-of-interest search, and keeps it in homePos; method_6269 clears two
 * memory entries and requests one path there, method_6268 keeps one entry cleared, and method_6270
 * forgets the position and halts navigation.
 */
package lol.danjaye.entity.ai.goal;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.class_1352;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3765;
import net.minecraft.class_4140;
import net.minecraft.class_4153;
import net.minecraft.class_4208;
import net.minecraft.class_7477;

import org.jetbrains.annotations.Nullable;

public class FleeToHomeOnRaidGoal extends class_1352
{
    private final class_1646 villager;
    private final double speedModifier;
    /**
     * Set only by method_6264 and cleared in method_6270; while null, method_6266 ends the goal.
     */
    @Nullable
    private class_2338 homePos;

    public FleeToHomeOnRaidGoal(class_1646 villager, double speedModifier)
    {
        this.villager = villager;
        this.speedModifier = speedModifier;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264()
    {
        if (this.villager.method_5987())
        {
            return false;
        }

        class_3218 world = (class_3218) villager.method_37908();
        class_3765 raid = world.method_19502(villager.method_24515());
        // All four raid checks must pass to start; method_6266 repeats only the first three, so
        // method_20021 turning false does not end a run already under way.
        if (raid == null || !raid.method_16504() || raid.method_16832() || !raid.method_20021())
        {
            return false;
        }

        // A remembered home wins over the point-of-interest search, which only runs when this
        // memory is empty.
        Optional<class_4208> home = this.villager.method_18868().method_18904(class_4140.field_18438);
        if (home.isPresent())
        {
            this.homePos = home.get().comp_2208();
            return true;
        }

        // No remembered home: look for the nearest home point of interest within 48 blocks.
        Optional<class_2338> nearestHome = world.method_19494()
                .method_19127(registryEntry -> registryEntry.method_40225(class_7477.field_39291), pos -> true, this.villager.method_24515(), 48, class_4153.class_4155.field_18489);
        if (nearestHome.isPresent())
        {
            this.homePos = nearestHome.get();
            return true;
        }

        return false;
    }

    @Override
    public boolean method_6266()
    {
        if (this.homePos == null)
        {
            return false;
        }

        class_3218 world = (class_3218) villager.method_37908();
        class_3765 raid = world.method_19502(villager.method_24515());
        if (raid == null || !raid.method_16504() || raid.method_16832())
        {
            return false;
        }

        // Keeps running until the villager is within 2.0 of homePos, or navigation goes idle short of it,
        // so the goal stops and the next method_6264 paths again.
        return !this.villager.method_5942().method_6357() && !this.villager.method_24515().method_19771(this.homePos, 2.0D);
    }

    @Override
    public void method_6268()
    {
        // Clearing this entry on every tick, not just in method_6269, keeps it empty for the whole
        // run even if it is written between ticks.
        this.villager.method_18868().method_18875(class_4140.field_18445);
    }

    @Override
    public void method_6269()
    {
        if (this.homePos != null)
        {
            this.villager.method_18868().method_18875(class_4140.field_18445);
            this.villager.method_18868().method_18875(class_4140.field_18449);
            // Targets the block's integer coordinates at speedModifier; the path is requested only
            // here.
            this.villager.method_5942().method_6337(this.homePos.method_10263(), this.homePos.method_10264(), this.homePos.method_10260(), this.speedModifier);
        }
    }

    @Override
    public void method_6270()
    {
        // Dropping homePos means each new run recomputes the destination in method_6264 instead of
        // reusing an old one.
        this.homePos = null;
        this.villager.method_5942().method_6340();
    }
}
