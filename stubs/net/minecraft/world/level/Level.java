// Stand-in for the host.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

public abstract class Level implements LevelAccessor {
	public MinecraftServer m_7654_() {
		return null;
	}

	/**
	 * Prints only the sound id; the player, position, volume and pitch are ignored.
	 */
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		ModLoader.see("sound: " + sound);
	}
}
