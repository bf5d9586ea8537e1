package net.mcreator.dynamic_economy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.dynamic_economy.client.gui.SellScreen;
import net.mcreator.dynamic_economy.world.inventory.SellMenu;

class SellMenuTest extends GameTest {
	@Test
	void sellOpensTheMenuAndClosingGivesBackWhatIsLeft() {
		SellScreen screen = sell(stack("minecraft:diamond", 3));
		SellMenu menu = assertInstanceOf(SellMenu.class, player.f_36096_);
		assertEquals(70, menu.f_38839_.size());
		for (int i = 0; i < 70; i++)
			assertEquals(i >= 34, menu.m_38853_(i).f_40218_ == player.m_150109_(), "slot " + i);
		assertNotSame(menu, screen.m_6262_());
		assertEquals(-4, screen.m_6262_().z);
		assertEquals(3, screen.m_6262_().m_38853_(0).m_7993_().m_41613_());

		screen.m_7379_();
		assertNull(player.f_36096_);
		assertEquals(3, player.m_150109_().m_8020_(0).m_41613_());
	}
}
