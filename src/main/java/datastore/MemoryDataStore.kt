package datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Keeps the value in memory; updates run one at a time.
class MemoryDataStore<T>(initial: T) : DataStore<T> {
    /**
     * Exposed as data. Collectors get the latest value, and a value equal to the current one is
     * not sent again.
     */
    private val value = MutableStateFlow(initial)
    private val lock = Mutex()

    override val data: Flow<T> get() = value

    override suspend fun updateData(transform: suspend (T) -> T): T =
        lock.withLock { transform(value.value).also { value.value = it } }
}
