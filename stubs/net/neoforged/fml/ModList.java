// A stand-in of NeoForge for running the mod here, not NeoForge's code.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModList {
    private static ModList instance;

    private List<ModContainer> mods;
    private List<ModContainer> sortedContainers;
    private Map<String, ModContainer> indexedMods = new HashMap<>();
    private Map<String, Object> fileById = new HashMap<>();
    private List<IModInfo> sortedList = new ArrayList<>();
    private List<IModFileInfo> modFiles;

    /** Makes the list that get() returns from the mod files and the containers built for their mods. */
    public static ModList of(List<IModFileInfo> modFiles, List<ModContainer> mods) {
        // Unlike NeoForge, where of takes the mod files and sorted mod infos and the containers
        // arrive later through setLoadedMods, this stub fills the container lists and index in
        // this same call.
        instance = new ModList();
        instance.modFiles = modFiles;
        instance.mods = mods;
        instance.sortedContainers = new ArrayList<>(mods);
        for (ModContainer mod : mods) {
            instance.indexedMods.put(mod.getModId(), mod);
        }
        for (IModFileInfo file : modFiles) {
            for (IModInfo modInfo : file.getMods()) {
                instance.fileById.put(modInfo.getModId(), file);
                instance.sortedList.add(modInfo);
            }
        }
        return instance;
    }

    public static ModList get() {
        return instance;
    }

    @Override
    public String toString() {
        return "mods=" + mods.stream().map(ModContainer::getModId).toList()
                + "\nsortedContainers=" + sortedContainers.stream().map(ModContainer::getModId).toList()
                + "\nindexedMods=" + indexedMods.keySet() + "\nfileById=" + fileById.keySet()
                + "\nsortedList=" + sortedList.stream().map(IModInfo::getModId).toList()
                + "\nmodFiles=" + modFiles.stream().map(file -> file.getMods().stream().map(IModInfo::getModId).toList()).toList();
    }
}
