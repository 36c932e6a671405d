/*
 * Factory that builds a LibraryVersionCollector from every LibraryInfo in the component container.
 * It pairs them with the one registry kept in LibraryVersionRegistry's static instance field.
 */
package app.libraryversion;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class LibraryVersionRegistrar implements ComponentFactory<LibraryVersionCollector> {

  public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

  @Override
  public LibraryVersionCollector create(ComponentContainer container) {
    Set<LibraryInfo> set = container.setOf(LibraryInfo.class);
    // Lazily creates the shared registry
    LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
    // Checked again inside the class lock, so threads racing here still store a single registry.
    if (registry == null) {
      synchronized (LibraryVersionRegistry.class) {
        registry = LibraryVersionRegistry.instance;
        if (registry == null) {
          registry = new LibraryVersionRegistry();
          LibraryVersionRegistry.instance = registry;
        }
      }
    }
    return new LibraryVersionCollector(set, registry);
  }
}
