/*
 * Empty class with no fields or methods of its own.
 */
package recording;

public class AudioCallback {}
