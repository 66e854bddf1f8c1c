package com.nornetor.souldebt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts the stand-in game once per JVM (surefire forks one per test class) in a fresh folder
 * under target/, with an optional config file.
 */
final class Game {
    static void start(String folder, String config) throws IOException {
        Path dir = Path.of("target", folder);
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/souldebt-common.toml"), config);
        Main.start(dir);
    }

    /** Runs the console lines in order and returns all they printed. */
    static String run(String... lines) {
        StringBuilder printed = new StringBuilder();
        for (String line : lines) {
            printed.append(Main.run(line));
        }
        return printed.toString();
    }

    static ServerPlayer player() {
        return Main.serverPlayer();
    }
}
