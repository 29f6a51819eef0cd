// Stand-in for the game; every draw is painted the same way.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
