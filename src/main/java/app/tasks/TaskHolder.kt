/*
 * Keeps up to five untyped slots whose meaning depends on `kind`, which the constructor sets, and
 * each method casts the slots back to the types its constructor stored. Some constructors do real
 * work: one wires an image capture pipeline (kind 3), one picks saved and requested storage
 * algorithms (kind 7), and one loads a string queue from preferences (kind 17). Others only hold
 * dependencies for a later call: `get` builds a worker from five providers, `createSessionConfig`
 * builds a session config, and `linkOutputEdge` links a dual output. The kind 1 layout batches
 * channel elements for a consumer and hands any leftovers to an undelivered handler when the
 * channel closes. No method except `onSuccess` and `onFailure` checks `kind`, so each method must
 * be called only on a holder built by the constructor that filled the slots it casts.
 */
package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size

import com.google.android.gms.internal.mlkit_vision_face_bundled.AppExecutors
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger
import com.google.android.gms.internal.mlkit_vision_face_bundled.CaptureCallbacks
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainThread
import com.google.android.gms.internal.mlkit_vision_face_bundled.StateChecks

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import javax.crypto.Cipher

import kotlinx.coroutines.channels.Channel

class TaskHolder : K2.Factory, Y4.MigrationCallback {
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

    /**
     * Stores the parts of a migration callback: the secure storage goes in `fifth`, the callback
     * in `fourth`, and the three given values in `first` to `third`. onSuccess and onFailure read
     * them according to `kind`.
     */
    constructor(
        secureStorage: Y4.SecureStorage,
        first: Any?,
        second: Any?,
        third: Any?,
        callback: Y4.MigrationCallback,
        kind: Int
    ) {
        this.kind = kind
        this.fifth = secureStorage
        this.first = first
        this.second = second
        this.third = third
        this.fourth = callback
    }

