package app.libraryversion;

import b.c.c.h.h_2;
import b.c.c.h.x;

import java.util.Set;

public final class LibraryVersionRegistrar implements h_2 {

  public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

  @Override
  public Object a(b.c.c.h.e_2 container) {
    Set set = ((x) container).b(LibraryInfo.class);
    // Lazily creates the shared registry
    LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
    if (registry == null) {
      synchronized (LibraryVersionRegistry.class) {
        // Reading again inside the lock stops two threads that both saw null from each creating a
        // registry; every collector gets the one instance.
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
