// Stand-in for the game.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class FaviconTexture {
    private final TextureManager textureManager;
    private final Identifier textureLocation;

    private FaviconTexture(TextureManager textureManager, Identifier textureLocation) {
        this.textureManager = textureManager;
        this.textureLocation = textureLocation;
    }

    public static FaviconTexture forServer(TextureManager textureManager, String address) {
        return new FaviconTexture(textureManager, Identifier.withDefaultNamespace("servers/" + Integer.toHexString(address.hashCode()) + "/icon"));
    }

    /**
     * There is no size check here, while the game refuses icons that are not 64 by 64.
     */
    public void upload(NativeImage image) {
        DynamicTexture texture = new DynamicTexture(textureLocation::toString, image);
        textureManager.register(textureLocation, texture);
        texture.upload();
    }

    public void clear() {
        textureManager.release(textureLocation);
    }

    public Identifier textureLocation() {
        return textureLocation;
    }

    public void close() {
        clear();
    }
}
