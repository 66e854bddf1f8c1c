// Stand-in for NeoForge's DeferredRegister (the loader), not the real class: binds its holders when RegisterEvent is posted.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final List<DeferredHolder<T, ? extends T>> holders = new ArrayList<>();
    private final Registry<T> registry;
    private final String namespace;

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name), factory);
        holders.add(holder);
        return holder;
    }

    public void register(IEventBus bus) {
        // Binds every holder on any RegisterEvent, whereas NeoForge's DeferredRegister registers
        // its entries only when the event is for its own registry.
        bus.addListener(RegisterEvent.class, event -> holders.forEach(holder -> registry.entries.put(holder.id, holder.bind())));
    }
}
