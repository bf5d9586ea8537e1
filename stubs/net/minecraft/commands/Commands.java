// Stand-in for the host.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraftforge.fml.ModLoader;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/**
	 * Leading slash is stripped the same way, but a syntax error is only printed and gives 0; the
	 * game sends the error to the source.
	 */
	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public CommandDispatcher<CommandSourceStack> m_82094_() {
		return dispatcher;
	}

	public int m_230957_(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		ModLoader.see("command: " + line);
		try {
			return dispatcher.execute(line, source);
		} catch (CommandSyntaxException e) {
			ModLoader.see("command failed: " + e.getMessage());
			return 0;
		}
	}
}
