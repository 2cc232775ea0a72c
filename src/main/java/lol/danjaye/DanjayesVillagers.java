/*
 * Replaces the trade tables of several villager professions when the mod loads, and adds block
 * states to two point-of-interest entries. onInitialize handles one profession at a time: it
 * clears that profession's level map in class_3853.field_17067, then registers new factories for
 * levels between 1 and 5 through Fabric's TradeOfferHelper. Fixed offers come from createTrade,
 * with their stacks built once at registration, some by createNewDamagedItem or
 * createMultiStarRocket. Offers that need the trading entity or a random source call enchantItem,
 * createWhitelistedEnchantedBook or createRandomEnchantedBook each time their factory runs.
 * Initialization also registers the VillagerWavePayload server-to-client type, and id builds
 * identifiers in the mod's namespace.
 */
package lol.danjaye;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lol.danjaye.mixin.PointOfInterestTypesAccessor;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1914;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7477;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9283;
import net.minecraft.class_9284;
import net.minecraft.class_9304;
import net.minecraft.class_9306;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point whose onInitialize Fabric calls once at load. Every other member is static, and
 * the public helpers can also be called from outside.
 */
public class DanjayesVillagers implements ModInitializer {
    /**
     * Namespace shared by the logger name and every identifier built by id.
     */
    public static final String MOD_ID = "danjayes-villagers";

    public static final Logger LOGGER = LoggerFactory.getLogger(DanjayesVillagers.MOD_ID);

    /**
     * Builds a factory that ignores both the entity and the random source, and creates a new
     * class_1914 from the captured input and output each time it runs. Every offer built here
     * passes 0.05f as the last argument. The cost and output objects are captured once at
     * registration and handed to every offer as they are.
     */
    private static class_3853.class_1652 createTrade(class_9306 input, class_1799 output, int maxUses, int xp) {
        return (entity, random) -> new class_1914(input, output, maxUses, xp, 0.05f);
    }

    /**
     * Two-cost overload: secondaryCost is forwarded as an Optional, so callers wrap the second
     * item in Optional.of. Otherwise it behaves like the single-cost version.
     */
    private static class_3853.class_1652 createTrade(class_9306 primaryCost, Optional<class_9306> secondaryCost, class_1799 output, int maxUses, int xp) {
        return (entity, random) -> new class_1914(primaryCost, secondaryCost, output, maxUses, xp, 0.05f);
    }

    /**
     * Sets enchantmentKey at level on the given stack in place and returns that same stack, so a
     * caller can build and enchant in one expression. The key is resolved through the registry
     * reached from the villager's method_37908().method_30349(). If that registry or the key is
     * absent, the stack is returned unchanged.
     */
    public static class_1799 enchantItem(class_1646 villager, class_1799 stack, class_5321<class_1887> enchantmentKey, int level) {
        villager.method_37908().method_30349().method_46759(class_7924.field_41265).ifPresent(registry -> registry.method_46746(enchantmentKey).ifPresent(holder -> {
            // The builder starts from the stack's existing class_9334.field_49633 value, with
            // class_9304.field_49385 passed as the default. Enchantments already on the stack are
            // carried over, and only this key's level is set.
            class_9304 currentEnchantments = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
            class_9304.class_9305 builder = new class_9304.class_9305(currentEnchantments);
            builder.method_57547(holder, level);
            // The built component replaces the stack's previous value for that key.
            stack.method_57379(class_9334.field_49633, builder.method_57549());
        }));
        return stack;
    }

    /**
     * Creates a one-item stack of itemType and sets its class_9334.field_49629 component to
     * damage. For example, the toolsmith tier passes 150. Callers run this during registration, so
     * createTrade captures the finished stack.
     */
    public static class_1799 createNewDamagedItem(class_1935 itemType, int damage) {
        class_1799 item = new class_1799(itemType);
        item.method_57379(class_9334.field_49629, damage);
        return item;

    }

    /**
     * Produces one class_1802.field_8639 stack carrying a class_9284 built from flightDuration and
     * starCount identical explosions, then sets the stack count to fireworkCount. For example,
     * createMultiStarRocket(3, 5, 12) gives 12 rockets, each with flight value 3 and five bursts.
     */
    public static class_1799 createMultiStarRocket(int flightDuration, int starCount, int fireworkCount) {
        class_1799 rocketStack = new class_1799(class_1802.field_8639);
        List<class_9283> explosions = getFireworkExplosions(starCount);
        class_9284 fireworksComponent = new class_9284(flightDuration, explosions);
        rocketStack.method_57379(class_9334.field_49616, fireworksComponent);
        rocketStack.method_7939(fireworkCount);
        return rocketStack;
    }

