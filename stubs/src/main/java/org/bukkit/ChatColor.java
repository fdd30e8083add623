/* Stand-in for the Bukkit server API: a colour code put into a chat message. */
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
