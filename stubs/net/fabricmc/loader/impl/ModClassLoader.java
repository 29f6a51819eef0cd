// Stand-in for the Fabric loader: the JVM's system class loader. It loads the game's, Fabric API's
// and the mods' classes itself, child first, passing their bytes through the Mixin transformer.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;

public final class ModClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    public ModClassLoader(ClassLoader parent) {
        super(parent);
    }

    static byte[] bytes(String name) throws ClassNotFoundException, IOException {
        try (InputStream in = ModClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.matches("(net\\.minecraft|com\\.mojang|com\\.valdelix|net\\.fabricmc)\\..*") || name.startsWith("net.fabricmc.loader.impl.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try {
                byte[] bytes = MixinHost.transformer().transformClassBytes(name, name, bytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException | ReflectiveOperationException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
