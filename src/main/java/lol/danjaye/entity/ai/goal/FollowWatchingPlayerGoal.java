/*
 * Makes a villager follow a player who keeps looking at it. method_6264 counts consecutive calls
 * in which the same nearest watching player is found and starts the goal once that count reaches
 * 40; while running, method_6268 aims the villager at the player and walks it closer until about 4
 * blocks away, and method_6266 ends the goal once the player dies, looks away or moves beyond 12
 * blocks. target and stareTimer are shared across these methods, and method_6270 resets both.
 */
package lol.danjaye.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FollowWatchingPlayerGoal extends class_1352
{
    private static final Logger LOGGER = LoggerFactory.getLogger("FollowWatchingPlayerGoal");

    private static final double DETECTION_RANGE  = 12.0;
    private static final double FOLLOW_SPEED     = 0.5;
    /**
     * Squared distance: 16.0 means 4 blocks, compared against method_5858, which the range checks
     * also treat as squared.
     */
    private static final double STOP_DISTANCE_SQ = 16.0;
    private static final int    STARE_DELAY_TICKS = 40;
    private static final int    LOG_INTERVAL      = 20;

    private final class_1646 villager;
    private class_1657 target;
    /**
     * Consecutive method_6264 calls that found the same watching target; reset to 0 on a miss, on
     * a change of player and in method_6270.
     */
    private int stareTimer;
    private int tickCount;

    public FollowWatchingPlayerGoal(class_1646 villager)
    {
        this.villager = villager;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        LOGGER.info("[FollowWatchingPlayerGoal] Goal instantiated on villager {}", villager.method_5667());
    }

    @Override
    public boolean method_6264()
    {
        // Every call updates target and stareTimer, so this check is a counter rather than a pure
        // test.
        class_1657 player = findWatchingPlayer();

        if (player == null)
        {
            if (this.stareTimer > 0)
            {
                LOGGER.debug("[canUse] No watching player found — resetting stare timer (was {})", this.stareTimer);
            }
            this.stareTimer = 0;
            this.target = null;
            return false;
        }

        // Switching players restarts the count: if A stared for 30 calls and B is now nearest,
        // stareTimer goes to 0 and then 1.
        if (player != this.target)
        {
            LOGGER.info("[canUse] New watching player: {} — resetting stare timer", player.method_5477().getString());
            this.target = player;
            this.stareTimer = 0;
        }

        this.stareTimer++;

        if (this.stareTimer % LOG_INTERVAL == 0)
        {
            LOGGER.info("[canUse] Player {} has been staring for {} ticks (need {})",
                    player.method_5477().getString(), this.stareTimer, STARE_DELAY_TICKS);
        }

        boolean ready = this.stareTimer >= STARE_DELAY_TICKS;
        // ready stays true for every count past 40, but the threshold message logs only on the
        // call where it equals exactly 40.
        if (ready && this.stareTimer == STARE_DELAY_TICKS)
        {
            LOGGER.info("[canUse] Stare threshold reached — activating goal for {}", player.method_5477().getString());
        }
        return ready;
    }

    @Override
    public boolean method_6266()
    {
        if (this.target == null || !this.target.method_5805())
        {
            LOGGER.info("[canContinueToUse] Target null or dead — stopping");
            return false;
        }

        // Continuing needs no fresh count, only the same 0.97 cone; stareTimer is zeroed so a
        // restart needs another 40 calls.
        if (!isPlayerLookingAtVillager(this.target))
        {
            LOGGER.info("[canContinueToUse] {} looked away — stopping", this.target.method_5477().getString());
            this.stareTimer = 0;
            return false;
        }

        double distSq = this.villager.method_5858(this.target);
        // Range 12 gives 144 squared; a player at distSq 150 ends the goal even while still
        // looking.
        if (distSq > DETECTION_RANGE * DETECTION_RANGE)
        {
            LOGGER.info("[canContinueToUse] {} out of range (distSq={}) — stopping",
                    this.target.method_5477().getString(), String.format("%.1f", distSq));
            this.stareTimer = 0;
            return false;
        }

        return true;
    }

    @Override
    public void method_6269()
    {
        this.tickCount = 0;
        LOGGER.info("[start] Goal started, following {}", this.target != null ? this.target.method_5477().getString() : "null");
    }

    @Override
    public void method_6270()
    {
        LOGGER.info("[stop] Goal stopped");
        this.target = null;
        this.stareTimer = 0;
        this.tickCount = 0;
        this.villager.method_5942().method_6340();
    }

    @Override
    public void method_6268()
    {
        if (this.target == null)
        {
            LOGGER.warn("[tick] tick() called but target is null");
            return;
        }

        this.tickCount++;
        // Look control is aimed at the target on every call, which is why the constructor claims a
        // second control flag besides movement.
        this.villager.method_5988().method_6226(this.target, 10.0F, this.villager.method_5978());

        double distSq = this.villager.method_5858(this.target);
        // Example: at 5 blocks distSq is 25 > 16, so it walks; at 4 blocks distSq is 16, not
        // greater, so it stands still.
        if (distSq > STOP_DISTANCE_SQ)
        {
            this.villager.method_5942().method_6335(this.target, FOLLOW_SPEED);

            if (this.tickCount % LOG_INTERVAL == 0)
            {
                LOGGER.info("[tick] Moving toward {} (distSq={})", this.target.method_5477().getString(), String.format("%.1f", distSq));
            }
        }
        else
        {
            this.villager.method_5942().method_6340();

            if (this.tickCount % LOG_INTERVAL == 0)
            {
                LOGGER.info("[tick] Close enough to {}, standing still", this.target.method_5477().getString());
            }
        }
    }

    /**
     * Scans the world's player list for the nearest player within 12 blocks who is alive and
     * looking at the villager; strict < keeps the first one found on a tie, and null means none
     * qualified.
     */
    private class_1657 findWatchingPlayer()
    {
        class_1657 nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (class_1657 player : this.villager.method_37908().method_18456())
        {
            double dist = this.villager.method_5858(player);
            if (dist > DETECTION_RANGE * DETECTION_RANGE) continue;
            if (!player.method_5805()) continue;

            double dot = getDotToVillager(player);
            // 0.97 is the cosine of about 14 degrees, so the player's look must point within
            // roughly 14 degrees of the villager's center.
            boolean looking = dot > 0.97;

            if (this.stareTimer % LOG_INTERVAL == 0 || this.stareTimer == 0)
            {
                LOGGER.debug("[findWatchingPlayer] Player {} dot={} looking={} distSq={}",
                        player.method_5477().getString(),
                        String.format("%.4f", dot),
                        looking,
                        String.format("%.1f", dist));
            }

            if (!looking) continue;

            if (dist < nearestDist)
            {
                nearestDist = dist;
                nearest = player;
            }
        }

        return nearest;
    }

    private boolean isPlayerLookingAtVillager(class_1657 player)
    {
        return getDotToVillager(player) > 0.97;
    }

    // Cosine of the angle between the player's look direction and the direction to the villager's center.
    private double getDotToVillager(class_1657 player)
    {
        class_243 playerEye = player.method_33571();
        class_243 playerLook = player.method_5720();
        class_243 villagerCenter = this.villager.method_19538().method_1031(0.0, this.villager.method_17682() * 0.5, 0.0);
        // toVillager is normalised so the distance to the villager does not scale the result;
        // looking straight at the center gives 1.0 and 90 degrees off gives 0.
        class_243 toVillager = villagerCenter.method_1020(playerEye).method_1029();
        return playerLook.method_1026(toVillager);
    }
}
