/*
 * Exercises one PipelineComponent class, with each test building it through a different
 * constructor and driving one group of its methods: a worker thread, a recorder-spec updater, an
 * image-view attribute loader, a content-sensitivity bridge, platform and external muxer wrappers,
 * a growing key/value array, and event encoding. Where a role needs prepared objects, the test
 * writes the public owner and state fields by hand before calling anything. It then checks the
 * effects through Android views, temporary files, sink objects or returned arrays. The tests share
 * no state except the constant expected byte encoding.
 */
package app.camera.pipeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.internal.mlkit_vision_face_bundled.EventSlots;
import encoding.EncodingException;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import metadata.OrientationMetadata;
import muxer.ExternalMuxerState;
import muxer.MediaMuxerState;
import muxer.MuxerException;
import muxing.FrameMuxer;
import muxing.MuxerSink;
import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import plugin.SensitivityPlugin;
import registry.EntryValue;
import video.QualitySelector;
import video.RecorderSpec;
import worker.WorkerTask;

@RunWith(RobolectricTestRunner.class)
public class PipelineComponentTest {
  /**
   * Expected byte encoding of a slots object whose second value is "ab" and third is 7. Three
   * different encode paths in eventsEncodeTheirValues must all produce exactly this array.
   */
  private static final byte[] SLOTS_BYTES = {0x0a, 4, 8, 0, 0x10, 0, 0x12, 2, 'a', 'b', 0x18, 7};

