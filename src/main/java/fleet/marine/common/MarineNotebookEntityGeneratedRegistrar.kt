/*
 * Registers the schema of MarineNotebookEntity with a rhizomedb SchemaBuilder and returns the
 * factory that builds its entities. It first records the entity's supertypes, then attaches each
 * Kotlin property to its attribute when that attribute can already be found. Next it declares the
 * entity's four own attributes with their flags. Last, it looks up all five attribute ids,
 * including the uid inherited from DurableEntity, and packs them into
 * MarineNotebookEntityGeneratedSchema. The declarations must come before that final lookup,
 * because each lookup there is forced non-null.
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

public object MarineNotebookEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    // Each supertype is recorded before any attribute lookup below runs.
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(DurableEntity::class)
    RTsuperclass(SharedEntity::class)
    RTsuperclass(MarineNotebookEntity::class)
    // The property is attached only when the attribute already exists; a null result skips the
    // step.
    val outputHolderAttr = RTfindAttribute(MarineNotebookEntity::outputHolder)
    if (outputHolderAttr != null) {
      RTaddPropertyToAttribute(outputHolderAttr, MarineNotebookEntity::outputHolder)
    }

    val cellsAttr = RTfindAttribute(MarineNotebookEntity::cells)
    if (cellsAttr != null) {
      RTaddPropertyToAttribute(cellsAttr, MarineNotebookEntity::cells)
    }

    val cellsOrderAttr = RTfindAttribute(MarineNotebookEntity::cellsOrder)
    if (cellsOrderAttr != null) {
      RTaddPropertyToAttribute(cellsOrderAttr, MarineNotebookEntity::cellsOrder)
    }

    val historyAttr = RTfindAttribute(MarineNotebookEntity::history)
    if (historyAttr != null) {
      RTaddPropertyToAttribute(historyAttr, MarineNotebookEntity::history)
    }

    // The attribute is looked up through DurableEntity's property but attached to
    // MarineNotebookEntity::uid, so the subclass property reads the inherited attribute.
    val uidAttr = RTfindAttribute(DurableEntity::uid)
    if (uidAttr != null) {
      RTaddPropertyToAttribute(uidAttr, MarineNotebookEntity::uid)
    }

    // cells holds many values, each unique and a component of the notebook.
    RTdeclareAttribute_fnNvajE(
      prop = MarineNotebookEntity::cells,
      attrId = "fleet.marine.common.MarineNotebookEntity/cells",
      constructor = RTSchemaConstructor(unique = true, indexed = false, matIndex = false, cardMany = true, graphLink = false, cascadeDeleteBy = false, required = false, composite = true)
    )
    // cellsOrder is a single required value that is neither unique nor composite.
    RTdeclareAttribute_fnNvajE(
      prop = MarineNotebookEntity::cellsOrder,
      attrId = "fleet.marine.common.MarineNotebookEntity/cellsOrder",
      constructor = RTSchemaConstructor(unique = false, indexed = false, matIndex = false, cardMany = false, graphLink = false, cascadeDeleteBy = false, required = true, composite = false)
    )
    RTdeclareAttribute_fnNvajE(
      prop = MarineNotebookEntity::history,
      attrId = "fleet.marine.common.MarineNotebookEntity/history",
      constructor = RTSchemaConstructor(unique = false, indexed = false, matIndex = false, cardMany = false, graphLink = false, cascadeDeleteBy = false, required = true, composite = false)
    )
    // outputHolder is a single required value that is unique and composite.
    RTdeclareAttribute_fnNvajE(
      prop = MarineNotebookEntity::outputHolder,
      attrId = "fleet.marine.common.MarineNotebookEntity/outputHolder",
      constructor = RTSchemaConstructor(unique = true, indexed = false, matIndex = false, cardMany = false, graphLink = false, cascadeDeleteBy = false, required = true, composite = true)
    )
    // Every lookup uses !!, so any attribute that is still not found throws NullPointerException
    // here; each id is widened to Long for the schema.
    return MarineNotebookEntityGeneratedSchema(
      uidAttr = RTfindAttribute(DurableEntity::uid)!!.toLong(),
      cellsAttr = RTfindAttribute(MarineNotebookEntity::cells)!!.toLong(),
      cellsOrderAttr = RTfindAttribute(MarineNotebookEntity::cellsOrder)!!.toLong(),
      historyAttr = RTfindAttribute(MarineNotebookEntity::history)!!.toLong(),
      outputHolderAttr = RTfindAttribute(MarineNotebookEntity::outputHolder)!!.toLong()
    )
  }
}
