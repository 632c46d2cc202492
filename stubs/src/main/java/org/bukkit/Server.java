// Stand-in for a Bukkit server, which does the host's part: it loads the plug-in that plugin.yml
// names, as a server would, and takes typed lines from standard input (see the README).
package org.bukkit;

import io.github.apfelcreme.Pipes.libs.inventorygui.InventoryGui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.api.player.PlayerData;
import net.Indyuce.mmoitems.stat.type.ItemStat;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

    final Map<String, Player> online = new LinkedHashMap<>();
    final Map<UUID, OfflinePlayer> known = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;

    public Server() throws IOException, ReflectiveOperationException {
        Bukkit.server = this;
        MMOItems.plugin = new MMOItems();
        // The owner has opted out of bStats, so Metrics never sends anything.
        Path metrics = Paths.get("plugins", "bStats", "config.yml");
        Files.createDirectories(metrics.getParent());
        Files.write(metrics, ("enabled: false\nserverUuid: " + UUID.randomUUID() + "\n").getBytes());
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        // Only onEnable is called here, while Bukkit calls a plugin's onLoad first.
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }

    /**
     * Runs one typed line; whatever it throws is printed, and the server goes on.
     */
    public void run(String line) {
        // A tab line keeps a trailing empty argument; a command drops it, as Bukkit does.
        String[] words = line.split(" ", line.startsWith("tab ") ? -1 : 0);
        try {
            switch (words[0]) {
                case "join":
                    Player player = new Player(words[1], words.length > 2 && words[2].equals("op"));
                    online.put(words[1].toLowerCase(), player);
                    known.put(player.getUniqueId(), player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                    break;
                case "quit":
                    // The player is removed without any event, while Bukkit fires a
                    // PlayerQuitEvent when a player leaves.
                    online.remove(words[1].toLowerCase());
                    break;
                case "click":
                    InventoryGui.getOpen(Bukkit.getPlayer(words[1])).click(Integer.parseInt(words[2]));
                    break;
                case "stats":
                    for (ItemStat stat : MMOItems.plugin.getStats().getNumericStats()) {
                        double total = PlayerData.get(Bukkit.getPlayer(words[1])).getStats().getInstance(stat).getTotal();
                        if (total != 0) {
                            System.out.println(stat.getId() + ": " + total);
                        }
                    }
                    break;
                case "tab":
                    List<String> offers = command(words[2]).tabComplete(Bukkit.getPlayer(words[1]), words[2].substring(1), Arrays.copyOfRange(words, 3, words.length));
                    // On a null answer this prints every online name unfiltered, while Bukkit
                    // offers only the names that start with the last typed argument.
                    System.out.println(offers != null ? offers : online.values().stream().map(Player::getName).collect(Collectors.toList()));
                    break;
                default:
                    int start = words[0].startsWith("/") ? 0 : 1;
                    CommandSender sender = start == 0 ? this : Bukkit.getPlayer(words[0]);
                    command(words[start]).execute(sender, words[start].substring(1), Arrays.copyOfRange(words, start + 1, words.length));
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // The console: it holds every permission.
    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    private PluginCommand command(String typed) {
        PluginCommand command = plugin.getCommand(typed.substring(1));
        if (command == null) {
            throw new IllegalArgumentException("Unknown command: " + typed);
        }
        return command;
    }
}
