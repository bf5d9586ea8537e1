// Stand-in for the host.
package net.minecraft;

public enum ChatFormatting {
	RED, YELLOW, GRAY, GOLD, BOLD
}
