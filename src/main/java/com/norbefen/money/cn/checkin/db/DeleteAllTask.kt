/*
 * Function object that deletes every record through the database's DAO when invoked.
 */
package com.norbefen.money.cn.checkin.db

internal class DeleteAllTask(private val db: CheckinDb) : () -> Unit {
    override fun invoke() {
        db.getDao().deleteAll()
    }
}
