// Stand-in for Minecraft 1.21.11's dedicated server (the game cannot be had here): the host that
// runs the mod. It keeps the overworld and its saved data, the players and the command dispatcher,
// fires the Fabric events a server fires as it starts, and takes lines from a console.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_124;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public class MinecraftServer {
    private static final Pattern OP = Pattern.compile("op (\\S+)");
    private static final Pattern GIVE = Pattern.compile("give (\\S+) (\\S+)(?: (\\d{1,4}))?");
    private static final Pattern CLICK = Pattern.compile("([^:\\s]+): click (\\d{1,3})(?: (shift|double))?");
    private static final Pattern COMMAND = Pattern.compile("([^:\\s]+): /(.+)");

    private final PrintStream out;
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324(this);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** A server on the world folder, whose saved data is in its data folder. */
    public MinecraftServer(Path worldDirectory, PrintStream out) {
        this.out = out;
        this.overworld = new class_3218(this, worldDirectory.resolve("data"));
    }

    /** Has the mods register their commands, then tells them that the server has started. */
    public void start() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        print("[server] Done; console lines: op <player>, give <player> <item> [count], "
                + "<player>: /<command>, <player>: click <slot> [shift|double], stop");
    }

    /**
     * Only the overworld exists in this stub, so any other key, such as the nether's or the end's,
     * gives null, unlike the game's server, which also holds those worlds.
     */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return key.equals(class_1937.field_25179) ? overworld : null;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void print(String line) {
        out.println(line);
    }

    /** Writes every changed saved state of the world. */
    public void save() {
        print("[server] Saving the world");
        // Only the overworld's saved states are written here, while the game's server also saves
        // every world's chunks and the players.
        overworld.method_17983().save();
    }

    /** Runs one console line; false when it is stop. */
    public boolean runConsoleLine(String line) {
        line = line.trim();
        Matcher m;
        if (line.isEmpty()) {
            return true;
        } else if (line.equals("stop")) {
            return false;
        } else if ((m = OP.matcher(line)).matches()) {
            playerManager.getOrJoin(m.group(1)).setPermissionLevel(4);
            print("[server] Made " + m.group(1) + " a server operator");
        } else if ((m = GIVE.matcher(line)).matches()) {
            give(playerManager.getOrJoin(m.group(1)), m.group(2), m.group(3) == null ? 1 : Integer.parseInt(m.group(3)));
        } else if ((m = CLICK.matcher(line)).matches()) {
            class_3222 player = playerManager.getOrJoin(m.group(1));
            class_1703 menu = player.getScreenHandler();
            if (menu == null) {
                print("[server] " + m.group(1) + " has no menu open");
            } else {
                class_1713 action = m.group(3) == null ? class_1713.field_7790 : m.group(3).equals("shift") ? class_1713.field_7794 : class_1713.field_7793;
                menu.method_7593(Integer.parseInt(m.group(2)), 0, action, player);
            }
        } else if ((m = COMMAND.matcher(line)).matches()) {
            class_3222 player = playerManager.getOrJoin(m.group(1));
            try {
                dispatcher.execute(m.group(2), player.getCommandSource());
            } catch (CommandSyntaxException e) {
                player.method_7353(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061), false);
            }
        } else {
            print("[server] Unknown console line: " + line);
        }
        return true;
    }

    private void give(class_3222 player, String itemId, int count) {
        class_2960 id = class_2960.method_12829(itemId);
        class_1792 item = id == null ? class_1802.field_8162 : class_7923.field_41178.method_63535(id);
        if (item == class_1802.field_8162) {
            print("[server] Unknown item: " + itemId);
            return;
        }
        class_1799 stack = new class_1799(item, count);
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        print("[server] Gave " + count + " " + id + " to " + player.method_7334().name());
    }
}
