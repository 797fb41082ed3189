/*
 * Tests the drop prevention build on the stub server: how it handles the config on enable,
 * cancelled drops, and what happens to an anvil's contents on close.
 */
package me.lansavia.dp;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.junit.Test;

public class MainTest {

	File jar = new File("target/classes");

	@Test
	public void enableWritesDefaults() throws Exception {
		Path config = Path.of("plugins/DropPrevention/config.yml");
		Bukkit.load(jar);
		Files.writeString(config, "configOk: false\n");
		Bukkit.load(jar);
		// An existing file, even one holding only configOk: false, is expected back unchanged;
		// only a missing file gets the defaults written.
		assertEquals("configOk: false\n", Files.readString(config));
		Files.delete(config);
		Bukkit.load(jar);
		assertTrue(Files.readString(config).contains("permission: dp.allow"));
	}

	@Test
	public void dropIsCancelled() throws Exception {
		Bukkit server = Bukkit.load(jar);
		var out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		server.run("join Alex", "give Alex dirt 5", "drop Alex 0", "show Alex");
		// The expected refusal, the dirt back in slot 0 and the empty ground follow from the stub
		// returning a cancelled drop to its slot and taking it off the ground.
		assertTrue(out.toString().endsWith("drop items!\nPLAYER: 0=5 dirt\nENDER_CHEST:\nground: []\n"));
	}

	@Test
	public void anvilIsEmptied() throws Exception {
		Bukkit server = Bukkit.load(jar);
		Player alex = server.run("join Alex");
		var anvil = new Inventory(InventoryType.ANVIL, 2);
		anvil.addItem(new ItemStack("dirt", 5));
		server.callEvent(new InventoryCloseEvent(alex, anvil));
		// Closing Alex's own inventory afterwards must leave the result unchanged.
		server.callEvent(new InventoryCloseEvent(alex, alex.getInventory()));
		assertEquals("ANVIL: PLAYER: 0=5 dirt", anvil + " " + alex.getInventory());
	}
}
