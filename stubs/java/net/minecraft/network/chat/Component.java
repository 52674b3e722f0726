// Stand-in for Minecraft's chat Component: a literal text or a translation key.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    /** getString */
    String getString();
}
