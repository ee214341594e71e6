/*
 * Hosts the Cocos2d-x game activity and gives native game code static entry points for billing,
 * analytics, toasts and opening links. onCreate stores the activity in the static mContext, reads
 * the subscriber ID and device identifiers, and then picks a billing SDK from the IMSI prefix:
 * carrier code 0 initialises the SMSPurchase SDK, and any other code initialises the Utils pay
 * SDK. buyItems records the purchase fields in static state and posts a message to the static
 * mHandler, whose handleMessage starts the matching SDK order. A successful Unipay result reports
 * back through nativePaySuccess and Flurry events. Each track method builds a map from the shared
 * deviceId and versionName and logs one Flurry event, so onCreate must run before any of them.
 */
package com.norvolio.games.shanhaiching;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.norvolio.games.shanhaiching.HttpNet.HttpConnUtil;
import com.norvolio.games.shanhaiching.IAP.IAPHandler;
import com.norvolio.games.shanhaiching.IAP.IAPListener;
import com.norvolio.games.shanhaiching.utils.FlurryGameInfo;
import com.norvolio.games.shanhaiching.utils.IAPConfig;
import com.flurry.android.FlurryAgent;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("NewApi")
public class ShanHaiChingAnd extends Cocos2dxActivity{
	
	/**
	 * Set once in onCreate from HttpConnUtil and not refreshed by the code here; checkIntent runs
	 * a fresh check instead.
	 */
	public static boolean netState = false; // 是否能上网
    public static String TAG = "AnalyticsFlurry";
	
	/**
	 * Static reference to the running activity, assigned in onCreate and again in initMM. The
	 * handler and every static helper dereference it, so calling them before onCreate fails with a
	 * NullPointerException.
	 */
	static Context mContext;
	
	/**
	 * Last text passed to showTip.
	 */
	public static String text;
	
	private ProgressDialog mProgressDialog;
	private PowerManager.WakeLock mWakeLock;
	
	// Wcdma单机版支付
	
	public static int mProductNum;
	/**
	 * Price of the pending purchase as a string. The Unipay success path parses it with
	 * Integer.parseInt, so it must hold plain decimal digits, for example "6", or the callback
	 * throws NumberFormatException.
	 */
	public static String coinsPrice;
	/**
	 * Billing code handed to whichever SDK handles the order; buyItems overwrites it on each call.
	 */
	public static String paycode;
	/**
	 * Item code passed back to native code through nativePaySuccess on success.
	 */
	public static int itemCode; // 定额支付功能
	
	/**
	 * Filled by getIMEI or getDeviceId_2; phoneNumber may be null or empty when the SIM exposes no
	 * line number.
	 */
	private static String phoneNumber;
    private static String deviceId;
    private static String versionName;
    private static String startTime;
    
    /**
     * Caches the carrier code from the last getMobileIMSI call: 0, 1 or -1.
     */
    private static int mobileCode = 0;
    // MM单机版支付
    public static final String TAGITEM="ExternalPartner";
    /**
     * Created only by initMM, which onCreate runs only for carrier code 0. The MobileSMS handler
     * case uses these two fields, so an MM order needs initMM to have run first.
     */
    static IAPListener mListener;
    static SMSPurchase purchase;

    private static String mer_trade_code;
    /**
     * Plain holder behind getPayStyle/setPayStyle. It starts as null and keeps whatever string was
     * last set.
     */
    private static String payStyle = null;
      
    /**
     * Subscriber ID from getIMSI; null when the telephony service reports none, which makes
     * getMobileIMSI return -1.
     */
    public static String mobileimsi;

    /**
     * Message 'what' codes for mHandler. RQF_PAY has no case in handleMessage and would fall to
     * default.
     */
    private static final int UniPay = 100;
    private static final int RQF_PAY = 2;
    private static final int OPEN_URL_MESSAGE = 3;
    private static final int SHOW_TEXT = 4; // 显示Toast消息

