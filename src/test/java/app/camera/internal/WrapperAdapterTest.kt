/*
 * Robolectric tests for WrapperAdapter, which is built from an int and a wrapped object, or from
 * the wrapped object alone. The wrapped types are unrelated, ranging from camera feature groups
 * and barcode parcels to binder calls and fragment results. Each test builds the wrapped object
 * directly, calls one adapter method, and checks either the returned value or the side effect on
 * that object. The spec field and the global ClientInfo flag are the only shared state, and the
 * test that changes the flag restores it.
 */
package app.camera.internal

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.Parcel
import android.os.RemoteException
import android.view.ContentInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.LaunchedFragmentInfo
import arch.Function
import atomic.AtomicRef
import barcode.*
import camera.CameraUnavailableException
import client.ServiceClient
import client.ServiceProxy
import clientinfo.ClientInfo
import core.*
import crypto.DigestEngine
import datastore.*
import feature.FeatureKind
import feature.FeatureOption
import handlers.ReplaceDataHandler
import impl.CameraInfo
import impl.CameraInfoInternal
import impl.LensFacingCameraFilter
import inject.InstanceFactory
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DateTimeValue
import model.Phone
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import records.PayloadBuilder
import request.RequestData
import result.ActivityResult
import sequencer.ConcurrentSequencer
import sequencer.CreationState
import tasks.Task
import tasks.TaskCompletionSource
import validation.Resolved
import validation.Unresolved

@RunWith(RobolectricTestRunner::class)
class WrapperAdapterTest {
    /**
     * A session spec with a single Preview use case, shared by the feature-group calls.
     */
    private val spec = SessionSpec(emptyList(), listOf(Preview()))

