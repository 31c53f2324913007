/*
 * Gives one class many unrelated roles, picked by the `type` code and the object held in
 * `delegate`; each method casts `delegate` to the type it needs and either forwards the call or
 * converts the result. The secondary constructors set the type code and build the matching
 * delegate, such as a state flow, an atomic creation state, a lens-facing filter set or a
 * content-info object. The roles cover barcode field access, camera feature-group resolution,
 * DataStore forwarding, crypto provider selection, a one-way binder call and routing activity
 * results to fragments. Calling a method whose cast does not fit the delegate throws
 * ClassCastException, so callers must only use the methods that match the constructor they used.
 */
package app.camera.internal

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.ContentInfo
import android.widget.EditText
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import androidx.fragment.app.FragmentManager
import api.RemoteCall
import arch.Function
import atomic.AtomicRef
import backend.CreationContextFactory
import barcode.BarcodeParcel
import barcode.BarcodeSource
import barcode.DetectorExtension
import barcode.DetectorOptions
import barcode.LibraryType
import binder.BaseProxy
import binder.ParcelHelper
import cache.LocalContextCache
import camera.CameraUnavailableException
import client.ServiceClient
import client.ServiceProxy
import clientinfo.ClientInfo
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraLogger
import com.google.android.gms.internal.mlkit_vision_face_bundled.FeatureGroups
import com.google.android.gms.internal.mlkit_vision_face_bundled.StateChecks
import com.google.android.gms.internal.mlkit_vision_face_bundled.UseCases
import compat.ContentInfoWrapper
import concurrent.ListenableFuture
import core.ImageAnalysis
import core.ImageCapture
import core.ImageProxy
import core.Preview
import core.SessionSpec
import core.UseCase
import crypto.EnginePolicy
import crypto.EngineWrapper
import datastore.Data
import datastore.DataStore
import datastore.FailureMapper
import datastore.Final
import datastore.ReadException
import datastore.ReadFailure
import datastore.State
import datastore.UnInitialized
import emoji.EditTextHelper
import event.EventRecord
import feature.FeatureOption
import futures.AsyncFunction
import futures.FutureCallback
import futures.Futures
import group.FeatureSet
import group.UseCaseKind
import handlers.FailureHandler
import holder.TaggedHolder
import impl.CameraInfoInternal
import impl.LensFacingCameraFilter
import inject.InstanceFactory
import input.InputContentInfoApi25
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import kinds.ModeOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logevent.EventFactory
import model.Address
import model.DateTimeValue
import model.Email
import model.GeoPoint
import model.LicenseInfo
import model.Phone
import model.TextPair
import provider.Factory
import quirks.DeviceQuirks
import records.Payload
import records.PayloadBuilder
import request.RequestData
import result.ActivityResult
import result.ActivityResultCallback
import sequencer.ConcurrentSequencer
import sequencer.CreationState
import tasks.OnCompleteListener
import tasks.Task
import tasks.TaskCompletionSource
import time.Clock
import timing.UptimeClock
import util.TaggedTriple
import validation.MissingUseCase
import validation.Resolution
import validation.Resolved
import validation.Unresolved

/**
 * The primary constructor accepts any pairing of type code and delegate, while each secondary
 * constructor fixes both together.
 */
