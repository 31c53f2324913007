package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size

import com.google.android.gms.internal.mlkit_vision_face_bundled.E5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.G4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.Q5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d5_2

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import javax.crypto.Cipher

import kotlinx.coroutines.channels.Channel

/**
 * One holder type serves several unrelated roles; `kind` picks the role, and the meaning and type
 * of `first`..`fifth` depend on which constructor set it. Methods cast the slots without checking
 * `kind`, so each method must only be called on a holder built for its role.
 */
class TaskHolder : K2.b_2, Y4.i_2 {
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    @JvmField
    var fifth: Any? = null

    constructor(
        secureStorage: Y4.e_2,
        first: Any?,
        second: Any?,
        third: Any?,
        callback: Y4.i_2,
        kind: Int
    ) {
        this.kind = kind
        this.fifth = secureStorage
        this.first = first
        this.second = second
        this.third = third
        this.fourth = callback
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(context: Context, firebaseApp: W3.g_2, third: m4.e_2, fourth: B.a_2, fifth: Y.i_2) {
        this.kind = 16
        this.first = l3.e_2(context, l3.e_2.j, X2.b_2.a, X2.h_2.b)
        this.second = firebaseApp
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Slots for this role: `first`/`second` hold the key and storage algorithms already in use,
     * `third`/`fourth` the algorithms wanted now, and `fifth` the options. `hasAlgorithmChanged`
     * compares the two pairs.
     */
    constructor(preferences: Y2.x_2, keyAlgorithmName: String, storageAlgorithmName: String, options: Y4.f_2) {
        this.kind = 7
        val secondaryPreferences = preferences.n as SharedPreferences
        this.fifth = options
        val primaryPreferences = preferences.m as SharedPreferences
        // The primary preferences win; the secondary ones are read only when the primary has no
        // saved value.
        var savedKeyAlgorithm = primaryPreferences.getString("FlutterSecureSAlgorithmKey", null)
        if (savedKeyAlgorithm == null) {
            savedKeyAlgorithm = secondaryPreferences.getString("FlutterSecureSAlgorithmKey", null)
        }
        var savedStorageAlgorithm = primaryPreferences.getString("FlutterSecureSAlgorithmStorage", null)
        if (savedStorageAlgorithm == null) {
            savedStorageAlgorithm = secondaryPreferences.getString("FlutterSecureSAlgorithmStorage", null)
        }
        var storageAlgorithm = Z4.g_2.AES_GCM_NoPadding
        var keyAlgorithm = Z4.b_2.AES_GCM_NoPadding
        val fallbackStorageAlgorithm = Z4.g_2.AES_CBC_PKCS7Padding
        val fallbackKeyAlgorithm = Z4.b_2.RSA_ECB_PKCS1Padding
        // Saved values are trusted only as a pair. If either one is missing, the data is treated
        // as written with the legacy RSA/CBC pair. A saved name that is not an enum constant makes
        // `valueOf` throw IllegalArgumentException.
        if (savedKeyAlgorithm != null && savedStorageAlgorithm != null) {
            // The biometric name is not an enum constant of its own. It maps to the GCM defaults,
            // so `valueOf` is never called with it.
            first = if ("AES_GCM_NoPadding_BIOMETRIC" == savedKeyAlgorithm) keyAlgorithm
            else Z4.b_2.valueOf(savedKeyAlgorithm)
            second = if ("AES_GCM_NoPadding_BIOMETRIC" == savedStorageAlgorithm) storageAlgorithm
            else Z4.g_2.valueOf(savedStorageAlgorithm)
        } else {
            first = fallbackKeyAlgorithm
            second = fallbackStorageAlgorithm
        }
        // A requested name other than the biometric one must be a valid constant, or `valueOf`
        // throws.
        if ("AES_GCM_NoPadding_BIOMETRIC" != storageAlgorithmName) {
            storageAlgorithm = Z4.g_2.valueOf(storageAlgorithmName)
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Algorithms that need a newer platform than the device has fall back to the legacy ones.
        fourth = if (storageAlgorithm.m <= sdkInt) storageAlgorithm else fallbackStorageAlgorithm
        if ("AES_GCM_NoPadding_BIOMETRIC" != keyAlgorithmName) {
            keyAlgorithm = Z4.b_2.valueOf(keyAlgorithmName)
        }
        // Like the storage algorithm, a key algorithm whose minimum SDK (`m`) is above the
        // device's falls back to RSA_ECB_PKCS1Padding. For example, `m` = 23 on SDK 21 gives the
        // fallback.
        third = if (keyAlgorithm.m <= sdkInt) keyAlgorithm else fallbackKeyAlgorithm
        // The chosen pair is written only when no complete saved pair existed, and never when
        // `options.f` is set. An existing pair is left alone so that a pending migration can still
        // detect the change.
        if ((savedKeyAlgorithm == null || savedStorageAlgorithm == null) && !options.f) {
            val editor = primaryPreferences.edit()
            saveAlgorithms(editor)
            editor.apply()
        }
    }

    constructor(
        executorProvider: I5.a_2,
        readerProvider: I5.a_2,
        checkerProvider: B5.e_2,
        secureStorageProvider: I5.a_2,
        timeSourceProvider: I5.a_2
    ) {
        this.kind = 2
        this.first = executorProvider
        this.second = readerProvider
        this.third = checkerProvider
        this.fourth = secureStorageProvider
        this.fifth = timeSourceProvider
    }

    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        this.kind = 17
        this.fourth = ArrayDeque<String>()
        this.first = preferences
        this.second = "topic_operation_queue"
        this.third = ","
        this.fifth = executor
    }

    constructor(threads: I.w_2, graphConfig: F.j_2, sessionConfig: J.K_2?, quirks: w0_2, strictMode: F.r0_2) {
        this.kind = 0
        this.first = threads
        this.second = graphConfig
        this.third = sessionConfig
        this.fourth = quirks
        this.fifth = strictMode
    }

    constructor(undeliveredHandler: C1_2, consumer: J.v_2) {
        this.kind = 1
        this.first = undeliveredHandler
        this.second = consumer
        this.third = AtomicBoolean(false)
        this.fourth = Channel<Any?>(Channel.UNLIMITED, onUndeliveredElement = C.o1_2(6, this))
        this.fifth = kotlin.collections.ArrayDeque<Any?>()
    }

    constructor(camera: S.E_2, camera2: S.E_2, first: d0.e_2) {
        this.kind = 8
        this.second = camera
        this.third = camera2
        this.first = first
    }

    constructor(config: S.j0_2, size: Size, characteristics: CameraCharacteristics, wrapReader: Boolean) {
        this.kind = 3
        E5_2.a()
        this.first = config
        val unpacker = config.c(S.Z0_2.v, null) as x.p_2?
        if (unpacker == null) {
            val description = config.toString()
            val message = "Implementation is missing option unpacker for " + (config.c(Y.k_2.K, description) as String)
            throw IllegalStateException(message)
        }
        val builder = J.z_2()
        unpacker.a(config, builder)
        this.second = builder.f()
        val captureNode = B.a_2()
        captureNode.a = null
        captureNode.f = null
        this.third = captureNode
        val defaultExecutor = Q5_2.c()
        val executor = config.c(Y.f_2.J, defaultExecutor) as Executor?
        Objects.requireNonNull(executor)
        val processingNode = R.m_2(executor, characteristics)
        this.fourth = processingNode
        val formats = ArrayList<Int>()
        // A nonzero value here asks for two outputs: format 32 and format 256. That makes
        // `hasSecondary` true below.
        if ((config.c(S.k0_2.g, 0) as Int) != 0) {
            formats.add(32)
            formats.add(256)
        } else {
            val configuredFormat = config.c(S.j0_2.R, null) as Int?
            val format: Int
            if (configuredFormat != null) {
                format = configuredFormat
            } else {
                val inputFormat = config.c(S.k0_2.f, null) as Int?
                format = if (inputFormat != null && inputFormat == 4101) 4101
                else if (inputFormat != null && inputFormat == 32) 32 else 256
            }
            formats.add(format)
        }
        val outputFormat = config.s()
        // Any value set for this option makes construction fail here.
        if (config.c(S.j0_2.T, null) != null) {
            throw ClassCastException()
        }
        val captureEdge = H0.f_2()
        val secondaryCaptureEdge = H0.f_2()
        val captureInput = R.a_2(size, outputFormat, formats, wrapReader, captureEdge, secondaryCaptureEdge)
        this.fifth = captureInput
        // The capture node must be fresh. Its input and reader must not already be set, because it
        // cannot be set up twice.
        com.google.android.gms.internal.mlkit_vision_face_bundled.t0_2.f(
            "CaptureNode does not support recreation yet.",
            captureNode.e == null && captureNode.b == null
        )
        captureNode.e = captureInput
        val surfaceListener = M.n0(1, captureNode)
        val hasSecondary = formats.size > 1
        val mainReader: S.n0
        val secondaryReader: M.o0_2?
        val secondaryCallback: S.p_2?
        val mainCallback: S.p_2
        val imageHandler: R.h_2
        if (!wrapReader) {
            val reader: M.o0_2
            // With two formats, the main reader takes 256 and the secondary reader takes 32, each
            // holding up to 4 images. The output format is not used for either of them.
            if (hasSecondary) {
                reader = M.o0_2(size.width, size.height, 256, 4)
                mainReader = reader
                mainCallback = d5_2.a(surfaceListener, reader.m)
                secondaryReader = M.o0_2(size.width, size.height, 32, 4)
                secondaryCallback = d5_2.a(surfaceListener, secondaryReader.m)
            } else {
                reader = M.o0_2(size.width, size.height, outputFormat, 4)
                mainReader = reader
                mainCallback = d5_2.a(surfaceListener, reader.m)
                secondaryCallback = null
                secondaryReader = null
            }
            imageHandler = R.h_2(captureNode, 0)
        } else {
            mainReader = A1.a_2(ImageReader.newInstance(size.width, size.height, outputFormat, 4))
            captureNode.f = mainReader
            imageHandler = R.h_2(captureNode, 1)
            mainCallback = surfaceListener
            secondaryCallback = null
            secondaryReader = null
        }
        captureInput.a = mainCallback
        // The secondary callback is assigned only in the non-wrapped, two-format case, because
        // only that case created a secondary reader.
        if (hasSecondary && secondaryCallback != null) {
            captureInput.b = secondaryCallback
        }
        val surface = mainReader.getSurface()
        Objects.requireNonNull(surface)
        com.google.android.gms.internal.mlkit_vision_face_bundled.t0_2.f(
            "The surface is already set.",
            captureInput.c == null
        )
        captureInput.c = M.G0_2(surface, size, outputFormat)
        captureNode.b = M.z0_2(mainReader)
        mainReader.e(A5.e_2(14, captureNode), Q5_2.d())
        if (hasSecondary && secondaryReader != null) {
            val secondarySurface = secondaryReader.getSurface()
            com.google.android.gms.internal.mlkit_vision_face_bundled.t0_2.f(
                "The secondary surface is already set.",
                captureInput.d == null
            )
            captureInput.d = M.G0_2(secondarySurface, size, outputFormat)
            captureNode.c = M.z0_2(secondaryReader)
            secondaryReader.e(A5.e_2(14, captureNode), Q5_2.d())
        }
        captureEdge.b = imageHandler
        secondaryCaptureEdge.b = R.h_2(captureNode, 2)
        val processingEdge = H0.f_2()
        val secondaryProcessingEdge = H0.f_2()
        val processingInput = R.c_2(processingEdge, secondaryProcessingEdge, outputFormat, formats)
        captureNode.d = processingInput
        processingNode.d = processingInput
        processingEdge.b = R.k_2(processingNode, 0)
        secondaryProcessingEdge.b = R.k_2(processingNode, 1)
        processingNode.e = W2.g_2()
        val settings = processingNode.m
        processingNode.f = H4.c_2(settings, 14)
        processingNode.i = n3.u_2()
        processingNode.g = W2.g_2()
        processingNode.h = G4.a_2(8)
        processingNode.j = J4.a_2(8)
        processingNode.l = j4.e_2(7)
        // The extra processing step is added only for output format 35, or when the processing
        // node's `n` flag is set.
        if (outputFormat == 35 || processingNode.n) {
            processingNode.k = I4.b_2(8)
        }
    }

    companion object {
        @JvmField
        var counter = 0

        @JvmStatic
        suspend fun consumeChannel(holder: TaskHolder) {
            val channel = holder.fourth as Channel<Any?>
            val buffer = holder.fifth as kotlin.collections.ArrayDeque<Any?>
            try {
                var awaitNext = true
                var handledSize = 0
                while (true) {
                    if (awaitNext) {
                        buffer.addLast(channel.receive())
                    } else if (handledSize == buffer.size) {
                        // The consumer made no progress, so wait for a new element.
                        awaitNext = true
                        continue
                    }
                    if (buffer.isEmpty()) {
                        awaitNext = true
                        continue
                    }
                    // Takes every element that is already available without suspending, so the
                    // consumer sees them as one batch. The loop stops at the first `tryReceive` that
                    // finds nothing available.
                    var element = channel.tryReceive()
                    while (element.isSuccess) {
                        buffer.addLast(element.getOrThrow())
                        element = channel.tryReceive()
                    }
                    // The size at hand-off is recorded so the next pass can tell whether the
                    // consumer removed anything.
                    handledSize = buffer.size
                    (holder.second as J.v_2).e(buffer)
                    awaitNext = false
                }
            } catch (e: Throwable) {
                holder.failPending(e)
                throw e
            }
        }

        @JvmStatic
        fun createQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): TaskHolder {
            val holder = TaskHolder(preferences, executor)
            synchronized(holder.fourth as ArrayDeque<*>) {
                (holder.fourth as ArrayDeque<*>).clear()
                val stored = (holder.first as SharedPreferences).getString(holder.second as String, "")
                // A stored value with no separator yields an empty queue. For example, "a" loads
                // nothing, while "a," loads ["a"].
                if (TextUtils.isEmpty(stored) || !stored!!.contains(holder.third as String)) {
                    return holder
                }
                // A limit of -1 keeps trailing empty pieces. For example, "a,b," splits to
                // ["a","b",""], and empty pieces are skipped below.
                val items = Pattern.compile(holder.third as String).split(stored, -1)
                if (items.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (item in items) {
                    if (!TextUtils.isEmpty(item)) {
                        (holder.fourth as ArrayDeque<String>).add(item)
                    }
                }
            }
            return holder
        }
    }

    /**
     * The element is accepted only when `trySend` succeeds.
     */
    fun isPending(p: J.p_2): Boolean {
        val result = (fourth as Channel<Any?>).trySend(p)
        return result.isSuccess
    }

    /**
     * Closes the channel with `t` as the cause. Only the caller that actually closed it drains the
     * leftover elements and reports them to `first` as one list. The buffer is cleared afterwards
     * so that nothing is reported twice.
     */
    fun failPending(t: Throwable) {
        val list = fifth as kotlin.collections.ArrayDeque<Any?>
        val channel = fourth as Channel<Any?>
        val closed: Boolean = channel.close(t)
        if (closed) {
            var element = channel.tryReceive()
            while (element.isSuccess) {
                list.addLast(element.getOrThrow())
                element = channel.tryReceive()
            }
            if (!list.isEmpty()) {
                (first as X5.l).f(list.toList())
                list.clear()
            }
        }
    }

    /**
     * Success callback. For kind 5, a migration failure does not fail the caller: the old storage
     * stays active and the callback still gets null. For other kinds, an error is passed on
     * through `callback.t`.
     */
    override fun b(result: Any?) {
        when (kind) {
            5 -> {
                val callback = fourth as B5.e_2
                val newStorage = second as SharedPreferences
                val oldStorage = first as a5.b_2
                val secureStorage = fifth as Y4.e_2
                try {
                    // The data is copied first. The switch to `newStorage` happens only after `s`
                    // returns, so a throw leaves the old storage in use.
                    secureStorage.s(oldStorage, newStorage, secureStorage.d)
                    secureStorage.c = newStorage
                    android.util.Log.i(
                        "FlutterSecureStorage",
                        "Migration completed successfully. Now using custom cipher storage."
                    )
                    Y4.e_2.y(third as Y2.x_2)
                    callback.b(null)
                } catch (e: java.lang.Exception) {
                    android.util.Log.e(
                        "FlutterSecureStorage",
                        "Migration failed. Falling back to EncryptedSharedPreferences.", e
                    )
                    secureStorage.c = oldStorage
                    callback.b(null)
                }
            }
            else -> {
                K0.l0_2.v(result)
                val callback = fourth as r4.x_2
                val secureStorage = fifth as Y4.e_2

                try {
                    android.util.Log.d(
                        "FlutterSecureStorage",
                        "Step 5/6: Initializing current biometric cipher..."
                    )
                    val biometricCipher = secureStorage.e.createBiometricCipher(
                        secureStorage.b, first as Cipher?
                    )

                    android.util.Log.d(
                        "FlutterSecureStorage", "Step 6/6: Encrypting all data with current biometric cipher..."
                    )
                    // The data is re-encrypted before `d` is replaced. If encryption throws, the
                    // previous cipher stays in place.
                    Y4.e_2.e(
                        second as java.util.HashMap<String, Any>,
                        third as android.content.SharedPreferences,
                        biometricCipher
                    )
                    secureStorage.d = biometricCipher

                    android.util.Log.i(
                        "FlutterSecureStorage",
                        "Non-biometric→Biometric migration completed! Data now requires biometric authentication."
                    )
                    callback.b(null)
                } catch (e: java.lang.Exception) {
                    android.util.Log.e(
                        "FlutterSecureStorage", "Failed to complete migration after authentication", e
                    )
                    callback.t(e)
                }
            }
        }
    }

    /**
     * Returns true only when the manifest meta-data explicitly sets this key to true. A missing
     * key, missing meta-data, a null package manager or an unknown package all give false.
     */
    fun isInstallationIdEnabled(): Boolean {
        val firebaseApp = second as W3.g_2
        firebaseApp.a()
        val context: Context = firebaseApp.a
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo =
                    packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                val bundle: Bundle? = applicationInfo.metaData
                if (bundle != null && bundle.containsKey("firebase_messaging_installation_id_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_installation_id_enabled")
                }
            }
        } catch (_: PackageManager.NameNotFoundException) {
        }
        return false
    }