    @Test
    fun resolveFeatureGroupKeepsFirstSupportedGroup() {
        val hdrA = FeatureOption(FeatureKind.DYNAMIC_RANGE, "HLG")
        val hdrB = FeatureOption(FeatureKind.DYNAMIC_RANGE, "HDR10")
        val fps = FeatureOption(FeatureKind.FPS_RANGE, 60)
        val info = CameraInfo(1)
        // Only HDR10 and 60 are marked supported, so the HLG option fails the support check.
        info.supported[FeatureKind.DYNAMIC_RANGE] = hashSetOf<Any>("HDR10")
        info.supported[FeatureKind.FPS_RANGE] = hashSetOf<Any>(60)
        // {A,B,fps} and {A,B} repeat a kind, A is unsupported, {B,fps} is over the limit of 1.
        val r = WrapperAdapter(0, info).resolveFeatureGroup(spec, arrayListOf(hdrA, hdrB, fps), 0, emptyList())
        // Of the candidate groups, only the single HDR10 option passes the checks above, so
        // Resolved holds exactly that list.
        assertEquals(listOf(hdrB), (r as Resolved).group.features)

        // Once the camera info is closed, even a supported single fps option yields the Unresolved
        // object instead of throwing.
        info.closed = true
        assertSame(Unresolved, WrapperAdapter(0, info).resolveFeatureGroup(spec, arrayListOf(fps), 0, emptyList()))
        val broken = object : CameraInfoInternal {
            override fun getSupportedValues(kind: FeatureKind): MutableSet<Any> = hashSetOf(60)
            override fun getMaxFeatureCount(): Int = throw IllegalStateException("boom")
        }
        // An exception from getMaxFeatureCount is not swallowed and reaches the caller as an
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) {
            WrapperAdapter(0, broken).resolveFeatureGroup(spec, arrayListOf(fps), 0, emptyList())
        }
    }

    @Test
    fun validateFeaturesNamesMissingUseCases() {
        // Returns the required text of the MissingUseCase, or null when validateFeatures reports
        // nothing missing.
        fun check(kind: FeatureKind, vararg useCases: UseCase) =
            WrapperAdapter.validateFeatures(FeatureOption(kind, 0), useCases.toList())?.required
        // Dynamic range needs preview or video capture: ImageAnalysis alone fails, while
        // VideoCapture passes.
        assertEquals("PREVIEW or VIDEO_CAPTURE", check(FeatureKind.DYNAMIC_RANGE, ImageAnalysis()))
        assertNull(check(FeatureKind.DYNAMIC_RANGE, VideoCapture()))
        // Frame-rate range also accepts image analysis, but image capture alone is not enough.
        assertNull(check(FeatureKind.FPS_RANGE, ImageAnalysis()))
        assertEquals("PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS", check(FeatureKind.FPS_RANGE, ImageCapture()))
        // Image format and recording quality each fail with only Preview and pass with their own
        // capture use case.
        assertEquals("IMAGE_CAPTURE", check(FeatureKind.IMAGE_FORMAT, Preview()))
        assertNull(check(FeatureKind.IMAGE_FORMAT, ImageCapture()))
        assertEquals("VIDEO_CAPTURE", check(FeatureKind.RECORDING_QUALITY, Preview()))
        assertNull(check(FeatureKind.RECORDING_QUALITY, VideoCapture()))
    }

    @Test
    fun describeTransportsListsTransports() {
        // Builds shadow capabilities with an optional internet capability and the given transport
        // types.
        fun caps(internet: Boolean, vararg transports: Int): NetworkCapabilities {
            val nc = ShadowNetworkCapabilities.newInstance()
            if (internet) shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            for (t in transports) shadowOf(nc).addTransportType(t)
            return nc
        }
        // Null capabilities, and capabilities without internet, both give ["none"], even when a
        // wifi transport is present.
        assertEquals(listOf("none"), WrapperAdapter.describeTransports(null))
        assertEquals(listOf("none"), WrapperAdapter.describeTransports(caps(false, NetworkCapabilities.TRANSPORT_WIFI)))
        // With internet present, both transports are listed, wifi first and then vpn.
        assertEquals(
            listOf("wifi", "vpn"),
            WrapperAdapter.describeTransports(caps(true, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN)),
        )
        // A USB transport is reported as "other".
        assertEquals(listOf("other"), WrapperAdapter.describeTransports(caps(true, NetworkCapabilities.TRANSPORT_USB)))
    }

    @Test
    fun barcodeGettersReadTheParcel() {
        // The corners (1,5) and (4,2) give a minimum x of 1, a minimum y of 2, a maximum x of 4
        // and a maximum y of 5, which is the Rect(1, 2, 4, 5) checked below.
        val p = BarcodeParcel(256, 4, "raw", "shown", byteArrayOf(1, 2), arrayOf(Point(1, 5), Point(4, 2)))
        p.phone = PhoneParcel("555", 2)
        p.email = EmailParcel(1, "a@b.c", "subj", "body")
        p.sms = SmsParcel("hi", "556")
        p.url = UrlBookmarkParcel("T", "http://x")
        p.wifi = WiFiParcel("net", "pw", 2)
        p.geoPoint = GeoPointParcel(1.5, -2.5)
        p.calendarEvent = CalendarEventParcel("s", "d", "l", "o", "st", CalendarDateTimeParcel("20240101"), null)
        // The contact mixes a null phone and a null address into its arrays, and leaves emails
        // unset.
        p.contactInfo = ContactInfoParcel(
            PersonNameParcel("A B", "A", "B"), "Org", arrayOf(PhoneParcel("1", 1), null), null,
            arrayOf("u1"), arrayOf(null, AddressParcel(2, arrayOf("line"))),
        )
        p.driverLicense = DriverLicenseParcel("DL", "F", "M", "L", "X", "St", "C", "S", "Z", "N1", "I", "E")
        val a = WrapperAdapter(0, p)
        assertEquals(256, a.getFormat())
        assertEquals(4, a.getValueType())
        assertEquals("raw", a.getRawValue())
        assertEquals("shown", a.getDisplayValue())
        assertArrayEquals(byteArrayOf(1, 2), a.getRawBytes())
        assertEquals(2, a.getCornerPoints()!!.size)
        assertEquals(Rect(1, 2, 4, 5), a.getBoundingBox())
        assertEquals("555", a.getPhone()!!.number)
        assertEquals("a@b.c", a.getEmail()!!.address)
        assertEquals("556", a.getSms()!!.second)
        assertEquals("http://x", a.getUrl()!!.second)
        assertEquals("pw", a.getWifi()!!.password)
        assertEquals(-2.5, a.getGeoPoint()!!.lng, 0.0)
        // The start parcel comes back as a DateTimeValue that keeps its raw text, while the null
        // end parcel stays null.
        val event = a.getCalendarEvent()!!
        assertEquals("20240101", (event.start as DateTimeValue).rawValue)
        assertNull(event.end)
        val contact: PayloadBuilder = a.getContactInfo()!!
        assertEquals("A B", contact.name.first)
        // The null phone entry is dropped, which leaves only number "1".
        assertEquals(listOf("1"), contact.phones.map(Phone::number))
        // Emails that were never given come back as an empty list rather than null.
        assertTrue(contact.emails.isEmpty())
        assertEquals(listOf("u1"), contact.urls)
        // One of the two address entries is null, so a single address remains.
        assertEquals(1, contact.addresses.size)
        assertEquals("N1", a.getDriverLicense()!!.licenseNumber)

        // A parcel without corner points has no bounding box, and each typed getter returns null
        // when its sub-parcel is unset.
        val empty = WrapperAdapter(0, BarcodeParcel(1, 0, null, null, null, null))
        assertNull(empty.getBoundingBox())
        assertNull(empty.getPhone() ?: empty.getEmail() ?: empty.getSms() ?: empty.getUrl() ?: empty.getWifi())
        assertNull(empty.getGeoPoint() ?: empty.getCalendarEvent() ?: empty.getContactInfo() ?: empty.getDriverLicense())
    }

    @Test
    fun createEventFollowsClientType() {
        val options = DetectorOptions()
        // ClientInfo.thick is global, so the finally block resets it even when an assertion fails.
        try {
            ClientInfo.thick = true
            val thick = WrapperAdapter(0, options).createEvent()
            // A thick build reports TYPE_THICK and carries the very same options object inside its
            // extension.
            assertEquals(LibraryType.TYPE_THICK, thick.builder.type)
            assertSame(options, thick.builder.extension.options.value)
            ClientInfo.thick = false
            // Clearing the flag makes new events report TYPE_THIN.
            assertEquals(LibraryType.TYPE_THIN, WrapperAdapter(0, options).createEvent().builder.type)
        } finally {
            ClientInfo.thick = false
        }
    }

    @Test
    fun contentInfoIsWrapped() {
        val clip = ClipData.newPlainText("l", "text")
        val info = ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
            .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build()
        // The wrapper returns the same clip and info objects, and reports the flags and source
        // exactly as they were set.
        val a = WrapperAdapter(info)
        assertSame(clip, a.getClip())
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, a.getFlags())
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, a.getContentSource())
        assertSame(info, a.getContentInfo())
        // toString wraps the platform object's own text in ContentInfoCompat{...}.
        assertEquals("ContentInfoCompat{$info}", a.toString())
    }

    @Test
    fun updateStateFollowsRules() {
        val a = WrapperAdapter(16)
        assertSame(UnInitialized, a.getState())
        val d3 = Data(3)
        a.updateState(d3)
        // A second Data(3) leaves d3 in place, while Data(4) replaces it.
        a.updateState(Data(3))
        assertSame(d3, a.getState())
        val d4 = Data(4)
        a.updateState(d4)
        assertSame(d4, a.getState())
        val fin = Final()
        // Once Final is set, later Data updates are ignored.
        a.updateState(fin)
        a.updateState(Data(5))
        assertSame(fin, a.getState())

        val b = WrapperAdapter(16)
        // After a ReadException, Data(0) is accepted and becomes the state.
        b.updateState(ReadException(7))
        val d0 = Data(0)
        b.updateState(d0)
        assertSame(d0, b.getState())
    }

    @Test
    fun dataStoreCallsReachDelegates() = runBlocking {
        // The in-memory store starts at 1. updateData adds 1 and returns 2, and the data flow then
        // emits 2.
        val a = WrapperAdapter(0, MemoryDataStore<Any?>(1))
        assertEquals(2, a.updateData { (it as Int) + 1 })
        assertEquals(2, a.data.first())
        // For a ReadFailure wrapping an IOException, map returns the replacement value held by
        // ReplaceDataHandler.
        assertEquals("fresh", WrapperAdapter(0, ReplaceDataHandler("fresh")).map(ReadFailure(IOException())))
    }

    @Test
    fun markCreatedSwapsState() {
        val a = WrapperAdapter(ConcurrentSequencer())
        // The sequencer's state lives in an AtomicRef, exposed as the adapter's delegate.
        val ref = a.delegate as AtomicRef
        assertEquals(CreationState.PENDING, ref.value)
        // The state is set to CREATING by hand, since markCreated is checked moving CREATING to
        // CREATED.
        ref.value = CreationState.CREATING
        a.markCreated()
        assertEquals(CreationState.CREATED, ref.value)
        // Calling again from CREATED throws, and the state stays CREATED.
        assertThrows(NullPointerException::class.java) { a.markCreated() }
        assertEquals(CreationState.CREATED, ref.value)
    }

    @Test
    fun addLensFacingCollectsFilters() {
        val a = WrapperAdapter(10)
        a.addLensFacing(1)
        a.addLensFacing(0)
        // A negative lens facing is rejected with this message, and the earlier entries remain.
        val e = assertThrows(IllegalStateException::class.java) { a.addLensFacing(-1) }
        assertEquals("The specified lens facing is invalid.", e.message)
        // The delegate is an insertion-ordered LinkedHashSet of filters, so the facings read back
        // as 1 and then 0.
        assertEquals(listOf(1, 0), (a.delegate as LinkedHashSet<*>).map { (it as LensFacingCameraFilter).lensFacing })
    }

    @Test
    fun acceptTransactsRequest() {
        var got: String? = null
        var flags = -1
        // The stub answers only transaction code 1, checks the interface token, and records the
        // string and the flags it receives.
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, f: Int): Boolean {
                if (code != 1) return false
                data.enforceInterface(ServiceProxy.DESCRIPTOR)
                got = data.readString()
                flags = f
                return true
            }
        }
        val source = TaskCompletionSource<Void?>()
        WrapperAdapter(0, RequestData("req")).accept(ServiceClient(ServiceProxy(binder)), source)
        assertEquals("req", got)
        // The request is sent one-way, and the task is complete once accept returns.
        assertEquals(Binder.FLAG_ONEWAY, flags)
        assertTrue(source.task.complete)

        // When the binder throws RemoteException, the exception reaches the caller and the task is
        // left incomplete.
        val failing = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, f: Int): Boolean = throw RemoteException()
        }
        val unset = TaskCompletionSource<Void?>()
        assertThrows(RemoteException::class.java) {
            WrapperAdapter(0, RequestData("req")).accept(ServiceClient(ServiceProxy(failing)), unset)
        }
        assertFalse(unset.task.complete)
    }

    @Test
    fun applyReturnsCompletedFuture() {
        // Applying the length function to "abc" gives a future that is already done and holds 3.
        val f = WrapperAdapter(0, Function<Any?, Any?> { (it as String).length }).apply("abc")
        assertTrue(f.isDone)
        assertEquals(3, f.get())
    }

    @Test
    fun onFailureClosesImage() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val a = WrapperAdapter(0, BitmapImageProxy(bitmap))
        // Success leaves the bitmap unrecycled.
        a.onSuccess(null)
        assertFalse(bitmap.isRecycled)
        // Failure closes the wrapped image proxy, which shows up here as its bitmap being
        // recycled.
        a.onFailure(RuntimeException())
        assertTrue(bitmap.isRecycled)
    }

    @Test
    fun onActivityResultReachesOldestRequest() {
        val fm = FragmentManager()
        val seen = ArrayList<Any?>()
        // Fragment f1 records the request code, result code and intent it receives.
        fm.fragmentStore.active["f1"] = object : Fragment() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { seen.addAll(listOf(requestCode, resultCode, data)) }
        }
        // Two pending launches are queued: f1 with request code 7, then one for a fragment that is
        // not active.
        fm.launchedFragments.add(LaunchedFragmentInfo("f1", 7))
        fm.launchedFragments.add(LaunchedFragmentInfo("gone", 8))
        val a = WrapperAdapter(0, fm)
        val intent = Intent("x")
        // The first result goes to the oldest entry, f1, with request code 7 and the result's own
        // code and intent.
        a.onActivityResult(ActivityResult(-1, intent))
        assertEquals(listOf(7, -1, intent), seen)
        // The second result pops the entry for the missing fragment and is only logged. The third
        // finds no entries, so seen keeps its 3 items and the queue ends empty.
        a.onActivityResult(ActivityResult(0, null))
        a.onActivityResult(ActivityResult(0, null))
        assertEquals(3, seen.size)
        assertTrue(fm.launchedFragments.isEmpty())
        // The logs follow the same order: first the unknown fragment, then the report that no
        // senders were started.
        val logs = ShadowLog.getLogsForTag("FragmentManager").map { it.msg }
        assertTrue(logs[0].startsWith("Intent Sender result delivered for unknown Fragment gone"))
        assertTrue(logs[1].startsWith("No IntentSenders were started"))
    }

    @Test
    fun getBuildsCreationContext() {
        val app = RuntimeEnvironment.getApplication()
        // The built object keeps the application context, a wall clock of kind 9 and an uptime
        // clock.
        val f = WrapperAdapter(0, InstanceFactory(app)).get()
        assertSame(app, f.context)
        assertEquals(9, f.wallClock.kind)
        assertNotNull(f.uptimeClock)
    }

    @Test
    fun getProviderInstanceTriesProviders() {
        val a = WrapperAdapter(0, DigestEngine())
        val digest = a.getProviderInstance("SHA-256") as MessageDigest
        // Several provider names are accepted, because which provider serves SHA-256 depends on
        // the runtime.
        assertTrue(digest.provider.name in listOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"))
        // An unknown algorithm fails with GeneralSecurityException, and its cause is a
        // NoSuchAlgorithmException.
        val e = assertThrows(GeneralSecurityException::class.java) { a.getProviderInstance("NO-SUCH-DIGEST") }
        assertEquals("No good Provider found.", e.message)
        assertTrue(e.cause is NoSuchAlgorithmException)
    }

    @Test
    fun onCompleteCountsDown() {
        val latch = CountDownLatch(1)
        // Completing any task counts the latch down once, from 1 to 0.
        WrapperAdapter(0, latch).onComplete(Task())
        assertEquals(0, latch.count)
    }
}
