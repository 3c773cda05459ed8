// Stand-in for the host's fleet.api, which can't be had: operating systems, paths and file addresses.
package fleet.api

enum class Os { Linux, Macos, Windows }

fun isUnix(os: Os) = os != Os.Windows

fun isWindows(os: Os) = os == Os.Windows

data class ProtocolPath(val segments: List<String>) {
  companion object {
    /** An absolute path split into its segments; Windows takes both separators. */
    fun parsePath(os: Os, path: String): Result<ProtocolPath> = runCatching {
      require(isWindows(os) || path.startsWith('/')) { "not an absolute path: $path" }
      ProtocolPath(path.split(*if (isWindows(os)) charArrayOf('\\', '/') else charArrayOf('/')).filter { it.isNotEmpty() })
    }
  }
}

data class FileAddress(val hostId: String, val path: ProtocolPath) {
  companion object {
    val INVALID = FileAddress("", ProtocolPath(emptyList()))
  }
}

val FileAddress.name: String? get() = path.segments.lastOrNull()