    /**
     * Purchase style values for buyItems. MobileSMS also doubles as a handler 'what' code, while
     * LITSMS is translated into a UniPay message.
     */
    private static final int MobileSMS	= 0;
    private static final int LITSMS	= 1;
    
    static {
    	
        // Runs once when the class is first loaded, so the native library is present before
        // nativePaySuccess or any other native call can happen.
        System.loadLibrary("cocos2dcpp");
        
        // The no-argument Handler constructor binds to the Looper of whichever thread first loads
        // this class. Messages posted from any thread by the static helpers run there.
        mHandler = new Handler() {
            // One toast is reused across SHOW_TEXT messages, so a rapid second message replaces
            // the text on screen instead of queueing another toast.
            private Toast toast = null;
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) { 
                case MobileSMS:
                    Log.d("test:", "11111111111111111111111");
                    Log.d("handleMessage:", "order");
                    Log.d("handleMessage:", paycode);
                    // Starts the SMS order with the paycode stored by buyItems. The outcome is
                    // delivered to mListener (IAPListener), not to this handler.
                    purchase.smsOrder(mContext,paycode,mListener);
                    break;
                case OPEN_URL_MESSAGE: {
                    Log.d("msg.what", "1111111111");
                    Intent recommendUrl = new Intent(Intent.ACTION_VIEW);
                    // An empty URL string is skipped, so no activity is started for it.
                    String url = msg.obj.toString();
                    if (url != null && !"".equals(url)) {
                        recommendUrl.setData(Uri.parse(url));
                        mContext.startActivity(recommendUrl);
                    }
                    }
                    break;
                case SHOW_TEXT: {
                    Log.d("msg.what", "2222222222222222222");
                    // The first message builds the toast centred 20 px down; later messages only
                    // swap its text before showing it again.
                    if ( toast == null ) {
                        toast = Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 20);
                    } else {
                        toast.setText((String)msg.obj);
                    }
                    toast.show();
                    }
                    break;
                case UniPay:
                {
	             	// Reads the static paycode, coinsPrice, mProductNum and itemCode when the
	             	// message runs, so they reflect the most recent buyItems call.
	             	Log.d("Unipay-code:",paycode);
			 		// 调用pay方法请求支付
			 		Utils.getInstances().pay(mContext, paycode, new Utils.UnipayPayResultListener() {
			 			
			 			@Override
			 			public void PayResult(String result, int flag, String desc) {
			 				//当flag==9或15时，用户购买成功
			 				//当flag==2或3时，用户购买失败或者取消
			 				if(flag==9){
			 					Toast.makeText(mContext, "支付成功", 1000).show();
			 					// Credits the purchase in native code, then logs the coin purchase
			 					// and the paid price to Flurry. For example, coinsPrice "6", num
			 					// 100 and code 3 become nativePaySuccess(6, 100, 3).
			 					nativePaySuccess(Integer.parseInt(coinsPrice), mProductNum, itemCode);
			 					trackPlayerBuyCoins(coinsPrice, mProductNum);
			 					trackRolePayCount(coinsPrice);
			 				}
			 				// This is a separate if, not an else. Flag 9, already handled above,
			 				// also walks this chain but matches none of its branches. Flags other
			 				// than 2, 3, 9 and 15 show no toast and credit nothing.
			 				if(flag==15){
			 					Toast.makeText(mContext, "支付成功", 1000).show();
			 					nativePaySuccess(Integer.parseInt(coinsPrice), mProductNum, itemCode);
			 					trackPlayerBuyCoins(coinsPrice, mProductNum);
			 					trackRolePayCount(coinsPrice);
			 				}else if(flag == 2){
			 					Toast.makeText(mContext, "支付失败", 1000).show();
			 					Log.d("Unipay-FAILED:",desc);
			 				}else if(flag == 3){
			 					Toast.makeText(mContext, "支付取消", 1000).show();
			 				} 
			 			}
			 		});
	             	
	             	break;
                }
                default:
                	break;
               }
            }
        };
    }
    
	/**
	 * mContext must be set before the helpers that use it, and getIMSI must run before
	 * getMobileIMSI chooses the billing SDK.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mContext = this;
			
			getFirstInstallTime(this);         
	        versionName = getAppVersionName(this); 
	        
			// A screen-bright wake lock keeps the display on while the game runs. onPause releases
			// it and onResume recreates it.
			this.mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
			.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
			this.mWakeLock.acquire();
			
			 // 可以访问网络
			netState = HttpConnUtil.checkNetworkConnectionState(this);
			
			// 获取deviceId
	        getIMSI();
	        getIMEI(this);
	        
	        // The Flurry user id prefers the line number and falls back to deviceId, which getIMEI
	        // has already filled.
	        if (phoneNumber != null && !"".equals(phoneNumber)) {
	        	
	        	FlurryAgent.setUserId(phoneNumber);
	        	
	        } else {
	        	
	        	FlurryAgent.setUserId(deviceId);
	        }
			
			FlurryAgent.setVersionName(versionName);
			// 根据运营商选择支付方式
			if(getMobileIMSI()== 0 ) {
				 // 初始化MM单机版计费SDK
		        initMM();
			}else {
				// 初始化联通支付，这里只是初始化游戏参数
				initUniPay();
			}
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    // The lock is released and nulled so that onResume's null check knows a new lock is
	    // needed.
	    if (this.mWakeLock != null) {
	      this.mWakeLock.release();
	      this.mWakeLock = null;
	    }
	    
	    // TalkingData
	 	Log.d("TalkingDataCocos2dx", "onPause");
		TalkingDataGA.onPause(this);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    // Right after onCreate the lock is already held, so the first onResume skips this. After
	    // onPause it is null, and a fresh lock is acquired.
	    if (this.mWakeLock == null) {
	      this.mWakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE))
	          .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
	      this.mWakeLock.acquire();
	    }
	    
	 	// TalkingData
		Log.d("TalkingDataCocos2dx", "onResume");											
		TalkingDataGA.onResume(this);
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}
	@Override
	protected void onStart() {
	    super.onStart();
	    Log.d("onStart111111111111111111111111111111", "onStart");
		// Opens the Flurry session that onStop closes, pairing each visible period with one
		// session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	protected void onStop() {
		super.onStop();
		Log.d("onStop111111111111111", "onStop");
		FlurryAgent.onEndSession(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

//*************************MM单机版计费************************************//	
	private void showProgressDialog() {
		// The dialog is created lazily the first time. Repeated calls while it is showing do
		// nothing.
		if ( mProgressDialog == null ) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候...");
		}
		if ( !mProgressDialog.isShowing() ) 
			mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog exists or it is already hidden.
		if ( mProgressDialog != null && mProgressDialog.isShowing() ) 
			mProgressDialog.dismiss();
	}
	
	private void initMM(){
	
		try {
			// Class.forName loads and initialises AsyncTask on the calling thread. A failure is
			// only printed.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}

		setTitle(getResources().getString(R.string.app_name) + "(APPID:" + IAPConfig.APPID +")");// 设置标题
		// 显示进度条
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候.....");
		
		mContext = this;
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this,iapHandler );
		//创建对象
		purchase=SMSPurchase.getInstance();
		Log.d("onCreate","onCreate3");
		try
		{
			// A failure here is only printed, and initialisation continues to smsInit.
			purchase.setAppInfo( IAPConfig.APPID, IAPConfig.APPKEY );
		  Log.d("onCreate","onCreate4");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		
		try
		{
		  Log.d("onCreate","onCreate5");
			// If smsInit throws, the method returns early, so the progress dialog is shown only
			// after a successful smsInit call.
			purchase.smsInit( mContext, mListener );
		  Log.d("onCreate","onCreate6");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		
		showProgressDialog();
	}

	private void initUniPay(){
		// Only initialises the Utils SDK. Orders go through Utils.pay in the UniPay handler case.
		Utils.getInstances().initSDK(this,0);
	}

	public void showTip(String text) {
        // Stores the text in the static field, then shows it through the handler like
        // showToastText.
        this.text= text;
        Log.d("test:","sendEmptyMessage2");
        showToastText(text);
    }
	public void smsBillingFail() {
        Log.d("test:","sendEmptyMessage5");
	}
	/**
	 * doInBackground returns its first argument unchanged, so execute needs at least one string.
	 */
	class MyTask extends AsyncTask<String, String, String> {
	      @Override
	      protected void onPreExecute() {
	          super.onPreExecute();
	          Log.d("test:","sendEmptyMessage3");
	      }

	      @Override
	      protected String doInBackground(String... params) {
	          return params[0];
	      }
	}
//**********************************MM单机版计费**********************************//		
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
	    Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	    // ShanHaiChingAnd should create stencil buffer
	    glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	    return glSurfaceView;
	}
	
	/**
	 * Queries connectivity on every call and returns 1 or 0 rather than a boolean; it does not
	 * update netState.
	 */
	public static int checkIntent()
	{
	    if (HttpConnUtil.checkNetworkConnectionState(mContext))
	      return 1;
	    return 0;
	}
	
	public static void trackStartSession() {
		Log.d("trackStartSession11111111111111111", "trackStartSession");
		// mContext must already hold this activity, set in onCreate, or the call fails.
		FlurryAgent.onStartSession(mContext, "YOUR_FLURRY_API_KEY");
	}
	
	public static void trackStopSession() {
		Log.d("exitt111111111111111111111111111111", "exit");
		FlurryAgent.onEndSession(mContext);
	}
	
	// 获取app versionCode号
	public static int getAppVersionCode() {

		PackageManager pm = mContext.getPackageManager();
		// Falls back to 1 when the package lookup throws NameNotFoundException.
		int versionCode = 1;
		try {
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.d("versionCode::", "versionCode = " + versionCode);
		return versionCode;
	}
	
	public static String getVersion() 
	{
		PackageManager manager = mContext.getPackageManager();
		// Falls back to "1.0.0" on lookup failure, whereas getAppVersionName falls back to "".
		String code = "1.0.0";
		try {
		code = manager.getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
		}
		return code;
	}

	/**
	 * Same lookup as getIMEI but static, and it overwrites the shared phoneNumber and deviceId.
	 * When the telephony ID is empty, the Wi-Fi MAC with colons removed is used, so
	 * "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
	 */
	public static String getDeviceId_2() {
		 
		TelephonyManager TelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE); 
        phoneNumber = TelephonyMgr.getLine1Number();
		deviceId = TelephonyMgr.getDeviceId();
		
		if(TextUtils.isEmpty(deviceId)){
			WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			deviceId = info.getMacAddress().replaceAll(":", "").trim();

			}

		return deviceId;
		
	}
	
	//打开链接
	public static void openURL(String url){
		// Posts to mHandler rather than starting the Intent directly, so callers on any thread get
		// the activity launched on the handler's thread.
		Message msg = new Message();
		msg.what = OPEN_URL_MESSAGE;
		msg.obj = url;
		mHandler.sendMessage(msg);
	}
	
	/*
	 * 获取设备上已安装的非系统com.aemobile应用包名，以#分隔
	 */
	public static String getInstalledAppList() {
		
		PackageManager pm = mContext.getPackageManager();
		
		// The flags test uses a bitwise AND with FLAG_SYSTEM, so any package whose flags include
		// that bit is excluded.
		List<PackageInfo> paklist = pm.getInstalledPackages(0);
		StringBuilder sb = new StringBuilder();
		
		for(int i = 0; i < paklist.size(); i++) {
        	PackageInfo pak = paklist.get(i);
            
        	// Keeps only packages without the system flag whose name starts with com.norvolio.
        	// Each is followed by '#', so the result is "a#b#" with a trailing separator, or ""
        	// when none match.
        	if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0
            		&& pak.packageName.startsWith("com.norvolio")) {
            	
            	sb.append(pak.packageName + "#");
            }
		}
		return sb.toString();
	}
	
	
	public static void showToastText(String item) {
		// Routes through mHandler so the toast is created on the handler's thread, whatever thread
		// calls this.
		Message msg = new Message();
		msg.what = SHOW_TEXT;
		msg.obj = item;
		mHandler.sendMessage(msg);
	}

	public static void trackRoleType(String roleType, String roleLevel) {
		
		String resultStatus = null;
		try {
 		   // Translates the role code through FlurryGameInfo.sRoleType and uses "UnKnown" for
 		   // unmapped codes. If the lookup throws, the exception is printed and null is logged as
 		   // Role_Type.
 		   if (FlurryGameInfo.sRoleType.containsKey(roleType)) {
 			   
 			   resultStatus = FlurryGameInfo.sRoleType.get(roleType);
 			   
 		   } else {
 			   
 			   resultStatus = "UnKnown";
 		   }
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Role_Type", resultStatus);
		propsParams.put("Role_Level", roleLevel);
        Log.d(TAG, "trackRoleType!");
        FlurryAgent.logEvent("User_RoleInfo", propsParams);
	}
	
	/**
	 * All seven counts are logged verbatim as strings under their own keys in the Store_Sells
	 * event.
	 */
	public static void trackConsumablesSellCount(String stoneCount, String gouqiCount, String shouwuCount, 
			String renshenCount, String hongzaoCount, String lingzhiCount, String lurongCount) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("BuyStone_Count", stoneCount);
		propsParams.put("BuyGouqi_Count", gouqiCount);
		propsParams.put("Buyshouwu_Count", shouwuCount);
		propsParams.put("Buyrenshen_Count", renshenCount);
		propsParams.put("Buyhongzao_Count", hongzaoCount);
		propsParams.put("Buylingzhi_Count", lingzhiCount);
		propsParams.put("Buylurong_Count", lurongCount);
        Log.d(TAG, "trackConsumablesSellCount!");
		FlurryAgent.logEvent("Store_Sells", propsParams);
	}
	
	public static void trackEquipSellCount(String itemsCode) {
		
        Map<String, String> propsParams = new HashMap<String, String>();
        propsParams.put("Devices_ID", deviceId);
        propsParams.put("Version_Name", versionName);
        propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
        propsParams.put("Equip_Code", itemsCode);
        Log.d(TAG, "trackEquipSellCount!");
  		FlurryAgent.logEvent("Store_Equip", propsParams);
	}
	
	public static void trackStoreItems(String itemName) {
		
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Buy_StoreItem", itemName);
        Log.d(TAG, "trackStoreItems!");
		FlurryAgent.logEvent("User_BuyStoreItems", propsParams);
	}

	public static void trackResideInMap(String roleInMap) {
		
        Log.d(TAG, "trackResideInMap");
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Devices_ID", deviceId);
		articleParams.put("Version_Name", versionName);
		articleParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		articleParams.put("User_InMap", roleInMap);
        Log.d(TAG, roleInMap);
        // The third argument true starts a timed event. It stays open until endTrackResideInMap
        // ends the event of the same name.
        FlurryAgent.logEvent("User_InMapTime", articleParams, true);
	}
	
	public static void endTrackResideInMap(String roleInMap) {

        Log.d(TAG, "endTrackResideInMap");
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Devices_ID", deviceId);
		articleParams.put("Version_Name", versionName);
		articleParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		articleParams.put("User_InMap", roleInMap);
        Log.d(TAG, roleInMap);
        // Ends the timed User_InMapTime event opened by trackResideInMap. The parameters are
        // rebuilt here rather than reused.
        FlurryAgent.endTimedEvent("User_InMapTime", articleParams);
	}
	
	public static void trackRoleSkill(String roleType, String skillCode, String skillLevel) {
		
		String skillName = null;
		
		try {
 		   // The skill name found in FlurryGameInfo.sRoleSkill, or "UnKnown", becomes the map key
 		   // below, with the skill level as its value.
 		   if (FlurryGameInfo.sRoleSkill.containsKey(skillCode)) {
 			   
 			   skillName = FlurryGameInfo.sRoleSkill.get(skillCode);
 			   
 		   } else {
 			   
 			   skillName = "UnKnown";
 		   }
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Role_Type", roleType);
		// The key varies by skill, so each skill shows up as its own parameter name. If the lookup
		// threw, the key is null, which HashMap accepts.
		propsParams.put(skillName, skillLevel);
        Log.d(TAG, "trackRoleSkill!");
        FlurryAgent.logEvent("User_SkillInfo", propsParams);
        
	}

	public static void trackRoleEquip(String weapon, String head, String jacket,String pants,
			String glove, String shope, String ring, String necklace) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Equip_Weapon", weapon);
		propsParams.put("Equip_Head", head);
		propsParams.put("Equip_Jacket", jacket);
		propsParams.put("Equip_Pants", pants);
		propsParams.put("Equip_Glove", glove);
		propsParams.put("Equip_Shope", shope);
		propsParams.put("Equip_Ring", ring);
		// Eight slots are logged as separate parameters, each passed through exactly as received.
		propsParams.put("Equip_nectLace", necklace);
        Log.d(TAG, "trackRoleEquip!");
        FlurryAgent.logEvent("User_EquipInfo", propsParams);
	}
	public static void trackRolePayCount(String price) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		// The price string is logged unchanged; no parsing or formatting happens here.
		propsParams.put("Pay_Count", price);
        Log.d(TAG, "trackRolePayCount!");
        FlurryAgent.logEvent("User_PayCount", propsParams);
	}
	
	public static void trackPlayerCoins(String coins) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Coins", coins);
        Log.d(TAG, "trackPlayerCoins!");
        FlurryAgent.logEvent("User_Coins", propsParams);
	}
	
	public static void trackReviveType(String reviveType) {
		
		String reviveName = null;
		
		try {
  		   if (FlurryGameInfo.sReviveType.containsKey(reviveType)) {
  			   
  			 reviveName = FlurryGameInfo.sReviveType.get(reviveType);
  			   
  		   } else {
  			   
  			reviveName = "UnKnown";
  		   }
 		} catch (Exception e) {
 			
 			e.printStackTrace();
 		}
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Revive_Type", reviveName);
        Log.d(TAG, "trackReviveType!");
        FlurryAgent.logEvent("User_ReviveType", propsParams);
	}

	public static void trackPlayerOnline(String startTime) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("startTime", startTime);
        Log.d(TAG, "trackPlayerOnline!");
        // Starts a timed User_OnLine_Time event that trackPlayerEndLine closes by the same name.
        FlurryAgent.logEvent("User_OnLine_Time", propsParams, true);
	}
	
	public static void trackPlayerEndLine(String endTime) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("endTime", endTime);
        Log.d(TAG, "trackPlayerEndLine!");
        // Closes the online-time event opened by trackPlayerOnline and attaches endTime as a
        // parameter.
        FlurryAgent.endTimedEvent("User_OnLine_Time", propsParams);
	}
	
	public static void trackPlayerBuyCoins(String price, int num) {
		
		// The count is converted to text for the Flurry map, so num 100 is logged as "100".
		String numStr = Integer.toString(num);
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Price_Type", price);
		propsParams.put("Coins_Num", numStr);
        Log.d(TAG, "trackPlayerBuyCoins!");
        FlurryAgent.logEvent("User_Buy_Coins", propsParams);
	}
	
	public static void trackGameCreateCoins(String coins) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Coins_Num", coins);
        Log.d(TAG, "trackGameCreateCoins!");
        FlurryAgent.logEvent("User_Create_Coins", propsParams);
	}
	
	public static void trackMissonState(String missionName, String missonState) {
		
		String state = null;
		
		try {
  		   // The value logged under Mission_Name is the state mapped through
  		   // FlurryGameInfo.sMissonState, or "UnKnown" for unmapped codes.
  		   if (FlurryGameInfo.sMissonState.containsKey(missonState)) {
  			   
  			state = FlurryGameInfo.sMissonState.get(missonState);
  			   
  		   } else {
  			   
  		   state = "UnKnown";
  		   }
 		} catch (Exception e) {
 			
 			e.printStackTrace();
 		}
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Mission_Name", state);
        Log.d(TAG, "trackMissonState!");
        FlurryAgent.logEvent("User_Mission_State", propsParams);
	}
	
	public static void trackIsupdate() {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
        // Logs the update click; trackCancelUpdate below records the opposite choice under a
        // separate event name.
        FlurryAgent.logEvent("User_ClickUpdate", propsParams);
	}
	
	public static void trackCancelUpdate() {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("User_CancelUpdate", propsParams);
	}
	
	public static void trackDelRole(String roleTypeStr, String levelStr) {
		
		String resultStatus = null;
		try {
 		   // Uses the same sRoleType mapping and "UnKnown" fallback as trackRoleType, here under
 		   // the Del_ keys.
 		   if (FlurryGameInfo.sRoleType.containsKey(roleTypeStr)) {
 			   
 			   resultStatus = FlurryGameInfo.sRoleType.get(roleTypeStr);
 			   
 		   } else {
 			   
 			   resultStatus = "UnKnown";
 		   }
		} catch (Exception e) {
			
			e.printStackTrace();
		}
        
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Del_RoleType", resultStatus);
		propsParams.put("Del_RoleLevel", levelStr);
        FlurryAgent.logEvent("User_DelRoleInfo", propsParams);
	}
	
	public static void trackPlayerDig() {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("User_DigInfo", propsParams);
		
	}
	
	public static void trackPlayerOpenBox() {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("User_OpenBox", propsParams);
		
	}
	
	public static void trackChallenge(String roleTypeStr, String levelStr, String state) {
		
		String resultStatus = null;
		try {
 		   // Same role lookup as trackRoleType; the level and state strings are logged unchanged
 		   // alongside it.
 		   if (FlurryGameInfo.sRoleType.containsKey(roleTypeStr)) {
 			   
 			   resultStatus = FlurryGameInfo.sRoleType.get(roleTypeStr);
 			   
 		   } else {
 			   
 			   resultStatus = "UnKnown";
 		   }
		} catch (Exception e) {
			
			e.printStackTrace();
		}
        
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Challenge_Role", resultStatus);
		propsParams.put("Challenge_Level", levelStr);
		propsParams.put("Challenge_State", state);
        FlurryAgent.logEvent("User_ChallengeInfo", propsParams);
	}
	
	public static void trackStrengthEquip(String equipInfo) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("StrengthEquip", equipInfo);
        FlurryAgent.logEvent("User_StrengthEquip", propsParams);
	}
	
	public static void trackClickReCharge() {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("User_ClickRecharge", propsParams);
	}
	
	public static void trackFirstRecharge(String price) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("RechargePrice", price);
        FlurryAgent.logEvent("User_FirstRecharge", propsParams);
	}
	
	public static void trackTowerInfo(String roleLevel, String towerLevel) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("Role_Level", roleLevel);
		propsParams.put("Tower_Level", towerLevel);
        FlurryAgent.logEvent("User_TowerInfo", propsParams);
	}
	
	public static void trackBuyPet(String petName) {
		
		Map<String, String> propsParams = new HashMap<String, String>();
		propsParams.put("Devices_ID", deviceId);
		propsParams.put("Version_Name", versionName);
		propsParams.put("Channel_ID", "YOUR_FLURRY_API_KEY");
		propsParams.put("PetName", petName);
        FlurryAgent.logEvent("User_PetInfo", propsParams);
	}
	
	/**
	 * Assigned in the static initializer above, which Java allows for a later-declared field. The
	 * declaration has no initializer of its own, so nothing resets the handler after the static
	 * block runs.
	 */
	static Handler mHandler;
		
	public static void buyItems(String name, 
			String price, String key, int code, int num, int style) {
		
		// The purchase fields are stored statically before posting, because the handler and the
		// Unipay callback read them from here rather than from the message.
		coinsPrice = price;
		mProductNum = num;
		itemCode = code;
		paycode = key;
		// Style 0 posts a MobileSMS order and style 1 posts a UniPay order; any other style posts
		// nothing. arg1 carries num, but handleMessage does not read it.
		if(style==MobileSMS){
		try
		{
           Log.d("MM_PAY","sendEmptyMessage");
           Message msg = new Message();
           msg.what = MobileSMS;
           msg.arg1 =  mProductNum;
           mHandler.sendMessage(msg);
          
		}
		catch (Exception e)
		{
		    Log.d("MM_PAY","Exception");
			e.printStackTrace();
		}
		}
		
		if(LITSMS==style){
			Log.d("wcdmaBuyItems", "wcdmaBuyItems: 1");
	         Message msg = new Message();
	         msg.what =UniPay;
	         msg.arg1 = num;
	         mHandler.sendMessage(msg);
		}
	}

	public static String getOutTradeNo() {
		// Ten timestamp characters followed by the text of a random int, truncated to 15
		// characters. For example, "0312153045" plus "-123456789" gives "0312153045-1234".
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);// 限制长度
        Log.d(TAGITEM, "outTradeNo: " + key);
        return key;
	}
	
	 /**
	  * The parameter shadows the static mContext. The Wi-Fi MAC fallback with colons stripped
	  * applies when the telephony device ID is empty.
	  */
	 private void getIMEI(Context mContext) {  
	    	
		 	//获取手机的IMEI号
	        TelephonyManager TelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);  
	        phoneNumber = TelephonyMgr.getLine1Number();
			Log.d(TAG, "phoneNumber: " + phoneNumber);
	        deviceId = TelephonyMgr.getDeviceId();
			if (TextUtils.isEmpty(deviceId)) {
				WifiManager wifi = (WifiManager) mContext
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				deviceId = info.getMacAddress().replaceAll(":", "").trim();

			}
	    }
	
	 // 获取游戏版本
    private String getAppVersionName(Context context) {
    	
		PackageManager pm = context.getPackageManager();
		// Returns "" when the package lookup fails.
		String versionName = "";
		try {
			PackageInfo pi = pm
					.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
    }
    
    /**
     * Uses lastUpdateTime when firstInstallTime is 0, and returns 0 if the package lookup throws.
     */
    private long getFirstInstallTime(Context context) {
    	
        PackageManager pm = context.getPackageManager();
        
        long firstInstallTime = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = pi.firstInstallTime;

            if (firstInstallTime == 0) {
                firstInstallTime = pi.lastUpdateTime;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		return firstInstallTime; 
  }

    /**
     * Implemented in the native library loaded by the static initializer; the Unipay success
     * callback calls it to credit the purchase.
     */
    public static native void nativePaySuccess(int price, int num, int code);
    
    // ****************************************联通支付*********************************************//
    
    public static String getPayStyle() {
		return payStyle;
	}
	public static void setPayStyle(String payStyle) {
		ShanHaiChingAnd.payStyle = payStyle;
	}
	
	/**
	 * Stores the subscriber ID statically for getMobileIMSI; it may be null when the telephony
	 * service has none.
	 */
	public void getIMSI() {
		TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		mobileimsi = imsi;
	}
	
	/**
	 * Maps IMSI prefixes 46000, 46002 and 46007 to 0, and 46001 and 46006 to 1; anything else, or
	 * a null IMSI, gives -1. For example, "46001…" returns 1. onCreate treats every non-zero
	 * result, including -1, by initialising the Unipay SDK.
	 */
	public static int getMobileIMSI() {
		
		int carrierCode = -1;
		if (mobileimsi != null) {
		if (mobileimsi.startsWith("46000") || mobileimsi.startsWith("46002")
					|| mobileimsi.startsWith("46007")) { //移动
		carrierCode = 0;
		}else if (mobileimsi.startsWith("46001")|| mobileimsi.startsWith("46006")){ //联通
		carrierCode = 1;
		}
		}
		mobileCode = carrierCode;
		return carrierCode;
	}
	
}