    fun buildConfig(): S.l {
        // Collects the name of every unset slot so that one exception lists all of them. For
        // example, with only `third` and `fifth` null the message is "Missing required properties:
        // mirrorMode dynamicRange".
        var str: String = if (first == null) " surface" else ""
        if (second == null) {
            str = str.plus(" sharedSurfaces")
        }
        if (third == null) {
            str = str.plus(" mirrorMode")
        }
        if (fourth == null) {
            str = str.plus(" surfaceGroupId")
        }
        if (fifth == null) {
            str = str.plus(" dynamicRange")
        }
        if (str.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:".plus(str))
        } else {
            return S.l(
                first as S.c0_2,
                second as List<S.c0_2>,
                third as Int,
                fourth as Int,
                fifth as M.E_2
            )
        }    }

    /**
     * The result is built before the values are checked. -1 marks an unset source or format, and
     * rates and channel count must be above 0. Every failing field is listed together, e.g.
     * "Required settings missing or non-positive: captureSampleRate channelCount".
     */
    fun buildAudioConfig(): m0.l {
        var error = ""
        if (error.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:".plus(error))
        } else {
            val audioSource = first as Int
            val captureSampleRate = second as Int
            val encodeSampleRate = third as Int
            val channelCount = fourth as Int
            val audioFormat = fifth as Int
            val result = m0.l(
                audioSource,
                captureSampleRate,
                encodeSampleRate,
                channelCount,
                audioFormat
            )
            if (audioSource == -1) {
                error = error.plus(" audioSource")
            }
            if (captureSampleRate <= 0) {
                error = error.plus(" captureSampleRate")
            }
            if (encodeSampleRate <= 0) {
                error = error.plus(" encodeSampleRate")
            }
            if (channelCount <= 0) {
                error = error.plus(" channelCount")
            }
            if (audioFormat == -1) {
                error = error.plus(" audioFormat")
            }

            if (error.isNotEmpty()) {
                throw IllegalArgumentException("Required settings missing or non-positive:".plus(error))
            }
            return result
        }
    }

