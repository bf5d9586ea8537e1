/*
 * Test base: before each test it loads the mod, gives Dynamicprice fresh settings and an empty
 * market, deletes both config files so load writes defaults, and joins a player with no server
 * address. Helpers build stacks by registry id, read MARKET entries, check lines in
 * ModLoader.SEEN, and drive /sell and the Sell button as a player would.
 */
package net.mcreator.dynamic_economy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeEach;

import net.mcreator.dynamic_economy.client.gui.SellScreen;
import net.mcreator.dynamic_economy.network.Dynamicprice;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod loaded by the stand-in's loader, a market as a first start writes it, a player who just joined. */
public abstract class GameTest {
	protected ServerPlayer player;

	@BeforeEach
	void startWorld() throws Exception {
		ModLoader.load();
		Dynamicprice.SETTINGS = new Dynamicprice.GlobalSettings();
		Dynamicprice.MARKET = new HashMap<>();
		Dynamicprice.rebalance(null); // clears the count of saturating sales
		// Deleting first means the load below starts from no files, as a first start does.
		Files.delete(config("market_config.json"));
		Files.delete(config("market_global_settings.json"));
		Dynamicprice.load();
		player = ModLoader.join("Steve", null);
	}

	protected static Path config(String name) {
		return FMLPaths.CONFIGDIR.get().resolve(name);
	}

	protected static ItemStack stack(String id, int count) {
		return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
	}

	protected static Dynamicprice.ItemData market(String id) {
		// Null for an id with no entry.
		return Dynamicprice.MARKET.get(id);
	}

	protected static void assertSeen(String line) {
		assertTrue(ModLoader.SEEN.contains(line), line);
	}

	/** The player types /sell and drags the stacks into the first sell slots. */
	protected SellScreen sell(ItemStack... stacks) {
		player.m_20194_().m_129892_().m_230957_(player.m_20203_(), "/sell");
		for (int i = 0; i < stacks.length; i++)
			player.f_36096_.m_38853_(i).m_5852_(stacks[i]);
		player.f_36096_.m_38946_();
		// Assumes /sell left a SellScreen open; any other screen fails the cast.
		return (SellScreen) Minecraft.m_91087_().f_91080_;
	}

	protected static void pressSell(SellScreen screen) {
		// SellScreen's only button is Sell, so this sends one sale.
		for (Button button : screen.m_6702_())
			button.m_5691_();
	}
}
