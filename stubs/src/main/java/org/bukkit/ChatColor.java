// Bukkit stand-in.
package org.bukkit;

public class ChatColor {

	public static String translateAlternateColorCodes(char altChar, String text) {
		// Unlike Bukkit, this keeps the code letter's case instead of lowercasing it.
		return text.replaceAll(altChar + "(?i)(?=[0-9a-fk-or])", "\u00a7");
	}
}