    /**
     * Leaves all five slots null. They must be filled before buildConfig or buildAudioConfig is
     * called, because both of those cast every slot.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * `first` is built here from the context. isInstallationIdEnabled reads only the app in
     * `second`.
     */
    constructor(context: Context, firebaseApp: W3.FirebaseApp, third: m4.e_2, fourth: B.CaptureNode, fifth: Y.i_2) {
        this.kind = 16
        this.first = l3.e_2(context, l3.e_2.j, X2.b_2.a, X2.h_2.b)
        this.second = firebaseApp
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Produces two pairs. The saved pair goes in `first` (key) and `second` (storage), and the
     * requested pair goes in `third` (key) and `fourth` (storage). hasChanged and
     * hasAlgorithmChanged compare the two pairs.
     */
    constructor(preferences: Y2.TaggedPair, keyAlgorithmName: String, storageAlgorithmName: String, options: Y4.StorageOptions) {
        this.kind = 7
        val secondaryPreferences = preferences.second as SharedPreferences
        this.fifth = options
        val primaryPreferences = preferences.first as SharedPreferences
        // The primary preferences take priority. The secondary ones are read only when the primary
        // has no value. Each name is looked up separately, so the key and storage names can come
        // from different files.
        var savedKeyAlgorithm = primaryPreferences.getString("FlutterSecureSAlgorithmKey", null)
        if (savedKeyAlgorithm == null) {
            savedKeyAlgorithm = secondaryPreferences.getString("FlutterSecureSAlgorithmKey", null)
        }
        var savedStorageAlgorithm = primaryPreferences.getString("FlutterSecureSAlgorithmStorage", null)
        if (savedStorageAlgorithm == null) {
            savedStorageAlgorithm = secondaryPreferences.getString("FlutterSecureSAlgorithmStorage", null)
        }
        var storageAlgorithm = Z4.StorageAlgorithm.AES_GCM_NoPadding
        var keyAlgorithm = Z4.KeyAlgorithm.AES_GCM_NoPadding
        val fallbackStorageAlgorithm = Z4.StorageAlgorithm.AES_CBC_PKCS7Padding
        val fallbackKeyAlgorithm = Z4.KeyAlgorithm.RSA_ECB_PKCS1Padding
        // A saved marker value maps to the GCM constant without calling valueOf. Any other saved
        // name must exactly match an enum constant, or valueOf throws IllegalArgumentException.
        if (savedKeyAlgorithm != null && savedStorageAlgorithm != null) {
            first = if ("AES_GCM_NoPadding_BIOMETRIC" == savedKeyAlgorithm) keyAlgorithm
            else Z4.KeyAlgorithm.valueOf(savedKeyAlgorithm)
            second = if ("AES_GCM_NoPadding_BIOMETRIC" == savedStorageAlgorithm) storageAlgorithm
            else Z4.StorageAlgorithm.valueOf(savedStorageAlgorithm)
        } else {
            // When no complete saved pair exists, the saved side is treated as the legacy RSA key
            // and AES-CBC storage pair. The requested pair is then compared against that legacy
            // pair.
            first = fallbackKeyAlgorithm
            second = fallbackStorageAlgorithm
        }
        // Requested names follow the same marker rule as saved ones: the marker keeps the GCM
        // default, and any other name goes through valueOf.
        if ("AES_GCM_NoPadding_BIOMETRIC" != storageAlgorithmName) {
            storageAlgorithm = Z4.StorageAlgorithm.valueOf(storageAlgorithmName)
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Algorithms that need a newer platform than the device has fall back to the legacy ones.
        fourth = if (storageAlgorithm.minSdk <= sdkInt) storageAlgorithm else fallbackStorageAlgorithm
        if ("AES_GCM_NoPadding_BIOMETRIC" != keyAlgorithmName) {
            keyAlgorithm = Z4.KeyAlgorithm.valueOf(keyAlgorithmName)
        }
        // Like the storage algorithm, a key algorithm whose minimum SDK (`minSdk`) is above the
        // device's falls back to RSA_ECB_PKCS1Padding. For example, `minSdk` = 23 on SDK 21 gives the
        // fallback.
        third = if (keyAlgorithm.minSdk <= sdkInt) keyAlgorithm else fallbackKeyAlgorithm
        // The chosen pair is written only when no complete saved pair existed, and never when
        // `options.skipSavingAlgorithms` is set. An existing pair is left alone so that a pending
        // migration can still detect the change.
        if ((savedKeyAlgorithm == null || savedStorageAlgorithm == null) && !options.skipSavingAlgorithms) {
            // saveAlgorithms writes the requested pair from `third` and `fourth`, not the saved
            // one. apply() updates memory at once and writes to disk in the background.
            val editor = primaryPreferences.edit()
            saveAlgorithms(editor)
            editor.apply()
        }
    }

    constructor(
        executorProvider: I5.Provider,
        readerProvider: I5.Provider,
        checkerProvider: B5.InstanceProvider,
        secureStorageProvider: I5.Provider,
        timeSourceProvider: I5.Provider
    ) {
        // Only the five providers are stored here. They are resolved in `get`, and every call
        // resolves them again.
        this.kind = 2
        this.first = executorProvider
        this.second = readerProvider
        this.third = checkerProvider
        this.fourth = secureStorageProvider
        this.fifth = timeSourceProvider
    }

    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        // `second` is the preference key and `third` is the item separator. The deque in `fourth`
        // is also the lock that createQueue synchronizes on while it loads the deque.
        this.kind = 17
        this.fourth = ArrayDeque<String>()
        this.first = preferences
        this.second = "topic_operation_queue"
        this.third = ","
        this.fifth = executor
    }

    constructor(threads: I.CameraThreads, graphConfig: F.CameraGraphConfig, sessionConfig: J.SessionConfig?, quirks: SessionQuirks, strictMode: F.StrictModeConfig) {
        // Stores the inputs for createSessionConfig. The session config may be null and is passed
        // through unchanged.
        this.kind = 0
        this.first = threads
        this.second = graphConfig
        this.third = sessionConfig
        this.fourth = quirks
        this.fifth = strictMode
    }

    constructor(undeliveredHandler: UndeliveredCollector, consumer: J.BatchConsumer) {
        // `fourth` is an unlimited channel, so trySend in isPending fails only after the channel
        // is closed. `fifth` is the batch buffer shared by consumeChannel and failPending.
        this.kind = 1
        this.first = undeliveredHandler
        this.second = consumer
        this.third = AtomicBoolean(false)
        this.fourth = Channel<Any?>(Channel.UNLIMITED, onUndeliveredElement = C.UndeliveredCallback(6, this))
        this.fifth = kotlin.collections.ArrayDeque<Any?>()
    }

    constructor(camera: S.CameraHandle, camera2: S.CameraHandle, first: d0.SurfaceProcessor) {
        // The two camera handles go in `second` and `third`, and the surface processor goes in
        // `first`.
        this.kind = 8
        this.second = camera
        this.third = camera2
        this.first = first
    }

    constructor(config: S.ImageCaptureConfig, size: Size, characteristics: CameraCharacteristics, wrapReader: Boolean) {
        // Must run on the main thread. It builds the capture node in `third`, the processing node
        // in `fourth` and the capture input in `fifth`, links them through image edges, and stores
        // the built capture config in `second`. configureSurfaces later closes the surfaces set up
        // here.
        this.kind = 3
        MainThread.check()
        this.first = config
        // The unpacker is required. If it is missing, the error message names the config's target
        // name, or uses the config's toString when no target name is set.
        val unpacker = config.retrieve(S.UnpackerOptions.OPTION_UNPACKER, null) as x.OptionUnpacker?
        if (unpacker == null) {
            val description = config.toString()
            val message = "Implementation is missing option unpacker for " + (config.retrieve(Y.TargetNameOptions.TARGET_NAME, description) as String)
            throw IllegalStateException(message)
        }
        val builder = J.CaptureConfigBuilder()
        unpacker.unpack(config, builder)
        this.second = builder.build()
        val captureNode = B.CaptureNode()
        captureNode.a = null
        captureNode.wrappedReader = null
        this.third = captureNode
        val defaultExecutor = AppExecutors.background()
        // The background executor is used when the config holds no executor of its own.
        val executor = config.retrieve(Y.ExecutorOptions.EXECUTOR, defaultExecutor) as Executor?
        Objects.requireNonNull(executor)
        val processingNode = R.ProcessingNode(executor, characteristics)
        this.fourth = processingNode
        val formats = ArrayList<Int>()
        // A nonzero RAW/JPEG mode requests two outputs, RAW_SENSOR then JPEG. Otherwise there is
        // one format: the buffer format if set, else the input format when that is JPEG_R or
        // RAW_SENSOR, else JPEG. For example, no buffer format with a RAW_SENSOR input gives
        // [RAW_SENSOR], and an input of YUV gives [JPEG].
        if ((config.retrieve(S.FormatOptions.RAW_JPEG_MODE, 0) as Int) != 0) {
            formats.add(ImageFormat.RAW_SENSOR)
            formats.add(ImageFormat.JPEG)
        } else {
            val configuredFormat = config.retrieve(S.ImageCaptureConfig.BUFFER_FORMAT, null) as Int?
            val format: Int
            if (configuredFormat != null) {
                format = configuredFormat
            } else {
                val inputFormat = config.retrieve(S.FormatOptions.INPUT_FORMAT, null) as Int?
                format = if (inputFormat != null && inputFormat == ImageFormat.JPEG_R) ImageFormat.JPEG_R
                else if (inputFormat != null && inputFormat == ImageFormat.RAW_SENSOR) ImageFormat.RAW_SENSOR else ImageFormat.JPEG
            }
            formats.add(format)
        }
        val outputFormat = config.getOutputFormat()
        if (config.retrieve(S.ImageCaptureConfig.T, null) != null) {
            throw ClassCastException()
        }
        val captureEdge = H0.ImageEdge()
        val secondaryCaptureEdge = H0.ImageEdge()
        val captureInput = R.CaptureInput(size, outputFormat, formats, wrapReader, captureEdge, secondaryCaptureEdge)
        this.fifth = captureInput
        StateChecks.checkState(
            "CaptureNode does not support recreation yet.",
            captureNode.input == null && captureNode.mainReader == null
        )
        captureNode.input = captureInput
        val surfaceListener = M.CaptureNodeCallback(1, captureNode)
        // Two formats means a second reader, callback and surface. Every later secondary step is
        // guarded by this flag.
        val hasSecondary = formats.size > 1
        val mainReader: S.ImageReaderProxy
        val secondaryReader: M.MetadataImageReader?
        val secondaryCallback: S.CameraCaptureCallback?
        val mainCallback: S.CameraCaptureCallback
        val imageHandler: R.CaptureEdgeListener
        // Without wrapping, each reader is a metadata reader holding four images. In the
        // two-format case, the main reader is always JPEG and the second reader always RAW_SENSOR,
        // whatever outputFormat is. Each reader's capture callback is combined with the node's
        // surface listener.
        if (!wrapReader) {
            val reader: M.MetadataImageReader
            if (hasSecondary) {
                reader = M.MetadataImageReader(size.width, size.height, ImageFormat.JPEG, 4)
                mainReader = reader
                mainCallback = CaptureCallbacks.combine(surfaceListener, reader.captureCallback)
                secondaryReader = M.MetadataImageReader(size.width, size.height, ImageFormat.RAW_SENSOR, 4)
                secondaryCallback = CaptureCallbacks.combine(surfaceListener, secondaryReader.captureCallback)
            } else {
                reader = M.MetadataImageReader(size.width, size.height, outputFormat, 4)
                mainReader = reader
                mainCallback = CaptureCallbacks.combine(surfaceListener, reader.captureCallback)
                secondaryCallback = null
                secondaryReader = null
            }
            imageHandler = R.CaptureEdgeListener(captureNode, 0)
        } else {
            // With wrapping, a platform ImageReader holding four images is used and also stored as
            // `wrappedReader`. Only the surface listener receives capture callbacks, and the main
            // edge listener uses mode 1 instead of 0.
            mainReader = A1.AndroidImageReaderProxy(ImageReader.newInstance(size.width, size.height, outputFormat, 4))
            captureNode.wrappedReader = mainReader
            imageHandler = R.CaptureEdgeListener(captureNode, 1)
            mainCallback = surfaceListener
            secondaryCallback = null
            secondaryReader = null
        }
        captureInput.mainCallback = mainCallback
        if (hasSecondary && secondaryCallback != null) {
            captureInput.secondaryCallback = secondaryCallback
        }
        val surface = mainReader.getSurface()
        Objects.requireNonNull(surface)
        // The input must not have a main surface yet. The one set below is built from the main
        // reader's surface with outputFormat.
        StateChecks.checkState(
            "The surface is already set.",
            captureInput.mainSurface == null
        )
        captureInput.mainSurface = M.ImmediateSurface(surface, size, outputFormat)
        // The node keeps the reader wrapped. configureSurfaces later releases the readers in slots
        // 0 and 2 once their surfaces terminate.
        captureNode.mainReader = M.SafeCloseImageReaderProxy(mainReader)
        // Image-available callbacks for both readers run on the main-thread executor.
        mainReader.setOnImageAvailableListener(A5.CaptureImageListener(14, captureNode), AppExecutors.mainThread())
        if (hasSecondary && secondaryReader != null) {
            val secondarySurface = secondaryReader.getSurface()
            StateChecks.checkState(
                "The secondary surface is already set.",
                captureInput.secondarySurface == null
            )
            captureInput.secondarySurface = M.ImmediateSurface(secondarySurface, size, outputFormat)
            captureNode.secondaryReader = M.SafeCloseImageReaderProxy(secondaryReader)
            secondaryReader.setOnImageAvailableListener(A5.CaptureImageListener(14, captureNode), AppExecutors.mainThread())
        }
        // Capture edge listener modes: the main edge gets 0 or 1, as chosen above, and the
        // secondary edge always gets 2.
        captureEdge.listener = imageHandler
        secondaryCaptureEdge.listener = R.CaptureEdgeListener(captureNode, 2)
        val processingEdge = H0.ImageEdge()
        val secondaryProcessingEdge = H0.ImageEdge()
        // The processing input gets its own pair of edges. The capture node holds it as its
        // processing output and the processing node holds it as its input, with edge listener
        // modes 0 and 1.
        val processingInput = R.ProcessingInput(processingEdge, secondaryProcessingEdge, outputFormat, formats)
        captureNode.processingInput = processingInput
        processingNode.input = processingInput
        processingEdge.listener = R.ProcessingEdgeListener(processingNode, 0)
        secondaryProcessingEdge.listener = R.ProcessingEdgeListener(processingNode, 1)
        processingNode.e = W2.g_2()
        val settings = processingNode.characteristics
        processingNode.f = H4.c_2(settings, 14)
        processingNode.i = n3.u_2()
        processingNode.g = W2.g_2()
        processingNode.h = G4.a_2(8)
        processingNode.j = J4.a_2(8)
        processingNode.l = j4.e_2(7)
        if (outputFormat == ImageFormat.YUV_420_888 || processingNode.n) {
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
                        // New elements go to the end, so elements the consumer left in the buffer
                        // stay ahead of them.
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
                    handledSize = buffer.size
                    (holder.second as J.BatchConsumer).consume(buffer)
                    awaitNext = false
                }
            } catch (e: Throwable) {
                // failPending hands leftovers over only when its own close() is the one that
                // closes the channel. If the channel was already closed, the buffer stays as it
                // is. The original throwable is then rethrown.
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
                if (TextUtils.isEmpty(stored) || !stored!!.contains(holder.third as String)) {
                    return holder
                }
                // The separator is compiled as a regular expression, so a separator with regex
                // metacharacters would split differently from a literal match.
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
    fun isPending(p: J.PendingItem): Boolean {
        val result = (fourth as Channel<Any?>).trySend(p)
        return result.isSuccess
    }

    fun failPending(t: Throwable) {
        // Closes the channel with `t`. Only if this call did the closing, it drains what is still
        // queued into the shared buffer, hands a copy of the buffer to the undelivered handler,
        // and then clears it. Elements the consumer never removed are therefore included.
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
                (first as X5.UndeliveredHandler).onUndelivered(list.toList())
                list.clear()
            }
        }
    }

