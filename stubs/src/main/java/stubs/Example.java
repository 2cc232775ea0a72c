// The host's part of the example: starts the mod as the loader stand-in does and plays one scene, a
// cleric beside a zombie with a player watching from a client, then prints what came back.
package stubs;

import lol.danjaye.WavingVillager;

import net.minecraft.class_10080;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3854;
import net.minecraft.class_5321;
import net.minecraft.class_620;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_963;

import stubs.loader.Entrypoints;

public final class Example {
    public static void main(String[] args) {
        Entrypoints.start();

        class_3218 server = new class_3218();
        class_6880<class_3854> plains = server.method_30349().method_66874(new class_5321<>("plains"));
        class_1646 cleric = new class_1646(class_1299.field_6077, server, plains);
        cleric.method_7195(new class_3850(plains, server.method_30349().method_66874(class_3852.field_17055), 1));
        cleric.method_6033(7.0F);
        class_1642 zombie = new class_1642(class_1299.field_6051, server);
        zombie.setPos(4, 0, 3);
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        class_3222 player = new class_3222(server, "Steve", client);
        player.setPos(-6, 0, 2);
        server.add(cleric);
        server.add(zombie);
        server.add(player);

        class_1646 copy = new class_1646(class_1299.field_6077, client.field_1687, plains);
        copy.id = cleric.id;
        client.field_1687.add(copy);

        int ticks = 0;
        // Ticks the server world, then the client world, until the zombie's health leaves full or
        // 1000 ticks pass. The printed count is therefore the tick of the first damage, or 1000 if
        // none came.
        while (zombie.health == zombie.maxHealth && ticks < 1000) {
            server.tick();
            client.field_1687.tick();
            ticks++;
        }

        class_10080 state = new class_10080();
        new class_963().method_62567(copy, state, 0.5F);
        class_620 model = new class_620();
        model.method_62123(state);

        System.out.printf("The cleric's ability fired after %d ticks%n", ticks);
        System.out.printf("zombie: health %.1f, fire ticks %d, velocity %s%n", zombie.health, zombie.fireTicks, zombie.velocity);
        System.out.printf("cleric: health %.1f of %.1f%n", cleric.health, cleric.maxHealth);
        System.out.printf("client copy waving: %b, progress %.3f%n", ((WavingVillager) copy).DanjayesVillagers$isWaving(),
                ((WavingVillager) copy).DanjayesVillagers$getWavingProgress(0.5F));
        System.out.printf("arms: pitch %.3f, roll %.3f%n", model.arms().field_3654, model.arms().field_3674);
    }
}
