// Stand-in for Forge's client start: registers the mod's model layers and renderers, then builds a renderer per entity type.
package host;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientSetup {
    private ClientSetup() {
    }

    /** Fails for a type with no registered renderer, as the game's renderer setup does. */
    public static Map<EntityType<?>, EntityRenderer<?>> load(IEventBus modBus, Collection<EntityType<?>> types) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layerSuppliers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layerSuppliers));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));

        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        layerSuppliers.forEach((location, supplier) -> layers.put(location, supplier.get()));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        // Every type in the list needs a provider; the game makes the same check but leaves out
        // the player type.
        for (EntityType<?> type : types) {
            EntityRendererProvider<?> provider = providers.get(type);
            if (provider == null) {
                throw new IllegalStateException("No renderer registered for " + type);
            }
            renderers.put(type, provider.m_174009_(context));
        }
        return renderers;
    }
}
