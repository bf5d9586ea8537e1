// Stand-in for the host.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static Minecraft instance;
	public final Player f_91074_;
	public Screen f_91080_;
	private final ServerData currentServer;

	public Minecraft(Player player, ServerData currentServer) {
		this.f_91074_ = player;
		this.currentServer = currentServer;
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public ServerData m_91089_() {
		return currentServer;
	}

	public void m_91152_(Screen screen) {
		f_91080_ = screen;
		// This stub sizes each screen it sets at a fixed 427 by 240, where the game uses the
		// window's scaled size, and never calls removed() on the screen it replaces.
		if (screen != null)
			screen.m_6575_(this, 427, 240);
	}
}
