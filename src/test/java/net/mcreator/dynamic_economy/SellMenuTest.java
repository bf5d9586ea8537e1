/*
 * Checks /sell's menu: 70 slots with only those from 34 onward on the player's inventory, the
 * player's position carried in, and stacks returned on close; and that a Sell message sent while a
 * plain inventory menu is open takes nothing.
 */
package net.mcreator.dynamic_economy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.dynamic_economy.client.gui.SellScreen;
import net.mcreator.dynamic_economy.network.SellConfirmMessage;
import net.mcreator.dynamic_economy.world.inventory.SellMenu;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

class SellMenuTest extends GameTest {
	@Test
	void sellOpensTheMenuAndClosingGivesBackWhatIsLeft() {
		SellScreen screen = sell(stack("minecraft:diamond", 3));
		SellMenu menu = assertInstanceOf(SellMenu.class, player.f_36096_);
		assertEquals(70, menu.f_38839_.size());
		for (int i = 0; i < 70; i++)
			assertEquals(i >= 34, menu.m_38853_(i).f_40218_ == player.m_150109_(), "slot " + i);
		// SellCommand passes the player's block position, so z is the joined player's.
		assertEquals(-4, screen.m_6262_().z);
		assertEquals(3, screen.m_6262_().m_38853_(0).m_7993_().m_41613_());

		screen.m_7379_();
		assertNull(player.f_36096_);
		assertEquals(3, player.m_150109_().m_8020_(0).m_41613_());
	}

	@Test
	void aSellPacketWithTheInventoryOpenSellsNothing() {
		player.m_150109_().m_6836_(0, stack("minecraft:diamond", 3));
		// Slot 0 of this menu is the inventory slot holding the diamonds, so a handler that read
		// slots 0 to 33 of any menu would sell them.
		player.f_36096_ = new AbstractContainerMenu(null, 0) {{
			for (int i = 0; i < 36; i++)
				m_38897_(new Slot(player.m_150109_(), i, 0, 0));
		}};
		DynamicEconomyMod.PACKET_HANDLER.sendToServer(new SellConfirmMessage(24, List.of(), 0, 0, 0));
		assertEquals(3, player.m_150109_().m_8020_(0).m_41613_());
	}
}
