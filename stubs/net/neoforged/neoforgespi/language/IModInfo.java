// A stand-in of NeoForge for running the mod here, not NeoForge's code.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getModId();
}
