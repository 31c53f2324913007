/*
 * Four muxer lifecycle states, declared in order: configured, started, stopped, released.
 */
package muxer;

public enum ExternalMuxerState {
  CONFIGURED, STARTED, STOPPED, RELEASED
}
