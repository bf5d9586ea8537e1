// Stand-in for the host.
package net.minecraft.world.entity;

import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private final Level level;
	private final String name;
	/**
	 * Position is fixed and rotation is always zero, unlike the game's entity.
	 */
	private final double x = 8.5, y = 64, z = -3.5;

	protected Entity(Level level, String name) {
		this.level = level;
		this.name = name;
	}

	public Level m_9236_() {
		return level;
	}

	public MinecraftServer m_20194_() {
		return level.m_7654_();
	}

	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public Vec2 m_20155_() {
		return new Vec2(0, 0);
	}

	public BlockPos m_20183_() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public CommandSourceStack m_20203_() {
		// Permission level is always 0 here; the game uses the entity's own level.
		return new CommandSourceStack(CommandSource.f_80164_, m_20182_(), m_20155_(), (ServerLevel) level, 0, name, m_7755_(), m_20194_(), this);
	}
}
