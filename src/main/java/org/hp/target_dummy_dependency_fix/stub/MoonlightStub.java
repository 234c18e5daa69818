/*
 * Declares a mod under the id "moonlight" and, when the loader constructs it, removes that id from
 * the loader's runtime mod indexes so later lookups no longer find it. The constructor reads six
 * private fields of ModList through reflection and swaps each for a new filtered collection
 * instead of editing the existing one. Any reflective or runtime failure is logged and swallowed,
 * so construction itself does not throw.
 */
package org.hp.target_dummy_dependency_fix.stub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("moonlight")
public final class MoonlightStub {
    private static final String MOD_ID = "moonlight";

    private static final Logger LOGGER = LogManager.getLogger("Target Dummy Dependency Fix");

    @SuppressWarnings("unchecked")
    public MoonlightStub() {
        try {
            ModList modList = ModList.get();

            Field modsField = ModList.class.getDeclaredField("mods");
            modsField.setAccessible(true);
            List<ModContainer> loadedMods = (List<ModContainer>) modsField.get(modList);
            // Filtering into a fresh list and setting the field leaves the old list object
            // unmodified for any code already holding it.
            List<ModContainer> filteredMods = new ArrayList<>();
            for (ModContainer mod : loadedMods) {
                if (!MOD_ID.equals(mod.getModId())) {
                    filteredMods.add(mod);
                }
            }
            modsField.set(modList, filteredMods);

            Field sortedContainersField = ModList.class.getDeclaredField("sortedContainers");
            sortedContainersField.setAccessible(true);
            List<ModContainer> sortedContainers = (List<ModContainer>) sortedContainersField.get(modList);
            List<ModContainer> filteredSortedContainers = new ArrayList<>();
            for (ModContainer mod : sortedContainers) {
                if (!MOD_ID.equals(mod.getModId())) {
                    filteredSortedContainers.add(mod);
                }
            }
            sortedContainersField.set(modList, filteredSortedContainers);

            Field indexedModsField = ModList.class.getDeclaredField("indexedMods");
            indexedModsField.setAccessible(true);
            // Built from filteredMods rather than copied from the old map, so this step depends on
            // the mods step running first; if two containers share an id, put keeps the later one.
            Map<String, ModContainer> filteredIndexedMods = new HashMap<>();
            for (ModContainer mod : filteredMods) {
                filteredIndexedMods.put(mod.getModId(), mod);
            }
            indexedModsField.set(modList, filteredIndexedMods);

            Field fileByIdField = ModList.class.getDeclaredField("fileById");
            fileByIdField.setAccessible(true);
            Map<String, Object> fileById = (Map<String, Object>) fileByIdField.get(modList);
            // The copy is made before removal, and removing an absent key is a no-op, so a missing
            // stub entry leaves the map contents unchanged.
            Map<String, Object> filteredFileById = new HashMap<>(fileById);
            filteredFileById.remove(MOD_ID);
            fileByIdField.set(modList, filteredFileById);

            Field sortedListField = ModList.class.getDeclaredField("sortedList");
            sortedListField.setAccessible(true);
            List<IModInfo> sortedList = (List<IModInfo>) sortedListField.get(modList);
            List<IModInfo> filteredSortedList = new ArrayList<>();
            for (IModInfo modInfo : sortedList) {
                if (!MOD_ID.equals(modInfo.getModId())) {
                    filteredSortedList.add(modInfo);
                }
            }
            sortedListField.set(modList, filteredSortedList);

            // Drop mod files whose mods are all the stub itself
            Field modFilesField = ModList.class.getDeclaredField("modFiles");
            modFilesField.setAccessible(true);
            List<IModFileInfo> modFiles = (List<IModFileInfo>) modFilesField.get(modList);
            List<IModFileInfo> filteredModFiles = new ArrayList<>();
            for (IModFileInfo fileInfo : modFiles) {
                // allMatch returns true on an empty stream, so a file listing no mods is dropped
                // too, while a file bundling the stub with any other mod is kept whole.
                if (!fileInfo.getMods().stream().allMatch(modInfo -> MOD_ID.equals(modInfo.getModId()))) {
                    filteredModFiles.add(fileInfo);
                }
            }
            modFilesField.set(modList, filteredModFiles);

            LOGGER.info("Hidden Moonlight compatibility stub from NeoForge runtime mod indexes");
        } catch (ReflectiveOperationException | RuntimeException exception) {
            LOGGER.error("Failed to hide Moonlight compatibility stub from NeoForge runtime mod indexes", exception);
        }
    }
}
