/*
 * Runs SellitemProcedure on the open sell menu: diamonds and iron sell for 3 × 8 + 2 × 3.20 =
 * 30.40, paid as 30, while the saturated emeralds keep their stock and come back to the player's
 * first inventory slot.
 */
package net.mcreator.dynamic_economy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.dynamic_economy.procedures.SellitemProcedure;

class SellitemProcedureTest extends GameTest {
	@Test
	void sellsWhatIsNotSaturatedAndLeavesTheRest() {
		market("minecraft:emerald").soldThisCycle = 5000;
		market("minecraft:iron_ingot").currentStock = 250; // 3.20 each
		sell(stack("minecraft:diamond", 3), stack("minecraft:emerald", 2), stack("minecraft:iron_ingot", 2));
		SellitemProcedure.execute(player.m_9236_(), player);

		assertEquals(103, market("minecraft:diamond").currentStock);
		assertEquals(100, market("minecraft:emerald").currentStock);
		assertEquals(2, player.m_150109_().m_8020_(0).m_41613_());
		assertSeen("command: give Steve emerald 30");
		assertSeen("action bar: §a+30$");
	}
}
