package app.dto;

/**
 * The app's protected flows; the name of each is the reCAPTCHA action sent for it.
 */
public final class FlowType {
    /**
     * Every flow type is created with the same value 4 (the shrinker's id of this class among
     * those it merged) and differs only by name.
     */
    public static final FlowType forgotPassword = new FlowType("ForgotPassword", 4);
    public static final FlowType otpForgotPassword = new FlowType("OtpForgotPassword", 4);
    public static final FlowType otpLogin = new FlowType("OtpLogin", 4);
    public static final FlowType otpPostAd = new FlowType("OtpPostAd", 4);
    public static final FlowType otpRegister = new FlowType("OtpRegister", 4);
    public static final FlowType otpUpdatePhone = new FlowType("OtpUpdatePhone", 4);
    public static final FlowType postAd = new FlowType("PostAd", 4);
    public static final FlowType register = new FlowType("Register", 4);
    public static final FlowType updatePassword = new FlowType("UpdatePassword", 4);

    public final Object value;

    public FlowType(Object value, int flags) {
        this.value = value;
    }

    @Override
    public String toString() {
        return (String) this.value;
    }
}
