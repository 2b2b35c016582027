// Stand-in for Minecraft's ResourceManager: finds resources on the classpath.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<Resource> getResource(ResourceLocation location);

    /** Reads {@code <root>/<namespace>/<path>} from the classpath ("data" on the server, "assets" on the client). */
    static ResourceManager classpath(String root) {
        return location -> {
            URL url = ResourceManager.class.getClassLoader().getResource(root + "/" + location.getNamespace() + "/" + location.getPath());
            return Optional.ofNullable(url).map(Resource::new);
        };
    }
}
