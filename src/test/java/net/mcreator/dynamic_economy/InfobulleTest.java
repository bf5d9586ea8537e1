/*
 * Checks the price lines a stack's tooltip gains: whole or two-decimal unit and stack prices, no
 * stack line for one item, a saturation notice instead of prices, nothing when turned off, and
 * with limitToIP, prices only on a matching server address.
 */
package net.mcreator.dynamic_economy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.dynamic_economy.network.Dynamicprice;
import net.mcreator.dynamic_economy.network.PriceDataMessage;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoader;

class InfobulleTest extends GameTest {
	private List<String> tooltip(int diamonds) {
		return stack("minecraft:diamond", diamonds).m_41651_(player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
	}

	@Test
	void showsPricesUnlessSaturatedOrTurnedOff() {
		market("minecraft:diamond").currentStock = 250; // 3.20 each
		// 3.20 shows as 3 with decimals off, and 3 × 3.20 = 9.60 as 9.
		assertEquals(List.of("minecraft:diamond", "Unit Price: 3$", "Total Stack: 9$"), tooltip(3));
		Dynamicprice.SETTINGS.allowDecimals = true;
		assertEquals(List.of("minecraft:diamond", "Unit Price: 3.20$", "Total Stack: 9.60$"), tooltip(3));
		assertEquals(List.of("minecraft:diamond", "Unit Price: 3.20$"), tooltip(1));

		market("minecraft:diamond").soldThisCycle = Dynamicprice.SETTINGS.defaultMaxItemsPerCycle;
		assertEquals(List.of("minecraft:diamond", "MARKET SATURATED"), tooltip(3));
		Dynamicprice.SETTINGS.showTooltip = false;
		assertEquals(List.of("minecraft:diamond"), tooltip(3));
	}

	@Test
	void limitToIpShowsPricesOnlyOnTheTargetServer() {
		PriceDataMessage.CLIENT_PRICES.put("minecraft:diamond", 1.0);
		Dynamicprice.SETTINGS.limitToIP = true;
		Dynamicprice.SETTINGS.targetIP = "Shop.Localhost";
		player = ModLoader.join("Steve", "play.SHOP.localhost:25565");
		// 1$ rather than the market's 8 means the line comes from CLIENT_PRICES; other letter case
		// and a port still match the target.
		assertEquals("Unit Price: 1$", tooltip(1).get(1));
		player = ModLoader.join("Steve", "localhost");
		assertEquals(1, tooltip(1).size());
		// No server address counts as no match.
		player = ModLoader.join("Steve", null);
		assertEquals(1, tooltip(1).size());
	}
}