    /**
     * Success callback. For kind 5, a migration failure does not fail the caller: the old storage
     * stays active and the callback still gets null. For other kinds, an error is passed on
     * through `callback.onFailure`.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            5 -> {
                val callback = fourth as B5.InstanceProvider
                val newStorage = second as SharedPreferences
                val oldStorage = first as a5.EncryptedPreferences
                val secureStorage = fifth as Y4.SecureStorage
                try {
                    // The data is copied first. The switch to `newStorage` happens only after
                    // `copyEncrypted` returns, so a throw leaves the old storage in use.
                    secureStorage.copyEncrypted(oldStorage, newStorage, secureStorage.cipher)
                    secureStorage.storage = newStorage
                    android.util.Log.i(
                        "FlutterSecureStorage",
                        "Migration completed successfully. Now using custom cipher storage."
                    )
                    // The secondary preferences are cleared only after the new storage is in use
                    // and the success has been logged.
                    Y4.SecureStorage.clearSecondaryPreferences(third as Y2.TaggedPair)
                    callback.onSuccess(null)
                } catch (e: java.lang.Exception) {
                    android.util.Log.e(
                        "FlutterSecureStorage",
                        "Migration failed. Falling back to EncryptedSharedPreferences.", e
                    )
                    secureStorage.storage = oldStorage
                    callback.onSuccess(null)
                }
            }
            else -> {
                // This call sits outside the try, so anything it throws propagates out of
                // onSuccess instead of reaching callback.onFailure.
                K0.ResultChecks.throwOnFailure(result)
                val callback = fourth as r4.BiometricStorageCipher
                val secureStorage = fifth as Y4.SecureStorage

                try {
                    android.util.Log.d(
                        "FlutterSecureStorage",
                        "Step 5/6: Initializing current biometric cipher..."
                    )
                    // For this path `first` holds the cipher from authentication, which may be
                    // null. It is passed straight to createBiometricCipher.
                    val biometricCipher = secureStorage.algorithms.createBiometricCipher(
                        secureStorage.context, first as Cipher?
                    )

                    android.util.Log.d(
                        "FlutterSecureStorage", "Step 6/6: Encrypting all data with current biometric cipher..."
                    )
                    // The data is re-encrypted before `cipher` is replaced. If encryption throws, the
                    // previous cipher stays in place.
                    Y4.SecureStorage.writeEncrypted(
                        second as java.util.HashMap<String, Any>,
                        third as android.content.SharedPreferences,
                        biometricCipher
                    )
                    secureStorage.cipher = biometricCipher

                    android.util.Log.i(
                        "FlutterSecureStorage",
                        "Non-biometric→Biometric migration completed! Data now requires biometric authentication."
                    )
                    callback.onSuccess(null)
                } catch (e: java.lang.Exception) {
                    android.util.Log.e(
                        "FlutterSecureStorage", "Failed to complete migration after authentication", e
                    )
                    callback.onFailure(e)
                }
            }
        }
    }

    fun isInstallationIdEnabled(): Boolean {
        // Reads a boolean meta-data flag from the application's manifest. It returns false when
        // the key is absent, the package manager is null, or the package lookup throws
        // NameNotFoundException. Bundle.getBoolean also returns false when the stored value is not
        // a boolean.
        val firebaseApp = second as W3.FirebaseApp
        firebaseApp.checkNotDeleted()
        val context: Context = firebaseApp.applicationContext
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
                    return bundle.getBoolean("firebase_messaging_installation_id_enabled")
                }
            }
        } catch (_: PackageManager.NameNotFoundException) {
        }
        return false
    }

    fun buildConfig(): S.OutputConfig {
        // Collects the name of each null slot, each with a leading space, and throws if there are
        // any. For example, with only `third` and `fifth` unset, the message ends " mirrorMode
        // dynamicRange". Otherwise the slots map in order to surface, shared surfaces, mirror
        // mode, surface group id and dynamic range.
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
            return S.OutputConfig(
                first as S.OutputSurface,
                second as List<S.OutputSurface>,
                third as Int,
                fourth as Int,
                fifth as M.DynamicRange
            )
        }
    }

    fun buildAudioConfig(): m0.AudioSettings {
        var error = ""
        if (error.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:".plus(error))
        } else {
            // All five slots are cast to Int here, so each must hold a non-null Int before the
            // call.
            val audioSource = first as Int
            val captureSampleRate = second as Int
            val encodeSampleRate = third as Int
            val channelCount = fourth as Int
            val audioFormat = fifth as Int
            val result = m0.AudioSettings(
                audioSource,
                captureSampleRate,
                encodeSampleRate,
                channelCount,
                audioFormat
            )
            // Validation runs after the settings object is built, but the object is returned only
            // if every check passes. audioSource and audioFormat must not be -1, and the three
            // counts must be positive. All failing names are listed: captureSampleRate 0 with
            // channelCount -2 gives " captureSampleRate channelCount".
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
        session: CameraSession,
        streamToSurfaceMap: Map<*, *>,
        outputToSurfaceMap: Map<*, *>
    ): CaptureSessionConfig {
        val threads = first as I.CameraThreads
        val graphConfig = second as F.CameraGraphConfig
        val sessionConfig = third as J.SessionConfig?
        val strictMode = fifth as F.StrictModeConfig
        val quirks = fourth as SessionQuirks
        // The quirk flag comes from looking up the graph config's quirk type in the quirks table.
        // The flag is then passed to the session config along with everything stored at
        // construction and the two maps given here.
        val quirkEnabled = F.QuirkFlags.isSet(quirks.lookup.find(graphConfig.quirkType))

        return CaptureSessionConfig(
            session,
            threads,
            graphConfig.i,
            streamToSurfaceMap,
            outputToSurfaceMap,
            sessionConfig,
            strictMode,
            quirkEnabled
        )
    }

    override fun onFailure(e: Exception?) {
        // For kind 5, a cipher failure makes secure storage keep the old storage and still reports
        // success with null. Every other kind wraps `e` as the cause of a new exception and sends
        // it to callback.onFailure.
        when (kind) {
            5 -> {
                android.util.Log.e(
                    "FlutterSecureStorage",
                    "Cipher initialization failed during migration. Using EncryptedSharedPreferences.",
                    e
                )
                val oldStorage = first as a5.EncryptedPreferences
                val secureStorage = fifth as Y4.SecureStorage
                val callback = fourth as B5.InstanceProvider

                secureStorage.storage = oldStorage
                callback.onSuccess(null)
            }
            else -> {
                android.util.Log.e(
                    "FlutterSecureStorage", "Biometric authentication failed for migration", e
                )
                val callback = fourth as r4.BiometricStorageCipher
                callback.onFailure(Exception("Migration cancelled: Biometric authentication failed", e))
            }
        }
    }

    /**
     * Compares the saved key algorithm in `first` with the requested one in `third`. Storage
     * algorithms are not compared here; hasAlgorithmChanged checks both halves.
     */
    fun hasChanged() = first !== third

