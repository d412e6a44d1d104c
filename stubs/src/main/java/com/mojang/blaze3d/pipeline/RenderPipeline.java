// Stand-in for Blaze3D's render pipeline: only named here.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
}
