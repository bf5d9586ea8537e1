/*
 * Checks selling through the screen: the drawn total, the closed menu and emptied slot after Sell,
 * stock raised by the sold counts, and the money command and action bar; a damaged stack blocking
 * the whole sale; a far client total replaced by the server's; and a dot in decimal payouts under
 * a French locale.
 */
package net.mcreator.dynamic_economy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import net.mcreator.dynamic_economy.client.gui.SellScreen;
import net.mcreator.dynamic_economy.network.Dynamicprice;
import net.mcreator.dynamic_economy.network.PriceDataMessage;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

class SellScreenTest extends GameTest {
	@Test
	void sellButtonSellsTheSlotsAndPays() {
		market("minecraft:iron_ingot").currentStock = 150; // 5.33 each
		SellScreen screen = sell(stack("minecraft:diamond", 3), stack("minecraft:iron_ingot", 2));
		screen.m_88315_(new GuiGraphics(), 0, 0, 0);
		// 3 × 8 + 2 × 5.33 = 34.67, shown whole with decimals off.
		assertSeen("draw: Total: 34$");

		pressSell(screen);
		assertNull(player.f_36096_);
		assertTrue(player.m_150109_().m_8020_(0).m_41619_());
		assertEquals(103, market("minecraft:diamond").currentStock);
		assertEquals(152, market("minecraft:iron_ingot").currentStock);
		assertSeen("command: give Steve emerald 34");
		assertSeen("action bar: §a+$34.00");
	}

	@Test
	void damagedStackRefusesTheSaleAndAFarClientTotalGetsTheServerPrice() {
		ItemStack sword = stack("minecraft:iron_sword", 1);
		sword.m_41721_(10);
		SellScreen screen = sell(stack("minecraft:diamond", 3), sword);
		pressSell(screen);
		assertSame(sword, player.f_36096_.m_38853_(1).m_7993_());
		assertEquals(100, market("minecraft:diamond").currentStock);
		assertSeen("chat: [Economy] Damaged items cannot be sold. Please repair them first.");
		assertSeen("sound: minecraft:entity.villager.no");
		screen.m_7379_();

		screen = sell(stack("minecraft:emerald", 3));
		// The client price set after opening makes the screen send 300, against the server's 3 × 8
		// = 24.
		PriceDataMessage.CLIENT_PRICES.put("minecraft:emerald", 100.0);
		pressSell(screen);
		assertSeen("chat: [Economy] Price mismatch detected. Using server price.");
		assertSeen("command: give Steve emerald 24");
	}

	@Test
	void decimalPayoutHasADotInAnyLocale() {
		Locale before = Locale.getDefault();
		// French formatting would write 2,67; the payout must still read 2.67.
		Locale.setDefault(Locale.FRANCE);
		try {
			Dynamicprice.SETTINGS.allowDecimals = true;
			Dynamicprice.SETTINGS.moneyCommand = "eco deposit #player# #amount#";
			market("minecraft:diamond").currentStock = 300; // 2.67 each
			pressSell(sell(stack("minecraft:diamond", 1)));
			assertSeen("command: eco deposit Steve 2.67");
		} finally {
			// Restored so later tests keep the previous default.
			Locale.setDefault(before);
		}
	}
}
