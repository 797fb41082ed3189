/*
 * Runs the plugin built into target/classes on the stub server by feeding it console lines, then
 * checks the printed text, the config file and inventories. play() starts a fresh server on each
 * call, points System.out at a buffer and returns everything printed, so tests assert on the end
 * of that text.
 */
package me.lansavia.dp;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class MainTest {

	File jar = new File("target/classes");

	String play(String... lines) throws Exception {
		Bukkit server = Bukkit.load(jar);
		var out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		server.run(lines);
		return out.toString();
	}

	@Test
	public void enableWritesDefaults() throws Exception {
		Path config = Path.of("plugins/EnderDrops/config.yml");
		play();
		// Overwriting the file with one custom key makes the second enable keep my.admin first and
		// add the missing defaults after it, in the order the regex expects.
		Files.writeString(config, "admin_permission: my.admin\n");
		play();
		assertTrue(Files.readString(config).matches("(?s)\\{admin_permission: my.admin, .*enderchest_permission: drop.enderchest.*"));
	}

	@Test
	public void dropIsGivenBack() throws Exception {
		assertTrue(play("join Alex", "join Bob dp.allow", "give Alex dirt 5", "give Bob sand 5", "drop Alex 0", "drop Bob 0", "tick", "show Alex")
				.endsWith("drop items!\nPLAYER: 0=5 dirt\nENDER_CHEST:\nground: [5 sand]\n"));
	}

	@Test
	public void addToInvOverflows() throws Exception {
		// 2240 dirt is 35 stacks of 64 in slots 0 to 34, and the 60 stone sit in slot 35. So 4
		// more stone fill that slot to 64, and the 3 sand, with no room left, are expected in the
		// ender chest.
		Player alex = Bukkit.load(jar).run("join Alex", "give Alex dirt 2240", "give Alex stone 60");
		((Main) Main.p).addToInv(alex, new ItemStack("stone", 4), new ItemStack("sand", 3));
		assertEquals("ENDER_CHEST: 0=3 sand", alex.getEnderChest().toString());
	}

	@Test
	public void joinTellsOps() throws Exception {
		assertTrue(play("join Op op").contains("Plugin is not up to date!"));
	}

	@Test
	public void upToDateReadsFeed() throws Exception {
		Path feed = Path.of("target/files.rss");
		// A local feed read through a file URI lets the check run without network access.
		Files.writeString(feed, "<rss><item>\n<title>Ender Drops 1.0</title>\n<link>https://x.org</link>\n</item></rss>");
		play();
		updateCheck check = new updateCheck((Main) Main.p, feed.toUri().toString());
		assertTrue(check.upToDate());
		assertEquals("https://x.org", check.lastVUrl);
	}

	@Test
	public void enderchestNeedsPermission() throws Exception {
		assertTrue(play("join Steve drop.enderchest", "cmd Steve enderchest").endsWith("Steve opened ENDER_CHEST:\n"));
		assertTrue(play("join Alex", "cmd Alex enderchest").endsWith("open your ender chest!\n"));
	}
}