    fun createSessionConfig(
        session: z0_2,
        streamToSurfaceMap: Map<*, *>,
        outputToSurfaceMap: Map<*, *>
    ): g0_2 {
        val threads = first as I.w_2
        val graphConfig = second as F.j_2
        val sessionConfig = third as J.K_2?
        val strictMode = fifth as F.r0_2
        val quirks = fourth as w0_2
        val quirkEnabled = F.r_2.c(quirks.a.d(graphConfig.a))

        val config = g0_2(
            session,
            threads,
            graphConfig.i,
            streamToSurfaceMap,
            outputToSurfaceMap,
            sessionConfig,
            strictMode,
            quirkEnabled
        )
        return config
    }

    /**
     * Failure callback. For kind 5, a cipher setup failure falls back to the old storage and still
     * reports success with null. For other kinds, the error is wrapped and passed to the caller as
     * a cancelled migration.
     */
    override fun t(e: Exception?) {
        when (kind) {
            5 -> {
                android.util.Log.e(
                    "FlutterSecureStorage",
                    "Cipher initialization failed during migration. Using EncryptedSharedPreferences.",
                    e
                )
                val tertiary = first as a5.b_2
                val secondary = fifth as Y4.e_2
                val primary = fourth as B5.e_2

                secondary.c = tertiary
                primary.b(null)
            }
            else -> {
                android.util.Log.e(
                    "FlutterSecureStorage", "Biometric authentication failed for migration", e
                )
                val callback = fourth as r4.x_2
                callback.t(Exception("Migration cancelled: Biometric authentication failed", e))
            }
        }
    }

