/*
 * Exposes the stored value as a Flow and replaces it through a suspending transform.
 */
package datastore

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    val data: Flow<T>

    suspend fun updateData(transform: suspend (T) -> T): T
}