class WrapperAdapter(
    // Selects which role this instance plays for the wrapped delegate.
    val type: Int,
    var delegate: Any?,
) : Factory<CreationContextFactory>,
    ContentInfoWrapper,
    FutureCallback<Void?>,
    BarcodeSource,
    EventFactory,
    FailureMapper,
    DataStore<Any?>,
    EnginePolicy<Any?>,
    OnCompleteListener<Any?>,
    AsyncFunction<Any?, Any?>,
    ActivityResultCallback<ActivityResult>,
    RemoteCall<ServiceClient, TaskCompletionSource<Void?>> {

    suspend fun awaitCreating() {
        throw NullPointerException()
    }

    /**
     * Only works when the delegate is the MutableStateFlow created by the type 16 constructor.
     */
    fun getState(): State = (delegate as MutableStateFlow<State>).value

    /**
     * Searches recursively over the candidates in order: at each index it first tries the set that
     * includes the candidate, then the set without it, and returns the first Resolved result. For
     * candidates [A, B] the leaf checks run as {A,B}, {A}, {B} and then {}, so earlier candidates
     * win, and up to 2^n leaves can be checked.
     */
    fun resolveFeatureGroup(
        spec: SessionSpec,
        candidates: ArrayList<FeatureOption>,
        index: Int,
        selected: List<FeatureOption>,
    ): Resolution {
        if (index >= candidates.size) {
            // Base case: every candidate has been taken or skipped, so the spec's fixed features
            // are combined with the ones selected on this path.
            val features = spec.features + selected
            CameraLogger.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " + features + ", useCases = " + spec.useCases,
            )
            // Only one feature of each kind may be part of a group.
            for (kind in features.map { it.kind }.distinct()) {
                // Two features of the same kind, for example two options of kind 0, reject the
                // combination before any camera query runs.
                if (features.filter { it.kind == kind }.size > 1) {
                    return Unresolved
                }
            }
            // The delegate must be a CameraInfoInternal for this role.
            val cameraInfo = delegate as CameraInfoInternal
            val featureSet = FeatureSet(features)
            for (feature in features) {
                // The cheap per-feature support check runs first, so the combined group check only
                // sees sets whose members are each supported.
                if (!feature.isSupportedBy(spec, cameraInfo)) {
                    CameraLogger.debug("CameraInfoInternal", "$feature is not supported.")
                    return Unresolved
                }
            }
            try {
                FeatureGroups.checkSupported(cameraInfo, spec, featureSet)
            } catch (e: Exception) {
                // Only IllegalArgumentException and CameraUnavailableException count as "group not
                // supported"; any other exception reaches the caller and ends the whole search.
                if (e !is IllegalArgumentException && e !is CameraUnavailableException) {
                    throw e
                }
                val tag = CameraLogger.truncateTag("CameraInfoInternal")
                // The stack trace is logged only when debug logging is enabled for the truncated
                // tag.
                if (CameraLogger.isLoggable(Log.DEBUG, tag)) {
                    Log.d(tag, "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                }
                return Unresolved
            }
            return Resolved(FeatureSet(features))
        }
        val next = index + 1
        // The candidate is tried included first, which gives it priority over every later
        // candidate.
        val withCandidate = resolveFeatureGroup(spec, candidates, next, selected + candidates[index])
        if (withCandidate is Resolved) {
            return withCandidate
        }
        // Runs only when no set containing this candidate resolved.
        return resolveFeatureGroup(spec, candidates, next, selected)
    }

    fun markCreated() {
        val state = delegate as AtomicRef
        // getAndSet writes CREATED before the comparison, so the state is CREATED even when the
        // exception is thrown because the previous state was not CREATING.
        if (AtomicRef.FIELD_UPDATER.getAndSet(state, CreationState.CREATED) != CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    fun addLensFacing(lensFacing: Int) {
        // A value of -1 fails the state check and throws before anything is added; the set comes
        // from the type 10 constructor.
        StateChecks.checkState("The specified lens facing is invalid.", lensFacing != -1)
        (delegate as LinkedHashSet<Any?>).add(LensFacingCameraFilter(lensFacing))
    }

    /**
     * update may run the lambda more than once under contention, so it only computes a value and
     * has no side effects. ReadException and UnInitialized are always replaced, and Data is
     * replaced only by a strictly newer version: current version 3 with new version 3 keeps
     * current, new version 4 replaces it. Final is never replaced.
     */
    fun updateState(newState: State) {
        (delegate as MutableStateFlow<State>).update { current ->
            when (current) {
                is ReadException, UnInitialized -> newState
                is Data -> if (newState.version > current.version) newState else current
                is Final -> current
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun createEvent(): Payload {
        val builder = PayloadBuilder()
        // The library type depends only on whether the client is thick, not on the detector
        // options.
        val libraryType = if (ClientInfo.isThickClient()) LibraryType.TYPE_THICK else LibraryType.TYPE_THIN
        val options = delegate as DetectorOptions
        builder.type = libraryType
        val holder = TaggedHolder(6, false)
        // The detector options travel inside the holder that becomes the payload's extension.
        holder.value = options
        builder.extension = DetectorExtension(holder)
        return Payload(builder, 0)
    }

    override fun accept(client: ServiceClient, source: TaskCompletionSource<Void?>) {
        val proxy: BaseProxy = client.getService() as ServiceProxy
        val request = delegate as RequestData
        // The request is written into a parcel obtained from the proxy.
        val parcel = proxy.obtainData()
        ParcelHelper.writeParcelable(parcel, request)
        try {
            // A one-way transaction with no reply parcel returns without waiting for the remote
            // side.
            proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // The parcel is recycled even when transact throws, and in that case the task source
            // is never completed here.
            parcel.recycle()
        }
        // Success is reported once the one-way call is sent, not when the remote side handles it.
        source.setResult(null)
    }

    override fun apply(input: Any?): ListenableFuture<Any?> =
        Futures.immediateFuture((delegate as Function<Any?, Any?>).apply(input))

    override fun onSuccess(result: Void?) {
    }

    /**
     * A failed future releases the image by closing its proxy, while success needs no action.
     */
    override fun onFailure(t: Throwable) {
        (delegate as ImageProxy).close()
    }

    override fun getPhone(): Phone? {
        // Each barcode getter returns null when the parcel lacks that field and otherwise copies
        // the fields into a new model object.
        val phone = (delegate as BarcodeParcel).phone
        if (phone != null) {
            return Phone(phone.number, phone.type)
        }
        return null
    }

    /**
     * The ContentInfo getters read straight from the platform object held by the type 9
     * constructor.
     */
    override fun getClip(): ClipData = (delegate as ContentInfo).clip

    override fun onActivityResult(result: ActivityResult) {
        val fragmentManager = delegate as FragmentManager
        // pollFirst removes the oldest launch record, so results are matched to launches in
        // first-in, first-out order.
        val info = fragmentManager.launchedFragments.pollFirst()
        if (info == null) {
            // With no pending launch the result is logged and dropped.
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = info.who
        val requestCode = info.requestCode
        val fragment = fragmentManager.fragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            // The launch record has already been removed, so a result for a fragment that can no
            // longer be found is lost.
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, result.resultCode, result.data)
    }

    override fun getDriverLicense(): LicenseInfo? {
        // Returns null when the parcel has no license; otherwise the license fields are copied in
        // order.
        val license = (delegate as BarcodeParcel).driverLicense ?: return null
        return LicenseInfo(
            license.documentType, license.firstName, license.middleName, license.lastName,
            license.gender, license.addressStreet, license.addressCity, license.addressState,
            license.addressZip, license.licenseNumber, license.issueDate, license.expiryDate,
        )
    }

    override fun get(): CreationContextFactory {
        // A new factory is built on each call from the context held by the instance factory.
        val context = (delegate as InstanceFactory).instance as Context
        val wallClock = Clock(9)
        val uptimeClock = UptimeClock()
        return CreationContextFactory(context, wallClock, uptimeClock)
    }

    override val data: Flow<Any?>
        get() = (delegate as DataStore<Any?>).data

    override fun getFormat(): Int = (delegate as BarcodeParcel).format

    override fun getUrl(): TextPair? {
        val url = (delegate as BarcodeParcel).url
        if (url != null) {
            return TextPair(url.title, url.url, false)
        }
        return null
    }

    override fun getDisplayValue(): String? = (delegate as BarcodeParcel).displayValue

    override fun map(failure: ReadFailure): Any? = (delegate as FailureHandler).handle(failure)

    /**
     * Builds the smallest rectangle that covers all corner points. For points (10,20), (30,5) and
     * (25,40), left=10, top=5, right=30 and bottom=40. An empty array returns Rect(Int.MAX_VALUE,
     * Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE).
     */
    override fun getBoundingBox(): Rect? {
        val barcode = delegate as BarcodeParcel
        if (barcode.cornerPoints != null) {
            var index = 0
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            while (true) {
                // The corner points are read from the parcel again on each pass of the loop.
                val points = barcode.cornerPoints
                if (index >= points.size) {
                    return Rect(left, top, right, bottom)
                }
                val point = points[index]
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
                index++
            }
        }
        return null
    }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        (delegate as DataStore<Any?>).updateData { transform(it) }

    override fun getRawBytes(): ByteArray? = (delegate as BarcodeParcel).rawBytes

    override fun getRawValue(): String? = (delegate as BarcodeParcel).rawValue

    override fun getCalendarEvent(): EventRecord? {
        val event = (delegate as BarcodeParcel).calendarEvent ?: return null
        val start = event.start
        val end = event.end
        // Start and end are converted separately, so either one can be null while the other is
        // set.
        return EventRecord(
            event.summary,
            event.description,
            event.location,
            event.organizer,
            event.status,
            if (start == null) null else DateTimeValue(start.rawValue, 0),
            if (end != null) DateTimeValue(end.rawValue, 0) else null,
            3,
        )
    }

    override fun getFlags(): Int = (delegate as ContentInfo).flags

    override fun getValueType(): Int = (delegate as BarcodeParcel).valueType

    override fun getCornerPoints(): Array<Point>? = (delegate as BarcodeParcel).cornerPoints

    override fun getEmail(): Email? {
        val email = (delegate as BarcodeParcel).email
        if (email != null) {
            return Email(email.type, email.address, email.subject, email.body)
        }
        return null
    }

    override fun getContentInfo(): ContentInfo = delegate as ContentInfo

    override fun getGeoPoint(): GeoPoint? {
        val geoPoint = (delegate as BarcodeParcel).geoPoint
        if (geoPoint != null) {
            return GeoPoint(geoPoint.lat, geoPoint.lng)
        }
        return null
    }

    /**
     * Only type 9 has a custom string; every other type uses Object's default.
     */
    override fun toString(): String = when (type) {
        9 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
        else -> super.toString()
    }

    @Throws(GeneralSecurityException::class)
    override fun getProviderInstance(name: String): Any? {
        val candidates = ArrayList<Provider>()
        // Providers are tried in this fixed order, and any name not registered with Security is
        // skipped.
        for (n in arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")) {
            Security.getProvider(n)?.let { candidates.add(it) }
        }
        var fallback: Exception? = null
        for (p in candidates) {
            try {
                // The first provider whose lookup succeeds wins.
                return (delegate as EngineWrapper<Any?>).getInstance(name, p)
            } catch (e: Exception) {
                // Only the first failure is kept as the cause; if no provider is registered at
                // all, the cause is null.
                if (fallback == null) fallback = e
            }
        }
        throw GeneralSecurityException("No good Provider found.", fallback)
    }

    override fun getSms(): TextPair? {
        val sms = (delegate as BarcodeParcel).sms
        if (sms != null) {
            return TextPair(sms.message, sms.phoneNumber, false)
        }
        return null
    }

    override fun getContentSource(): Int = (delegate as ContentInfo).source

    override fun getWifi(): Payload? {
        val wifi = (delegate as BarcodeParcel).wifi
        if (wifi != null) {
            val ssid = wifi.ssid
            val password = wifi.password
            val encryptionType = wifi.encryptionType
            // The encryption type goes first in the payload, followed by the SSID and password.
            return Payload(encryptionType, 3, ssid, password)
        }
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        (delegate as CountDownLatch).countDown()
    }

    override fun getContactInfo(): PayloadBuilder? {
        val contact = (delegate as BarcodeParcel).contactInfo ?: return null
        val name = contact.name
        // The person name is null when the contact has no name.
        val personName = if (name != null) TaggedTriple(name.formattedName, name.firstName, name.lastName, 18) else null
        val organization = contact.organization
        val phoneParcels = contact.phones
        val phones = ArrayList<Phone>()
        if (phoneParcels != null) {
            for (phone in phoneParcels) {
                // Null entries inside the parcel arrays are skipped, and an absent array gives an
                // empty list, not null.
                if (phone != null) {
                    phones.add(Phone(phone.number, phone.type))
                }
            }
        }
        val emailParcels = contact.emails
        val emails = ArrayList<Email>()
        if (emailParcels != null) {
            for (email in emailParcels) {
                if (email != null) {
                    emails.add(Email(email.type, email.address, email.subject, email.body))
                }
            }
        }
        val urlValues = contact.urls
        // asList wraps the array, so the list reflects that array and is not a copy.
        val urls: List<String> = if (urlValues != null) urlValues.asList() else ArrayList()
        val addressParcels = contact.addresses
        val addresses = ArrayList<Address>()
        if (addressParcels != null) {
            for (address in addressParcels) {
                if (address != null) {
                    // Each address keeps its type and address lines.
                    addresses.add(Address(address.type, address.addressLines))
                }
            }
        }
        return PayloadBuilder(personName, organization, phones, emails, urls, addresses)
    }

    /**
     * Type 2 holds the camera id string as its delegate.
     */
    constructor(cameraId: String) : this(2, null) {
        delegate = cameraId
    }

    constructor(type: Int) : this(type, null) {
        // Type 3 leaves the delegate null, and any type code not listed gets an empty HashMap.
        when (type) {
            1 -> delegate = DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
            3 -> {}
            7 -> delegate = LocalContextCache()
            10 -> delegate = LinkedHashSet<Any?>()
            16 -> delegate = MutableStateFlow<State>(UnInitialized)
            else -> delegate = HashMap<Any?, Any?>()
        }
    }

    /**
     * Starts in PENDING, so markCreated throws unless the state has been moved to CREATING in
     * between.
     */
    constructor(concurrentSequencer: ConcurrentSequencer) : this(6, null) {
        delegate = AtomicRef(CreationState.PENDING)
    }

    constructor(text: EditText) : this(22, null) {
        delegate = EditTextHelper(text)
    }

    constructor(
        uri: Uri,
        description: ClipDescription,
        uri1: Uri,
    ) : this(12, null) {
        // Below API 25 (N_MR1) the three values are kept in a TaggedTriple; from API 25 onward
        // they go into the API 25 input content wrapper.
        delegate = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            TaggedTriple(uri, description, uri1, 17)
        } else {
            InputContentInfoApi25(uri, description, uri1)
        }
    }

    /**
     * Type 9 matches the ContentInfoCompat branch of toString.
     */
    constructor(info: ContentInfo) : this(9, null) {
        delegate = info
    }

    companion object {
        @JvmField
        @Volatile
        var cachedInstance: WrapperAdapter? = null

        @JvmStatic
        fun describeTransports(capabilities: NetworkCapabilities?): ArrayList<String> {
            val types = ArrayList<String>()
            // Without the internet capability the result is always ["none"], whatever transports
            // are present.
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                types.add("none")
                return types
            }
            // Several transports can be listed at once in this fixed order; for example, Wi-Fi
            // running under a VPN gives ["wifi", "vpn"].
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
            ) {
                types.add("wifi")
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                types.add("ethernet")
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                types.add("vpn")
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                types.add("mobile")
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                types.add("bluetooth")
            }
            // The satellite transport is only checked from API 35 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)
            ) {
                types.add("satellite")
            }
            // An internet-capable network with none of the known transports is reported as
            // "other".
            if (types.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                types.add("other")
            }
            if (types.isEmpty()) types.add("none")
            return types
        }

        // Returns which use cases a feature still needs, or null when the list already has one.
        @JvmStatic
        fun validateFeatures(feature: FeatureOption, useCases: List<UseCase>): MissingUseCase? {
            // Each presence flag is computed once over the whole list before the kind is checked.
            val hasImageCapture = useCases.any { it is ImageCapture }
            val hasPreviewOrVideo = useCases.any { it is Preview || UseCases.isVideoCapture(it) }
            val hasPreviewVideoOrAnalysis = useCases.any { it is Preview || it is ImageAnalysis || UseCases.isVideoCapture(it) }
            val hasVideo = useCases.any { UseCases.isVideoCapture(it) }
            val preview = UseCaseKind.PREVIEW
            val video = UseCaseKind.VIDEO_CAPTURE
            // Branches on the kind's ordinal. Ordinal 0 needs a preview or video capture, 1 also
            // accepts image analysis, 3 needs image capture and 4 needs video capture. For
            // example, a kind with ordinal 3 and only a Preview in the list returns a
            // MissingUseCase naming IMAGE_CAPTURE.
            val required: String? = when (feature.kind.ordinal) {
                0 -> if (hasPreviewOrVideo) null else "$preview or $video"
                1 -> if (hasPreviewVideoOrAnalysis) null else "$preview or $video or ${UseCaseKind.IMAGE_ANALYSIS}"
                2 -> {
                    feature as ModeOption
                    throw NullPointerException()
                }
                3 -> if (hasImageCapture) null else UseCaseKind.IMAGE_CAPTURE.toString()
                4 -> if (hasVideo) null else video.toString()
                else -> throw NoWhenBranchMatchedException()
            }
            // A non-null requirement string means no use case in the list satisfied it.
            if (required != null) {
                return MissingUseCase(required, feature)
            }
            return null
        }
    }
}