  @Test
  public void databaseWorkerRunsTasksOnSqfliteThread() throws Exception {
    // The worker is started before any task is handed to it. Its owner is read before shutdown
    // because shutdown is expected to null that field.
    PipelineComponent worker = new PipelineComponent(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    worker.start();
    // The one-element array lets the lambda record the thread name, since locals captured by a
    // lambda must be effectively final. The latch makes the test wait up to five seconds for that
    // write to happen.
    String[] name = new String[1];
    CountDownLatch done = new CountDownLatch(1);
    worker.execute(new WorkerTask(() -> { name[0] = Thread.currentThread().getName(); done.countDown(); }));
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertEquals("Sqflite", name[0]);
    // Captured before shutdown: the test later expects owner to be null, so this reference is the
    // only way left to join the thread and confirm it ended.
    HandlerThread thread = (HandlerThread) worker.owner;
    worker.shutdown();
    thread.join(5000);
    assertFalse(thread.isAlive());
    assertNull(worker.owner);
  }

  @Test
  public void updateRecorderSpecReplacesSpecWithConsumerChanges() {
    QualitySelector selector = new QualitySelector();
    // The consumer below changes only the bitrate, from 4000 to 8000. The old spec object must
    // keep 4000 and a new spec must replace it in state.
    RecorderSpec old = new RecorderSpec(selector, 4000, 1, "video/mp4");
    PipelineComponent c = new PipelineComponent(3, (byte) 0);
    c.state = old;
    c.updateRecorderSpec(b -> b.bitrate = 8000);
    RecorderSpec spec = (RecorderSpec) c.state;
    assertNotSame(old, spec);
    assertEquals(4000, old.bitrate);
    assertEquals(8000, spec.bitrate);
    // Fields the consumer did not touch carry over unchanged, and the quality selector is the same
    // instance rather than a copy.
    assertSame(selector, spec.qualitySelector);
    assertEquals(1, spec.aspectRatio);
    assertEquals("video/mp4", spec.mimeType);
  }

  @Test
  public void imageViewLoadsAttributesAndAppliesTint() throws Exception {
    ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    PipelineComponent c = new PipelineComponent(view);
    // A framework layout's ImageButton: a src drawable, tint #ffffffff and tintMode 5 (src_in).
    XmlResourceParser parser = view.getResources().getLayout(com.android.internal.R.layout.slice_remote_input);
    // The empty-bodied loop advances the parser until it sits on the ImageButton start tag, so the
    // attributes read next belong to that element.
    while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("ImageButton")) {
    }
    c.loadImageAttributes(parser, 0);
    assertNotNull(view.getDrawable());
    assertEquals(Color.WHITE, view.getImageTintList().getDefaultColor());
    assertEquals(PorterDuff.Mode.SRC_IN, view.getImageTintMode());

    ColorDrawable own = new ColorDrawable(Color.BLUE);
    view.setImageDrawable(own);
    // A second load of the same attributes, made after a drawable is already set, is expected to
    // leave that drawable in place rather than apply src again.
    c.loadImageAttributes(parser, 0);
    assertSame(own, view.getDrawable());

    // The FrameMuxer serves only as a holder of tintList and tintMode placed in state.
    // applyImageTint turns them into a PorterDuffColorFilter on the current drawable, here red
    // with SRC_ATOP.
    FrameMuxer tint = new FrameMuxer(null);
    tint.tintList = ColorStateList.valueOf(Color.RED);
    tint.tintMode = PorterDuff.Mode.SRC_ATOP;
    c.state = tint;
    c.applyImageTint();
    assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), own.getColorFilter());
  }

  @Test
  public void contentSensitivityReadsAndSetsTheView() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    View view = new View(activity);
    view.setId(7);
    activity.setContentView(view);
    // The component finds its view by id 7 in the activity. The second instance below uses id 99,
    // which matches no view.
    PipelineComponent c = new PipelineComponent(7, activity, new SensitivityPlugin());
    assertEquals(View.CONTENT_SENSITIVITY_AUTO, c.getContentSensitivity());
    c.setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
    assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, c.getContentSensitivity());
    // Changing the value invalidates the view. Setting the same value again must not, which is why
    // the invalidation flag is cleared before the repeat call.
    assertTrue(shadowOf(view).wasInvalidated());
    shadowOf(view).clearWasInvalidated();
    c.setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
    assertFalse(shadowOf(view).wasInvalidated());
    PipelineComponent missing = new PipelineComponent(99, activity, new SensitivityPlugin());
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, missing::getContentSensitivity);
    assertEquals("FlutterView with ID 99 not found", e.getMessage());
    // SDK_INT is forced to 34 and restored in finally, so later tests see the real level. At 34
    // the missing view reads as 2 instead of throwing, and setting AUTO throws
    // IllegalStateException.
    int sdk = android.os.Build.VERSION.SDK_INT;
    try {
      org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 34);
      assertEquals(2, missing.getContentSensitivity());
      assertThrows(IllegalStateException.class, () -> c.setContentSensitivity(View.CONTENT_SENSITIVITY_AUTO));
    } finally {
      org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
    }
  }

  /**
   * Builds buffer info with offset 0, the given size, a zero timestamp and no flags. The sizes
   * passed below match the lengths of the arrays written.
   */
  private static MediaCodec.BufferInfo info(int size) {
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    info.set(0, size, 0, 0);
    return info;
  }

  @Test
  public void platformMuxerRunsThroughItsStates() throws Exception {
    File out = File.createTempFile("muxer", ".mp4");
    PipelineComponent c = new PipelineComponent(12, (byte) 0);
    // owner holds the platform MediaMuxer and state holds its lifecycle value. The test seeds both
    // directly and starts from CONFIGURED.
    c.owner = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    c.state = MediaMuxerState.CONFIGURED;
    // A zero frame rate is refused here with IllegalStateException, whereas the external muxer
    // test expects IllegalArgumentException for the same input.
    assertThrows(IllegalStateException.class, () -> c.setCaptureFps(0));
    c.setCaptureFps(30);
    MediaFormat video = MediaFormat.createVideoFormat("video/avc", 64, 48);
    MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
    // Track indices follow add order, 0 then 1. The 30 fps rate set above is written as time-lapse
    // keys into the video format only.
    assertEquals(0, c.addMuxerTrack(video));
    assertEquals(1, c.addMuxerTrack(audio));
    assertEquals(30, video.getInteger("time-lapse-fps"));
    assertEquals(1, video.getInteger("time-lapse-enable"));
    assertFalse(audio.containsKey("time-lapse-fps"));
    c.setOrientationHint(90);
    c.start();
    // Once started, adding another track throws.
    assertThrows(IllegalStateException.class, () -> c.addMuxerTrack(video));
    c.writeSampleData(0, ByteBuffer.wrap(new byte[] {1, 2, 3}), info(3));
    c.stop();
    assertEquals(MediaMuxerState.STOPPED, c.state);
    // After stop, the three sample bytes written above make up a three-byte output file.
    assertEquals(3, out.length());
    c.releaseResources();
    assertEquals(MediaMuxerState.RELEASED, c.state);
    assertNull(c.owner);

    // No owner is set, so start fails with MuxerException, and the state must stay CONFIGURED
    // rather than advance.
    PipelineComponent broken = new PipelineComponent(12, (byte) 0);
    broken.state = MediaMuxerState.CONFIGURED;
    assertThrows(MuxerException.class, broken::start);
    assertEquals(MediaMuxerState.CONFIGURED, broken.state);
  }

  @Test
  public void externalMuxerRunsThroughFrameMuxer() {
    MuxerSink sink = new MuxerSink();
    // The sink collects both the metadata and the sample bytes forwarded through the FrameMuxer,
    // which lets the test inspect what each call passed on.
    FrameMuxer muxer = new FrameMuxer(sink);
    PipelineComponent c = new PipelineComponent(11, (byte) 0);
    c.owner = muxer;
    c.state = ExternalMuxerState.CONFIGURED;
    assertThrows(IllegalArgumentException.class, () -> c.setCaptureFps(0));
    c.setCaptureFps(24);
    MediaFormat video = MediaFormat.createVideoFormat("video/avc", 64, 48);
    MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
    // For the external muxer the rate is stored under capture-rate, again on the video format
    // only.
    assertEquals(0, c.addMuxerTrack(video));
    assertEquals(1, c.addMuxerTrack(audio));
    assertEquals(24, video.getInteger("capture-rate"));
    assertFalse(audio.containsKey("capture-rate"));
    c.setOrientationHint(180);
    // The orientation hint reaches the sink as its first metadata entry, an OrientationMetadata
    // holding 180 degrees.
    assertEquals(180, ((OrientationMetadata) sink.metadata.get(0)).degrees);
    c.start();
    assertTrue(muxer.started);
    // Writing to track 1 appends the two bytes to the sink's sample stream.
    c.writeSampleData(1, ByteBuffer.wrap(new byte[] {4, 5}), info(2));
    assertArrayEquals(new byte[] {4, 5}, sink.samples.toByteArray());
    c.stop();
    assertTrue(muxer.closed);
    assertEquals(ExternalMuxerState.STOPPED, c.state);
    c.releaseResources();
    assertEquals(ExternalMuxerState.RELEASED, c.state);
    assertNull(c.owner);
  }

  @Test
  public void putEntryInterleavesPairsAndGrows() {
    PipelineComponent c = new PipelineComponent();
    EntryValue[] values = new EntryValue[5];
    for (int i = 0; i < 5; i++) {
      values[i] = new EntryValue();
      c.putEntry("k" + i, values[i]);
    }
    // owner exposes the backing array, with keys at even indices and each value at the following
    // odd index. For example, k2 sits at index 4 and its value at 5. After five puts, count is 5
    // and the array length is 13.
    Object[] entries = (Object[]) c.owner;
    assertEquals(5, c.count);
    assertEquals(13, entries.length);
    for (int i = 0; i < 5; i++) {
      assertEquals("k" + i, entries[2 * i]);
      assertSame(values[i], entries[2 * i + 1]);
    }
  }

  @Test
  public void eventsEncodeTheirValues() throws Exception {
    ObjectSlots slots = new ObjectSlots();
    slots.second = "ab";
    slots.third = 7;
    // Flag 1 yields the binary form, and flag 0 yields JSON. In the JSON, the first slot, which
    // this test never sets, still encodes as a nested object.
    assertArrayEquals(SLOTS_BYTES, new PipelineComponent(slots, 0).encodeWithFlags(1));
    assertEquals("{\"first\":{\"androidN\":true,\"androidM\":false},\"second\":\"ab\",\"third\":7}",
        new String(new PipelineComponent(slots, 0).encodeWithFlags(0), "utf-8"));
    assertArrayEquals(SLOTS_BYTES, new PipelineComponent(slots, 0, (byte) 0).encodeToBytes());
    EventSlots builder = new EventSlots();
    builder.second = "ab";
    builder.third = 7;
    // An EventSlots builder holding the same two values encodes to the same bytes as the
    // ObjectSlots instance.
    assertArrayEquals(SLOTS_BYTES, new PipelineComponent(builder, 0).encodeToBytes());

    // A plain Object placed in the fourth slot cannot be encoded and surfaces as
    // EncodingException.
    slots.fourth = new Object();
    assertThrows(EncodingException.class, () -> new PipelineComponent(slots, 0).encodeWithFlags(1));
  }
}