    /**
     * Closes the main capture input and, when present, the extra input and the secondary input.
     * After each one finishes, the matching reader slot (0, 1 or 2) is released on the executor
     * from `AppExecutors.mainThread()`. The secondary path is handled only when there are two formats.
     */
    fun configureSurfaces() {
        MainThread.check()
        val captureNode = third as B.CaptureNode
        MainThread.check()
        val captureInput = captureNode.input
        Objects.requireNonNull(captureInput)
        val mainReader = captureNode.mainReader
        Objects.requireNonNull(mainReader)
        // The secondary reader may be null. It is used only when the two-format branch below runs.
        val secondaryReader = captureNode.secondaryReader

        val mainSurface = captureInput.mainSurface
        Objects.requireNonNull(mainSurface)
        mainSurface.close()
        // Each reader slot is released only after its surface's termination future completes, and
        // the release runs on the main-thread executor.
        X.SettableFutures.nonCancellable(mainSurface.terminationFuture).addListener(R.CloseReaderTask(mainReader, 0), AppExecutors.mainThread())
        if (captureInput.extraSurface != null) {
            captureInput.extraSurface.close()
            X.SettableFutures.nonCancellable(captureInput.extraSurface.terminationFuture).addListener(R.CloseReaderTask(null, 1), AppExecutors.mainThread())
        }
        if (captureInput.formats.size > 1 && captureInput.secondarySurface != null) {
            captureInput.secondarySurface.close()
            X.SettableFutures.nonCancellable(captureInput.secondarySurface.terminationFuture).addListener(R.CloseReaderTask(secondaryReader, 2), AppExecutors.mainThread())
        }
    }

