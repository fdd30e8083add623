package com.gallavan.ebuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in from its own plugin.yml into the server stand-in and plays a player's part. */
public class EBuilderTest {
    /**
     * A new root for every test, so the data folder (root plus the plug-in's name) starts without
     * config.yml or data.yml.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private Server server;
    private JavaPlugin plugin;
    private Player player;

    @Before
    public void enable() throws Exception {
        // Each Server has its own PluginManager, so listeners registered in an earlier test are
        // never called here.
        server = new Server();
        plugin = server.load(plugins.getRoot());
        player = new Player("Steve", server.world);
        // The stub Player grants a permission only to an operator, so Steve passes every
        // hasPermission check; players made later stay non-op.
        player.setOp(true);
    }

    private File data() {
        return new File(plugin.getDataFolder(), "data.yml");
    }

    private Block block(int x, int id, int data) {
        // The world keeps one Block per coordinate, so the same x returns and overwrites the same
        // object at height 64.
        Block block = server.world.getBlockAt(x, 64, 0);
        block.setTypeIdAndData(id, (byte) data, false);
        return block;
    }

    /** What the sender was told since the last call, colour codes taken out. */
    private static String said(CommandSender sender) {
        // A section sign plus the next character is one colour code, so a message "§cNo" reads
        // "No"; messages are joined by newlines.
        String text = String.join("\n", sender.messages).replaceAll("\u00A7.", "");
        sender.messages.clear();
        return text;
    }

    @Test
    public void enablingWritesConfigAndData() {
        assertTrue(new File(plugin.getDataFolder(), "config.yml").exists());
        assertTrue(data().exists());
    }

    @Test
    public void toolCommandsGiveOperatorsTheConfiguredItemOnly() {
        Player guest = new Player("Alex", server.world);
        String[] labels = {"e", "r", "id"};
        Material[] items = {Material.BLAZE_ROD, Material.GOLD_AXE, Material.STICK};
        for (int i = 0; i < labels.length; i++) {
            server.dispatch(player, labels[i]);
            // Each tool is a different item, so addItem puts it in the first empty slot: e in 0, r
            // in 1, id in 2.
            assertEquals(items[i], player.getInventory().getContents()[i].getType());
            server.dispatch(guest, labels[i]);
            assertEquals("[eBuilder] You don't have permission to do that!", said(guest));
            server.dispatch(server.console, labels[i]);
            assertEquals("[eBuilder] Command /" + labels[i] + " cannot be run from the console!", said(server.console));
        }
        assertNull(guest.getInventory().getContents()[0]);
    }

    @Test
    public void equipGives64OnRightClickAndOneOnLeftClick() {
        server.dispatch(player, "e");
        Block wool = block(1, 35, 14);
        server.click(player, Action.RIGHT_CLICK_BLOCK, wool);
        // Slot 1 already holds 64, the stack limit in addItem, so the single wool from the left
        // click starts slot 2.
        server.click(player, Action.LEFT_CLICK_BLOCK, wool);
        ItemStack[] slots = player.getInventory().getContents();
        assertEquals(Material.WOOL, slots[1].getType());
        assertEquals(14, slots[1].getDurability());
        assertEquals(64, slots[1].getAmount());
        assertEquals(14, slots[2].getDurability());
        assertEquals(1, slots[2].getAmount());
        YamlConfiguration stored = YamlConfiguration.loadConfiguration(data());
        assertEquals("wool", stored.getString("Steve.equip.name"));
        assertEquals(35, stored.getInt("Steve.equip.first"));
        assertEquals(14, stored.getInt("Steve.equip.second"));

        player.setOp(false);
        server.click(player, Action.RIGHT_CLICK_BLOCK, wool);
        // getContents returns the live slot array, so slot 3 staying null shows the click gave a
        // non-operator nothing.
        assertNull(slots[3]);
    }

