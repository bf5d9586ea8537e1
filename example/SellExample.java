/*
 * Drives the sell flow as a plain program: each id=count argument becomes a stack whose tooltip is
 * printed, /sell opens the menu, the stacks fill the first slots, the screen is drawn to show its
 * total and each of its buttons is pressed. The player's open menu and Minecraft's current screen
 * carry state between steps, so /sell must run before the slots are filled or the screen is read.
 */
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's part: a player joins with the stacks named as id=count, types /sell, drags them into the sell slots and presses Sell. */
public class SellExample {
	public static void main(String[] args) throws Exception {
		ModLoader.load();
		ServerPlayer player = ModLoader.join("Steve", null);
		List<ItemStack> stacks = new ArrayList<>();
		for (String arg : args.length > 0 ? args : new String[] {"minecraft:diamond=3", "minecraft:iron_ingot=12"}) {
			String[] idAndCount = arg.split("=");
			// Without "=" the index 1 throws, and a count that isn't an integer makes parseInt
			// throw.
			ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(idAndCount[0])), Integer.parseInt(idAndCount[1]));
			stacks.add(stack);
			System.out.println("tooltip: " + String.join(" | ", stack.m_41651_(player, TooltipFlag.NORMAL).stream().map(Component::getString).toList()));
		}

		System.out.println("> /sell");
		player.m_20194_().m_129892_().m_230957_(player.m_20203_(), "/sell");
		for (int i = 0; i < stacks.size(); i++)
			player.f_36096_.m_38853_(i).m_5852_(stacks.get(i));
		player.f_36096_.m_38946_();
		Screen screen = Minecraft.m_91087_().f_91080_;
		screen.m_88315_(new GuiGraphics(), 0, 0, 0);

		System.out.println("> Sell");
		for (Button button : screen.m_6702_())
			button.m_5691_();
	}
}
