// Stand-in for Fabric API's PlayerLookup: the players of a world within view distance (10 chunks)
// of a position.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private static final int VIEW_DISTANCE_CHUNKS = 10;

    public static Collection<class_3222> tracking(class_3218 world, class_2338 pos) {
        List<class_3222> players = new ArrayList<>();
        for (class_1657 player : world.method_18456()) {
            class_2338 at = player.method_24515();
            // A fixed 10-chunk square stands in for Fabric's check of which players track the
            // chunk.
            if (player instanceof class_3222 serverPlayer && Math.abs((at.x() >> 4) - (pos.x() >> 4)) <= VIEW_DISTANCE_CHUNKS
                    && Math.abs((at.z() >> 4) - (pos.z() >> 4)) <= VIEW_DISTANCE_CHUNKS) {
                players.add(serverPlayer);
            }
        }
        return players;
    }
}
