/*
 * A cell's lifecycle as a serializable sealed set: created, waiting, running, or complete with a
 * timestamp.
 */
package fleet.marine.common

import kotlinx.serialization.Serializable

@Serializable
sealed interface MarineCellStatus {
  @Serializable
  object Created : MarineCellStatus

  @Serializable
  object Waiting : MarineCellStatus

  @Serializable
  object Running : MarineCellStatus

  @Serializable
  data class Complete(val timestamp: Long) : MarineCellStatus
}
