// Stand-in for the host's andel.text, which can't be had.
package andel.text

data class Text(val string: String) {
  companion object {
    fun makeText(string: String) = Text(string)
  }
}
