// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and with what permission.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    @Nullable
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, @Nullable Entity entity) {
        this.source = source;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    /** withEntity: the same source, run as the entity (as `execute as` does). */
    public CommandSourceStack m_81329_(Entity entity) {
        return new CommandSourceStack(source, position, level, permissionLevel, entity);
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Vec3 m_81371_() {
        return position;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored; Minecraft also echoes the message to operators when it is
        // true.
        source.m_213846_(message.get());
    }

    public void m_81352_(Component message) {
        // Sent unstyled; Minecraft colors a failure red.
        source.m_213846_(message);
    }
}