    @NotNull
    private static List<class_9283> getFireworkExplosions(int starCount) {
        // A new list is made on each call. When starCount is zero or negative the loop never runs
        // and the list stays empty.
        List<class_9283> explosions = new ArrayList<>();
        for (int i = 0; i < starCount; i++) {
            // All bursts are identical: the same shape constant, red 0xFF0000 and white 0xFFFFFF
            // in both color lists, and both boolean flags true.
            class_9283 redWhiteBurst = new class_9283(class_9283.class_1782.field_7970, IntList.of(0xFF0000, 0xFFFFFF), IntList.of(0xFF0000, 0xFFFFFF), true, true);
            explosions.add(redWhiteBurst);
        }
        return explosions;
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
        // Every profession block follows the same order: fetch its level-to-factories map, clear
        // it, then register new levels. Fabric's TradeOfferHelper adds to this same map, so the
        // clear must come first or it would remove the new factories as well.
        Int2ObjectMap<class_3853.class_1652[]> armorerTrades = class_3853.field_17067.get(class_3852.field_17052);
        // When the profession has no entry the lookup yields null, nothing is cleared, and
        // registration still goes ahead.
        if (armorerTrades != null) {
            armorerTrades.clear();
        }

        // The second argument is the level that receives the factories. The lambda gets that
        // level's list and appends to it.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 1, factories -> {
            // Every trade in this method either charges or pays class_1802.field_8687. In
            // createTrade the two numbers after the stacks are maxUses and then xp, so this trade
            // allows 4 uses and gives 5 xp.
            factories.add(createTrade(new class_9306(class_1802.field_8713, 4), new class_1799(class_1802.field_8687, 2), 4, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8187), new class_1799(class_1802.field_8687, 12), 5, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8599), new class_1799(class_1802.field_8687, 10), 3, 5));

            factories.add(createTrade(new class_9306(class_1802.field_16306), new class_1799(class_1802.field_8687, 5), 5, 5));

            // Four offers share one price, 7 class_1802.field_8687, and each allows 10 uses.
            factories.add(createTrade(new class_9306(class_1802.field_8687, 7), new class_1799(class_1802.field_8371), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 7), new class_1799(class_1802.field_8403), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 7), new class_1799(class_1802.field_8699), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 7), new class_1799(class_1802.field_8475), 10, 5));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 2, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 16), new class_1799(class_1802.field_8523), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 10), new class_1799(class_1802.field_8743), 10, 5));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 3, factories -> {
            // Here the cost side carries the count: 16 class_1802.field_8620 buys 12
            // class_1802.field_8687, up to 12 times.
            factories.add(createTrade(new class_9306(class_1802.field_8620, 16), new class_1799(class_1802.field_8687, 12), 12, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8695, 25), new class_1799(class_1802.field_8687, 12), 12, 5));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 4, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8743), new class_1799(class_1802.field_8687, 3), 5, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8523), new class_1799(class_1802.field_8687, 5), 5, 5));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17052, 5, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8477, 1), new class_1799(class_1802.field_8687, 12), 3, 5));
            // This offer is built inline instead of through createTrade, because enchantItem needs
            // the trading entity. A new stack is made on every call, so offers never share it. The
            // cast assumes the entity is a class_1646; any other type would throw
            // ClassCastException.
            factories.add((entity, randomSource) -> {
                class_1799 chestplate = new class_1799(class_1802.field_8058);
                return new class_1914(new class_9306(class_1802.field_8687, 32), enchantItem((class_1646) entity, chestplate, class_1893.field_9111, 3), 3, 5, 0.05f);
            });
        });

        Int2ObjectMap<class_3853.class_1652[]> toolsmithTrades = class_3853.field_17067.get(class_3852.field_17064);
        if (toolsmithTrades != null) {
            toolsmithTrades.clear();
        }
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17064, 1, factories -> {
            // Each of these four sold stacks is made once by createNewDamagedItem with value 150
            // and then reused by its factory.
            factories.add(createTrade(new class_9306(class_1802.field_8687, 4), createNewDamagedItem(class_1802.field_8371, 150), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 4), createNewDamagedItem(class_1802.field_8403, 150), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 4), createNewDamagedItem(class_1802.field_8475, 150), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 4), createNewDamagedItem(class_1802.field_8699, 150), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8371), new class_1799(class_1802.field_8687, 5), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8403), new class_1799(class_1802.field_8687, 5), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8600), new class_1799(class_1802.field_8687), 5, 5));

        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17064, 2, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 7), new class_1799(class_1802.field_8371), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 7), new class_1799(class_1802.field_8699), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 7), new class_1799(class_1802.field_8403), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 7), new class_1799(class_1802.field_8475), 3, 5));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17064, 3, factories -> {
            // The stack is damaged with method_7974(50) before it is enchanted. The two-cost
            // class_1914 constructor then charges 29 class_1802.field_8687 plus one
            // class_1802.field_8371.
            factories.add((entity, randomSource) -> {
                class_1799 sword = new class_1799(class_1802.field_8371);
                sword.method_7974(50);
                return new class_1914(new class_9306(class_1802.field_8687, 29), Optional.of(new class_9306(class_1802.field_8371)), enchantItem((class_1646) entity, sword, class_1893.field_9118, 3), 3, 5, 0.05f);
            });
            factories.add((entity, randomSource) -> {
                // Same pattern with class_1802.field_8403, enchanted with class_1893.field_9119 at
                // level 2 instead of level 3.
                class_1799 sword = new class_1799(class_1802.field_8403);
                sword.method_7974(50);
                return new class_1914(new class_9306(class_1802.field_8687, 29), Optional.of(new class_9306(class_1802.field_8403)), enchantItem((class_1646) entity, sword, class_1893.field_9119, 2), 3, 5, 0.05f);
            });
        });

        Int2ObjectMap<class_3853.class_1652[]> paperboyTrades = class_3853.field_17067.get(class_3852.field_17058);
        if (paperboyTrades != null) {
            paperboyTrades.clear();
        }
        // Only levels 1 and 5 are registered for class_3852.field_17058. After the clear, its
        // levels 2 to 4 get no factories from this method.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17058, 1, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8371), new class_1799(class_1802.field_8687), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8782), new class_1799(class_1802.field_8687, 15), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8407, 5), new class_1799(class_1802.field_8687, 3), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8600, 2), new class_1799(class_1802.field_8687), 5, 5));
            factories.add(createTrade(new class_9306(class_1802.field_17503, 1), new class_1799(class_1802.field_8687), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8583, 6), new class_1799(class_1802.field_8687, 8), 8, 5));

        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17058, 5, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 10), new class_1799(class_1802.field_8477), 10, 5));
        });

        Int2ObjectMap<class_3853.class_1652[]> librarianTrades = class_3853.field_17067.get(class_3852.field_17060);
        if (librarianTrades != null) {
            librarianTrades.clear();
        }

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 1, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 3), new class_1799(class_1802.field_8536), 10, 5));
            // The book is rolled by createRandomEnchantedBook each time the factory runs, drawing
            // from the whole enchantment registry. Later librarian tiers use the whitelisted
            // builder instead. The offer costs 12 class_1802.field_8687 plus one
            // class_1802.field_8529.
            factories.add(
                    (entity, randomSource) -> new class_1914(new class_9306(class_1802.field_8687, 12), Optional.of(new class_9306(class_1802.field_8529)), createRandomEnchantedBook((class_1646) entity, randomSource), 3, 5, 0.05f)
            );
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 2, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8407, 16), new class_1799(class_1802.field_8687, 7), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8598), new class_1799(class_1802.field_8687, 9), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8529), new class_1799(class_1802.field_8687, 2), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8794), new class_1799(class_1802.field_8687, 4), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8674), new class_1799(class_1802.field_8687, 6), 2, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8745, 16), new class_1799(class_1802.field_8687, 7), 10, 5));
            // This whitelisted-book offer (15 class_1802.field_8687 plus one
            // class_1802.field_8529, 6 uses) appears unchanged at levels 2, 3 and 4. Level 5
            // raises its uses to 9.
            factories.add((entity, randomSource) -> new class_1914(new class_9306(class_1802.field_8687, 15), Optional.of(new class_9306(class_1802.field_8529)), createWhitelistedEnchantedBook((class_1646) entity, randomSource), 6, 5, 0.05f));

        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 3, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 10), new class_1799(class_1802.field_8529, 8), 10, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 16), new class_1799(class_1802.field_8745, 8), 10, 5));
            factories.add((entity, randomSource) -> new class_1914(new class_9306(class_1802.field_8687, 15), Optional.of(new class_9306(class_1802.field_8529)), createWhitelistedEnchantedBook((class_1646) entity, randomSource), 6, 5, 0.05f));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 4, factories -> {
            factories.add((entity, randomSource) -> new class_1914(new class_9306(class_1802.field_8687, 15), Optional.of(new class_9306(class_1802.field_8529)), createWhitelistedEnchantedBook((class_1646) entity, randomSource), 6, 5, 0.05f));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 5, factories -> {
            factories.add((entity, randomSource) -> new class_1914(new class_9306(class_1802.field_8687, 15), Optional.of(new class_9306(class_1802.field_8529)), createWhitelistedEnchantedBook((class_1646) entity, randomSource), 9, 5, 0.05f));
        });

        Int2ObjectMap<class_3853.class_1652[]> priestTrades = class_3853.field_17067.get(class_3852.field_17055);
        if (priestTrades != null) {
            priestTrades.clear();
        }
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 1, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 19), new class_1799(class_1802.field_8288), 1, 5));
            // Priest books cost 18 at levels 1 and 3 and 17 at level 5, each with 3 uses.
            factories.add((entity, randomSource) -> new class_1914(new class_9306(class_1802.field_8687, 18), Optional.of(new class_9306(class_1802.field_8529)), createWhitelistedEnchantedBook((class_1646) entity, randomSource), 3, 5, 0.05f));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 2, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 16), new class_1799(class_1802.field_8802), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8288), new class_1799(class_1802.field_8687, 16), 3, 5));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 3, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8550), new class_1799(class_1802.field_8705), 5, 5));
            factories.add((entity, randomSource) -> new class_1914(new class_9306(class_1802.field_8687, 18), Optional.of(new class_9306(class_1802.field_8529)), createWhitelistedEnchantedBook((class_1646) entity, randomSource), 3, 5, 0.05f));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 4, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 45), new class_1799(class_1802.field_8367), 1, 5));
        });
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17055, 5, factories -> {
            factories.add((entity, randomSource) -> new class_1914(new class_9306(class_1802.field_8687, 17), Optional.of(new class_9306(class_1802.field_8529)), createWhitelistedEnchantedBook((class_1646) entity, randomSource), 3, 5, 0.05f));
        });

        // If the lookup of class_7477.field_39281 in class_7923.field_41128 yields nothing,
        // orElseThrow throws and initialization stops.
        var priestPoi = class_7923.field_41128.method_46746(class_7477.field_39281).orElseThrow();
        // The states returned by method_9595().method_11662() for class_2246.field_10485 are
        // copied into an ImmutableSet, which drops any duplicates.
        ImmutableSet<class_2680> newJobStates = ImmutableSet.copyOf(class_2246.field_10485.method_9595().method_11662());
        // This goes through the PointOfInterestTypesAccessor mixin, so it only works when that
        // mixin is applied. It adds the states to the priestPoi entry.
        PointOfInterestTypesAccessor.invokeRegisterBlockStates(priestPoi, newJobStates);

        Int2ObjectMap<class_3853.class_1652[]> farmerTrades = class_3853.field_17067.get(class_3852.field_17056);
        if (farmerTrades != null) {
            farmerTrades.clear();
        }

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 1, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_17528, 3), new class_1799(class_1802.field_8687, 16), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 3), new class_1799(class_1802.field_8317, 6), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 6), new class_1799(class_1802.field_8229, 5), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8803), new class_1799(class_1802.field_8687, 2), 3, 5));
            // Potion stacks are created inside the factory, so each offer gets its own stack with
            // class_9334.field_49651 set to a class_1844 built from the class_1847 entry. Level 1
            // uses class_1802.field_8574; the higher levels use class_1802.field_8436.
            factories.add(((villager, randomSource) -> {
                class_1799 waterBottle = new class_1799(class_1802.field_8574);
                waterBottle.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8963));
                return new class_1914(new class_9306(class_1802.field_8687, 18), waterBottle, 1, 5, 0.05f);
            }));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 2, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_17518), new class_1799(class_1802.field_8687, 8), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 4), new class_1799(class_1802.field_46249, 6), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 12), new class_1799(class_1802.field_17534), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 16), new class_1799(class_1802.field_8103), 1, 5));
            factories.add(((villager, randomSource) -> {
                class_1799 waterBottle = new class_1799(class_1802.field_8436);
                waterBottle.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8978));
                return new class_1914(new class_9306(class_1802.field_8687, 26), waterBottle, 1, 5, 0.05f);
            }));
            factories.add(createTrade(new class_9306(class_1802.field_16309), new class_1799(class_1802.field_8687, 10), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687), new class_1799(class_1802.field_8279, 5), 12, 5));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 3, factories -> {
            // Sold as one stack created with damage value 175 during registration.
            factories.add(createTrade(new class_9306(class_1802.field_8687, 2), createNewDamagedItem(class_1802.field_8609, 175), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_17534), new class_1799(class_1802.field_8687, 12), 3, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8741), new class_1799(class_1802.field_8687, 10), 3, 5));
            factories.add(((villager, randomSource) -> {
                class_1799 waterBottle = new class_1799(class_1802.field_8436);
                waterBottle.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8987));
                return new class_1914(new class_9306(class_1802.field_8687, 9), waterBottle, 1, 5, 0.05f);
            }));
            // This is the only offer in the method that gives 10 xp instead of 5.
            factories.add(createTrade(new class_9306(class_1802.field_8687, 3), new class_1799(class_1802.field_8423, 18), 12, 10));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 4, factories -> {
            // Sold as one stack created with damage value 38.
            factories.add(createTrade(new class_9306(class_1802.field_8687, 2), createNewDamagedItem(class_1802.field_8699, 38), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 6), new class_1799(class_1802.field_8382, 12), 3, 5));
            factories.add(((villager, randomSource) -> {
                class_1799 waterBottle = new class_1799(class_1802.field_8436);
                waterBottle.method_57379(class_9334.field_49651, new class_1844(class_1847.field_9004));
                return new class_1914(new class_9306(class_1802.field_8687, 38), waterBottle, 1, 5, 0.05f);
            }));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 5, factories -> {
            // At level 5 the three potion offers differ only in potion entry, price (29, 29, 19)
            // and uses (5, 6, 3).
            factories.add(((villager, randomSource) -> {
                class_1799 waterBottle = new class_1799(class_1802.field_8436);
                waterBottle.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8980));
                return new class_1914(new class_9306(class_1802.field_8687, 29), waterBottle, 5, 5, 0.05f);
            }));
            factories.add(((villager, randomSource) -> {
                class_1799 waterBottle = new class_1799(class_1802.field_8436);
                waterBottle.method_57379(class_9334.field_49651, new class_1844(class_1847.field_9000));
                return new class_1914(new class_9306(class_1802.field_8687, 29), waterBottle, 6, 5, 0.05f);
            }));
            factories.add(((villager, randomSource) -> {
                class_1799 waterBottle = new class_1799(class_1802.field_8436);
                waterBottle.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8983));
                return new class_1914(new class_9306(class_1802.field_8687, 19), waterBottle, 3, 5, 0.05f);
            }));
            factories.add(createTrade(new class_9306(class_1802.field_17528, 18), new class_1799(class_1802.field_8687, 38), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_16309), new class_1799(class_1802.field_8687, 18), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 3), new class_1799(class_1802.field_8071, 18), 12, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 18), new class_1799(class_1802.field_8463, 1), 3, 5));
        });

        Int2ObjectMap<class_3853.class_1652[]> masonTrades = class_3853.field_17067.get(class_3852.field_17061);
        if (masonTrades != null) {
            masonTrades.clear();
        }
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17061, 1, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 5), new class_1799(class_1802.field_8371), 12, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 6), new class_1799(class_1802.field_8475), 12, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 13), new class_1799(class_1802.field_8399, 1), 4, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 8), new class_1799(class_1802.field_8255, 1), 10, 5));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17061, 2, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 45), new class_1799(class_1802.field_8773, 4), 4, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 15), new class_1799(class_1802.field_17519), 6, 5));
            // Uses twelve rockets, each with flight value 1 and two bursts, built once here and
            // captured by createTrade.
            factories.add(createTrade(new class_9306(class_1802.field_8687, 12), createMultiStarRocket(1, 2, 12), 12, 5));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17061, 3, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 8), new class_1799(class_1802.field_8107, 16), 10, 5));
            // Same price, output and uses as the first level-2 mason offer, so both levels list
            // it.
            factories.add(createTrade(new class_9306(class_1802.field_8687, 45), new class_1799(class_1802.field_8773, 4), 4, 5));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17061, 4, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687, 12), new class_1799(class_1802.field_8399, 1), 12, 5));
            // Uses twelve rockets, each with flight value 3 and five bursts.
            factories.add(createTrade(new class_9306(class_1802.field_8687, 16), createMultiStarRocket(3, 5, 12), 12, 5));
        });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17061, 5, factories -> {
            factories.add(createTrade(new class_9306(class_1802.field_8687), new class_1799(class_1802.field_8884), 1, 5));
            factories.add(createTrade(new class_9306(class_1802.field_8687, 16), new class_1799(class_1802.field_8626, 8), 12, 5));
        });

        // Same steps as for priestPoi: a failed lookup of class_7477.field_39287 throws, and the
        // states of class_2246.field_10535 are added through the accessor.
        var golemmanPoi = class_7923.field_41128.method_46746(class_7477.field_39287).orElseThrow();
        ImmutableSet<class_2680> newGolemmanJobStates = ImmutableSet.copyOf(class_2246.field_10535.method_9595().method_11662());
        PointOfInterestTypesAccessor.invokeRegisterBlockStates(golemmanPoi, newGolemmanJobStates);

        // Registers VillagerWavePayload's type and codec for play-phase server-to-client packets.
        // Fabric needs this before that payload can be sent.
        PayloadTypeRegistry.playS2C().register(VillagerWavePayload.TYPE, VillagerWavePayload.CODEC);
    }

    // Enchantments that whitelisted books can roll
    private static final List<class_5321<class_1887>> BOOK_WHITELIST = List.of(
            class_1893.field_9118,
            class_1893.field_9111,
            class_1893.field_9131,
            class_1893.field_9119,
            class_1893.field_9129,
            class_1893.field_9124,
            class_1893.field_9121,
            class_1893.field_9110,
            class_1893.field_9130
    );

    /**
     * Returns a class_1802.field_8598 stack holding one enchantment drawn from BOOK_WHITELIST
     * under class_9334.field_49643. If the registry or the drawn key is missing, the plain book is
     * returned.
     */
    public static class_1799 createWhitelistedEnchantedBook(class_1646 villager, class_5819 random) {
        class_1799 book = new class_1799(class_1802.field_8598);
        villager.method_37908().method_30349().method_46759(class_7924.field_41265).ifPresent(registry -> {

            // The index is drawn with BOOK_WHITELIST.size() as the bound, so any of the nine keys
            // can be chosen.
            class_5321<class_1887> randomKey = BOOK_WHITELIST.get(random.method_43048(BOOK_WHITELIST.size()));

            registry.method_46746(randomKey).ifPresent(enchantmentHolder -> {
                class_1887 enchantment = enchantmentHolder.comp_349();

                // The level range runs from min(method_8183(), 3) up to method_8183(). With a top
                // level of 5 the range is 3 to 5, drawn with bound 3. With a top level of 1 both
                // ends are 1 and the bound is 1, so such enchantments get their top level.
                int minLevel = Math.min(enchantment.method_8183(), 3);
                int maxLevel = enchantment.method_8183();
                int chosenLevel = minLevel + random.method_43048(maxLevel - minLevel + 1);

                // The builder starts from class_9304.field_49385 rather than the book's own
                // component, so the result holds this single enchantment only.
                class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
                builder.method_57547(enchantmentHolder, chosenLevel);
                // This writes the class_9334.field_49643 key, not the class_9334.field_49633 key
                // that enchantItem sets.
                book.method_57379(class_9334.field_49643, builder.method_57549());
            });
        });
        return book;
    }

    /**
     * Works like createWhitelistedEnchantedBook, except the enchantment comes from
     * registry.method_10240(random) over the whole registry and the level is capped at 3.
     */
    public static class_1799 createRandomEnchantedBook(class_1646 villager, class_5819 random) {
        class_1799 book = new class_1799(class_1802.field_8598);
        villager.method_37908().method_30349().method_46759(class_7924.field_41265).ifPresent(registry -> {
            // If method_10240 yields no entry, the book is returned without an enchantment.
            registry.method_10240(random).ifPresent(enchantmentHolder -> {
                class_1887 enchantment = enchantmentHolder.comp_349();

                // Levels run from method_8187() up to min(method_8183(), 3). Values of 1 and 5
                // give 1 to 3, drawn with bound 3; values of 1 and 1 give level 1 only.
                int minLevel = enchantment.method_8187();
                int maxLevel = Math.min(enchantment.method_8183(), 3);
                int chosenLevel = minLevel + random.method_43048(maxLevel - minLevel + 1);

                class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
                builder.method_57547(enchantmentHolder, chosenLevel);
                book.method_57379(class_9334.field_49643, builder.method_57549());
            });
        });
        return book;
    }

    /**
     * Pairs MOD_ID with path, so id("x") builds a class_2960 in this mod's namespace with path
     * "x".
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
