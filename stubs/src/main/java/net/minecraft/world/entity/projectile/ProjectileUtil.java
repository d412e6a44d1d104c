// Stand-in for Minecraft's ProjectileUtil: the nearest entity a segment enters, and what a projectile's move hits first.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
        return nearest(shooter, from, to, box, filter, maxDistanceSqr, 0.0);
    }

    /** An entity the move starts on or in (say, the one it hit last tick) is not hit again. */
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.getDeltaMovement();
        Vec3 from = projectile.position();
        Vec3 to = from.add(motion);
        HitResult hit = projectile.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
        double margin = projectile.getBbWidth() / 2.0;
        EntityHitResult entityHit = nearest(projectile, from, to, projectile.getBoundingBox().expandTowards(motion).inflate(1.0),
                filter.and(e -> !e.getBoundingBox().inflate(margin).contains(from)), Double.MAX_VALUE, margin);
        return entityHit != null ? entityHit : hit;
    }

    private static EntityHitResult nearest(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr, double margin) {
        EntityHitResult best = null;
        double bestDistance = maxDistanceSqr;
        for (Entity entity : shooter.level().getEntities(shooter, box, filter)) {
            Optional<Vec3> entry = entity.getBoundingBox().inflate(margin).clip(from, to);
            if (entry.isPresent() && from.distanceToSqr(entry.get()) < bestDistance) {
                bestDistance = from.distanceToSqr(entry.get());
                best = new EntityHitResult(entity, entry.get());
            }
        }
        return best;
    }
}
