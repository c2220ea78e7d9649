// Stand-in for androidx.room:room-ktx's withTransaction (room-ktx is not in the offline Maven cache): runs the block
// in one transaction of the database, on one thread off the caller's, as room-ktx does.
package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R =
    withContext(Dispatchers.IO) {
        runInTransaction(Callable { runBlocking { block() } })
    }
