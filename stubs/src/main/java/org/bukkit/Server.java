// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, runs 20 ticks a second, and lets the console act as players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static final String USAGE = "Use: join NAME, NAME /COMMAND [ARGS], /COMMAND [ARGS], respawn NAME, stop";
    private static final CommandSender CONSOLE = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[CONSOLE] message: " + message);
        }

        public String getName() {
            return "CONSOLE";
        }
    };
    public final List<Runnable> tasks = new ArrayList<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;
    private boolean running = true;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        // Replaces any earlier server, unlike Bukkit, which refuses to set its server twice; the
        // tests rely on this to start a second one.
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void tick() {
        new ArrayList<>(tasks).forEach(Runnable::run);
    }

    public void console(String line) throws ReflectiveOperationException {
        line = line.trim();
        String[] words = line.split(" +", 2);
        if (words[0].equals("stop")) {
            plugin.onDisable();
            running = false;
            return;
        }
        if (line.startsWith("/")) {
            command(CONSOLE, line);
            return;
        }
        if (words.length < 2) {
            System.out.println(USAGE);
            return;
        }
        if (words[0].equals("join")) {
            Player player = new Player(words[1]);
            players.put(player.getName(), player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
            pluginManager.callEvent(event);
            Bukkit.broadcastMessage(event.getJoinMessage());
            return;
        }
        Player player = players.get(words[0].equals("respawn") ? words[1] : words[0]);
        if (player == null) {
            System.out.println("Not online: " + line);
        } else if (words[0].equals("respawn")) {
            pluginManager.callEvent(new PlayerRespawnEvent(player));
        } else if (words[1].startsWith("/")) {
            command(player, words[1]);
        } else {
            System.out.println(USAGE);
        }
    }

    // Like a real server, answers an unknown command, a command whose executor returns false with its usage, and one that throws with an error.
    private void command(CommandSender sender, String line) {
        String[] args = line.substring(1).split(" ");
        // Looks up the name exactly as typed; Bukkit lowercases it first and also accepts aliases
        // and plugin-prefixed names.
        PluginCommand command = plugin.getCommand(args[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + args[0]);
        } else {
            try {
                if (!command.getExecutor().onCommand(sender, command, args[0], Arrays.copyOfRange(args, 1, args.length))) {
                    // Always sends /label, ignoring any usage text plugin.yml declares, which
                    // Bukkit would send instead.
                    sender.sendMessage("/" + args[0]);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                sender.sendMessage("An internal error occurred while attempting to perform this command");
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(input::add));
        reader.setDaemon(true);
        reader.start();
        while (server.running) {
            for (String line; server.running && (line = input.poll()) != null; ) {
                server.console(line);
            }
            server.tick();
            Thread.sleep(50);
        }
    }
}
