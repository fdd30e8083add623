/* Stand-in for the Bukkit server API: the console; keeps and prints, colour codes taken out, each message it receives. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message.replaceAll("\u00A7.", ""));
    }
}
