/*
 * A callback that receives a recorder spec builder to act on.
 */
package consumers;

public interface SpecConsumer {
  void accept(video.RecorderSpecBuilder builder);
}
