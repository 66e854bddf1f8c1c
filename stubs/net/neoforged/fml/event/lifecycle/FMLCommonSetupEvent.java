// Stand-in for NeoForge's FMLCommonSetupEvent (the loader), not the real class.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
