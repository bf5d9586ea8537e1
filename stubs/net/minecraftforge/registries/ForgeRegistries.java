// Stand-in for the host.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
	public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
	public static final ForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>();

	static {
		// Only these few vanilla items and sounds exist, so lookups of any others give null.
		for (String id : List.of("diamond", "emerald", "iron_ingot"))
			ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
		ITEMS.register(new ResourceLocation("iron_sword"), new Item(new Item.Properties().m_41503_(250)));
		for (String id : List.of("entity.villager.no", "entity.experience_orb.pickup"))
			SOUND_EVENTS.register(new ResourceLocation(id), new SoundEvent(new ResourceLocation(id)));
	}
}