    /**
     * Compares by identity, not by `equals`.
     */
    fun hasChanged() = first !== third

    /**
     * Closes the main capture input and, when present, the extra input and the secondary input.
     * After each one finishes, the matching reader slot (0, 1 or 2) is released on the executor
     * from `Q5_2.d()`. The secondary path is handled only when there are two formats.
     */
    fun configureSurfaces() {
        E5_2.a()
        val camera = third as B.a_2
        E5_2.a()
        val wrapper = camera.e as R.a_2
        Objects.requireNonNull(wrapper)
        val primarySurface = camera.b
        Objects.requireNonNull(primarySurface)
        val secondarySurface = camera.c as M.z0_2?

        val session = wrapper.c
        Objects.requireNonNull(session)
        session.a()
        val closedSession = wrapper.c
        Objects.requireNonNull(closedSession)
        X.g_2.e(closedSession.e).a(R.i_2(primarySurface as M.z0_2, 0), Q5_2.d())
        if (wrapper.e != null) {
            wrapper.e.a()
            X.g_2.e(wrapper.e.e).a(R.i_2(null, 1), Q5_2.d())
        }
        if (wrapper.h.size > 1 && wrapper.d != null) {
            wrapper.d.a()
            X.g_2.e(wrapper.d.e).a(R.i_2(secondarySurface, 2), Q5_2.d())
        }
    }

