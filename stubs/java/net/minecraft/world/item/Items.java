// Stand-in for Minecraft's Items: the game's items that the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42294_ = item();
    public static final Item f_42402_ = item();    // FEATHER
    public static final Item f_42405_ = item();    // WHEAT
    public static final Item f_42436_ = item();    // GOLDEN_APPLE
    public static final Item f_42454_ = item();    // LEATHER
    public static final Item f_42500_ = item();    // BONE
    public static final Item f_42521_ = item();    // EGG
    public static final Item f_42526_ = item();    // COD
    public static final Item f_42579_ = item();    // BEEF
    public static final Item f_42581_ = item();    // CHICKEN
    public static final Item f_42582_ = item();    // COOKED_CHICKEN
    public static final Item f_42583_ = item();    // ROTTEN_FLESH
    public static final Item f_42586_ = item();    // GHAST_TEAR
    public static final Item f_42677_ = item();    // GOLDEN_CARROT
    public static final Item f_42697_ = item();    // RABBIT
    public static final Item f_42698_ = item();    // COOKED_RABBIT
    public static final Item f_42716_ = item();

    private static Item item() {
        return new Item(new Item.Properties());
    }
}
