/*
 * The same four states as ExternalMuxerState, kept as a separate type.
 */
package muxer;

public enum MediaMuxerState {
  CONFIGURED, STARTED, STOPPED, RELEASED
}
