// Stand-in for the host's fleet.util, which can't be had.
package fleet.util

data class UID(val id: String) {
  override fun toString() = id

  companion object {
    fun fromString(id: String) = UID(id)
  }
}
