/*
 * Checks that the compiled R and BuildConfig classes match the Android sources by regenerating
 * aapt's text symbol table and searching it for every R field, then searching the manifest for
 * BuildConfig values.
 */
package com.RallaRo.ScpTheUnknownChimps;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class ResourcesTest {
    @Test
    public void rNamesBuiltResources() throws Exception {
        assertEquals(0, new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S",
                "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target",
                "--output-text-symbols", "target").inheritIO().start().waitFor());
        String symbols = new String(Files.readAllBytes(Paths.get("target/R.txt")));
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // The trailing space stops a field such as icon matching an entry icon_large.
                String entry = "int " + type.getSimpleName() + " " + field.getName() + " ";
                assertTrue(entry, symbols.contains(entry));
            }
        }
    }

    @Test
    public void manifestCarriesBuildConfig() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
        // The surrounding quotes make each check demand the whole attribute value, not just a
        // prefix.
        assertTrue(manifest.contains("package=\"" + BuildConfig.APPLICATION_ID + "\""));
        assertTrue(manifest.contains("android:versionCode=\"" + BuildConfig.VERSION_CODE + "\""));
        assertTrue(manifest.contains("android:versionName=\"" + BuildConfig.VERSION_NAME + "\""));
    }
}
