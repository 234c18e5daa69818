// A stand-in of NeoForge for running the mod here, not NeoForge's code.
package net.neoforged.neoforgespi.language;

import java.util.List;

public interface IModFileInfo {
    List<IModInfo> getMods();
}