    override fun get(): Any {
        // Every call asks each provider for a value again and builds a new worker from them, in
        // the order executor, reader, checker, secure store and time source.
        val executor = (first as I5.Provider).get() as Executor
        val reader = (second as I5.Provider).get() as J2.Reader
        val checker = (third as B5.InstanceProvider).get() as O2.Checker
        val secureStorage = (fourth as I5.Provider).get() as P2.SecureStore
        val timeProvider = (fifth as I5.Provider).get() as Q2.TimeSource

        return N2.Worker(
            executor,
            reader,
            checker,
            secureStorage,
            timeProvider
        )
    }

    fun linkOutputEdge(
        camera: S.CameraHandle,
        camera2: S.CameraHandle,
        xNode: c0.SurfaceEdge,
        yNode: c0.SurfaceEdge,
        outputEntry: Map.Entry<*, *>
    ) {
        val outputEdge = outputEntry.value as c0.SurfaceEdge
        // Builds input specs for the primary and secondary sides from the entry's config, and
        // links the output edge. Each camera handle is passed only when the matching input edge
        // uses the camera; otherwise the spec gets null.
        CameraLogger.debug("DualSurfaceProcessorNode", "     -> outputEdge = " + outputEdge)

        val primaryInput = M.InputSpec(
            xNode.streamSpec.resolution,
            (outputEntry.key as d0.DualOutConfig).primary.cropRect,
            camera.takeIf { xNode.usesCamera },
            (outputEntry.key as d0.DualOutConfig).primary.rotationDegrees,
            (outputEntry.key as d0.DualOutConfig).primary.mirroring
        )

        val secondaryInput = M.InputSpec(
            yNode.streamSpec.resolution,
            (outputEntry.key as d0.DualOutConfig).secondary.cropRect,
            camera2.takeIf { yNode.usesCamera },
            (outputEntry.key as d0.DualOutConfig).secondary.rotationDegrees,
            (outputEntry.key as d0.DualOutConfig).secondary.mirroring
        )

        // Only the primary side's format is used for the output surface.
        val format = (outputEntry.key as d0.DualOutConfig).primary.format
        MainThread.check()
        outputEdge.b()
        // A second link attempt on the same edge throws here. The main-thread check above keeps
        // this check and the setting of `linked` on one thread.
        StateChecks.checkState(
            "Consumer can only be linked once.",
            !outputEdge.linked
        )
        outputEdge.linked = true

        val outputSurface = outputEdge.surface

        // Once the output surface future resolves, it is transformed into the dual output on the
        // main thread. The result is then reported to a tagged pair that holds this holder and the
        // edge.
        X.SettableFutures.addCallback(
            X.SettableFutures.transformAsync(
                outputSurface.surfaceFuture(),
                c0.DualSurfaceOutput(
                    outputEdge,
                    outputSurface,
                    format,
                    primaryInput,
                    secondaryInput
                ),
                AppExecutors.mainThread()
            ),
            Y2.TaggedPair(12, this, outputEdge),
            AppExecutors.mainThread()
        )
    }

