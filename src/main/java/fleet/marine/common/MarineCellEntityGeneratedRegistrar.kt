/*
 * Registers the cell entity with the schema builder and returns a factory holding the resolved
 * attribute ids. It names the supertypes first and links each property to any attribute that
 * already exists. Then it declares the entity's own four attributes under qualified string names.
 * Finally it looks up all five ids and builds the schema from them.
 */
package fleet.marine.common

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute_fnNvajE
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import fleet.kernel.DurableEntity
import fleet.kernel.SharedEntity

// region Generated schema registrar
object MarineCellEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    this.RTsuperclass(LegacyEntity::class)
    this.RTsuperclass(DurableEntity::class)
    this.RTsuperclass(SharedEntity::class)
    this.RTsuperclass(MarineCellEntity::class)
    // The safe call skips linking when the attribute cannot be found yet, which is the case for
    // attributes declared only below.
    RTfindAttribute(MarineCellEntity::document)?.let { this.RTaddPropertyToAttribute(it, MarineCellEntity::document) }
    RTfindAttribute(MarineCellEntity::status)?.let { this.RTaddPropertyToAttribute(it, MarineCellEntity::status) }
    RTfindAttribute(MarineCellEntity::currentHistoryEntry)?.let { this.RTaddPropertyToAttribute(it, MarineCellEntity::currentHistoryEntry) }
    RTfindAttribute(MarineCellEntity::commandBackup)?.let { this.RTaddPropertyToAttribute(it, MarineCellEntity::commandBackup) }
    // The uid attribute comes from DurableEntity and is only linked to this entity's uid property,
    // never declared here.
    RTfindAttribute(DurableEntity::uid)?.let { this.RTaddPropertyToAttribute(it, MarineCellEntity::uid) }
    // commandBackup and currentHistoryEntry are plain optional values: not required, not indexed
    // and not links.
    this.RTdeclareAttribute_fnNvajE(MarineCellEntity::commandBackup, "fleet.marine.common.MarineCellEntity/commandBackup", RTSchemaConstructor(unique = false, indexed = false, matIndex = false, cardMany = false, graphLink = false, cascadeDeleteBy = false, required = false, composite = false))
    this.RTdeclareAttribute_fnNvajE(MarineCellEntity::currentHistoryEntry, "fleet.marine.common.MarineCellEntity/currentHistoryEntry", RTSchemaConstructor(unique = false, indexed = false, matIndex = false, cardMany = false, graphLink = false, cascadeDeleteBy = false, required = false, composite = false))
    // document is the only indexed graph link with cascadeDeleteBy and required set, matching the
    // cascade annotations on the interface.
    this.RTdeclareAttribute_fnNvajE(MarineCellEntity::document, "fleet.marine.common.MarineCellEntity/document", RTSchemaConstructor(unique = false, indexed = true, matIndex = false, cardMany = false, graphLink = true, cascadeDeleteBy = true, required = true, composite = false))
    this.RTdeclareAttribute_fnNvajE(MarineCellEntity::status, "fleet.marine.common.MarineCellEntity/status", RTSchemaConstructor(unique = false, indexed = false, matIndex = false, cardMany = false, graphLink = false, cascadeDeleteBy = false, required = true, composite = false))

    // The arguments follow the schema constructor's order: uid, commandBackup,
    // currentHistoryEntry, document, status. Each !! throws if that attribute was neither declared
    // above nor registered by a supertype.
    return MarineCellEntityGeneratedSchema(this.RTfindAttribute(DurableEntity::uid)!!.toLong(), this.RTfindAttribute(MarineCellEntity::commandBackup)!!.toLong(), this.RTfindAttribute(MarineCellEntity::currentHistoryEntry)!!.toLong(), this.RTfindAttribute(MarineCellEntity::document)!!.toLong(), this.RTfindAttribute(MarineCellEntity::status)!!.toLong())
  }
}
// endregion
