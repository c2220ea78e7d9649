/*
 * Wraps the DAO's delete-all query as a no-argument function that runs when invoked.
 */
package com.norbefen.money.cn.dw.db

internal class DeleteAllAction(val db: DrinkWDb) : () -> Unit {
    override fun invoke() {
        db.dao().deleteAll()
    }
}
