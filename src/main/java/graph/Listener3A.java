/*
 * A FrameListener implementation that declares no members of its own.
 */
package graph;

import pipe.FrameListener;

public class Listener3A implements FrameListener {}
