// Stand-in for the host.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public int readableBytes() {
		return source.readableBytes();
	}

	public int readInt() {
		return source.readInt();
	}

	public void writeInt(int value) {
		source.writeInt(value);
	}

	public boolean readBoolean() {
		return source.readBoolean();
	}

	public void writeBoolean(boolean value) {
		source.writeBoolean(value);
	}

	public double readDouble() {
		return source.readDouble();
	}

	public void writeDouble(double value) {
		source.writeDouble(value);
	}

	/**
	 * Length is a plain int and maxLength is ignored; the game writes a VarInt length and throws
	 * once the limit is passed.
	 */
	public String m_130136_(int maxLength) {
		byte[] bytes = new byte[source.readInt()];
		source.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void m_130072_(String text, int maxLength) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		source.writeInt(bytes.length);
		source.writeBytes(bytes);
	}

	public BlockPos m_130135_() {
		return new BlockPos(source.readInt(), source.readInt(), source.readInt());
	}

	public FriendlyByteBuf m_130064_(BlockPos pos) {
		source.writeInt(pos.m_123341_());
		source.writeInt(pos.m_123342_());
		source.writeInt(pos.m_123343_());
		return this;
	}
}
