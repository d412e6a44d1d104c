// Stand-in for Minecraft's EntityType: how to make an entity, and its size.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final float width, height;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(EntityFactory<T> factory, float width, float height, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public String getDescriptionId() {
        return "entity." + key.identifier().getNamespace() + "." + key.identifier().getPath();
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
    }

    /** Takes the raw type so that a constructor reference to an entity with several constructors still infers T. */
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T create(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped in this stub, whereas Minecraft's entity type keeps it.
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            // Ignored in this stub, while Minecraft stores the range for tracking the entity on
            // clients.
            return this;
        }

        public Builder<T> updateInterval(int ticks) {
            // Ignored here, while Minecraft stores how often the entity's updates are sent.
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, width, height, key);
        }
    }
}
