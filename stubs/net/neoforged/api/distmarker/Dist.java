// Stand-in for NeoForge's Dist (the loader), not the real class.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
