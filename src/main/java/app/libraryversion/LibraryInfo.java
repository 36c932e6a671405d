package app.libraryversion;

/** A library's information, as provided into a component container's set of LibraryInfo. */
public abstract class LibraryInfo {
}
