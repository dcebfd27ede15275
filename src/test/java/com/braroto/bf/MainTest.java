/*
 * Drives the plugin through the stub Server with lines of the form "player action [arg]", then
 * checks what players are sent, which the stub prints to standard output, or the config saved in a
 * temporary plugins folder. run builds the Server, and so enables the plugin, only on its first
 * call in a test, so players, permissions and counters carry over between calls.
 */
package com.braroto.bf;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	Server server;

	String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A fresh buffer on each call means the returned text holds only this call's output.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		if (server == null) {
			server = new Server(plugins.getRoot());
		}
		for (String line : lines.split("\n")) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	Path config() {
		return plugins.getRoot().toPath().resolve("BlockFatigue/config.yml");
	}

	@Test
	public void enableAddsDefaultsAndJoinResetsBadCounters() throws Exception {
		plugins.newFolder("BlockFatigue");
		Files.write(config(), "A: 11\nB: -1\nC: 10\n".getBytes());
		run("A join\nB join\nC join");
		String saved = new String(Files.readAllBytes(config()));
		// Counters 11 and -1 are reset to 0 on join while 10 is kept, and missing defaults such as
		// Chat are written alongside them.
		assertTrue(saved.contains("Chat: 1") && saved.endsWith("A: 0\nB: 0\nC: 10\n"));
	}

	@Test
	public void reloadNeedsPermissionThenReadsTheFile() throws Exception {
		assertTrue(run("A /bf reload").endsWith("§7bf.reload\n"));
		Files.write(config(), "Block: 1".getBytes());
		assertTrue(run("A perm bf.reload\nA /bf reload\nA break").contains("gets"));
	}

	@Test
	public void bfSendsUsageAndHelp() throws Exception {
		assertTrue(run("A /bf\nA /bf help").startsWith("A: /bf <help|reload>\nA: §7§l"));
	}

	@Test
	public void breakingBlockBlocksGivesFatigue() throws Exception {
		for (int i = 1; i < 10; i++) {
			assertEquals("", run("A break\nB perm bf.break.no\nB break"));
		}
		// On the tenth break, 10 blocks give Fatigue 2, sent as amplifier 1, for 5 seconds, which
		// is 200 ticks at 20 per second.
		assertEquals("A gets SLOW_DIGGING 200 ticks, amplifier 1\nA: §c10 blocks: Fatigue 2, time 5.\n",
				run("A break\nB break"));
	}

	@Test
	public void movingHungryGivesFatigue() throws Exception {
		assertEquals("A gets SLOW_DIGGING 200 ticks, amplifier 0\nA: §cFood 6: Fatigue 1, time 5.\n",
				run("A food 6\nA move\nB food 6\nB perm bf.foodlevel.no\nB move"));
	}

	@Test
	public void chattingHungryCostsFood() throws Exception {
		// Food 1 minus cost 1 gives 0, and the second chat again reports food 0, so food does not
		// go below zero.
		assertEquals("A: §cChat cost 1 food, food 0.\nA: §cChat cost 1 food, food 0.\n",
				run("A food 1\nA chat\nA chat\nB food 6\nB perm bf.chat.no\nB chat"));
	}
}