    override fun get(): Any {
        val executor = (first as I5.a_2).get() as Executor
        val reader = (second as I5.a_2).get() as J2.e_2
        val checker = (third as B5.e_2).get() as O2.d_2
        val secureStorage = (fourth as I5.a_2).get() as P2.d_2
        val timeProvider = (fifth as I5.a_2).get() as Q2.c_2

        return N2.b_2(
            executor,
            reader,
            checker,
            secureStorage,
            timeProvider
        )
    }

    fun linkOutputEdge(
        camera: S.E_2,
        camera2: S.E_2,
        xNode: c0.n_2,
        yNode: c0.n_2,
        outputEntry: Map.Entry<*, *>
    ) {
        val eyeNode = outputEntry.value as c0.n_2
        G4_2.a("DualSurfaceProcessorNode", "     -> outputEdge = " + eyeNode)

        val inputForEye1 = M.i_2(
            xNode.g.a,
            (outputEntry.key as d0.a_2).a.d,
            camera.takeIf { xNode.c },
            (outputEntry.key as d0.a_2).a.f,
            (outputEntry.key as d0.a_2).a.g
        )

        val inputForEye2 = M.i_2(
            yNode.g.a,
            (outputEntry.key as d0.a_2).b.d,
            camera2.takeIf { yNode.c },
            (outputEntry.key as d0.a_2).b.f,
            (outputEntry.key as d0.a_2).b.g
        )

        val viewColor = (outputEntry.key as d0.a_2).a.c
        E5_2.a()
        eyeNode.b()
        // An output edge may be linked only once. The flag is set right after the check, so a
        // second call fails there.
        com.google.android.gms.internal.mlkit_vision_face_bundled.t0_2.f(
            "Consumer can only be linked once.",
            !eyeNode.j
        )
        eyeNode.j = true

        val candidateDiffCommit = eyeNode.l

        X.g_2.a(
            X.g_2.g(
                candidateDiffCommit.c(),
                c0.l(
                    eyeNode,
                    candidateDiffCommit,
                    viewColor,
                    inputForEye1,
                    inputForEye2
                ),
                Q5_2.d()
            ),
            Y2.x_2(12, this, eyeNode),
            Q5_2.d()
        )
    }