    @Test
    public void replaceSelectsOnLeftClickAndPastesOnRightClick() {
        server.dispatch(player, "r");
        Block stone = block(2, 1, 0);
        server.click(player, Action.RIGHT_CLICK_BLOCK, stone);
        assertTrue(said(player).endsWith("You haven't selected a block!"));
        server.click(player, Action.LEFT_CLICK_BLOCK, block(1, 35, 14));
        assertTrue(said(player).endsWith("You have selected wool."));
        server.click(player, Action.RIGHT_CLICK_BLOCK, stone);
        assertEquals(35, stone.getTypeId());
        assertEquals(14, stone.getData());
    }

    @Test
    public void identityTellsNameIdAndLocation() {
        server.dispatch(player, "id");
        // Drops the reply to /id so the next check sees only the click's messages.
        said(player);
        server.click(player, Action.LEFT_CLICK_BLOCK, block(1, 35, 14));
        assertEquals("\n[eBuilder] Material name: WOOL\n[eBuilder] Material ID: 35:14\n"
                + "[eBuilder] Block location: world, 1, 64, 0\n", said(player));
    }

    @Test
    public void creativeLeftClickWithEachToolLeavesTheBlock() {
        // In creative, Server.click follows a left click with a BlockBreakEvent and turns the
        // block to air unless cancelled, so wool staying id 35 shows each tool cancels the break.
        player.setGameMode(GameMode.CREATIVE);
        Block wool = block(1, 35, 14);
        server.dispatch(player, "e");
        server.dispatch(player, "r");
        server.dispatch(player, "id");
        for (int slot = 0; slot < 3; slot++) {
            player.getInventory().setHeldItemSlot(slot);
            server.click(player, Action.LEFT_CLICK_BLOCK, wool);
            assertEquals(35, wool.getTypeId());
        }
    }

    @Test
    public void eraseNeedsOperatorAndPassword() {
        // getConfig falls back to the jar's config.yml, so this is the shipped password unless the
        // data folder's copy sets another.
        String password = plugin.getConfig().getString("Erase Password");
        Player guest = new Player("Alex", server.world);
        server.dispatch(guest, "erase " + password);
        assertTrue(said(guest).contains("You do not have access to this!"));
        server.dispatch(player, "erase");
        assertTrue(said(player).contains("You must enter a password to do this."));
        server.dispatch(player, "erase wrong");
        assertTrue(said(player).contains("Invalid password."));
        assertTrue(data().exists());
        server.dispatch(player, "erase " + password);
        assertTrue(said(player).contains("Erase complete."));
        assertFalse(data().exists());
    }

    @Test
    public void eraseForgetsLoadedSelections() {
        server.dispatch(player, "r");
        server.click(player, Action.LEFT_CLICK_BLOCK, block(1, 35, 14));
        server.dispatch(player, "erase " + plugin.getConfig().getString("Erase Password"));
        Block stone = block(2, 1, 0);
        server.click(player, Action.RIGHT_CLICK_BLOCK, stone);
        assertTrue(said(player).endsWith("You haven't selected a block!"));
        // Stone still being id 1 shows erase dropped the selection held in memory, not only the
        // file.
        assertEquals(1, stone.getTypeId());

        server.dispatch(player, "e");
        // Slot 0 holds the replace tool from /r, so slot 1 is the equip tool here.
        player.getInventory().setHeldItemSlot(1);
        server.click(player, Action.LEFT_CLICK_BLOCK, stone);
        YamlConfiguration stored = YamlConfiguration.loadConfiguration(data());
        assertEquals(1, stored.getInt("Steve.equip.first"));
        // The rewritten data.yml has the new equip entry but no replace selection, so the erased
        // one was not saved back.
        assertNull(stored.getString("Steve.replace.clicked.name"));
    }

    @Test
    public void fromIdParsesTypeAndData() {
        // As asserted, "35:14" gives WOOL with durability 14: id before the colon, data after.
        ItemStack item = new Equip((eBuilder) plugin).fromId("35:14", 1);
        assertEquals(Material.WOOL, item.getType());
        assertEquals(14, item.getDurability());
    }
}
