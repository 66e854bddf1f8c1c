// Stand-in for NeoForge's RegisterEvent (the loader), not the real class: posted once, for every registry.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