    @Throws(Exception::class)
    fun createCipher(
        context: Context,
        storage: Z4.a_2,
        biometricCipher: Cipher?,
        algorithm: Z4.g_2
    ): Z4.f_2 {
        val options = fifth as Y4.f_2

        // GCM storage takes a separate path. With a `Z4.c_2` key storage it builds the biometric
        // cipher, otherwise it uses mode 1. Any other algorithm needs a non-null implementation
        // `l`, or this throws.
        val result: Z4.f_2 = if (algorithm == Z4.g_2.AES_GCM_NoPadding) {
            // Handle the special case for AES_GCM_NoPadding
            if (storage is Z4.c_2) {
                r4.x_2(context, biometricCipher, options)
            } else {
                Z4.h_2(context, storage, options, 1)
            }
        } else if (algorithm.l == null) {
            // If implementation is null and it's not the special case above,
            // it's an unsupported algorithm.
            throw Exception("No implementation available for algorithm: " + algorithm.name)
        } else {
            // For all other valid algorithms
            Z4.h_2(context, storage, options, 0)
        }
        return result
    }

    @Throws(Exception::class)
    fun createStorageWrapper(context: Context): Z4.a_2 {
        val keyAlgorithm = third as Z4.b_2
        val options = fifth as Y4.f_2

        return keyAlgorithm.l.d(context, options)
    }

