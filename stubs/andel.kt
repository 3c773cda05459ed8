// Stand-in for the host's andel, which can't be had.
package andel

class AnchorStorage private constructor() {
  companion object {
    fun empty() = AnchorStorage()
  }
}