    @Throws(Exception::class)
    fun createCipher(
        context: Context,
        storage: Z4.KeyStorage,
        biometricCipher: Cipher?,
        algorithm: Z4.StorageAlgorithm
    ): Z4.StorageCipher {
        // Uses the options in `fifth` from the kind 7 layout. The storage algorithm is passed in,
        // so both the saved and the requested pairs share this method.
        val options = fifth as Y4.StorageOptions

        // GCM storage takes a separate path. With a `Z4.BiometricKeyStorage` key storage it builds the biometric
        // cipher, otherwise it uses mode 1. Any other algorithm needs a non-null implementation
        // `transformation`, or this throws.
        return if (algorithm == Z4.StorageAlgorithm.AES_GCM_NoPadding) {
            // Handle the special case for AES_GCM_NoPadding
            if (storage is Z4.BiometricKeyStorage) {
                r4.BiometricStorageCipher(context, biometricCipher, options)
            } else {
                Z4.AesStorageCipher(context, storage, options, 1)
            }
        } else if (algorithm.transformation == null) {
            // If implementation is null and it's not the special case above,
            // it's an unsupported algorithm.
            throw Exception("No implementation available for algorithm: " + algorithm.name)
        } else {
            // For all other valid algorithms
            Z4.AesStorageCipher(context, storage, options, 0)
        }
    }

