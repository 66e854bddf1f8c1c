// Stand-in for NeoForge's @EventBusSubscriber (the loader), not the real class.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface EventBusSubscriber {
    String modid();

    Dist[] value();
}
