// Stand-in for the host.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.nio.file.*;

public enum FMLPaths {
	CONFIGDIR;

	public Path get() {
		try {
			// Resolves against the working directory, not the game directory.
			return Files.createDirectories(Path.of("config").toAbsolutePath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
