/*
 * Runs in-app recharge for a screen: it checks the request, picks a WeChat or Alipay flow, asks
 * the backend for signed order data, hands that data to the payment SDK and reports progress and
 * results through LiveData. startPay is the entry point for paying. It saves the chosen amount,
 * applies the optional discount, then calls wxPay or zfbPay. Alipay's result string is parsed by
 * the nested PayResult and judged in handlePayResult, which posts a RechargeEvent on success,
 * while the WeChat path ends once the request is handed to the SDK. charge only decides which
 * recharge screen opens, and queryCurrency loads the balance as soon as the model is built.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api2.RequestParams
import app.api.LiveApi
import app.api.ShowApi
import app.core.AppContext
import app.core.LogUtil
import app.core.Logger
import app.core.SharedPrefs
import app.core.ToastUtil
import app.network2.ErrorHandlingObserver
import app.recharge.RechargeConfig
import app.util.UserSession
import app.util2.AppConfig
import app.util2.RechargeRouter
import app.util2.RoomNavigator
import base.CommonData
import com.alipay.sdk.app.PayTask
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse
import com.welvidor.natives.ivp.sdk.R
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus
import http.RtHttpClient
import java.net.URLDecoder
import java.text.DecimalFormat
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class RechargeViewModel(
    private val resources: Resources,
    private val wxApi: IWXAPI,
    private val aliPayTask: PayTask,
) : ViewModel() {

    /**
     * Read once at construction, so every request built here uses the uid of the session that
     * created the model, unlike charge, which reads the uid again on each call.
     */
    private val userId: Int = UserSession.getUidOrDefault()
    /**
     * Turns a whole amount into a two-decimal string for the Alipay request, e.g. 24 becomes
     * "24.00".
     */
    private val moneyFormat = DecimalFormat("0.00")

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableAmount = MutableLiveData<Long>()
    var amount: LiveData<Long> = mutableAmount

    private val mutableConchAmount = MutableLiveData<Long>()
    var conchAmount: LiveData<Long> = mutableConchAmount

    /**
     * Stays true after a successful Alipay result until resetPaySuccess is called, so observers
     * see the success again on re-subscription unless it is reset.
     */
    private val mutablePaySuccess = MutableLiveData<Boolean>()
    val paySuccess: LiveData<Boolean> = mutablePaySuccess

    /**
     * Set to the requested recharge type whenever the native recharge flow should open;
     * routeFirstCharge leaves it unset when it sends the user to the web page instead.
     */
    private val mutableChargeType = MutableLiveData<Int>()
    val chargeType: LiveData<Int> = mutableChargeType

    private val mutableRechargeBlocked = MutableLiveData<Boolean>()
    val rechargeBlocked: LiveData<Boolean> = mutableRechargeBlocked


    /**
     * The balance is fetched immediately, so amount and conchAmount fill without any call from the
     * screen.
     */
    init {
        queryCurrency()
    }

    /**
     * 微信支付
     *
     * @param money 充值金额
     */
    private fun wxPay(
        money: Int,
        rechargeType: Int = 0,
        subType: Int = 0,
        roomId: String?,
        extra1: String? = "",
        extra2: String? = ""
    ) {
        // Loading is switched on through a coroutine on Main, while the response callbacks below
        // set it back to false directly.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                mutableLoading.value = true
            }
        }
        Logger.info("money=$money")

        // 仅订单类型2使用子类型，其余固定为1
        val actualSubType = if (rechargeType == 2) subType else 1

        // The amount is multiplied by 100 before sending, e.g. 24 becomes 2400, while zfbPay sends
        // the same amount as a decimal string.
        val request = RequestParams.wxPayParams(
            userId, money * 100, AppConfig.channel, roomId, null,
            rechargeType, actualSubType, extra1, extra2
        )
        RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(request, 2166))
            .subscribe(object : ErrorHandlingObserver<JSONObject>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mutableLoading.value = false
                }

                // Loading is cleared before parsing, so a JSONException leaves no spinner behind
                // but also sends no request to the SDK; the exception is only printed.
                override fun onNext(data: JSONObject) {
                    mutableLoading.value = false
                    try {
                        val req = PayReq()
                        req.appId = data.getString("appId")
                        // partnerId and timestamp arrive as numbers and are turned into strings
                        // because PayReq takes string fields.
                        req.partnerId = data.getInt("partnerId").toString()
                        req.prepayId = data.getString("prepayId")
                        req.nonceStr = data.getString("nonceStr")
                        req.timeStamp = data.getLong("timestamp").toString()
                        req.packageValue = data.getString("packageValue")
                        req.sign = data.getString("sign")
                        Logger.debug("execute sendPayReq=" + wxApi.sendReq(req))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 支付宝支付
     *
     * @param rechargeType  订单类型
     * @param money 人民币金额
     * @param ratio  商品描述中的金额换算比例
     */
    private fun zfbPay(
        money: Int,
        rechargeType: Int = 0,
        subType: Int = 0,
        roomId: String?,
        extra1: String? = "",
        extra2: String? = "",
        ratio: Int = 1000
    ) {
        // The ratio scales the amount shown in the product text only, e.g. money 24 with ratio
        // 1000 puts 24000 into the string; the charged amount stays 24.
        val productInfo = resources.getString(R.string.imi_pay_zfb_product_introduce, money * ratio)
        val request = RequestParams.aliPayParams(
            userId, productInfo, moneyFormat.format(money.toLong()), roomId,
            rechargeType, subType, extra1, extra2
        )

        // Loading is tied to the request's life: it turns on at subscribe and turns off in
        // doFinally, whether the request succeeds or fails.
        RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(request, 2127)
            .doOnSubscribe {
                mutableLoading.value = true
            }
            .doFinally {
                mutableLoading.value = false
            }
        ).subscribe(object : ErrorHandlingObserver<JSONObject>() {
            override fun onNext(data: JSONObject) {
                val orderInfo = URLDecoder.decode(data.optString("orderInfo"))
                val sign = data.optString("sign")
                val signType = data.optString("signType")
                // 完整的符合支付宝参数规范的订单信息
                val payInfo = "$orderInfo&sign=\"$sign\"&sign_type=\"$signType\""
                LogUtil.info("orderInfo=$orderInfo   sign=$sign   sign_type=$signType")

                // 调用支付接口，获取支付结果
                viewModelScope.launch {
                    withContext(Dispatchers.Default) {
                        val result = aliPayTask.pay(payInfo, true)
                        withContext(Dispatchers.Main) {
                            handlePayResult(result, rechargeType, money)
                        }
                    }
                }
            }
        })
    }

    /**
     * Judges the raw SDK result by its resultStatus: "9000" counts as success, "8000" shows the
     * waiting toast, and anything else, including a null status from a failed parse, shows the
     * failure toast.
     */
    private fun handlePayResult(resultObj: String, type: Int, money: Int) {
        LogUtil.info(resultObj)
        try {
            val payResult = PayResult(resultObj)
            val resultStatus = payResult.resultStatus
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.show(R.string.imi_toast_charge_charge_sucess)
                val event = RechargeEvent()
                // Types 1 and 5 never mark the session as recharged; only those two types are
                // copied into the event, and other types post it with the default type.
                if (type != 1
                    && type != 5
                    && !UserSession.hasRecharged()
                ) {
                    UserSession.markRecharged()
                }
                if (type == 1 || type == 5) {
                    event.setType(type)
                }
                event.setMoney(money)
                EventBus.getDefault().post(event)
                mutablePaySuccess.value = true
            } else if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtil.show(R.string.imi_toast_charge_charge_wait)
            } else {
                ToastUtil.show(R.string.imi_toast_charge_charge_fail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error(resultObj)
        }
    }

    /**
     * 首冲策略 ab 测 “100” “50” “0”
     */
    private fun routeFirstCharge(roomId: String = "", type: Int = 21) {
        // Reads the stored first-charge variant, defaulting to "100". "0" always opens the web
        // recharge, "50" opens it for about half of the calls, and any other value opens the
        // native flow.
        when (SharedPrefs.getDefault().getString("first_charge_type", "100")) {
            "0" -> {
                // The web page gets the type plus one, e.g. the default 21 becomes 22.
                RechargeRouter.openWebRecharge(roomId, type + 1)
                return
            }
            "50" -> {
                val random = Random().nextInt(2) // [0,2)
                LogUtil.info("first charge AB random: $random")
                if (random == 0) {
                    RechargeRouter.openWebRecharge(roomId, type + 1)
                    return
                }
                mutableChargeType.value = type
                return
            }
        }
        mutableChargeType.value = type
    }

    /**
     * 保存充值金额
     */
    private fun savePayAmount(money: Int) {
        // Writes only when the stored amount differs. An amount missing from RechargeConfig's
        // options is stored as 0, so an unlisted 7 saves 0 while a listed 50 saves 50.
        if (SharedPrefs.getDefault().getInt("pay_amount") != money) {
            val value = if (RechargeConfig.getAmountOptions().contains(money)) {
                money
            } else {
                0 // 不在可选金额中时改为默认值
            }
            SharedPrefs.getDefault().put("pay_amount", value)
        }
    }

    /**
     * 普通充值
     */
    fun charge(roomId: String = "", type: Int = 21) {
        // A uid of zero or less is treated as logged out, and the login screen opens instead of
        // any recharge.
        if (UserSession.getUidOrDefault() <= 0) {
            RoomNavigator.openLogin()
            return
        }

        // Only users who have not recharged yet go through the first-charge split; everyone else
        // gets the native flow directly.
        if (!UserSession.hasRecharged()) {
            routeFirstCharge(roomId, type)
        } else {
            mutableChargeType.value = type
        }
    }

    /**
     * 0元领貂币弹窗，微信充值1元
     */
    fun chargeOneYuanWx(roomId: String) {
        // Always a 1-unit WeChat order with subType 0, which wxPay turns into 1 unless the
        // ONE_YUAN value equals 2.
        startPay(PayType.WX.value, 1, RechargeType.ONE_YUAN.value, 0, roomId, "", "")
    }

    /**
     * 充值
     *
     * @param payType  支付方式
     * @param rechargeType  订单类型
     * @param money 人民币金额
     * @param ratio  支付宝商品描述中的金额换算比例
     */
    fun startPay(
        payType: Int,
        money: Int,
        rechargeType: Int = 0,
        subType: Int = 0,
        roomId: String?,
        extra1: String? = "",
        extra2: String? = "",
        ratio: Int = 1000,
    ) {
        // Teenager mode stops payment before anything is saved or sent; the screen learns of this
        // only through rechargeBlocked.
        if (CommonData.teenagerStatus) {
            mutableRechargeBlocked.value = true
            return
        }

        // The undiscounted amount is saved, so the stored choice matches what the user picked, not
        // what is charged.
        savePayAmount(money)

        // The discount keeps four fifths with integer division, e.g. 30 becomes 24 and 7 becomes
        // 5.
        val money1 = if (AppContext.isDiscountEnabled()) money * 4 / 5 else money

        CommonData.downloadState = rechargeType
        CommonData.downloadCount = money1
        when (payType) {
            PayType.WX.value -> {
                // Only WeChat has this limit, checked on the discounted amount; returning here
                // also skips updating the last pay way below.
                if (money1 > 3000) {
                    ToastUtil.show(R.string.imi_toast_charge_wx_more_than_3000)
                    return
                }
                wxPay(money1, rechargeType, subType, roomId, extra1, extra2)
            }
            PayType.ZFB.value -> {
                zfbPay(money1, rechargeType, subType, roomId, extra1, extra2, ratio)
            }
        }

        // Runs after either flow is started and also for an unmatched payType, which starts no
        // payment but is still recorded. The stored value defaults to WX, so a first WX payment
        // writes nothing.
        if (SharedPrefs.getDefault().getInt("SP_KEY_LAST_PAYWAY", PayType.WX.value) != payType) {
            SharedPrefs.getDefault().put("SP_KEY_LAST_PAYWAY", payType)
        }
    }

    fun queryCurrency() {
        val request = RequestParams.queryCurrencyParams(userId)
        // Both balances are updated together from one response; on error the LiveData values keep
        // whatever they held before.
        RtHttpClient.getInstance().request(LiveApi.queryCurrency(request, 2377))
            .subscribe(object : ErrorHandlingObserver<QueryCurrencyResponse>() {
                override fun onNext(response: QueryCurrencyResponse) {
                    mutableAmount.value = response.amount
                    mutableConchAmount.value = response.conchAmount
                }
            })
    }

    fun resetPaySuccess() {
        mutablePaySuccess.value = false
    }

    /**
     * 支付宝 支付结果
     */
    class PayResult(rawResult: String) {

        var resultStatus: String? = null
        var result: String? = null
        private var memo: String? = null

        init {
            try {
                val resultParams = rawResult.split(";".toRegex()).toTypedArray()
                for (i in resultParams.indices) {
                    if (resultParams[i].startsWith("resultStatus")) {
                        resultStatus = gatValue(resultParams[i], "resultStatus")
                    }
                    // This check also matches the "resultStatus" segment, so result holds whatever
                    // the last segment starting with "result" gives.
                    if (resultParams[i].startsWith("result")) {
                        result = gatValue(resultParams[i], "result")
                    }
                    if (resultParams[i].startsWith("memo")) {
                        memo = gatValue(resultParams[i], "memo")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun toString(): String {
            return "resultStatus={$resultStatus};memo={$memo};result={$result}"
        }

        /**
         * The value ends at the segment's last "}", so braces inside the value are kept. A segment
         * with no "}" throws, which the caller's catch absorbs.
         */
        private fun gatValue(content: String, key: String): String {
            val prefix = "$key={"
            return content.substring(content.indexOf(prefix) + prefix.length, content.lastIndexOf("}"))
        }
    }
}
