// A stand-in of NeoForge for running the mod here, not NeoForge's code.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the class that the loader constructs for the mod id it names. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
