/*
 * Keeps one registry in a volatile static field, so every thread sees it once it is set.
 */
package app.libraryversion;

/** The one registry that every LibraryVersionCollector shares; LibraryVersionRegistrar creates it. */
public final class LibraryVersionRegistry {

  static volatile LibraryVersionRegistry instance;
}
