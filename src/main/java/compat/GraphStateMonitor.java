/*
 * Has no members. PipeComponent's graphStateMonitorProvider constructs it.
 */
package compat;

public class GraphStateMonitor {}
