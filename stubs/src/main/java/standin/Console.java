/*
 * Stand-in for the Bukkit server API: a console that starts the server with the plug-in on the
 * classpath and plays one player's actions, one a line from standard input, until "stop".
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class Console {
    private static final String USAGE = "Actions: /<label> [args], console <label> [args], op, deop, gamemode creative|survival,"
            + " block <x> <y> <z> <id>[:<data>], left|right <x> <y> <z>, hold <slot>, inv, look <x> <y> <z>, stop";

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
        Server server = new Server();
        server.load(new File("plugins"));
        Player player = new Player("Steve", server.world);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop");) {
            String[] w = line.split("\\s+");
            try {
                if (w[0].startsWith("/")) {
                    server.dispatch(player, line.substring(1));
                } else if (w[0].equals("console") && w.length > 1) {
                    server.dispatch(server.console, line.substring(7));
                } else if (w[0].equals("op") || w[0].equals("deop")) {
                    player.setOp(w[0].equals("op"));
                } else if (w[0].equals("gamemode")) {
                    player.setGameMode(GameMode.valueOf(w[1].toUpperCase()));
                } else if (w[0].equals("block")) {
                    String[] id = (w[4] + ":0").split(":");
                    block(server, w).setTypeIdAndData(Integer.parseInt(id[0]), Byte.parseByte(id[1]), false);
                } else if (w[0].equals("left") || w[0].equals("right")) {
                    // Through Server.click a survival left click never breaks the block, unlike
                    // the game, where digging it out does.
                    server.click(player, w[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(server, w));
                } else if (w[0].equals("hold")) {
                    player.getInventory().setHeldItemSlot(Integer.parseInt(w[1]));
                } else if (w[0].equals("inv")) {
                    ItemStack[] slots = player.getInventory().getContents();
                    for (int i = 0; i < slots.length; i++) {
                        if (slots[i] != null) {
                            System.out.println(i + " " + slots[i].getType() + " " + slots[i].getDurability() + " " + slots[i].getAmount());
                        }
                    }
                } else if (w[0].equals("look")) {
                    Block block = block(server, w);
                    System.out.println(block.getType() + " " + block.getTypeId() + ":" + block.getData());
                } else {
                    System.out.println(USAGE);
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
        }
        server.disable();
    }

    private static Block block(Server server, String[] w) {
        return server.world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }
}