    @Throws(Exception::class)
    fun createStorageWrapper(context: Context): Z4.KeyStorage {
        // Uses the requested key algorithm in `third`. createPrimaryWrapper does the same with the
        // saved key algorithm in `first`.
        val keyAlgorithm = third as Z4.KeyAlgorithm
        val options = fifth as Y4.StorageOptions

        return keyAlgorithm.keyStorageFactory.create(context, options)
    }

    @Throws(Exception::class)
    fun createBiometricCipher(context: Context, cipher: Cipher?): Z4.StorageCipher {
        // Builds a cipher for the requested pair: key storage from `third` and storage algorithm
        // from `fourth`.
        val storage = createStorageWrapper(context)

        val cipherImplementation = fourth as Z4.StorageAlgorithm
        return createCipher(context, storage, cipher, cipherImplementation)
    }

    @Throws(Exception::class)
    fun createPrimaryWrapper(context: Context): Z4.KeyStorage {
        // Uses the saved key algorithm in `first`, as read or defaulted in the kind 7 constructor.
        val keyAlgorithm = first as Z4.KeyAlgorithm
        val options = fifth as Y4.StorageOptions

        return keyAlgorithm.keyStorageFactory.create(context, options)
    }

    @Throws(Exception::class)
    fun createPrimaryCipher(context: Context, cipher: Cipher?): Z4.StorageCipher {
        // Builds a cipher for the saved pair: key storage from `first` and storage algorithm from
        // `second`.
        val storage = createPrimaryWrapper(context)

        val cipherImplementation = second as Z4.StorageAlgorithm
        return createCipher(context, storage, cipher, cipherImplementation)
    }

    fun hasAlgorithmChanged(): Boolean {
        // These are enum constants, so identity comparison works the same as equality here. For
        // example, with nothing stored and GCM requested on a device that meets its minimum SDK,
        // `first` is the legacy RSA key and `third` is GCM, so this returns true.
        return first !== third || second !== fourth
    }

    fun saveAlgorithms(editor: SharedPreferences.Editor) {
        // Writes only the requested pair, by enum name. The caller owns the editor and must apply
        // or commit it.
        editor.putString("FlutterSecureSAlgorithmKey", (third as Z4.KeyAlgorithm).name)
        editor.putString("FlutterSecureSAlgorithmStorage", (fourth as Z4.StorageAlgorithm).name)
    }
}
