// Stand-in for the host's fleet.protocol.run, which can't be had.
package fleet.protocol.run

data class RunTask(val meta: Map<String, String> = emptyMap())

data class AlacrittyProcess(val meta: Map<String, String>)
