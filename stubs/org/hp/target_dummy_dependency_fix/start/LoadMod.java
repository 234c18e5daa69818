// Plays NeoForge's loading for this mod so that it runs here: a stand-in of the host, not NeoForge's code.
package org.hp.target_dummy_dependency_fix.start;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

import org.hp.target_dummy_dependency_fix.stub.MoonlightStub;

public final class LoadMod {
    /** Each argument is a mod file listing mod ids, comma-separated. */
    public static void main(String[] args) throws ReflectiveOperationException {
        Class<?> modClass = MoonlightStub.class;
        List<ModContainer> containers = new ArrayList<>();
        List<IModFileInfo> modFiles = new ArrayList<>();
        modFiles.add(modFile(containers, modClass.getAnnotation(Mod.class).value()));
        for (String arg : args) {
            modFiles.add(modFile(containers, arg.isEmpty() ? new String[0] : arg.split(",")));
        }
        System.out.println(ModList.of(modFiles, containers));
        modClass.getConstructor().newInstance();
        System.out.println(ModList.get());
    }

    /** Makes a mod file holding the mods of these ids, and adds one container per mod. */
    public static IModFileInfo modFile(List<ModContainer> containers, String... modIds) {
        List<IModInfo> mods = new ArrayList<>();
        for (String modId : modIds) {
            IModInfo modInfo = () -> modId;
            mods.add(modInfo);
            containers.add(new ModContainer(modInfo));
        }
        return () -> mods;
    }
}
