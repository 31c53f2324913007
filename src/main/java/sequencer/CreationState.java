/*
 * Three creation stages, declared in order: pending, creating, created.
 */
package sequencer;

public enum CreationState { PENDING, CREATING, CREATED }
