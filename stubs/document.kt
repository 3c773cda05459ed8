// Stand-in for the host's documents and editors (fleet.common.document), which can't be had.
package fleet.common.document

import andel.AnchorStorage
import andel.text.Text
import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import com.jetbrains.rhizomedb.impl.store
import fleet.api.workspace.DocumentLocation

class DocumentEntity(override val eid: Int) : Entity {
  companion object : EntityType<DocumentEntity>(::DocumentEntity) {
    val textAttr = Attribute<Text>()
    val writableAttr = Attribute<Boolean>()
    val editLogAttr = Attribute<List<String>>()
    val sharedAnchorStorageAttr = Attribute<AnchorStorage>()
  }
}

class DocumentCodeProfileEntity(override val eid: Int) : Entity {
  var document by documentAttr
  var location by locationAttr

  companion object : EntityType<DocumentCodeProfileEntity>(::DocumentCodeProfileEntity) {
    val documentAttr = Attribute<DocumentEntity>()
    val locationAttr = Attribute<DocumentLocation>()
  }
}

class EditorEntity(override val eid: Int) : Entity {
  var document by documentAttr

  companion object : EntityType<EditorEntity>(::EditorEntity) {
    val documentAttr = Attribute<DocumentEntity>()
  }
}

fun createEmptyEditLog(): List<String> = emptyList()

/** The location of the document's code profile; null when it has none. */
val DocumentEntity.location: DocumentLocation?
  get() = store.entries.firstOrNull { it.key.second == DocumentCodeProfileEntity.documentAttr.id && it.value == this }
    ?.let { DocumentCodeProfileEntity(it.key.first).location }
