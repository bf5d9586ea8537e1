/*
 * Registers /sell on Forge's command event; running it as a player opens the Sell menu through
 * NetworkHooks, writing the player's block position into the buffer the client's SellMenu reads
 * and into a separate buffer for the server's own SellMenu, so both hold the same x, y, z.
 */
package net.mcreator.dynamic_economy.command;

import io.netty.buffer.Unpooled;
import net.mcreator.dynamic_economy.world.inventory.SellMenu;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

/** /sell opens the Sell menu for the player who typed it, at their block position. */
@Mod.EventBusSubscriber
public class SellCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("sell").executes(arguments -> {
			// Throws CommandSyntaxException when the source is not a player, such as the server
			// console, so no menu opens there.
			ServerPlayer player = arguments.getSource().m_81375_();
			BlockPos pos = player.m_20183_();
			NetworkHooks.openScreen(player, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Sell");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player p) {
					return new SellMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, pos);
			return 0;
		}));
	}
}
