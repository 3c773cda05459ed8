// Stand-in for the host's fleet.api.workspace, which can't be had.
package fleet.api.workspace

import fleet.api.FileAddress

data class DocumentLocation(val fileAddress: FileAddress, val writable: Boolean)
