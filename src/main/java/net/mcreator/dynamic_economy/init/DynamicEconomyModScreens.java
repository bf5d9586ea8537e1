/*
 * Links the SELL menu type to SellScreen during client setup, so opening that menu builds a
 * SellScreen. enqueueWork defers the registration to the main thread.
 */
package net.mcreator.dynamic_economy.init;

import net.mcreator.dynamic_economy.client.gui.SellScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DynamicEconomyModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(DynamicEconomyModMenus.SELL.get(), SellScreen::new);
		});
	}

	/**
	 * Callback shape taking an element type code, a name and a state object.
	 */
	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
