/*
 * Declares one creative tab in a deferred register and fills it with the mod's items and then its
 * spawn eggs. The tab exists only after register is called with an event bus and the registry
 * event fires. At that point the display lambda resolves each item RegistryObject, so every item
 * listed must already be registered.
 */
package com.talvatro.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's single creative tab, registered under the "talvatro" namespace.
 */
public class ModCreativeTabs {
    /**
     * Bound to Registries.f_279569_ under the "talvatro" namespace, so the tab registered below
     * gets the id talvatro:talvatro_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = 
            DeferredRegister.create(Registries.f_279569_, "talvatro");

    /**
     * The title key "creativetab.talvatro_tab" needs a matching language entry. The icon and
     * contents are suppliers, so items are looked up only when the tab is built, after
     * registration.
     */
    public static final RegistryObject<CreativeModeTab> TALVATRO_TAB = CREATIVE_MODE_TABS.register("talvatro_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.talvatro_tab"))
                    .m_257737_(() -> new ItemStack(ModItems.BUFFALO_MEAT.get()))
                    .m_257501_((parameters, output) -> {
                        // Items
                        output.m_246326_(ModItems.BUFFALO_MEAT.get());
                        // Entries appear in the tab in the order these calls run, so reordering
                        // the lines reorders the tab.
                        output.m_246326_(ModItems.CANINE_TOOTH.get());
                        output.m_246326_(ModItems.CHEWED_TENNIS_BALL.get());
                        output.m_246326_(ModItems.CURSED_HORSE_SHOE.get());
                        output.m_246326_(ModItems.EAGLE_EYE_GEM.get());
                        output.m_246326_(ModItems.ETHEREAL_HORSE_HOOF.get());
                        output.m_246326_(ModItems.HIPPOGRIFF_FEATHER.get());
                        output.m_246326_(ModItems.PEARLESCENT_DUST.get());
                        output.m_246326_(ModItems.SEAL_BLUBBER.get());
                        output.m_246326_(ModItems.SEA_SLUG_GEL.get());
                        output.m_246326_(ModItems.WATERLOGGED_BONE.get());
                        
                        // Spawn Eggs
                        output.m_246326_(ModItems.BUFFALO_SPAWN_EGG.get());
                        output.m_246326_(ModItems.GOLDEN_RETRIEVER_SPAWN_EGG.get());
                        output.m_246326_(ModItems.MANED_WOLF_SPAWN_EGG.get());
                        output.m_246326_(ModItems.BALD_EAGLE_SPAWN_EGG.get());
                        output.m_246326_(ModItems.HIPPOGRIFF_SPAWN_EGG.get());
                        output.m_246326_(ModItems.KELPIE_HORSE_SPAWN_EGG.get());
                        output.m_246326_(ModItems.SLEIPNIR_HORSE_SPAWN_EGG.get());
                        output.m_246326_(ModItems.RIVER_DOLPHIN_SPAWN_EGG.get());
                        output.m_246326_(ModItems.SEA_BUTTERFLY_SPAWN_EGG.get());
                        output.m_246326_(ModItems.SEA_SLUG_SPAWN_EGG.get());
                        output.m_246326_(ModItems.SEAL_SPAWN_EGG.get());
                        output.m_246326_(ModItems.MO_HORSE_SPAWN_EGG.get());
                    }).m_257652_());

    /**
     * Must be called once with the event bus before the tab registry event fires; otherwise
     * TALVATRO_TAB never gets a value.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
