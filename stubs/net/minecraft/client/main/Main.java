// Stand-in for the game (not Minecraft itself): NeoForge's loader, a server and one client, driven by console lines.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.nornetor.souldebt.SoulDebt;
import com.nornetor.souldebt.client.ClientEvents;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static final StringBuilder OUT = new StringBuilder();
    private static final String[] SECTIONS = {"items", "armor", "offhand"};
    private static final Gson GSON = new Gson();
    private static Path gameDir;

    public static void main(String[] args) throws IOException {
        start(Path.of("run"));
        System.out.print(run("join"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(run(line));
        }
        if (CLIENT.level != null) {
            CLIENT.level.disconnect();
        }
    }

    // ==================== LOADER ====================

    @SuppressWarnings("unchecked")
    public static void start(Path dir) throws IOException {
        gameDir = dir;
        try (Reader lang = new InputStreamReader(Main.class.getResourceAsStream("/assets/souldebt/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.LANG.putAll(GSON.fromJson(lang, Map.class));
        }
        IEventBus modBus = BusBuilder.builder().build();
        new SoulDebt(modBus, new ModContainer(dir.resolve("config")));
        NeoForge.EVENT_BUS.register(ClientEvents.class);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    // ==================== CONSOLE ====================

    /** Runs one console line; returns what it printed: chat, console lines and the open screen. */
    public static String run(String line) {
        String[] words = line.trim().split(" +");
        ServerPlayer player = serverPlayer();
        try {
            switch (words[0]) {
                case "die" -> {
                    if (!player.isDeadOrDying()) {
                        die(player);
                    }
                }
                case "click" -> {
                    Button button = CLIENT.screen.renderables.get(Integer.parseInt(words[1]) - 1);
                    if (button.active) {
                        button.onPress();
                    }
                }
                case "esc" -> {
                    if (CLIENT.screen.shouldCloseOnEsc()) {
                        CLIENT.screen.onClose();
                    }
                }
                case "use" -> {
                    use(CLIENT.player);
                    use(player);
                }
                case "give" -> give(player, words);
                case "select" -> player.getInventory().selected = Integer.parseInt(words[1]);
                case "xp" -> player.experienceLevel = Integer.parseInt(words[1]);
                case "tick" -> {
                    for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                        for (ServerPlayer ticking : List.copyOf(SERVER.players.values())) {
                            ticking.tickCount++;
                            // Only the Post event fires here, while NeoForge also posts
                            // PlayerTickEvent.Pre before each player tick.
                            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(ticking));
                        }
                    }
                }
                case "info" -> info(CLIENT.player);
                case "creative" -> Registries.CREATIVE_MODE_TAB.entries.values().forEach(tab -> {
                    print("tab " + tab.title().getString() + ":");
                    tab.displayItemsGenerator().accept(new CreativeModeTab.ItemDisplayParameters(), item -> print("  " + name(item)));
                });
                case "quit" -> {
                    CLIENT.level.disconnect();
                    CLIENT.disconnect();
                    CLIENT.setScreen(new TitleScreen());
                }
                case "join" -> join(words.length > 1 ? words[1] : "Dev");
                default -> command(line.trim(), player);
            }
        } catch (Exception e) {
            print("error: " + e);
        }
        syncClient();
        if (CLIENT.screen != null) {
            GuiGraphics graphics = new GuiGraphics();
            CLIENT.screen.render(graphics, 0, 0, 0);
            print("[screen]");
            graphics.lines.forEach(text -> print("  " + text));
        }
        String printed = OUT.toString();
        OUT.setLength(0);
        return printed;
    }

    public static void print(String line) {
        OUT.append(line).append('\n');
    }

    /** A line with "/" is typed by the player (level 0); without, at the server console (level 4). */
    private static void command(String line, ServerPlayer player) {
        boolean typed = line.startsWith("/");
        CommandSourceStack source = typed ? new CommandSourceStack(player, 0) : new CommandSourceStack(null, 4);
        try {
            COMMANDS.execute(typed ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    // ==================== SERVER ====================

    public static ServerPlayer serverPlayer() {
        return CLIENT.player == null ? null : SERVER.players.get(CLIENT.player.getName().getString());
    }

    private static void die(ServerPlayer player) {
        player.setHealth(0);
        // The event's result is ignored here, though in NeoForge cancelling LivingDeathEvent stops
        // the death.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
        List<ItemStack> drops = new ArrayList<>();
        for (String section : SECTIONS) {
            List<ItemStack> slots = section(player.getInventory(), section);
            for (int slot = 0; slot < slots.size(); slot++) {
                if (!slots.get(slot).isEmpty()) {
                    drops.add(slots.set(slot, ItemStack.EMPTY));
                }
            }
        }
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(player, drops)).isCanceled()) {
            drops.forEach(stack -> player.drop(stack, true));
        }
        if (!player.wasExperienceConsumed() && player.experienceLevel > 0) {
            // This only prints the orbs' worth where the game spawns experience orbs. The worth is
            // seven per level capped at 100, as in Minecraft, so level 10 gives 70.
            print("[world] dropped XP orbs worth " + Math.min(player.experienceLevel * 7, 100));
        }
        syncClient();
        CLIENT.setScreen(new DeathScreen());
    }

    public static void respawn(ServerPlayer original) {
        ServerPlayer player = new ServerPlayer(original.getUUID(), original.getName().getString());
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original, true));
        SERVER.players.put(original.getName().getString(), player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        CLIENT.setScreen(null);
    }

    private static void use(Player player) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!stack.isEmpty()) {
            stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        }
    }

    private static void give(ServerPlayer player, String[] words) {
        ItemStack stack = new ItemStack(item(words[1]), Integer.parseInt(words[2]));
        if (words.length < 4) {
            player.addItem(stack);
            return;
        }
        List<ItemStack> slots = section(player.getInventory(), words[3]);
        int slot = 0;
        while (slot < slots.size() - 1 && !slots.get(slot).isEmpty()) {
            slot++;
        }
        slots.set(slot, stack);
    }

    // ==================== JOIN, LEAVE, SAVED DATA ====================

    private static void join(String name) throws IOException {
        if (CLIENT.level != null) {
            CLIENT.level.disconnect();
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(uuid, name);
        Path file = playerFile(player);
        if (Files.exists(file)) {
            load(player, GSON.fromJson(Files.readString(file), JsonObject.class));
        }
        SERVER.players.put(name, player);
        CLIENT.level = new ClientLevel();
        CLIENT.player = new LocalPlayer(uuid, name, CLIENT.level);
        CLIENT.setScreen(null);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        if (player.isDeadOrDying()) {
            syncClient();
            CLIENT.setScreen(new DeathScreen());
        }
    }

    /** The client leaves: the server saves the player and drops it. */
    @SuppressWarnings("unchecked")
    public static void leave() {
        ServerPlayer player = serverPlayer();
        JsonObject json = new JsonObject();
        JsonObject attachments = new JsonObject();
        player.attachments.forEach((type, value) -> {
            if (type.codec() != null) {
                attachments.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), ((Codec<Object>) type.codec()).encode(value));
            }
        });
        json.add("attachments", attachments);
        json.addProperty("health", player.getHealth());
        json.addProperty("xp", player.experienceLevel);
        for (String section : SECTIONS) {
            JsonArray slots = new JsonArray();
            section(player.getInventory(), section).forEach(stack -> slots.add(stack.isEmpty() ? "" : describe(stack)));
            json.add(section, slots);
        }
        Path file = playerFile(player);
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(json));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        SERVER.players.remove(player.getName().getString());
    }

    private static void load(ServerPlayer player, JsonObject json) {
        json.getAsJsonObject("attachments").entrySet().forEach(entry -> {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.entries.get(ResourceLocation.parse(entry.getKey()));
            player.attachments.put(type, type.codec().decode(entry.getValue()));
        });
        player.setHealth(json.get("health").getAsFloat());
        player.experienceLevel = json.get("xp").getAsInt();
        for (String section : SECTIONS) {
            JsonArray saved = json.getAsJsonArray(section);
            List<ItemStack> slots = section(player.getInventory(), section);
            for (int slot = 0; slot < saved.size(); slot++) {
                String[] stack = saved.get(slot).getAsString().split(" ");
                slots.set(slot, stack.length < 2 ? ItemStack.EMPTY : new ItemStack(item(stack[1]), Integer.parseInt(stack[0])));
            }
        }
    }

    private static Path playerFile(Player player) {
        // Player data is saved as JSON here, unlike Minecraft, which writes NBT .dat files under
        // playerdata.
        return gameDir.resolve("world/playerdata/" + player.getUUID() + ".json");
    }

    // ==================== CLIENT ====================

    /** What the game's own packets hand the client: health, max health, XP level and inventory. */
    private static void syncClient() {
        ServerPlayer player = serverPlayer();
        if (player == null) {
            return;
        }
        LocalPlayer local = CLIENT.player;
        local.setHealth(player.getHealth());
        local.getAttribute(Attributes.MAX_HEALTH).replaceFrom(player.getAttribute(Attributes.MAX_HEALTH));
        local.experienceLevel = player.experienceLevel;
        local.getInventory().selected = player.getInventory().selected;
        for (String section : SECTIONS) {
            List<ItemStack> from = section(player.getInventory(), section);
            List<ItemStack> to = section(local.getInventory(), section);
            for (int slot = 0; slot < from.size(); slot++) {
                to.set(slot, from.get(slot).copy());
            }
        }
    }

    private static void info(LocalPlayer player) {
        print("health " + player.getHealth() + " / " + player.getMaxHealth() + ", XP level " + player.experienceLevel);
        for (String section : SECTIONS) {
            List<ItemStack> slots = section(player.getInventory(), section);
            for (int slot = 0; slot < slots.size(); slot++) {
                if (!slots.get(slot).isEmpty()) {
                    print(section + " " + slot + ": " + describe(slots.get(slot)));
                }
            }
        }
    }

    // ==================== ITEMS ====================

    /** An id that no mod registers stands for a vanilla item. */
    private static Item item(String id) {
        return Registries.ITEM.entries.computeIfAbsent(ResourceLocation.parse(id), key -> new Item(new Item.Properties()));
    }

    private static String name(Item item) {
        ResourceLocation id = Registries.ITEM.getKey(item);
        return Component.translatable("item." + id.getNamespace() + "." + id.getPath()).getString();
    }

    public static String describe(ItemStack stack) {
        return stack.getCount() + " " + Registries.ITEM.getKey(stack.getItem());
    }

    private static List<ItemStack> section(Inventory inventory, String name) {
        return switch (name) {
            case "armor" -> inventory.armor;
            case "offhand" -> inventory.offhand;
            default -> inventory.items;
        };
    }
}
