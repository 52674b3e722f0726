// The host's part of starting the mod, as Forge does it: reads the mod id from META-INF/mods.toml,
// builds the @Mod class with a fresh mod event bus, registers the @Mod.EventBusSubscriber classes,
// posts the registry, attribute and common setup events, then (server start) the command event.
// With the client, it also registers the model layers and builds every entity type's renderer.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static ModLoader loaded;

    public final String modId;
    public final IEventBus modBus = new EventBus();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final List<Class<?>> classes;
    private Map<EntityType<?>, EntityRenderer<?>> renderers;

    /** The game loads the mod once; so does this, and adds the client when it is asked for. */
    public static synchronized ModLoader load(boolean client) {
        if (loaded == null) {
            loaded = new ModLoader();
        }
        if (client && loaded.renderers == null) {
            loaded.loadClient();
        }
        return loaded;
    }

    private ModLoader() {
        String toml = read("META-INF/mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        if (!id.find()) {
            throw new IllegalStateException("No modId in META-INF/mods.toml");
        }
        modId = id.group(1);
        classes = modClasses();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
        registerSubscribers(Dist.DEDICATED_SERVER);
        modBus.post(new RegisterEvent(Registries.f_256913_));
        modBus.post(new RegisterEvent(Registries.f_256939_));
        modBus.post(new RegisterEvent(Registries.f_279569_));
        modBus.post(new EntityAttributeCreationEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    private void loadClient() {
        registerSubscribers(Dist.CLIENT);
        renderers = ClientSetup.load(modBus, new ArrayList<>(ForgeRegistries.ENTITY_TYPES.getValues()));
    }

    /** The renderer built for each entity type; only once the client is loaded. */
    public Map<EntityType<?>, EntityRenderer<?>> renderers() {
        return renderers;
    }

    /**
     * Subscribers on their bus (MOD or FORGE): first those of both sides; when the client is
     * loaded, then those of the client alone.
     */
    private void registerSubscribers(Dist dist) {
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            List<Dist> sides = sub == null ? List.of() : Arrays.asList(sub.value());
            boolean forThisPass = dist == Dist.CLIENT ? sides.equals(List.of(Dist.CLIENT)) : sides.contains(dist);
            if (forThisPass && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
    }

    /** The classes in the folder or jar root that holds META-INF/mods.toml. */
    private static List<Class<?>> modClasses() {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> found = new ArrayList<>();
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
            return found;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot list the mod's classes", e);
        }
    }

    private static String read(String resource) {
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("Missing " + resource);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
