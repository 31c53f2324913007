/*
 * An empty class, used as the type of the recorder's quality selector.
 */
package video;

public class QualitySelector {
}