    /**
     * Builds the cipher for the wanted algorithms (`third`/`fourth`). `createPrimaryCipher` builds
     * it from the saved ones (`first`/`second`).
     */
    @Throws(Exception::class)
    fun createBiometricCipher(context: Context, cipher: Cipher?): Z4.f_2 {
        val storage = createStorageWrapper(context)

        val cipherImplementation = fourth as Z4.g_2
        return createCipher(context, storage, cipher, cipherImplementation)
    }

    @Throws(Exception::class)
    fun createPrimaryWrapper(context: Context): Z4.a_2 {
        val keyAlgorithm = first as Z4.b_2
        val options = fifth as Y4.f_2

        return keyAlgorithm.l.d(context, options)
    }

    @Throws(Exception::class)
    fun createPrimaryCipher(context: Context, cipher: Cipher?): Z4.f_2 {
        val storage = createPrimaryWrapper(context)

        val cipherImplementation = second as Z4.g_2
        return createCipher(context, storage, cipher, cipherImplementation)
    }

    /**
     * Compares by identity. That is enough here because enum constants are singletons.
     */
    fun hasAlgorithmChanged(): Boolean {
        return first !== third || second !== fourth
    }

    /**
     * Persists the wanted pair, not the saved pair. The caller must apply or commit the editor.
     */
    fun saveAlgorithms(editor: SharedPreferences.Editor) {
        editor.putString("FlutterSecureSAlgorithmKey", (third as Z4.b_2).name)
        editor.putString("FlutterSecureSAlgorithmStorage", (fourth as Z4.g_2).name)
    }
}
