package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

    @Before
    public void keystore() { Security.addProvider(new keystore.AndroidKeyStore()); }

    private SharedPreferences prefs(String name) { return app.getSharedPreferences(name, 0); }

    private TaskHolder algorithms(SharedPreferences p, SharedPreferences s, Y4.f_2 options) {
        return new TaskHolder(new Y2.x_2(0, p, s), "AES_GCM_NoPadding", "AES_GCM_NoPadding", options);
    }

    private static String read(SharedPreferences p, String key, Z4.f_2 cipher) throws Exception {
        return new String(cipher.decrypt(Base64.decode(p.getString(key, null), 0)), StandardCharsets.UTF_8);
    }

    @Test
    public void storageAlgorithms() {
        SharedPreferences p = prefs("p"), s = prefs("s");
        TaskHolder h = algorithms(p, s, new Y4.f_2(false, false));
        assertSame(Z4.b_2.RSA_ECB_PKCS1Padding, h.first);
        assertSame(Z4.g_2.AES_CBC_PKCS7Padding, h.second);
        assertSame(Z4.b_2.AES_GCM_NoPadding, h.third);
        assertSame(Z4.g_2.AES_GCM_NoPadding, h.fourth);
        assertTrue(h.hasAlgorithmChanged());
        assertEquals("AES_GCM_NoPadding", p.getString("FlutterSecureSAlgorithmKey", null));
        assertEquals("AES_GCM_NoPadding", p.getString("FlutterSecureSAlgorithmStorage", null));

        p.edit().clear().commit();
        s.edit().putString("FlutterSecureSAlgorithmKey", "AES_GCM_NoPadding")
                .putString("FlutterSecureSAlgorithmStorage", "AES_GCM_NoPadding").commit();
        h = algorithms(p, s, new Y4.f_2(false, false));
        assertFalse(h.hasAlgorithmChanged());
        assertTrue(p.getAll().isEmpty());

        s.edit().clear().commit();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            h = algorithms(p, s, new Y4.f_2(true, false));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertSame(Z4.b_2.RSA_ECB_PKCS1Padding, h.third);
        assertSame(Z4.g_2.AES_CBC_PKCS7Padding, h.fourth);
        assertTrue(p.getAll().isEmpty());
    }

    @Test
    public void ciphersEncryptAndDecrypt() throws Exception {
        TaskHolder h = algorithms(prefs("p"), prefs("s"), new Y4.f_2(true, false));
        Z4.f_2 primary = h.createPrimaryCipher(app, null);
        assertEquals(0, ((Z4.h_2) primary).d);
        byte[] data = primary.encrypt("secret".getBytes());
        assertEquals("secret", new String(h.createPrimaryCipher(app, null).decrypt(data)));
        Z4.f_2 wanted = h.createBiometricCipher(app, null);
        assertFalse(wanted instanceof r4.x_2);
        assertEquals(1, ((Z4.h_2) wanted).d);
        assertEquals("x", new String(h.createBiometricCipher(app, null).decrypt(wanted.encrypt("x".getBytes()))));

        Y4.f_2 bio = new Y4.f_2(true, true);
        Z4.f_2 biometric = algorithms(prefs("p"), prefs("s"), bio).createBiometricCipher(app, null);
        assertTrue(biometric instanceof r4.x_2);
        assertEquals("y", new String(new r4.x_2(app, null, bio).decrypt(biometric.encrypt("y".getBytes()))));
    }

    @Test
    public void keysStayInKeystore() throws Exception {
        SharedPreferences keys = prefs("FlutterSecureKeys");
        byte[] data = algorithms(prefs("p"), prefs("s"), new Y4.f_2(true, false)).createPrimaryCipher(app, null)
                .encrypt("secret".getBytes());
        String wrapped = keys.getString("RSA_ECB_PKCS1Padding", null);
        assertEquals(256, Base64.decode(wrapped, 0).length);
        TaskHolder h = algorithms(prefs("p"), prefs("s"), new Y4.f_2(true, false));
        assertEquals("secret", new String(h.createPrimaryCipher(app, null).decrypt(data)));
        h.createBiometricCipher(app, null).encrypt("x".getBytes());
        assertEquals(Map.of("RSA_ECB_PKCS1Padding", wrapped), keys.getAll());
    }

    @Test
    public void migrationToCustomCipher() throws Exception {
        SharedPreferences oldPrefs = prefs("old"), newPrefs = prefs("new"), legacy = prefs("legacy");
        oldPrefs.edit().putString("k", "v").commit();
        legacy.edit().putString("x", "y").commit();
        a5.b_2 old = new a5.b_2(oldPrefs);
        Y4.e_2 storage = new Y4.e_2(app);
        storage.d = new Z4.h_2(app, new Z4.a_2(app, "t"), null, 1);
        B5.e_2 callback = new B5.e_2(null);
        TaskHolder h = new TaskHolder(storage, old, newPrefs, new Y2.x_2(0, prefs("pri"), legacy), callback, 5);
        h.b(null);
        assertSame(newPrefs, storage.c);
        assertEquals("v", read(newPrefs, "k", storage.d));
        assertTrue(legacy.getAll().isEmpty());
        assertTrue(callback.e);
        assertNull(callback.d);

        storage.d = null;
        h.b(null);
        assertSame(old, storage.c);
        storage.c = newPrefs;
        h.t(new Exception("no cipher"));
        assertSame(old, storage.c);
        assertNull(callback.d);
    }

    @Test
    public void migrationToBiometricCipher() throws Exception {
        Y4.f_2 options = new Y4.f_2(true, true);
        Y4.e_2 storage = new Y4.e_2(app);
        storage.e = algorithms(prefs("p"), prefs("s"), options);
        HashMap<String, Object> data = new HashMap<>();
        data.put("k", "v");
        data.put("k2", "v2");
        SharedPreferences target = prefs("target");
        r4.x_2 callback = new r4.x_2(app, null, options);
        Cipher unlocked = Cipher.getInstance("AES/GCM/NoPadding");
        unlocked.init(Cipher.ENCRYPT_MODE, new Z4.c_2(app).a());
        byte[] iv = unlocked.getIV();
        new TaskHolder(storage, unlocked, data, target, callback, 6).b(null);
        assertTrue(storage.d instanceof r4.x_2);
        assertEquals("v", read(target, "k", storage.d));
        assertEquals("v2", read(target, "k2", storage.d));
        assertTrue(Arrays.equals(iv, Arrays.copyOf(Base64.decode(target.getString("k", null), 0), iv.length))
                ^ Arrays.equals(iv, Arrays.copyOf(Base64.decode(target.getString("k2", null), 0), iv.length)));
        assertTrue(callback.h);
        assertNull(callback.g);

        Z4.f_2 before = storage.d;
        storage.e = null;
        r4.x_2 failing = new r4.x_2(app, null, options);
        TaskHolder h = new TaskHolder(storage, null, data, target, failing, 6);
        h.b(null);
        assertSame(before, storage.d);
        assertNotNull(failing.g);
        h.t(new Exception("denied"));
        assertEquals("Migration cancelled: Biometric authentication failed", failing.g.getMessage());
    }

    @Test
    public void installationIdFlag() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        TaskHolder h = new TaskHolder(app, new W3.g_2(app), new m4.e_2(), new B.a_2(), new Y.i_2());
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
        h.first = new S.c0_2();
        h.second = new ArrayList<S.c0_2>();
        h.fourth = 1;
        IllegalStateException e = assertThrows(IllegalStateException.class, h::buildConfig);
        assertEquals("Missing required properties: mirrorMode dynamicRange", e.getMessage());
        h.third = 0;
        h.fifth = new M.E_2();
        assertEquals(1, h.buildConfig().d);

        TaskHolder a = new TaskHolder(0);
        a.first = -1;
        a.second = 0;
        a.third = 48000;
        a.fourth = 0;
        a.fifth = 2;
        IllegalArgumentException x = assertThrows(IllegalArgumentException.class, a::buildAudioConfig);
        assertEquals("Required settings missing or non-positive: audioSource captureSampleRate channelCount",
                x.getMessage());
        a.first = 1;
        a.second = 44100;
        a.fourth = 2;
        m0.l config = a.buildAudioConfig();
        assertEquals(44100, config.b);
        assertEquals(2, config.e);
    }

    @Test
    public void sessionConfigTakesQuirkFlag() {
        I.w_2 threads = new I.w_2();
        z0_2 session = new z0_2();
        Map<Integer, Integer> streams = Map.of(1, 2);
        TaskHolder h = new TaskHolder(threads, new F.j_2(String.class, "info"), null,
                new w0_2(new QuirkLookup(List.of("quirk"))), new F.r0_2());
        g0_2 c = h.createSessionConfig(session, streams, Map.of());
        assertTrue(c.h);
        assertSame(session, c.a);
        assertSame(threads, c.b);
        assertEquals("info", c.c);
        assertSame(streams, c.d);
        h.fourth = new w0_2(new QuirkLookup(List.of()));
        assertFalse(h.createSessionConfig(session, streams, Map.of()).h);
    }

    @Test
    public void channelBatches() throws Exception {
        C1_2 undelivered = new C1_2();
        J.v_2 consumer = new J.v_2();
        TaskHolder h = new TaskHolder(undelivered, consumer);
        J.p_2 p1 = new J.p_2(), p2 = new J.p_2();
        assertTrue(h.isPending(p1));
        assertTrue(h.isPending(p2));
        ((kotlinx.coroutines.channels.Channel<?>) h.fourth).close(new IllegalStateException("stop"));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, cont) -> TaskHolder.consumeChannel(h, cont)));
        assertEquals("stop", e.getMessage());
        assertEquals(List.of(List.of(p1, p2)), consumer.a);
        assertFalse(h.isPending(new J.p_2()));
        assertTrue(undelivered.a.isEmpty());

        TaskHolder f = new TaskHolder(undelivered, consumer);
        f.isPending(p1);
        f.isPending(p2);
        f.failPending(new RuntimeException());
        f.failPending(new RuntimeException());
        assertEquals(List.of(List.of(p1, p2)), undelivered.a);
    }

    @Test
    public void capturePipeline() {
        Map<Object, Object> options = new HashMap<>();
        options.put(S.Z0_2.v, new x.p_2());
        options.put(S.k0_2.g, 1);
        TaskHolder h = new TaskHolder(new S.j0_2(options, 35), new Size(640, 480),
                ShadowCameraCharacteristics.newCameraCharacteristics(), false);
        assertEquals(options, h.second);
        B.a_2 node = (B.a_2) h.third;
        R.a_2 input = (R.a_2) h.fifth;
        R.m_2 processing = (R.m_2) h.fourth;
        assertSame(input, node.e);
        assertEquals(List.of(32, 256), input.h);
        assertEquals(256, ((A1.a_2) node.b.a).a.getImageFormat());
        assertEquals(32, ((A1.a_2) node.c.a).a.getImageFormat());
        assertEquals(2, input.b.a.size());
        assertNotNull(input.d);
        assertSame(node.d, processing.d);
        assertNotNull(processing.k);
        for (M.z0_2 reader : List.of(node.b, node.c)) { // an image on each reader reaches the processing node
            Surface s = reader.a.getSurface();
            s.unlockCanvasAndPost(s.lockCanvas(null));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(256, processing.o[0].getFormat());
        assertEquals(32, processing.o[1].getFormat());

        h.configureSurfaces();
        assertFalse(node.b.b);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.c.e.done);
        assertTrue(node.b.b);
        assertTrue(node.c.b);

        Map<Object, Object> bare = new HashMap<>();
        bare.put(Y.k_2.K, "Cam");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaskHolder(
                new S.j0_2(bare, 256), new Size(1, 1), ShadowCameraCharacteristics.newCameraCharacteristics(), false));
        assertEquals("Implementation is missing option unpacker for Cam", e.getMessage());
    }

    @Test
    public void workerFromProviders() {
        Executor executor = Runnable::run;
        J2.e_2 reader = new J2.e_2();
        O2.d_2 checker = new O2.d_2();
        P2.d_2 storage = new P2.d_2();
        Q2.c_2 time = new Q2.c_2();
        N2.b_2 w = (N2.b_2) new TaskHolder(() -> executor, () -> reader, new B5.e_2(checker), () -> storage,
                () -> time).get();
        assertSame(executor, w.a);
        assertSame(reader, w.b);
        assertSame(checker, w.c);
        assertSame(storage, w.d);
        assertSame(time, w.e);
    }

    @Test
    public void dualSurfaceLinkedOnce() {
        d0.e_2 processor = new d0.e_2();
        S.E_2 cam1 = new S.E_2(), cam2 = new S.E_2();
        TaskHolder h = new TaskHolder(cam1, cam2, processor);
        Surface surface = ImageReader.newInstance(4, 4, 256, 1).getSurface();
        c0.n_2 out = new c0.n_2(new c0.StreamSpec(new Size(4, 4)), new M.G0_2(surface, new Size(4, 4), 34), false);
        c0.n_2 x = new c0.n_2(new c0.StreamSpec(new Size(640, 480)), null, true);
        c0.n_2 y = new c0.n_2(new c0.StreamSpec(new Size(320, 240)), null, false);
        d0.a_2 key = new d0.a_2(new d0.OutConfig(1, new Rect(0, 0, 4, 4), 90, true),
                new d0.OutConfig(1, new Rect(), 0, false));
        Map.Entry<d0.a_2, c0.n_2> entry = new AbstractMap.SimpleEntry<>(key, out);
        h.linkOutputEdge(cam1, cam2, x, y, entry);
        shadowOf(Looper.getMainLooper()).idle();
        c0.l o = (c0.l) processor.a.get(0);
        assertSame(surface, o.f);
        assertSame(cam1, o.d.c);
        assertEquals(new Size(640, 480), o.d.a);
        assertEquals(90, o.d.d);
        assertNull(o.e.c);
        assertEquals(new Size(320, 240), o.e.a);
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> h.linkOutputEdge(cam1, cam2, x, y, entry));
        assertEquals("Consumer can only be linked once.", e.getMessage());
    }

    @Test
    public void topicQueue() {
        SharedPreferences p = prefs("q");
        p.edit().putString("topic_operation_queue", "a,,b,").commit();
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        assertEquals(List.of("a", "b"), new ArrayList<>((ArrayDeque<?>) TaskHolder.createQueue(p, executor).fourth));
        p.edit().putString("topic_operation_queue", "a").commit();
        assertTrue(((ArrayDeque<?>) TaskHolder.createQueue(p, executor).fourth).isEmpty());
        executor.shutdown();
    }

    @Test
    public void hasChangedByIdentity() {
        TaskHolder h = new TaskHolder(0);
        h.first = new String("a");
        h.third = new String("a");
        assertTrue(h.hasChanged());
        h.third = h.first;
        assertFalse(h.hasChanged());
    }
}
