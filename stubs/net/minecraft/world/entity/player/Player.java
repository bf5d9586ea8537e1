// Stand-in for the host: in this one-player world the server's and the client's player are one.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

public abstract class Player extends Entity {
	private final Inventory inventory = new Inventory(this);
	public AbstractContainerMenu f_36096_;

	protected Player(Level level, String name) {
		super(level, name);
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public void m_6915_() {
		if (f_36096_ != null)
			f_36096_.m_6877_(this);
		f_36096_ = null;
		Minecraft.m_91087_().m_91152_(null);
	}

	/**
	 * Prints and records the message through ModLoader.see; no chat screen is involved.
	 */
	public void m_213846_(Component message) {
		ModLoader.see("chat: " + message.getString());
	}

	public void m_5661_(Component message, boolean actionBar) {
		ModLoader.see((actionBar ? "action bar: " : "chat: ") + message.getString());
	}
}
