/*
 * Holds the mod's menu-type register and its only entry, "sell", made with IForgeMenuType so
 * SellMenu receives the extra data buffer from NetworkHooks.openScreen; SELL.get() works only once
 * the register is on the mod bus.
 */
package net.mcreator.dynamic_economy.init;

import net.mcreator.dynamic_economy.DynamicEconomyMod;
import net.mcreator.dynamic_economy.world.inventory.SellMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DynamicEconomyModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, DynamicEconomyMod.MODID);
	public static final RegistryObject<MenuType<SellMenu>> SELL = REGISTRY.register("sell", () -> IForgeMenuType.create(SellMenu::new));
}
