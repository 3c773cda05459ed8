/*
 * Checks the two rules of MarineCellStatus: inProgress holds only for Waiting and Running, and
 * every status, Complete with its millisecond timestamp included, decodes back equal after being
 * encoded to JSON through the base type's serializer.
 */
package fleet.marine.common

import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals

class MarineCellStatusTest {
  @Test
  fun `only waiting and running are in progress`() {
    assertEquals(
      listOf(false, true, true, false),
      listOf(MarineCellStatus.Created, MarineCellStatus.Waiting, MarineCellStatus.Running, MarineCellStatus.Complete(1)).map { it.inProgress },
    )
  }

  @Test
  fun `every status survives a JSON round trip, complete with its timestamp`() {
    for (status in listOf(MarineCellStatus.Created, MarineCellStatus.Waiting, MarineCellStatus.Running, MarineCellStatus.Complete(1765900000000))) {
      val json = Json.encodeToString(MarineCellStatus.serializer(), status)
      assertEquals(status, Json.decodeFromString(MarineCellStatus.serializer(), json))
    }
  }
}
