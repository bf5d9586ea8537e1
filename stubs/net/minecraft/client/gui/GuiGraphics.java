// Stand-in for the host.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModLoader;

public class GuiGraphics {
	/**
	 * Draws nothing in this stub.
	 */
	public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
	}

	public void m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
		// Unlike the game, which renders the text and returns its width, this stub only passes
		// "draw: " and the text to ModLoader.see.
		ModLoader.see("draw: " + text);
	}

	public void m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		m_280056_(font, text.getString(), x, y, color, dropShadow);
	}
}
