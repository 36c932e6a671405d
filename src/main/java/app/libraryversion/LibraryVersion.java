/*
 * Immutable pair of a library name and a version string, compared and hashed by both fields.
 */
package app.libraryversion;

public final class LibraryVersion extends LibraryInfo {

  public final String libraryName;
  public final String version;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return libraryName.equals(that.libraryName) && version.equals(that.version);
    }
    return false;
  }

  /**
   * Both fields are rejected when null, so equals, hashCode and toString use them without null
   * checks.
   */
  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public int hashCode() {
    // Multiplication binds tighter than XOR, giving ((name hash ^ 1000003) * 1000003) ^ version
    // hash, with int overflow wrapping.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }
}
