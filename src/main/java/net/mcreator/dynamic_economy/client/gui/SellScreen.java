/*
 * Client screen for the sell menu: init requests prices and adds the Sell button, each draw totals
 * the sell slots at PriceDataMessage.CLIENT_PRICES, and Sell sends that total, the saturated ids
 * and the menu's block position in a SellConfirmMessage.
 */
package net.mcreator.dynamic_economy.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.dynamic_economy.DynamicEconomyMod;
import net.mcreator.dynamic_economy.network.Dynamicprice;
import net.mcreator.dynamic_economy.network.PriceDataMessage;
import net.mcreator.dynamic_economy.network.PriceRequestMessage;
import net.mcreator.dynamic_economy.network.SellConfirmMessage;
import net.mcreator.dynamic_economy.world.inventory.SellMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** The Sell button sends the total at the prices the server last sent; the server checks it against its own. */
public class SellScreen extends AbstractContainerScreen<SellMenu> {
	public SellScreen(SellMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.f_97726_ = 176;
		// 184 instead of the default 166 fits four rows of sell slots above the inventory rows,
		// which SellMenu starts at y 102.
		this.f_97727_ = 184;
	}

	private static String id(ItemStack stack) {
		return ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
	}

	/**
	 * Reads only slots 0 to 33, the sell slots; empty and damaged stacks add nothing, and an id
	 * the client has no price for counts as 0.
	 */
	private double total() {
		double total = 0;
		for (int i = 0; i <= 33; i++) {
			ItemStack stack = this.f_97732_.m_38853_(i).m_7993_();
			if (!stack.m_41619_() && !SellConfirmMessage.isDamaged(stack))
				total += PriceDataMessage.CLIENT_PRICES.getOrDefault(id(stack), 0.0) * stack.m_41613_();
		}
		return total;
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		guiGraphics.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0xFFC6C6C6);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// With decimals off, SellScreenTest expects 3 diamonds at 8 plus 2 iron ingots at about
		// 5.33, 34.67 in all, to show as 34.
		String totalStr = SellConfirmMessage.formatPrice(total(), Dynamicprice.SETTINGS.allowDecimals);
		guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 4210752, false);
		guiGraphics.m_280056_(this.f_96547_, "Total: " + totalStr + "$", 8, 90, 4210752, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Sent on every init; until the reply arrives, totals use whatever CLIENT_PRICES already
		// holds.
		DynamicEconomyMod.PACKET_HANDLER.sendToServer(new PriceRequestMessage());
		this.m_142416_(Button.m_253074_(Component.m_237113_("Sell"), e -> {
			List<String> saturatedIds = new ArrayList<>();
			for (int i = 0; i <= 33; i++) {
				ItemStack stack = this.f_97732_.m_38853_(i).m_7993_();
				if (!stack.m_41619_() && Dynamicprice.isSaturated(id(stack)))
					saturatedIds.add(id(stack));
			}
			// The total is the client's estimate: SellScreenTest expects the server to pay its own
			// price when the two differ.
			DynamicEconomyMod.PACKET_HANDLER.sendToServer(new SellConfirmMessage(total(), saturatedIds, this.f_97732_.x, this.f_97732_.y, this.f_97732_.z));
		}).m_252987_(this.f_97735_ + 118, this.f_97736_ + 84, 50, 20).m_253136_());
	}
}
