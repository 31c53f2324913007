/*
 * Exercises TaskHolder, whose constructors and fields first through fifth take a different role in
 * each test. The first tests cover storage algorithm selection, ciphers backed by a keystore
 * provider added before every test, and migrating stored values to a new cipher. The middle tests
 * cover a manifest flag, config builders that list every missing value, a camera session config
 * and channel batching. The rest cover an image capture pipeline, a worker built from suppliers,
 * dual-surface linking, a queue read from preferences and identity-based change detection.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.util.Size;
import android.view.Surface;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import javax.crypto.Cipher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TaskHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The keystore provider is added before every test so that cipher creation can find it through
     * java.security.Security.
     */
    @Before
    public void keystore() { Security.addProvider(new keystore.AndroidKeyStore()); }

    private SharedPreferences prefs(String name) { return app.getSharedPreferences(name, Context.MODE_PRIVATE); }

    /**
     * Both requested names are AES_GCM_NoPadding. p and s are the two preference files the holder
     * reads saved algorithm names from and writes them to.
     */
    private TaskHolder algorithms(SharedPreferences p, SharedPreferences s, Y4.StorageOptions options) {
        return new TaskHolder(new Y2.TaggedPair(0, p, s), "AES_GCM_NoPadding", "AES_GCM_NoPadding", options);
    }

    /**
     * Stored values are Base64 text of cipher output, so this decodes, decrypts and turns the
     * bytes back into a UTF-8 string.
     */
    private static String read(SharedPreferences p, String key, Z4.StorageCipher cipher) throws Exception {
        return new String(cipher.decrypt(Base64.decode(p.getString(key, null), Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    @Test
    public void storageAlgorithms() {
        SharedPreferences p = prefs("p"), s = prefs("s");
        // With nothing saved, first and second default to RSA_ECB_PKCS1Padding and
        // AES_CBC_PKCS7Padding while third and fourth take the requested GCM pair. The holder
        // reports a change and writes the requested names to p.
        TaskHolder h = algorithms(p, s, new Y4.StorageOptions(false, false));
        assertSame(Z4.KeyAlgorithm.RSA_ECB_PKCS1Padding, h.first);
        assertSame(Z4.StorageAlgorithm.AES_CBC_PKCS7Padding, h.second);
        assertSame(Z4.KeyAlgorithm.AES_GCM_NoPadding, h.third);
        assertSame(Z4.StorageAlgorithm.AES_GCM_NoPadding, h.fourth);
        assertTrue(h.hasAlgorithmChanged());
        assertEquals("AES_GCM_NoPadding", p.getString("FlutterSecureSAlgorithmKey", null));
        assertEquals("AES_GCM_NoPadding", p.getString("FlutterSecureSAlgorithmStorage", null));

        p.edit().clear().commit();
        // Once s holds the GCM names, the holder reports no change and writes nothing to p.
        s.edit().putString("FlutterSecureSAlgorithmKey", "AES_GCM_NoPadding")
                .putString("FlutterSecureSAlgorithmStorage", "AES_GCM_NoPadding").commit();
        h = algorithms(p, s, new Y4.StorageOptions(false, false));
        assertFalse(h.hasAlgorithmChanged());
        assertTrue(p.getAll().isEmpty());

        s.edit().clear().commit();
        int sdk = Build.VERSION.SDK_INT;
        // With SDK_INT forced to 21 and these options, the requested GCM pair falls back to
        // RSA_ECB_PKCS1Padding and AES_CBC_PKCS7Padding, and p stays empty. The finally block
        // restores the real value so later code is unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            h = algorithms(p, s, new Y4.StorageOptions(true, false));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertSame(Z4.KeyAlgorithm.RSA_ECB_PKCS1Padding, h.third);
        assertSame(Z4.StorageAlgorithm.AES_CBC_PKCS7Padding, h.fourth);
        assertTrue(p.getAll().isEmpty());
    }

    @Test
    public void ciphersEncryptAndDecrypt() throws Exception {
        TaskHolder h = algorithms(prefs("p"), prefs("s"), new Y4.StorageOptions(true, false));
        // The primary cipher uses mode 0. A second cipher created the same way decrypts its
        // output, so the key survives between instances.
        Z4.StorageCipher primary = h.createPrimaryCipher(app, null);
        assertEquals(0, ((Z4.AesStorageCipher) primary).mode);
        byte[] data = primary.encrypt("secret".getBytes());
        assertEquals("secret", new String(h.createPrimaryCipher(app, null).decrypt(data)));
        // With options (true, false), the biometric request returns a plain AES cipher in mode 1.
        // With (true, true), it returns a BiometricStorageCipher whose output a freshly built one
        // can decrypt.
        Z4.StorageCipher wanted = h.createBiometricCipher(app, null);
        assertFalse(wanted instanceof r4.BiometricStorageCipher);
        assertEquals(1, ((Z4.AesStorageCipher) wanted).mode);
        assertEquals("x", new String(h.createBiometricCipher(app, null).decrypt(wanted.encrypt("x".getBytes()))));

        Y4.StorageOptions bio = new Y4.StorageOptions(true, true);
        Z4.StorageCipher biometric = algorithms(prefs("p"), prefs("s"), bio).createBiometricCipher(app, null);
        assertTrue(biometric instanceof r4.BiometricStorageCipher);
        assertEquals("y", new String(new r4.BiometricStorageCipher(app, null, bio).decrypt(biometric.encrypt("y".getBytes()))));
    }

    @Test
    public void keysStayInKeystore() throws Exception {
        SharedPreferences keys = prefs("FlutterSecureKeys");
        byte[] data = algorithms(prefs("p"), prefs("s"), new Y4.StorageOptions(true, false)).createPrimaryCipher(app, null)
                .encrypt("secret".getBytes());
        // After the first encryption, the key file holds one entry under RSA_ECB_PKCS1Padding
        // whose decoded length is 256 bytes.
        String wrapped = keys.getString("RSA_ECB_PKCS1Padding", null);
        assertEquals(256, Base64.decode(wrapped, Base64.DEFAULT).length);
        TaskHolder h = algorithms(prefs("p"), prefs("s"), new Y4.StorageOptions(true, false));
        assertEquals("secret", new String(h.createPrimaryCipher(app, null).decrypt(data)));
        h.createBiometricCipher(app, null).encrypt("x".getBytes());
        // Building more ciphers adds or rewrites nothing: the file still holds exactly that one
        // entry.
        assertEquals(Map.of("RSA_ECB_PKCS1Padding", wrapped), keys.getAll());
    }

    @Test
    public void migrationToCustomCipher() throws Exception {
        SharedPreferences oldPrefs = prefs("old"), newPrefs = prefs("new"), legacy = prefs("legacy");
        oldPrefs.edit().putString("k", "v").commit();
        legacy.edit().putString("x", "y").commit();
        a5.EncryptedPreferences old = new a5.EncryptedPreferences(oldPrefs);
        Y4.SecureStorage storage = new Y4.SecureStorage(app);
        storage.cipher = new Z4.AesStorageCipher(app, new Z4.KeyStorage(app, "t"), null, 1);
        B5.InstanceProvider callback = new B5.InstanceProvider(null);
        // onSuccess copies the old file's entries into newPrefs under the storage's cipher and
        // switches the storage to newPrefs. It also empties the legacy file and marks the callback
        // done with no failure.
        TaskHolder h = new TaskHolder(storage, old, newPrefs, new Y2.TaggedPair(0, prefs("pri"), legacy), callback, 5);
        h.onSuccess(null);
        assertSame(newPrefs, storage.storage);
        assertEquals("v", read(newPrefs, "k", storage.cipher));
        assertTrue(legacy.getAll().isEmpty());
        assertTrue(callback.done);
        assertNull(callback.failure);

        // With no cipher, onSuccess keeps the old storage. onFailure also switches back to old and
        // reports no failure to this callback.
        storage.cipher = null;
        h.onSuccess(null);
        assertSame(old, storage.storage);
        storage.storage = newPrefs;
        h.onFailure(new Exception("no cipher"));
        assertSame(old, storage.storage);
        assertNull(callback.failure);
    }

    @Test
    public void migrationToBiometricCipher() throws Exception {
        Y4.StorageOptions options = new Y4.StorageOptions(true, true);
        Y4.SecureStorage storage = new Y4.SecureStorage(app);
        storage.algorithms = algorithms(prefs("p"), prefs("s"), options);
        HashMap<String, Object> data = new HashMap<>();
        data.put("k", "v");
        data.put("k2", "v2");
        SharedPreferences target = prefs("target");
        r4.BiometricStorageCipher callback = new r4.BiometricStorageCipher(app, null, options);
        Cipher unlocked = Cipher.getInstance("AES/GCM/NoPadding");
        // The cipher is set up in encrypt mode with the biometric key, and its IV is kept. The XOR
        // check below shows that exactly one of the two stored values starts with that IV, so the
        // other entry was written with a different one.
        unlocked.init(Cipher.ENCRYPT_MODE, new Z4.BiometricKeyStorage(app).getSecretKey());
        byte[] iv = unlocked.getIV();
        new TaskHolder(storage, unlocked, data, target, callback, 6).onSuccess(null);
        assertTrue(storage.cipher instanceof r4.BiometricStorageCipher);
        assertEquals("v", read(target, "k", storage.cipher));
        assertEquals("v2", read(target, "k2", storage.cipher));
        assertTrue(Arrays.equals(iv, Arrays.copyOf(Base64.decode(target.getString("k", null), Base64.DEFAULT), iv.length))
                ^ Arrays.equals(iv, Arrays.copyOf(Base64.decode(target.getString("k2", null), Base64.DEFAULT), iv.length)));
        assertTrue(callback.done);
        assertNull(callback.failure);

        Z4.StorageCipher before = storage.cipher;
        // With no algorithms and no unlocked cipher, migration keeps the previous cipher and
        // reports a failure. A later onFailure replaces that failure with the cancellation
        // message.
        storage.algorithms = null;
        r4.BiometricStorageCipher failing = new r4.BiometricStorageCipher(app, null, options);
        TaskHolder h = new TaskHolder(storage, null, data, target, failing, 6);
        h.onSuccess(null);
        assertSame(before, storage.cipher);
        assertNotNull(failing.failure);
        h.onFailure(new Exception("denied"));
        assertEquals("Migration cancelled: Biometric authentication failed", failing.failure.getMessage());
    }

    @Test
    public void installationIdFlag() {
        // The mutable package info lets metadata change after the holder exists. The flag follows
        // each change, so it is read on every call, and it is false while no metadata is set.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        TaskHolder h = new TaskHolder(app, new W3.FirebaseApp(app), new m4.e_2(), new B.CaptureNode(), new Y.i_2());
        assertFalse(h.isInstallationIdEnabled());
        Bundle meta = new Bundle();
        meta.putBoolean("firebase_messaging_installation_id_enabled", true);
        info.applicationInfo.metaData = meta;
        assertTrue(h.isInstallationIdEnabled());
        meta.putBoolean("firebase_messaging_installation_id_enabled", false);
        assertFalse(h.isInstallationIdEnabled());
    }

    @Test
    public void configBuildersListEveryMissingValue() {
        TaskHolder h = new TaskHolder(0);
        h.first = new S.OutputSurface();
        h.second = new ArrayList<S.OutputSurface>();
        h.fourth = 1;
        // buildConfig names every missing property in one message. After third and fifth are set,
        // it builds, and surfaceGroupId is 1, the value in fourth.
        IllegalStateException e = assertThrows(IllegalStateException.class, h::buildConfig);
        assertEquals("Missing required properties: mirrorMode dynamicRange", e.getMessage());
        h.third = 0;
        h.fifth = new M.DynamicRange();
        assertEquals(1, h.buildConfig().surfaceGroupId);

        TaskHolder a = new TaskHolder(0);
        a.first = -1;
        a.second = 0;
        a.third = 48000;
        a.fourth = 0;
        a.fifth = 2;
        // first = -1, second = 0 and fourth = 0 are all rejected as non-positive and named
        // together; 48000 in third and 2 in fifth pass. The built settings then take
        // captureSampleRate from second and audioFormat from fifth.
        IllegalArgumentException x = assertThrows(IllegalArgumentException.class, a::buildAudioConfig);
        assertEquals("Required settings missing or non-positive: audioSource captureSampleRate channelCount",
                x.getMessage());
        a.first = 1;
        a.second = 44100;
        a.fourth = 2;
        m0.AudioSettings config = a.buildAudioConfig();
        assertEquals(44100, config.captureSampleRate);
        assertEquals(2, config.audioFormat);
    }

    @Test
    public void sessionConfigTakesQuirkFlag() {
        I.CameraThreads threads = new I.CameraThreads();
        CameraSession session = new CameraSession();
        Map<Integer, Integer> streams = Map.of(1, 2);
        TaskHolder h = new TaskHolder(threads, new F.CameraGraphConfig(String.class, "info"), null,
                new SessionQuirks(new QuirkLookup(List.of("quirk"))), new F.StrictModeConfig());
        // quirkEnabled is true here because the quirk lookup holds one entry, and false below with
        // an empty lookup. The session, threads, graph info and stream map are passed through
        // unchanged.
        CaptureSessionConfig c = h.createSessionConfig(session, streams, Map.of());
        assertTrue(c.quirkEnabled);
        assertSame(session, c.session);
        assertSame(threads, c.threads);
        assertEquals("info", c.c);
        assertSame(streams, c.streamToSurfaceMap);
        h.fourth = new SessionQuirks(new QuirkLookup(List.of()));
        assertFalse(h.createSessionConfig(session, streams, Map.of()).quirkEnabled);
    }

    @Test
    public void channelBatches() throws Exception {
        UndeliveredCollector undelivered = new UndeliveredCollector();
        J.BatchConsumer consumer = new J.BatchConsumer();
        TaskHolder h = new TaskHolder(undelivered, consumer);
        J.PendingItem p1 = new J.PendingItem(), p2 = new J.PendingItem();
        // isPending accepts items while the channel is open. After the channel is closed with a
        // cause, consuming it delivers one batch [p1, p2], rethrows the cause and refuses new
        // items, and nothing goes to the undelivered collector.
        assertTrue(h.isPending(p1));
        assertTrue(h.isPending(p2));
        ((kotlinx.coroutines.channels.Channel<?>) h.fourth).close(new IllegalStateException("stop"));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, cont) -> TaskHolder.consumeChannel(h, cont)));
        assertEquals("stop", e.getMessage());
        assertEquals(List.of(List.of(p1, p2)), consumer.batches);
        assertFalse(h.isPending(new J.PendingItem()));
        assertTrue(undelivered.batches.isEmpty());

        TaskHolder f = new TaskHolder(undelivered, consumer);
        f.isPending(p1);
        f.isPending(p2);
        // Failing the pending items hands them to the collector as one batch, and the second call
        // adds no further batch.
        f.failPending(new RuntimeException());
        f.failPending(new RuntimeException());
        assertEquals(List.of(List.of(p1, p2)), undelivered.batches);
    }

    @Test
    public void capturePipeline() {
        Map<Object, Object> options = new HashMap<>();
        options.put(S.UnpackerOptions.OPTION_UNPACKER, new x.OptionUnpacker());
        options.put(S.FormatOptions.RAW_JPEG_MODE, 1);
        // With an unpacker and this raw mode, the node opens two readers: format 256 for the main
        // reader and 32 for the secondary one. The capture input registers two callbacks on the
        // secondary reader.
        TaskHolder h = new TaskHolder(new S.ImageCaptureConfig(options, 35), new Size(640, 480),
                ShadowCameraCharacteristics.newCameraCharacteristics(), false);
        assertEquals(options, h.second);
        B.CaptureNode node = (B.CaptureNode) h.third;
        R.CaptureInput input = (R.CaptureInput) h.fifth;
        R.ProcessingNode processing = (R.ProcessingNode) h.fourth;
        assertSame(input, node.input);
        assertEquals(List.of(32, 256), input.formats);
        assertEquals(256, ((A1.AndroidImageReaderProxy) node.mainReader.reader).imageReader.getImageFormat());
        assertEquals(32, ((A1.AndroidImageReaderProxy) node.secondaryReader.reader).imageReader.getImageFormat());
        assertEquals(2, input.secondaryCallback.callbacks.size());
        assertNotNull(input.secondarySurface);
        assertSame(node.processingInput, processing.input);
        assertNotNull(processing.k);
        for (M.SafeCloseImageReaderProxy reader : List.of(node.mainReader, node.secondaryReader)) { // an image on each reader reaches the processing node
            Surface s = reader.reader.getSurface();
            s.unlockCanvasAndPost(s.lockCanvas(null));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Images reach the processing node in reader order: main first, secondary second.
        assertEquals(256, processing.latestImages[0].getFormat());
        assertEquals(32, processing.latestImages[1].getFormat());

        // configureSurfaces does not close the readers at once. They close only after the main
        // looper runs and the main surface's termination future completes.
        h.configureSurfaces();
        assertFalse(node.mainReader.closed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.mainSurface.terminationFuture.done);
        assertTrue(node.mainReader.closed);
        assertTrue(node.secondaryReader.closed);

        Map<Object, Object> bare = new HashMap<>();
        bare.put(Y.TargetNameOptions.TARGET_NAME, "Cam");
        // With no unpacker among the options, construction fails and names the target taken from
        // the options.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaskHolder(
                new S.ImageCaptureConfig(bare, 256), new Size(1, 1), ShadowCameraCharacteristics.newCameraCharacteristics(), false));
        assertEquals("Implementation is missing option unpacker for Cam", e.getMessage());
    }

    @Test
    public void workerFromProviders() {
        Executor executor = Runnable::run;
        J2.Reader reader = new J2.Reader();
        O2.Checker checker = new O2.Checker();
        P2.SecureStore storage = new P2.SecureStore();
        Q2.TimeSource time = new Q2.TimeSource();
        // Each supplier's value is passed to the worker as is, which the identity checks below
        // confirm.
        N2.Worker w = (N2.Worker) new TaskHolder(() -> executor, () -> reader, new B5.InstanceProvider(checker), () -> storage,
                () -> time).get();
        assertSame(executor, w.executor);
        assertSame(reader, w.reader);
        assertSame(checker, w.checker);
        assertSame(storage, w.storage);
        assertSame(time, w.timeSource);
    }

    @Test
    public void dualSurfaceLinkedOnce() {
        d0.SurfaceProcessor processor = new d0.SurfaceProcessor();
        S.CameraHandle cam1 = new S.CameraHandle(), cam2 = new S.CameraHandle();
        TaskHolder h = new TaskHolder(cam1, cam2, processor);
        // A real reader surface backs the output edge so the processor's output can be checked by
        // identity.
        Surface surface = ImageReader.newInstance(4, 4, 256, 1).getSurface();
        c0.SurfaceEdge out = new c0.SurfaceEdge(new c0.StreamSpec(new Size(4, 4)), new M.ImmediateSurface(surface, new Size(4, 4), 34), false);
        c0.SurfaceEdge x = new c0.SurfaceEdge(new c0.StreamSpec(new Size(640, 480)), null, true);
        c0.SurfaceEdge y = new c0.SurfaceEdge(new c0.StreamSpec(new Size(320, 240)), null, false);
        d0.DualOutConfig key = new d0.DualOutConfig(new d0.OutConfig(1, new Rect(0, 0, 4, 4), 90, true),
                new d0.OutConfig(1, new Rect(), 0, false));
        Map.Entry<d0.DualOutConfig, c0.SurfaceEdge> entry = new AbstractMap.SimpleEntry<>(key, out);
        // The processor receives the output surface and both inputs. The primary input gets cam1,
        // the 640x480 size and rotation 90, while the secondary input gets no camera and the
        // 320x240 size.
        h.linkOutputEdge(cam1, cam2, x, y, entry);
        shadowOf(Looper.getMainLooper()).idle();
        c0.DualSurfaceOutput o = (c0.DualSurfaceOutput) processor.outputs.get(0);
        assertSame(surface, o.surface);
        assertSame(cam1, o.primaryInput.camera);
        assertEquals(new Size(640, 480), o.primaryInput.size);
        assertEquals(90, o.primaryInput.rotationDegrees);
        assertNull(o.secondaryInput.camera);
        assertEquals(new Size(320, 240), o.secondaryInput.size);
        // Calling linkOutputEdge again with the same edges is refused with IllegalStateException.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> h.linkOutputEdge(cam1, cam2, x, y, entry));
        assertEquals("Consumer can only be linked once.", e.getMessage());
    }

    @Test
    public void topicQueue() {
        SharedPreferences p = prefs("q");
        p.edit().putString("topic_operation_queue", "a,,b,").commit();
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // The saved string "a,,b," yields [a, b], with the empty item dropped. The single value
        // "a", with no comma, yields an empty queue.
        assertEquals(List.of("a", "b"), new ArrayList<>((ArrayDeque<?>) TaskHolder.createQueue(p, executor).fourth));
        p.edit().putString("topic_operation_queue", "a").commit();
        assertTrue(((ArrayDeque<?>) TaskHolder.createQueue(p, executor).fourth).isEmpty());
        executor.shutdown();
    }

    @Test
    public void hasChangedByIdentity() {
        TaskHolder h = new TaskHolder(0);
        // new String gives two distinct objects with equal text, and hasChanged still reports a
        // change. It reports none only once both fields hold the same reference.
        h.first = new String("a");
        h.third = new String("a");
        assertTrue(h.hasChanged());
        h.third = h.first;
        assertFalse(h.hasChanged());
    }
}
