/*
 * Sells the contents of a player's open menu for money. Each non-empty stack in the first 34 slots
 * whose item is not saturated is priced, recorded as a sale and removed. If anything sold, the
 * menu closes, a sound plays, the configured money command runs for the total, and the player sees
 * the amount.
 */
package net.mcreator.dynamic_economy.procedures;

import java.util.Locale;

import net.mcreator.dynamic_economy.network.Dynamicprice;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SellitemProcedure {
	public static void execute(LevelAccessor world, Entity entity) {

		if (entity == null)
			return;

		if (entity instanceof Player _player && _player.f_36096_ instanceof AbstractContainerMenu) {
			AbstractContainerMenu _menu = _player.f_36096_;

			double totalGold = 0;

			// Covers indices 0 through 33 inclusive, 34 slots in all.
			for (int i = 0; i <= 33; i++) {
				Slot slot = _menu.m_38853_(i);
				if (slot != null) {
					ItemStack itemstack = slot.m_7993_();

					if (!itemstack.m_41619_()) {
						String id = ForgeRegistries.ITEMS.getKey(itemstack.m_41720_()).toString();

						// Si saturé -> On ne vend pas, on laisse l'item
						if (!Dynamicprice.isSaturated(id)) {
							// The price is read before recordSale, so the whole stack is paid at
							// the pre-sale price: 64 items at 4.0 give 256. A later stack of the
							// same item then sees the raised stock and a lower price.
							double price = Dynamicprice.getPlayerSellPrice(id);
							totalGold += price * itemstack.m_41613_();

							// Enregistrement de la vente (influence le marché)
							Dynamicprice.recordSale(id, itemstack.m_41613_(), _player.m_20194_());

							// Suppression de l'item du slot
							slot.m_5852_(ItemStack.f_41583_);
						}
					}
				}
			}

			// If every stack was saturated or every slot was empty, nothing below runs and
			// saturated items stay in their slots.
			if (totalGold > 0) {
				// Force la synchronisation réseau du menu
				_menu.m_38946_();
				// Fermeture du menu
				_player.m_6915_();

				// Son de succès
				if (world instanceof Level _level) {
					SoundEvent se = ForgeRegistries.SOUND_EVENTS
							.getValue(new ResourceLocation("entity.experience_orb.pickup"));
					if (se != null)
						_level.m_6263_(null, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), se, SoundSource.PLAYERS, 1, 1);
				}

				// With decimals off, the total is floored, so 255.9 pays 255.
				String finalAmount = Dynamicprice.SETTINGS.allowDecimals ? String.format(Locale.US, "%.2f", totalGold)
						: String.valueOf((int) Math.floor(totalGold));

				// Envoi de la commande d'économie
				if (world instanceof ServerLevel _serverLevel) {
					String cmd = Dynamicprice.SETTINGS.moneyCommand;
					// With the default command, a player named NAME and a total of 256, this
					// becomes "give NAME emerald 256".
					cmd = cmd.replace("#player#", _player.m_7755_().getString());
					cmd = cmd.replace("#amount#", finalAmount);

					// Runs with permission level 4 under the EconomySystem label, so the command
					// does not depend on the seller's own permission level.
					_serverLevel.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _player.m_20182_(), _player.m_20155_(),
									_serverLevel, 4, "EconomySystem", Component.m_237113_("EconomySystem"),
									_serverLevel.m_7654_(), null),
							cmd);
				}

				// Notification sur l'overlay au-dessus de la barre d'expérience
				_player.m_5661_(Component.m_237113_("§a+" + finalAmount + "$"), true);
			}
		}
	}
}
