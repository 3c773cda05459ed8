/*
 * Holds the five attribute ids as Longs and creates notebook entity instances that share them.
 */
package fleet.marine.common

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

public class MarineNotebookEntityGeneratedSchema(
  public val uidAttr: Long,
  public val cellsAttr: Long,
  public val cellsOrderAttr: Long,
  public val historyAttr: Long,
  public val outputHolderAttr: Long,
) : EntityFactory {
  /**
   * Every entity created here gets this same schema instance.
   */
  override fun create(eid: Int, initialized: Boolean): Entity = MarineNotebookEntityGeneratedImpl(eid, initialized, this)
}
