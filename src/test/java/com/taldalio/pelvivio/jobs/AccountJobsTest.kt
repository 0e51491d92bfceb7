/*
 * Drives the account flows end to end through AppDriver: SMS login, WeChat login and phone
 * binding, the agreement dialog, session expiry, logout, phone change, WeChat unbinding and
 * profile editing. Each test makes a fresh driver with use, reaches a screen through helpers such
 * as loginScreen or fromMine, and acts on its views and dialogs. It then asks the backend through
 * userApi what it now holds, so the checks cover both what the screens show and what the server
 * keeps. SMS codes are read from the server's record of what it sent. WeChat's side is played by
 * installing a package carrying the SDK's certificate, or by sending a response into
 * WXEntryActivity.
 */
package com.taldalio.pelvivio.jobs

import android.app.Activity
import android.graphics.Bitmap
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.databinding.ProtocolPolicyBindingImpl
import app.dialog.action.ActionDialog
import app.image.request.PermissionGroups
import app.remote.api.CarApi
import app.remote.api.UserApi
import app.repository.UserRepository
import androidx.lifecycle.MutableLiveData
import app.ui.ActivityPageController
import app.ui.ConfirmDialog2
import app.view.login.ConfirmDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.AppDriver.Companion.DEMO_PHONE
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.User
import com.taldalio.pelvivio.view.MainActivity
import com.taldalio.pelvivio.view.car.AddCarActivity
import com.taldalio.pelvivio.view.login.BindPhoneActivity
import com.taldalio.pelvivio.view.login.LoginActivity
import com.taldalio.pelvivio.view.mine.MineInfoActivity
import com.taldalio.pelvivio.view.set.AccountSecurityActivity
import com.taldalio.pelvivio.view.set.EditPhoneActivity
import com.taldalio.pelvivio.view.set.InputNewPhoneActivity
import com.taldalio.pelvivio.view.set.SetActivity
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity
import com.taldalio.pelvivio.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pelvivio.net.Api
import pelvivio.ui.poi.AppPayCenter
import java.io.File

