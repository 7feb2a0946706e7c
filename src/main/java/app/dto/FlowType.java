package app.dto;

import d2.ValueHolder;

public final class FlowType extends ValueHolder {
    /**
     * Every flow type is created with the same flags value 4 and differs only by name.
     */
    public static final FlowType forgotPassword = new FlowType("ForgotPassword", 4);
    public static final FlowType otpForgotPassword = new FlowType("OtpForgotPassword", 4);
    public static final FlowType otpPostAd = new FlowType("OtpPostAd", 4);
    public static final FlowType otpRegister = new FlowType("OtpRegister", 4);
    public static final FlowType otpUpdatePhone = new FlowType("OtpUpdatePhone", 4);
    public static final FlowType postAd = new FlowType("PostAd", 4);
    public static final FlowType register = new FlowType("Register", 4);
    public static final FlowType updatePassword = new FlowType("UpdatePassword", 4);

    public FlowType(Object value, int flags) {
        super(value, flags);
    }
}
