/*
 * Checks the mod's changes to the trade table class_3853.field_17067 and its item helpers in
 * DanjayesVillagers. The offers helper gives a fresh villager a profession and level and reads its
 * offers. The first test compares those offers with the table's factory arrays for each of the
 * seven changed professions at every level. Later tests check levels left without factories,
 * enchantItem adding to a stack, the two enchanted-book makers, createMultiStarRocket, and the
 * block states mapped to job-site POI types.
 */
package lol.danjaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1914;
import net.minecraft.class_2246;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7477;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9283;
import net.minecraft.class_9284;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class TradesTest extends ModTest {
    /**
     * The seven professions whose offers the first test checks at levels 1 to 5.
     */
    private static final List<class_5321<class_3852>> CHANGED = List.of(class_3852.field_17052, class_3852.field_17064,
            class_3852.field_17058, class_3852.field_17060, class_3852.field_17055, class_3852.field_17056, class_3852.field_17061);

    private List<class_1914> offers(class_5321<class_3852> profession, int level) {
        class_1646 villager = villager(class_3852.field_17051, 1);
        // For field_17058 the villager is first made a kid, with age -1 and one tick as in
        // VillagerLifeTest.kid, before that profession is set.
        if (profession == class_3852.field_17058) {
            villager.method_5614(-1);
            tick(1);
        }
        villager.method_7195(new class_3850(villager.method_7231().comp_3520(), world.method_30349().method_66874(profession), level));
        return villager.method_8264();
    }

    private static Map<class_6880<class_1887>, Integer> enchantments(class_1799 stack, net.minecraft.class_9331<class_9304> type) {
        // A stack lacking the component falls back to field_49385, so the helper also works on
        // stacks that were never enchanted.
        return stack.method_58695(type, class_9304.field_49385).enchantments();
    }

    @Test
    void eachChangedProfessionGetsTheModsOffersAtEachLevel() {
        for (class_5321<class_3852> profession : CHANGED) {
            for (int level = 1; level <= 5; level++) {
                class_3853.class_1652[] factories = class_3853.field_17067.get(profession).get(level);
                List<class_1914> offers = offers(profession, level);
                // Each level yields at most two offers from its factories, and none when the table
                // has no array there: armorer level 1 has 8 factories, as checked below, yet gives
                // 2 offers.
                assertEquals(factories == null ? 0 : Math.min(2, factories.length), offers.size(), profession + " level " + level);
                // The game's own stand-in offer (a book for an emerald, 1 xp) is gone.
                assertTrue(offers.stream().allMatch(offer -> offer.merchantExperience() >= 5));
            }
        }
        assertEquals(8, class_3853.field_17067.get(class_3852.field_17052).get(1).length);

        List<class_1914> armorer = offers(class_3852.field_17052, 5);
        class_1799 chestplate = armorer.stream().map(class_1914::sellItem).filter(s -> s.item == class_1802.field_8058).findFirst().orElseThrow();
        // The chestplate sold at level 5 carries exactly one enchantment, at level 3.
        assertEquals(List.of(3), List.copyOf(enchantments(chestplate, class_9334.field_49633).values()));

        for (class_1914 offer : offers(class_3852.field_17064, 3)) {
            // Each field_17064 offer at level 3 asks for the same item it sells as its second
            // price; the sold item holds 50 in the field_49629 component and has one enchantment.
            assertEquals(offer.sellItem().item, offer.secondBuyItem().orElseThrow().item());
            assertEquals(50, offer.sellItem().method_58695(class_9334.field_49629, 0));
            assertEquals(1, enchantments(offer.sellItem(), class_9334.field_49633).size());
        }
    }

    @Test
    void clearedLevelsStayEmptyAndAnEnchantmentAddsToTheStack() {
        // Level 2 of field_17058 is removed entirely and gives null, so offers() finds no
        // factories there and the first test expects 0 offers.
        assertNull(class_3853.field_17067.get(class_3852.field_17058).get(2));
        // Level 4 of field_17055 keeps a single factory, so the first test expects min(2, 1) = 1
        // offer.
        assertEquals(1, class_3853.field_17067.get(class_3852.field_17055).get(4).length);

        class_1646 villager = villager(class_3852.field_17051, 1);
        class_1799 sword = new class_1799(class_1802.field_8371);
        DanjayesVillagers.enchantItem(villager, sword, class_1893.field_9119, 1);
        // The second call adds sharpness next to unbreaking instead of replacing it, so the map
        // ends with both.
        DanjayesVillagers.enchantItem(villager, sword, class_1893.field_9118, 3);
        Map<String, Integer> levels = new HashMap<>();
        enchantments(sword, class_9334.field_49633).forEach((enchantment, level) -> levels.put(enchantment.key().id(), level));
        assertEquals(Map.of("unbreaking", 1, "sharpness", 3), levels);
    }

    @Test
    void enchantedBooksRollTheirLevelsInTheirRanges() {
        class_1646 villager = villager(class_3852.field_17051, 1);
        class_5819 random = new class_5819();
        // Three hundred rolls per maker give each level range many chances to fall outside its
        // bounds.
        for (int i = 0; i < 300; i++) {
            var whitelisted = enchantments(DanjayesVillagers.createWhitelistedEnchantedBook(villager, random), class_9334.field_49643);
            var any = enchantments(DanjayesVillagers.createRandomEnchantedBook(villager, random), class_9334.field_49643);
            for (var entry : whitelisted.entrySet()) {
                int max = entry.getKey().comp_349().method_8183();
                // Whitelisted books roll from min(max, 3) up to max: an enchantment with max 5
                // gives 3 to 5, and one with max 2 gives exactly 2.
                assertTrue(entry.getValue() >= Math.min(max, 3) && entry.getValue() <= max);
            }
            for (var entry : any.entrySet()) {
                // Random books roll from 1 up to min(max, 3): max 5 gives 1 to 3, and max 1 gives
                // only 1.
                assertTrue(entry.getValue() >= 1 && entry.getValue() <= Math.min(entry.getKey().comp_349().method_8183(), 3));
            }
            assertEquals(1, whitelisted.size());
            assertEquals(1, any.size());
        }
    }

    @Test
    void rocketsCarryTheirFlightCountAndExplosions() {
        class_1799 rocket = DanjayesVillagers.createMultiStarRocket(3, 5, 12);
        class_9284 fireworks = rocket.method_58695(class_9334.field_49616, null);
        // The arguments are flight count, explosion count and stack count, here 3, 5 and 12.
        assertEquals(12, rocket.count);
        assertEquals(3, fireworks.flightDuration());
        assertEquals(5, fireworks.explosions().size());
        assertTrue(fireworks.explosions().stream().allMatch(e -> e.shape() == class_9283.class_1782.field_7970 && e.hasTrail()));
        // Zero explosions give an empty explosion list, not a missing component.
        assertTrue(DanjayesVillagers.createMultiStarRocket(1, 0, 1).method_58695(class_9334.field_49616, null).explosions().isEmpty());
    }

    @Test
    void enchantingTablesAndAnvilsAreJobSites() {
        var cleric = class_7923.field_41128.method_46746(class_7477.field_39281).orElseThrow();
        var mason = class_7923.field_41128.method_46746(class_7477.field_39287).orElseThrow();
        // field_10485 has one state and field_10535 has four, and each of them maps to the cleric
        // or mason POI type respectively.
        assertEquals(1, class_2246.field_10485.method_9595().method_11662().size());
        class_2246.field_10485.method_9595().method_11662().forEach(state -> assertEquals(cleric, class_7477.POI_STATES_TO_TYPE.get(state)));
        assertEquals(4, class_2246.field_10535.method_9595().method_11662().size());
        class_2246.field_10535.method_9595().method_11662().forEach(state -> assertEquals(mason, class_7477.POI_STATES_TO_TYPE.get(state)));
        // No block state maps to the home POI type that GoalsTest uses.
        assertFalse(class_7477.POI_STATES_TO_TYPE.containsValue(class_7923.field_41128.method_46746(class_7477.field_39291).orElseThrow()));
    }
}
