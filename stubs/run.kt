// Stand-in for the host's run protocol commands (fleet.common.run.api), which can't be had.
package fleet.common.run.api

sealed interface CommandWithMeta {
  val meta: Map<String, String>
}

data class StdinCommand(override val meta: Map<String, String> = emptyMap()) : CommandWithMeta

sealed interface TerminalCommand : CommandWithMeta {
  data class UpdateScreen(override val meta: Map<String, String> = emptyMap()) : TerminalCommand
  data class AppendHistory(override val meta: Map<String, String> = emptyMap()) : TerminalCommand
  data class ProcessLaunched(override val meta: Map<String, String> = emptyMap()) : TerminalCommand
  data class ExecutionUnitBegin(override val meta: Map<String, String> = emptyMap()) : TerminalCommand
  data class ExecutionUnitComplete(override val meta: Map<String, String> = emptyMap()) : TerminalCommand
}
