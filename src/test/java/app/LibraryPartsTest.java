/*
 * Tests two pieces of library plumbing under Robolectric. The first collects LibraryVersion
 * entries through a Firebase ComponentRuntime and checks their equality rules. The second reads
 * DataCollectionDefaults' flag from its preferences, then from the manifest meta-data, then falls
 * back to true. The collect helper builds a fresh runtime on each call, so each use stands on its
 * own.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import app.datacollection.DataCollectionDefaults;
import app.libraryversion.LibraryInfo;
import app.libraryversion.LibraryVersion;
import app.libraryversion.LibraryVersionCollector;
import app.libraryversion.LibraryVersionRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library parts: library versions and the data-collection flag. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

  private static LibraryVersionCollector collect(LibraryVersion... versions) {
    Component<?>[] components = new Component<?>[versions.length + 1];
    // Each version joins the set of LibraryInfo components, which is the set that the collector's
    // Dependency.setOf asks for.
    for (int i = 0; i < versions.length; i++) {
      components[i] = Component.<LibraryInfo>intoSet(versions[i], LibraryInfo.class);
    }
    components[versions.length] = Component.builder(LibraryVersionCollector.class)
        .add(Dependency.setOf(LibraryInfo.class))
        .factory(LibraryVersionRegistrar.INSTANCE)
        .build();
    ComponentRuntime runtime =
        new ComponentRuntime(Runnable::run, Collections.emptyList(), components);
    return runtime.get(LibraryVersionCollector.class);
  }

  @Test
  public void libraryVersionsAreCollectedThroughAComponentRuntime() {
    LibraryVersionCollector collector =
        collect(new LibraryVersion("fire-core", "19.3.0"), new LibraryVersion("fire-app", "1.0"));
    // HashSet equality ignores order, so versions given in another order still match.
    assertEquals(new HashSet<LibraryInfo>(Arrays.asList(
            new LibraryVersion("fire-app", "1.0"), new LibraryVersion("fire-core", "19.3.0"))),
        collector.libraryInfos);
    // Two runtimes built separately hand back the same registry object.
    assertSame(collector.registry, collect(new LibraryVersion("other", "2")).registry);

    LibraryVersion version = new LibraryVersion("fire-core", "19.3.0");
    LibraryVersion same = new LibraryVersion("fire-core", "19.3.0");
    assertEquals(version, same);
    assertEquals(version.hashCode(), same.hashCode());
    assertNotEquals(version, new LibraryVersion("fire-core", "19.4.0"));
    assertNotEquals(version, new LibraryVersion("fire-db", "19.3.0"));
    assertNotEquals(version, new LibraryInfo() {});
  }

  @Test
  public void dataCollectionFlagComesFromPreferencesElseManifestElseTrue() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // With no stored value and no meta-data, the flag defaults to true.
    assertTrue(new DataCollectionDefaults(app, "app", null).dataCollectionEnabled);

    Bundle metaData = new Bundle();
    metaData.putBoolean("firebase_data_collection_default_enabled", false);
    shadowOf(app.getPackageManager())
        .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    DataCollectionDefaults fromManifest = new DataCollectionDefaults(app, "app", null);
    assertFalse(fromManifest.dataCollectionEnabled);

    fromManifest.preferences.edit()
        .putBoolean("firebase_data_collection_default_enabled", true).commit();
    assertTrue(new DataCollectionDefaults(app, "app", null).dataCollectionEnabled);
    // The stored value belongs to the name "app"; a second name finds none and falls back to the
    // manifest.
    assertFalse(new DataCollectionDefaults(app, "other", null).dataCollectionEnabled);
  }
}
