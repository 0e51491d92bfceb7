/*
 * Drives the car screens end to end under Robolectric: adding a car at login or from car
 * management, setting the default car, deleting cars, viewing a car's detail, and certifying a car
 * from a licence photo. Each test first signs in, because openCarManage assumes a signed-in user.
 * The tests then act through the UI helpers row, typePlate and pickLicence, and they check the
 * server's car list directly through cars and car. saveCar adds cars on the server behind the
 * app's back, so a later UI step runs into limits or data the screen has not loaded.
 */
package com.taldalio.pelvivio.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarManageItemBinding
import app.databinding.CertBinding
import app.remote.api.CarApi
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.withText
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.Car
import com.taldalio.pelvivio.view.MainActivity
import com.taldalio.pelvivio.view.car.AddCarActivity
import com.taldalio.pelvivio.view.car.CarDetailActivity
import com.taldalio.pelvivio.view.car.CarManageActivity
import com.taldalio.pelvivio.view.cert.CertActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import java.io.File

/**
 * Car jobs, from the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CarsJobsTest {

    /**
     * Depth-first search in pre-order that returns the view itself if it matches, otherwise the
     * first match among its descendants, or null.
     */
    private fun <T : View> View.first(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
        else -> null
    }

    /**
     * A getter, so each use builds a new CarApi service.
     */
    private val api get() = Api.instance.createService(CarApi::class.java, "http://api.example:18080")

    private fun cars(): List<Car> = runBlocking { api.listCars().data!! }

    /**
     * first throws if no car on the server has that plate.
     */
    private fun car(plate: String) = cars().first { it.plateNumber == plate }

    private fun saveCar(plate: String) = runBlocking {
        api.saveCar(JsonBodies.toJsonBody(mapOf("plateNumber" to plate, "type" to 1)))
    }

    /** Main -> mine tab -> 车辆管理. */
    private fun openCarManage(app: AppDriver): Activity {
        val main = app.launch()
        app.click(main, R.id.mine)
        app.click(main, R.id.mineTvManageCar)
        return app.next(main) as CarManageActivity
    }

    /** The car list row that shows [plate]. */
    private fun row(manage: Activity, plate: String): View {
        val rv = manage.findViewById<RecyclerView>(R.id.rv)
        // Only laid-out rows are searched; first throws if none shows the plate.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.withText(plate) != null }
    }

    /** Types [plate] on the add-car screen's plate keyboard after picking the car type. */
    private fun typePlate(app: AppDriver, add: Activity, plate: String) {
        val keyboard = add.findViewById<View>(R.id.carNumberKeyboardView)
        // Each character must be a key on the plate keyboard, or the !! throws.
        plate.forEach { keyboard.withText(it.toString())!!.performClick() }
        app.idle(300)
    }

    /** The licence photo, picked through the hint dialog, the pick dialog and PictureSelector. */
    private fun pickLicence(app: AppDriver, cert: Activity, photo: File) {
        cert.findViewById<View>(android.R.id.content).first(ImageView::class.java)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.startUpload).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.takePhoto).performClick()
        app.idle(300)
        val picker = shadowOf(cert).nextStartedActivityForResult
        assertNotNull(picker)
        // The result is made directly with PictureSelector.putIntentResult, so no real picker
        // runs; the same path goes into both path and realPath.
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/png" }
        shadowOf(cert).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        app.idle(2000)
    }

    /**
     * Writes the same fixed bytes to the same cache path on every call, so each call overwrites
     * the previous file.
     */
    private fun licenceFile(app: AppDriver) = File(app.app.cacheDir, "licence.png").apply {
        writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 13, 10, 26, 10, 1, 2, 3, 4))
    }

    @Test
    fun addsACarInTheLoginFlowOffersCertificationAndSkipsToMain() = AppDriver().use { app ->
        app.signIn("13900000001")
        // A number with no cars makes launch open the add-car screen first.
        val add = app.launch() as AddCarActivity
        app.click(add, R.id.fuelCar)
        typePlate(app, add, "川A88888")
        app.click(add, R.id.confirm)
        app.idle(1000)
        assertEquals(listOf("川A88888"), cars().map { it.plateNumber })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's right button skips certification and goes on to the main screen.
        dialog.findViewById<View>(R.id.rightButton).performClick()
        assertTrue(app.next(add) is MainActivity)
    }

    @Test
    fun addCarRefusesWrongLengthMissingMileageAndASixthCar() = AppDriver().use { app ->
        app.signIn()
        val manage = openCarManage(app)
        app.click(manage, R.id.addCar)
        val add = app.next(manage) as AddCarActivity
        // A fuel plate of 6 characters.
        app.click(add, R.id.fuelCar)
        // Six characters are too few for a fuel plate.
        typePlate(app, add, "川A1234")
        app.click(add, R.id.confirm)
        assertEquals("请完成填写车牌号", ShadowToast.getTextOfLatestToast())
        // A new-energy plate of 7 characters, then a whole one without its full-charge mileage.
        app.click(add, R.id.newEnergyCar)
        typePlate(app, add, "5")
        app.click(add, R.id.confirm)
        assertEquals("请完成填写车牌号", ShadowToast.getTextOfLatestToast())
        typePlate(app, add, "6")
        app.click(add, R.id.confirm)
        assertEquals("请输入满电里程数", ShadowToast.getTextOfLatestToast())
        // The refused attempts saved nothing; the signed-in account already has two cars.
        assertEquals(2, cars().size)
        // Three more cars elsewhere make five: the server refuses the sixth.
        listOf("川B11111", "川B22222", "川B33333").forEach { saveCar(it) }
        add.findViewById<TextView>(R.id.fullBatteryMileageInput).text = "500"
        app.click(add, R.id.confirm)
        app.idle(1000)
        // The server holds the limit of five, so the screen only learns of it from the save
        // response, and the count stays at 5.
        assertEquals("最多只能添加5辆车", ShadowToast.getTextOfLatestToast())
        assertEquals(5, cars().size)
    }

    @Test
    fun managesCarsSetsTheDefaultAndDeletes() = AppDriver().use { app ->
        app.signIn()
        saveCar("川B11111")
        val manage = openCarManage(app)
        // The default account's two cars plus the one saved above make three.
        assertEquals("3辆", manage.findViewById<TextView>(R.id.carNumbers).text)
        // Clicking a row's CheckedTextView makes that car the default and clears the flag on the
        // previous default.
        row(manage, "川AD12345").first(CheckedTextView::class.java)!!.performClick()
        app.idle(1000)
        assertEquals(1, car("川AD12345").isDefault)
        assertEquals(0, car("川A12345").isDefault)
        row(manage, "川A12345").findViewById<View>(R.id.delete).performClick()
        app.idle(1000)
        row(manage, "川B11111").first(CheckedTextView::class.java)!!.performClick()
        app.idle(1000)
        assertEquals(1, car("川B11111").isDefault)
        // The server keeps the remaining cars in their original order after the delete.
        assertEquals(listOf("川AD12345", "川B11111"), cars().map { it.plateNumber })
        assertEquals("2辆", manage.findViewById<TextView>(R.id.carNumbers).text)
        val rv = manage.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("川AD12345", "川B11111"), (0 until rv.childCount).map {
            // Checks that the rows on screen, read from their item bindings, match the server's
            // order, so the list was reloaded after the delete.
            DataBindingUtil.getBinding<CarManageItemBinding>(rv.getChildAt(it))!!.carNumber.text.toString() })
    }

    @Test
    fun showsACertifiedCarsDetail() = AppDriver().use { app ->
        app.signIn()
        val manage = openCarManage(app)
        row(manage, "川A12345").performClick()
        val detail = app.next(manage) as CarDetailActivity
        app.idle(1000)
        val content = detail.findViewById<View>(android.R.id.content)
        assertNotNull(content.withText("川A12345"))
        assertNotNull(content.withText("演示用户"))
    }

    @Test
    fun certifiesACarFromItsLicencePhoto() = AppDriver().use { app ->
        app.signIn()
        val manage = openCarManage(app)
        row(manage, "川AD12345").findViewById<View>(R.id.goCertButton).performClick()
        val cert = app.next(manage) as CertActivity
        pickLicence(app, cert, licenceFile(app))
        val page = DataBindingUtil.getBinding<CertBinding>(cert.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The name field is filled with the vin read from the licence, not with a person's name.
        assertEquals(page.ocrInfo!!.vin, page.nameInput.text.toString())
        app.click(cert, R.id.confirmInfoRightButton)
        app.idle(1000)
        // Status 2 after confirming, compared with 1 before, shows the car was certified; the
        // screen also finishes with RESULT_OK for the car list.
        assertEquals(2, car("川AD12345").status)
        assertTrue(cert.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(cert).resultCode)
    }

    @Test
    fun certRefusesAnotherPlatesLicenceAndUploadsAPhotoOnce() = AppDriver().use { app ->
        app.signIn()
        val manage = openCarManage(app)
        row(manage, "川AD12345").findViewById<View>(R.id.goCertButton).performClick()
        val cert = app.next(manage) as CertActivity
        // The newest uncertified car is now another one: the licence read is that car's.
        saveCar("川B11111")
        val photo = licenceFile(app)
        pickLicence(app, cert, photo)
        val binding = DataBindingUtil.getBinding<CertBinding>(cert.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        val url = binding.ocrInfo!!.licenseFront
        // The licence was read as another car's plate, so confirming must be refused and the car's
        // status stays at 1.
        assertEquals("川B11111", binding.ocrInfo!!.number)
        app.click(cert, R.id.confirmInfoRightButton)
        assertEquals("车牌号不一致，请重新上传", ShadowToast.getTextOfLatestToast())
        assertEquals(1, car("川AD12345").status)
        // The same photo again: read from the local cache, not uploaded again.
        pickLicence(app, cert, photo)
        // The same URL coming back means the same file was not uploaded a second time.
        assertEquals(url, binding.ocrInfo!!.licenseFront)
    }
}
