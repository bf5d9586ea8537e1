/*
 * Pins Dynamicprice's market rules: a first load writes defaults with one entry per registered
 * item and reads edits back, price falls as stock rises between a floor and maxPrice, sales fill a
 * per-item cycle count up to saturation, and enough saturated items or an overdue timer rebalance
 * every stock.
 */
package net.mcreator.dynamic_economy;

import static net.mcreator.dynamic_economy.network.Dynamicprice.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraftforge.registries.ForgeRegistries;

class DynamicpriceTest extends GameTest {
	@Test
	void firstUseWritesDefaultsAndEditedFilesAreReadBack() throws Exception {
		JsonObject settings = JsonParser.parseString(Files.readString(config("market_global_settings.json"))).getAsJsonObject();
		JsonObject market = JsonParser.parseString(Files.readString(config("market_config.json"))).getAsJsonObject();
		assertEquals("give #player# emerald #amount#", settings.get("moneyCommand").getAsString());
		assertEquals(ForgeRegistries.ITEMS.getKeys().size(), market.size());
		assertEquals(100, market.getAsJsonObject("minecraft:iron_sword").get("currentStock").getAsDouble());

		settings.addProperty("taxMultiplier", 0.5);
		market.getAsJsonObject("minecraft:diamond").addProperty("basePrice", 20);
		Files.writeString(config("market_global_settings.json"), settings.toString());
		Files.writeString(config("market_config.json"), market.toString());
		load();
		// Base price 20 times tax multiplier 0.5 gives 10 at the default stock of 100.
		assertEquals(10, getPlayerSellPrice("minecraft:diamond"), 1e-9);
		// Blank files must not break load; the price that follows is pinned at 5.
		Files.writeString(config("market_global_settings.json"), "");
		Files.writeString(config("market_config.json"), "");
		load();
		assertEquals(5, getPlayerSellPrice("minecraft:diamond"), 1e-9);
	}

	@Test
	void priceFallsAsStockRisesWithinItsBounds() {
		assertEquals(8, getPlayerSellPrice("minecraft:diamond"), 1e-9);
		market("minecraft:diamond").currentStock = 200;
		// Prices here follow 800 / stock: 100 gives 8, 200 gives 4.
		assertEquals(4, getPlayerSellPrice("minecraft:diamond"), 1e-9);
		market("minecraft:diamond").currentStock = 1e9;
		// A huge stock hits the 0.01 floor, still scaled by the 0.8 multiplier.
		assertEquals(0.01 * 0.8, getPlayerSellPrice("minecraft:diamond"), 1e-9);
		// At stock 1 the unscaled 1000 is capped at maxPrice 500, then 0.8 gives 400.
		market("minecraft:diamond").currentStock = 1;
		market("minecraft:diamond").maxPrice = 500;
		assertEquals(400, getPlayerSellPrice("minecraft:diamond"), 1e-9);

		assertEquals(8, getPlayerSellPrice("mod:unknown"), 1e-9);
		assertFalse(MARKET.containsKey("mod:unknown"));
	}

	@Test
	void enoughSaturatingSalesErodeEveryStock() {
		SETTINGS.defaultMaxItemsPerCycle = 10;
		SETTINGS.categoriesBeforeReset = 2;
		recordSale("minecraft:diamond", 4, null);
		assertEquals(104, market("minecraft:diamond").currentStock);
		assertEquals(4, market("minecraft:diamond").soldThisCycle);
		assertFalse(isSaturated("minecraft:diamond"));
		recordSale("minecraft:diamond", 6, null);
		assertTrue(isSaturated("minecraft:diamond"));

		// Emerald is the second saturated item, meeting categoriesBeforeReset 2: every stock is
		// multiplied by 0.98 and cycle counts clear, so 110 becomes 107.8 and iron's 100 becomes
		// 98.
		recordSale("minecraft:emerald", 10, null);
		assertEquals(110 * 0.98, market("minecraft:diamond").currentStock, 1e-9);
		assertEquals(110 * 0.98, market("minecraft:emerald").currentStock, 1e-9);
		assertEquals(98, market("minecraft:iron_ingot").currentStock, 1e-9);
		assertFalse(isSaturated("minecraft:diamond"));
		assertEquals(0, market("minecraft:emerald").soldThisCycle);
	}

	@Test
	void anOverdueTimerErodesStocksOnTheNextLookup() {
		long start = System.currentTimeMillis();
		SETTINGS.hoursBetweenReset = 1;
		SETTINGS.lastRebalanceTime = start - 2 * 60 * 60 * 1000;
		market("minecraft:diamond").currentStock = 200;
		// A one-hour period two hours overdue rebalances on any price lookup, here of another
		// item: 200 × 0.98 = 196.
		getPlayerSellPrice("minecraft:emerald");
		assertEquals(196, market("minecraft:diamond").currentStock, 1e-9);
		assertTrue(SETTINGS.lastRebalanceTime >= start);
	}
}
