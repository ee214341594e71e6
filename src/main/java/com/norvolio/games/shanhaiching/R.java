package com.norvolio.games.shanhaiching;

public final class R {

    public static final class attr {
    }

    public static final class string {
        public static final int linkpay_verification_product = 2130903040;
        public static final int linkpay_product_expired = 2130903041;
        public static final int linkpay_wrong_channelid = 2130903042;
        public static final int linkpay_back = 2130903043;
        public static final int linkpay_cancel = 2130903044;
        public static final int linkpay_mobile_calls_pay = 2130903045;
        public static final int linkpay_confirm_purchase = 2130903046;
        public static final int linkpay_payment_alert = 2130903047;
        public static final int linkpay_copyright = 2130903048;
        public static final int linkpay_prompt = 2130903049;
        public static final int linkpay_confirm = 2130903050;
        public static final int linkpay_payagain = 2130903051;
        public static final int linkpay_gamename_title = 2130903052;
        public static final int linkpay_company_title = 2130903053;
        public static final int linkpay_product_title = 2130903054;
        public static final int linkpay_paidamount_title = 2130903055;
        public static final int linkpay_yuan = 2130903056;
        public static final int linkpay_service_phonenum = 2130903057;
        public static final int linkpay_verificationcode = 2130903058;
        public static final int linkpay_please_enter_verificationcode = 2130903059;
        public static final int linkpay_please_enter_verificationcode_toast = 2130903060;
        public static final int linkpay_verificationcode_wrong = 2130903061;
        public static final int linkpay_morethen_300_thismonth = 2130903062;
        public static final int linkpay_pay_success = 2130903063;
        public static final int linkpay_pay_faild = 2130903064;
        public static final int linkpay_sms_timeout_prompt = 2130903065;
        public static final int linkpay_sms_timeout_dialog_message = 2130903066;
        public static final int linkpay_pay_faild_prompt = 2130903067;
        public static final int linkpay_deduction_from_your_phonenum = 2130903068;
        public static final int linkpay_callss = 2130903069;
        public static final int linkpay_waiting_SMS_pay = 2130903070;
        public static final int linkpay_waiting_title = 2130903071;
        public static final int linkpay_confirm_char = 2130903072;
        public static final int linkpay_out_of_money = 2130903073;
        public static final int linkpay_wrong_money = 2130903074;
        public static final int linkpay_no_payment_return = 2130903075;
        public static final int linkpay_wrong_payment_return = 2130903076;
        public static final int linkpay_wrong_payment_number = 2130903077;
        public static final int linkpay_wrong_getsim = 2130903078;
        public static final int app_name = 2130903079;
    }

    public static final class drawable {
        public static final int icon = 2130837504;
        public static final int linkpay_back_button = 2130837505;
        public static final int linkpay_back_touch_button = 2130837506;
        public static final int linkpay_backbutton_selector = 2130837507;
        public static final int linkpay_background = 2130837508;
        public static final int linkpay_background_xml = 2130837509;
        public static final int linkpay_button = 2130837510;
        public static final int linkpay_button_touch = 2130837511;
        public static final int linkpay_chinaunicom_logo = 2130837512;
        public static final int linkpay_error = 2130837513;
        public static final int linkpay_header = 2130837514;
        public static final int linkpay_icon = 2130837515;
        public static final int linkpay_line = 2130837516;
        public static final int linkpay_paymentbutton_selector = 2130837517;
        public static final int linkpay_shadow = 2130837518;
        public static final int linkpay_shape = 2130837519;
        public static final int linkpay_shape_bottom = 2130837520;
        public static final int linkpay_shape_center = 2130837521;
        public static final int linkpay_shape_top = 2130837522;
        public static final int linkpay_success = 2130837523;
        public static final int linkpay_title = 2130837524;
    }
}