/**
 * Account jobs from the launcher, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * The text of the most recent toast Robolectric has recorded.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun Activity.type(id: Int, text: String?) = findViewById<EditText>(id).setText(text)

    /** The SMS code the app asked the backend stand-in to send, once it has arrived. */
    private fun AppDriver.sms(phone: String, type: String): String {
        // Waits, by default up to 5 s, because the screen's request to send the code runs on the
        // backend's threads.
        idleUntil { server.lastSmsCode(phone, type) != null }
        return server.lastSmsCode(phone, type)
    }

    /**
     * A service on the app's own Api instance, used to ask the backend directly.
     */
    private fun userApi() = Api.instance.createService(UserApi::class.java, "http://api.example:18080")

    /** The signed-in user as the backend stand-in holds it. */
    private fun user(): User = runBlocking { userApi().getUserInfo().data!! }

    /** The demo user's WeChat (openid-demo), bound earlier through the backend. */
    private fun bindDemoWeChat(app: AppDriver) = runBlocking {
        // Requests a type "2" SMS code for the demo phone, maps WeChat code wx-first to
        // openid-demo on the server, and then registers that WeChat account with the demo phone
        // and the code just sent.
        userApi().sendSmsCode(DEMO_PHONE, "2")
        app.server.bindWeChatCode("wx-first", "openid-demo")
        userApi().registerWeChatUser("wx-first", DEMO_PHONE, app.server.lastSmsCode(DEMO_PHONE, "2"))
    }

    /** The first-run login screen, its agreement dialog answered with [agree]. */
    private fun loginScreen(app: AppDriver, agree: Boolean = true): LoginActivity {
        // Clearing the token makes launch end at the login screen rather than the main one.
        UserRepository.instance.logout()
        // screens left open by earlier tests still observe WeChat's answers
        AppPayCenter.getInstance().messageLiveData = MutableLiveData()
        // On this first run the agreement dialog is the newest dialog, and its binding gives
        // access to both choices.
        val login = app.launch() as LoginActivity
        // protocolText agrees and ticks the box. policyText leaves the box unticked, as loginRules
        // shows through its agreement toast.
        val dialog = (ShadowDialog.getLatestDialog() as ConfirmDialog).binding as ProtocolPolicyBindingImpl
        (if (agree) dialog.protocolText else dialog.policyText).performClick()
        return login
    }

    /** The Mine tab's entry [id], opened once the tab shows the signed-in user. */
    private fun fromMine(app: AppDriver, id: Int): Activity {
        shadowOf(app.app).grantPermissions(*PermissionGroups.locationPermissions)
        val main = app.launch()
        app.click(main, R.id.mine)
        val signedIn = user()
        // Waits until the repository's user LiveData holds the same value the backend returns
        // before clicking an entry.
        app.idleUntil { UserRepository.instance.user.value == signedIn }
        app.click(main, id)
        // Returns the screen the entry opens, and throws if none starts within next's wait.
        return app.next(main)!!
    }


    /** WeChat answers a sign-in request with [code]. */
    private fun weChatAnswers(app: AppDriver, code: String) =
        app.weChatAnswers(WXEntryActivity::class.java, SendAuth.Resp().also { it.code = code; it.errCode = BaseResp.ErrCode.ERR_OK })

    @Test
    fun autoLoginRoutesOnThePlatesBehindTheLoadingDialog() = AppDriver().use { app ->
        // Frames come only as the test's idling moves the clock: otherwise each frame of the loading
        // dialog's endless spinner moves it on, at times past the 3 s the splash waits.
        ShadowChoreographer.setPaused(true)
        shadowOf(app.app).grantPermissions(*PermissionGroups.locationPermissions)
        app.signIn()
        // The launcher is started directly rather than through launch, so the splash can be
        // checked before it moves on.
        val splash = app.start(app.app.packageManager.getLaunchIntentForPackage(app.app.packageName)!!)
        // The loading dialog is up while the splash waits.
        assertTrue(ShadowDialog.getLatestDialog() is ActivityPageController && ShadowDialog.getLatestDialog().isShowing)
        // peek leaves the start queue as it is, so next below still finds the start once it comes.
        // Nothing has started yet at this point.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertTrue(app.next(splash) is MainActivity)
        app.signIn("13900000001")
        // Signed in with a second phone, the same launch routes to AddCarActivity with the login
        // extra set, instead of MainActivity.
        val addCar = app.launch()
        assertTrue(addCar is AddCarActivity && addCar.intent.getBooleanExtra("login", false))
    }

    @Test
    fun agreementDialogTicksTheBoxAndItsLinkOpensTheAgreement() = AppDriver().use { app ->
        val login = loginScreen(app)
        assertTrue(login.findViewById<CheckBox>(R.id.cb).isChecked)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val text = login.findViewById<TextView>(R.id.checkProtocol)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        app.idle()
        val web = app.next(login)!!
        assertTrue(web is TitledCommonWebActivity)
        // The agreement's URL reaches the web screen as its url extra.
        assertEquals("https://service.example:18085/#/agreement", web.intent.getStringExtra("url"))
    }

    @Test
    fun smsLoginStoresTheTokenEncryptedAndOpensMain() = AppDriver().use { app ->
        val login = loginScreen(app)
        login.type(R.id.account, DEMO_PHONE)
        // The click makes the app ask the server for a type "1" code, which sms then reads from
        // the server's record.
        app.click(login, R.id.getVerifyCode)
        login.type(R.id.verifyCode, app.sms(DEMO_PHONE, "1"))
        // Once the code has been sent, the button's text turns into a countdown ending in a fixed
        // suffix.
        assertTrue(app.idleUntil { login.findViewById<TextView>(R.id.getVerifyCode).text.endsWith("秒后重新获取") })
        app.click(login, R.id.login)
        assertTrue(app.next(login) is MainActivity)
        val token = UserRepository.instance.token()!!
        val stored = app.app.getSharedPreferences("prefs", 0).all.values
        // Something is stored, yet no stored value equals the token, so the token is not kept in
        // plain form.
        assertTrue(stored.isNotEmpty() && !stored.contains(token))
        assertEquals(DEMO_PHONE, user().phone)
    }

    @Test
    fun weChatLoginOfABoundUserOpensMain() = AppDriver().use { app ->
        bindDemoWeChat(app)
        val login = loginScreen(app)
        // Installed after the login screen is up and before the WeChat button is clicked, so the
        // SDK finds WeChat when asked to sign in.
        app.installWeChat()
        app.click(login, R.id.weChatLogin)
        // The sign-in request leaves as an activity start into WeChat's package. Its extras
        // rebuild into a SendAuth.Req so the scope can be checked.
        val request = shadowOf(app.app).nextStartedActivity
        assertEquals("com.tencent.mm", request.component!!.packageName)
        assertEquals("snsapi_userinfo", SendAuth.Req(request.extras).scope)
        // The server maps the new code to the already bound openid, so answering with that code
        // signs the demo user in.
        app.server.bindWeChatCode("wx-again", "openid-demo")
        weChatAnswers(app, "wx-again")
        assertTrue(app.next(login) is MainActivity)
        assertEquals(DEMO_PHONE, user().phone)
    }

    @Test
    fun unknownWeChatUserBindsAPhone() = AppDriver().use { app ->
        val login = loginScreen(app)
        // openid-new is bound to no phone, so the app opens BindPhoneActivity and passes the
        // WeChat code along.
        app.server.bindWeChatCode("wx-new", "openid-new")
        weChatAnswers(app, "wx-new")
        val bind = app.next(login) as BindPhoneActivity
        assertEquals("wx-new", bind.intent.getStringExtra("wxCode"))
        bind.type(R.id.account, DEMO_PHONE)
        app.click(bind, R.id.getVerifyCode)
        // A wrong code keeps the screen open and shows the error toast.
        bind.type(R.id.verifyCode, "0")
        app.click(bind, R.id.confirm)
        assertFalse(bind.isFinishing)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // The type "2" code sent for this phone completes the binding.
        bind.type(R.id.verifyCode, app.sms(DEMO_PHONE, "2"))
        app.click(bind, R.id.confirm)
        assertTrue(app.idleUntil { bind.isFinishing })
        // The two screens were built separately, so BindPhoneActivity's result is handed to the
        // login screen by hand.
        shadowOf(login).receiveResult(bind.intent, shadowOf(bind).resultCode, shadowOf(bind).resultIntent)
        assertTrue(app.next(login) is MainActivity)
        assertEquals(1, user().isBindWeChat)
    }

    @Test
    fun expiredTokenSendsTheUserBackToLogin() = AppDriver().use { app ->
        shadowOf(app.app).grantPermissions(*PermissionGroups.locationPermissions)
        app.signIn()
        val main = app.launch()
        // Moves the server's clock 31 days ahead (31 × 24 × 3600 = 2,678,400 seconds), so the next
        // call made with the stored token sends the user back to login.
        app.server.advanceClock(31L * 24 * 3600)
        app.click(main, R.id.mine)
        assertTrue(app.next(main) is LoginActivity)
        assertNull(UserRepository.instance.token())
    }

    @Test
    fun logoutEndsTheSession() = AppDriver().use { app ->
        app.signIn()
        val token = UserRepository.instance.token()
        val set = fromMine(app, R.id.layoutSet) as SetActivity
        // Clicking statusText opens the ConfirmDialog2 whose confirm button logs out.
        set.binding.statusText.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog2).binding.confirm.performClick()
        assertTrue(app.next(set) is LoginActivity)
        assertNull(UserRepository.instance.token())
        // Putting the old token back shows what the server now answers to it: code 1001 from the
        // car API.
        UserRepository.instance.saveToken(token)
        assertEquals("1001", runBlocking { Api.instance.createService(CarApi::class.java, "http://api.example:18080").listPlateNums().code })
    }

    @Test
    fun cancelTouchedOnTheConfirmDialogKeepsTheUserSignedIn() = AppDriver().use { app ->
        app.signIn()
        val set = fromMine(app, R.id.layoutSet) as SetActivity
        set.binding.statusText.performClick()
        app.idle(300)
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog2
        val cancel = dialog.binding.cancel
        // The touch point is the button's centre in window coordinates, because the events go to
        // the dialog window's decor view.
        val at = IntArray(2).also { cancel.getLocationInWindow(it) }
        val x = at[0] + cancel.width / 2f
        val y = at[1] + cancel.height / 2f
        // A real down and up pair goes through the dialog's touch handling, unlike performClick.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
        app.idle(300)
        // The dialog closes, no screen starts, and the backend still answers for the demo phone,
        // so cancel did not log out.
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(set).nextStartedActivity)
        assertEquals(DEMO_PHONE, user().phone)
    }

    @Test
    fun phoneChangeInTwoSmsSteps() = AppDriver().use { app ->
        app.signIn()
        val set = fromMine(app, R.id.layoutSet) as SetActivity
        // rowSecond opens the account security screen.
        set.binding.rowSecond.performClick()
        val security = app.next(set) as AccountSecurityActivity
        app.click(security, R.id.layoutEditPhone)
        val edit = app.next(security) as EditPhoneActivity
        app.click(edit, R.id.getVerifyCode)
        // The first step verifies the current phone with a type "4" code.
        edit.type(R.id.verifyCode, app.sms(DEMO_PHONE, "4"))
        app.click(edit, R.id.nextStep)
        val input = app.next(edit) as InputNewPhoneActivity
        input.binding.phoneInput.setText("13900000002")
        app.click(input, R.id.getVerifyCode)
        // The new phone gets its own type "5" code.
        input.binding.codeInput.setText(app.sms("13900000002", "5"))
        app.click(input, R.id.nextStep)
        // After the change the app returns to login. Signing in with the new phone reaches the
        // same account, as the demo nickname shows.
        assertTrue(app.next(input) is LoginActivity)
        app.signIn("13900000002")
        assertEquals("演示用户", user().nickName)
    }

    @Test
    fun unbindWeChat() = AppDriver().use { app ->
        app.signIn()
        bindDemoWeChat(app)
        val set = fromMine(app, R.id.layoutSet) as SetActivity
        set.binding.rowSecond.performClick()
        val security = app.next(set) as AccountSecurityActivity
        // The binding's state is true after bindDemoWeChat, which is the bound case this screen
        // starts from.
        assertTrue(security.binding.state == true)
        app.click(security, R.id.tvUnbindWx)
        (ShadowDialog.getLatestDialog() as ConfirmDialog2).binding.confirm.performClick()
        // The toast shows the result on screen, and the backend check below shows it on the
        // server.
        assertTrue(app.idleUntil { toast() == "微信解绑成功" })
        assertEquals(0, user().isBindWeChat)
    }

    @Test
    fun profileNicknameAndAvatarFromTheGallery() = AppDriver().use { app ->
        app.signIn()
        val info = fromMine(app, R.id.mineLayout_ren) as MineInfoActivity
        app.click(info, R.id.layoutHeader)
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        // In this dialog, cancelView is the choice that starts the gallery picker for a result.
        dialog.binding.cancelView.performClick()
        val picker = shadowOf(info).nextStartedActivityForResult
        val photo = File(app.app.cacheDir, "avatar.png")
        // An 8 by 8 PNG written to the cache dir serves as the picked photo.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // PictureSelector packs the chosen media into a result intent the way its picker would;
        // realPath and path both point at the file.
        val picked = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { realPath = photo.path; path = photo.path }))
        // Delivered to the profile screen with RESULT_OK, which starts the upload that the toast
        // then reports.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        assertTrue(app.idleUntil { toast() == "图片上传成功" })
        // amountInput is the nickname field on this screen.
        info.binding.amountInput.setText("新昵称")
        app.click(info, R.id.saveUserInfo)
        assertTrue(app.idleUntil { info.isFinishing })
        val user = user()
        assertEquals("新昵称", user.nickName)
        assertTrue(user.avatar!!.contains("/files/"))
    }

    @Test
    fun loginRules() = AppDriver().use { app ->
        val login = loginScreen(app, agree = false)
        login.type(R.id.account, DEMO_PHONE)
        login.type(R.id.verifyCode, "123456")
        // With the box unticked, the agreement check comes first, even with a phone and code
        // filled in.
        app.click(login, R.id.login)
        assertEquals("请同意《用户服务协议和隐私政策》", toast())
        login.findViewById<CheckBox>(R.id.cb).isChecked = true
        login.type(R.id.account, "")
        // An empty phone is refused both for sending a code and for logging in.
        app.click(login, R.id.getVerifyCode)
        assertEquals("请输入手机号", toast())
        app.click(login, R.id.login)
        assertEquals("请输入手机号", toast())
        login.type(R.id.account, DEMO_PHONE)
        // With a phone but no code, login asks for the code.
        login.type(R.id.verifyCode, "")
        app.click(login, R.id.login)
        assertEquals("请输入验证码", toast())
        login.type(R.id.verifyCode, "000000")
        app.click(login, R.id.login)
        // A six-digit but wrong code gets past the screen's own checks, and the server's refusal
        // comes back as a toast.
        assertTrue(app.idleUntil { toast() == "验证码错误" })
        // No screen opens within 1 s of the refused login.
        assertNull(app.next(login, 1000))
    }
}
