/*
 * Checks that constructing MoonlightStub removes the "moonlight" mod from every index of the
 * static ModList. Each test builds mod files with LoadMod.modFile, which adds one container per id
 * to the shared list, then installs them with ModList.of, constructs the stub and compares
 * ModList's toString.
 */
package org.hp.target_dummy_dependency_fix.stub;

import static org.hp.target_dummy_dependency_fix.start.LoadMod.modFile;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModFileInfo;

import org.junit.jupiter.api.Test;

class MoonlightStubTest {
    @Test
    void hidesTheStubFromEveryIndex() {
        List<ModContainer> containers = new ArrayList<>();
        // The moonlight file, a file holding b then a, and an empty file that adds no container
        // are passed in an unmodifiable list.
        ModList.of(List.of(modFile(containers, "moonlight"), modFile(containers, "b", "a"), modFile(containers)), containers);
        new MoonlightStub();
        // indexedMods and fileById print HashMap key order, hence [a, b]; the files with no mod
        // left are expected gone from modFiles.
        assertEquals("mods=[b, a]\nsortedContainers=[b, a]\nindexedMods=[a, b]\nfileById=[a, b]\nsortedList=[b, a]\nmodFiles=[[b, a]]",
                ModList.get().toString());
    }

    @Test
    void dropsEveryStubContainerAndLeavesTheHandedListsUnchanged() {
        List<ModContainer> containers = new ArrayList<>();
        // Two containers share the id moonlight, and the second file also holds c, so that file is
        // expected to stay in modFiles.
        List<IModFileInfo> modFiles = new ArrayList<>(List.of(modFile(containers, "moonlight"), modFile(containers, "moonlight", "c")));
        List<Object> handed = List.of(List.copyOf(containers), List.copyOf(modFiles));
        ModList.of(modFiles, containers);
        new MoonlightStub();
        assertEquals("mods=[c]\nsortedContainers=[c]\nindexedMods=[c]\nfileById=[c]\nsortedList=[c]\nmodFiles=[[moonlight, c]]",
                ModList.get().toString());
        // Copies taken before ModList.of must still equal the lists handed in, so the stub must
        // not edit them in place.
        assertEquals(handed, List.of(containers, modFiles));
    }

    @Test
    void returnsWithoutThrowingWhenNoModListIsMade() throws ReflectiveOperationException {
        Field instance = ModList.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes ModList.get() return null for the constructor.
        instance.set(null, null);
        assertDoesNotThrow(MoonlightStub::new);
    }
}
