package j6

import kotlinx.coroutines.channels.Channel

/** A channel: `A` waits for the next element, `C` and `n` never wait and give [n_2] when they can't. */
class h_2(capacity: Int, undelivered: ((Any?) -> Unit)?) {
    private val ch = Channel<Any?>(capacity, onUndeliveredElement = undelivered)

    suspend fun A(): Any? = ch.receive()

    fun C(): Any? {
        val r = ch.tryReceive()
        return if (r.isSuccess) r.getOrNull() else n_2()
    }

    fun n(element: Any?): Any? = if (ch.trySend(element).isSuccess) element else n_2()

    /** Closes with `cause`; true only for the call that closed it. */
    @Suppress("UNUSED_PARAMETER")
    fun g(cause: Throwable?, cancel: Boolean): Boolean = ch.close(cause)
}
