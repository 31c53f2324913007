/*
 * A single shared State object whose version is Int.MAX_VALUE, the same as Final.
 */
package datastore

object UnInitialized : State(Int.MAX_VALUE)
