// Stand-in for NeoForge's @Mod (the loader), not the real class.
package net.neoforged.fml.common;

public @interface Mod {
    String value();
}
