/*
 * Pairs a container's library infos with the shared registry; both references are final, and the
 * set is kept as given.
 */
package app.libraryversion;

import java.util.Set;

/** Holds the library versions a component container provides, with the shared registry. */
public final class LibraryVersionCollector {

  public final Set<LibraryInfo> libraryInfos;
  public final LibraryVersionRegistry registry;

  public LibraryVersionCollector(Set<LibraryInfo> libraryInfos, LibraryVersionRegistry registry) {
    this.libraryInfos = libraryInfos;
    this.registry = registry;
  }
}
