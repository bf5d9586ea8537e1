/*
 * Container menu built on both sides, with 34 sell slots over a private SimpleContainer, then the
 * player's main rows and hotbar, placed on the grid SellScreen draws. The BlockPos in the open
 * buffer becomes x, y, z, which stay 0 when the buffer is null.
 */
package net.mcreator.dynamic_economy.world.inventory;

import net.mcreator.dynamic_economy.init.DynamicEconomyModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;

/**
 * Slots 0 to 33 are the sell slots, the ones both sell paths read; the player's 27 inventory and 9
 * hotbar slots follow.
 */
public class SellMenu extends AbstractContainerMenu {
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final SimpleContainer internal = new SimpleContainer(34);

	public SellMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DynamicEconomyModMenus.SELL.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
		for (int si = 0; si < 34; ++si)
			this.m_38897_(new Slot(internal, si, 8 + si % 9 * 18, 18 + si / 9 * 18));
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 102 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 8 + si * 18, 160));
	}

	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		// Closing without selling gives back what is still in the sell slots.
		if (playerIn instanceof ServerPlayer) {
			// Only the server returns stacks, and m_8016_ empties each slot as it goes.
			for (int j = 0; j < internal.m_6643_(); ++j)
				playerIn.m_150109_().m_150079_(internal.m_8016_(j));
		}
	}
}
