/*
 * Client-side entry point for account operations. Each public method checks its listener and
 * request and creates a fresh typed response. When a required field is empty or the device is
 * offline, it puts a negative status on that response and reports it through the listener's
 * onFailure. Otherwise it sends the request to a fixed base address joined with the path the
 * request builds for itself. The HTTP reply goes to a per-operation callback that holds the same
 * response object, parses into it and routes it back to the listener. One shared instance, made on
 * first use, serves every caller.
 */
package com.alreza.yuejk.biz.api;

import android.content.Context;
import android.text.TextUtils;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.biz.callback.BindMobileListener;
import com.alreza.yuejk.biz.callback.CheckPasswordListener;
import com.alreza.yuejk.biz.callback.GetUserInfoListener;
import com.alreza.yuejk.biz.callback.LoginByCodeListener;
import com.alreza.yuejk.biz.callback.LoginListener;
import com.alreza.yuejk.biz.callback.LogoutListener;
import com.alreza.yuejk.biz.callback.ModifyBirthdayListener;
import com.alreza.yuejk.biz.callback.ModifyGenderListener;
import com.alreza.yuejk.biz.callback.ModifyMobileListener;
import com.alreza.yuejk.biz.callback.ModifyPwdListener;
import com.alreza.yuejk.biz.callback.ModifyUserNameListener;
import com.alreza.yuejk.biz.callback.ModifyUserNickListener;
import com.alreza.yuejk.biz.callback.RegisterListener;
import com.alreza.yuejk.biz.callback.ResetPwdListener;
import com.alreza.yuejk.biz.callback.SendMobileCodeListener;
import com.alreza.yuejk.biz.callback.SetPwdAndMobileListener;
import com.alreza.yuejk.biz.callback.SetPwdListener;
import com.alreza.yuejk.biz.callback.UploadAvatarListener;
import com.alreza.yuejk.biz.request.BindMobileRequest;
import com.alreza.yuejk.biz.request.CheckPasswordRequest;
import com.alreza.yuejk.biz.request.GetUserInfoRequest;
import com.alreza.yuejk.biz.request.LoginByCodeRequest;
import com.alreza.yuejk.biz.request.LoginRequest;
import com.alreza.yuejk.biz.request.LogoutRequest;
import com.alreza.yuejk.biz.request.ModifyBirthdayRequest;
import com.alreza.yuejk.biz.request.ModifyGenderRequest;
import com.alreza.yuejk.biz.request.ModifyMobileRequest;
import com.alreza.yuejk.biz.request.ModifyPwdRequest;
import com.alreza.yuejk.biz.request.ModifyUserNameRequest;
import com.alreza.yuejk.biz.request.ModifyUserNickRequest;
import com.alreza.yuejk.biz.request.RegisterRequest;
import com.alreza.yuejk.biz.request.ResetPwdRequest;
import com.alreza.yuejk.biz.request.SendMobileCodeRequest;
import com.alreza.yuejk.biz.request.SetPwdAndMobileRequest;
import com.alreza.yuejk.biz.request.SetPwdRequest;
import com.alreza.yuejk.biz.request.UploadAvatarRequest;
import com.alreza.yuejk.biz.response.ChangePasswordResponse;
import com.alreza.yuejk.biz.response.ModifyPasswordResponse;
import com.alreza.yuejk.biz.response.EmptyResultResponse;
import com.alreza.yuejk.biz.response.ImageUploadResponse;
import com.alreza.yuejk.biz.response.LoginResponse;
import com.alreza.yuejk.biz.response.NicknameResponse;
import com.alreza.yuejk.biz.response.RegisterResponse;
import com.alreza.yuejk.biz.response.PasswordResponse;
import com.alreza.yuejk.biz.response.PhoneNumberResponse;
import com.alreza.yuejk.biz.response.SetPwdAndMobileResponse;
import com.alreza.yuejk.biz.response.ResetPasswordResponse;
import com.alreza.yuejk.biz.response.ResultOnlyResponse;
import com.alreza.yuejk.biz.response.ResultResponse;
import com.alreza.yuejk.biz.response.SmsLoginResponse;
import com.alreza.yuejk.biz.response.UserInfoResponse;
import com.alreza.yuejk.biz.response.UsernameResponse;
import com.alreza.yuejk.biz.response.VerifyCodeResponse;
import com.alreza.yuejk.biz.response.BindMobileResponse;

/**
 * Final with a private constructor, so instances come only from getInstance. The callbacks receive
 * this instance as their owner and read its context, as ModifyGenderCallback does when it clears
 * the stored account.
 */
public final class ApiClient extends BaseApiTask {
    /**
     * Assigned only inside getInstance and never reassigned, so once set it keeps the context
     * passed on the first call.
     */
    private static ApiClient instance;

    /**
     * Hands the context to the base class. The methods below read it back as the inherited context
     * field for the connectivity check, for request.buildUrl and for the HTTP call.
     */
    private ApiClient(Context context) {
        super(context);
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each build an instance. Only
     * the first call's context is used; later calls get the same object whatever context they
     * pass.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * 修改用户名
     *
     * @param listener {@link ModifyUserNameListener}
     * @param request  {@link ModifyUserNameRequest}
     */
    public final void modifyUserName(final ModifyUserNameListener listener, final ModifyUserNameRequest request) {
        // Null arguments throw at once, before any response exists or the listener hears anything.
        // Every public method in this class starts with the same guard, differing only in the type
        // names placed in the message.
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + ModifyUserNameListener.class.getSimpleName() + " nor "
                    + ModifyUserNameRequest.class.getSimpleName() + " can be null");
        }
        // Created before validation so one object carries either the local error status or,
        // through the callback, the parsed server reply.
        UsernameResponse response = new UsernameResponse();
        // Field checks come before the connectivity check, so an empty name reports -101 even when
        // offline. These local failures call onFailure synchronously on the caller's thread. The
        // listener gets no onStart or onFinish for them, since only the HTTP callback sends those.
        if (TextUtils.isEmpty(request.name)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            // Every method here uses -201 when NetworkUtils reports no connection, and nothing is
            // sent in that case.
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            // The request supplies only the part after the base. Concatenating it here means every
            // operation in this class goes to the same base address.
            String url = "https://api.health-service.example" + request.buildUrl(context);
            // The post call is used with a parameter map; the get call, used by logout and
            // getUserInfo, takes no params.
            createHttpClient().post(context, url, request.buildParams(), new ModifyUserNameCallback(this, listener, response));
        }
    }

    /**
     * 更新生日
     *
     * @param listener {@link ModifyBirthdayListener}
     * @param request  {@link ModifyBirthdayRequest}
     */
    public final void modifyBirthday(final ModifyBirthdayListener listener, final ModifyBirthdayRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + ModifyBirthdayListener.class.getSimpleName() + " nor "
                    + ModifyBirthdayRequest.class.getSimpleName() + " can be null");
        }
        // Unlike the name and password checks elsewhere, an empty birthday throws instead of
        // producing a status. Callers must check it themselves, because the listener is not told.
        if (TextUtils.isEmpty(request.birthday)) {
            throw new IllegalArgumentException("birthday can't be empty");
        }
        // There is no status-producing field check here, so -201 is the only local failure this
        // method can report.
        EmptyResultResponse response = new EmptyResultResponse();
        if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            // The EmptyResultResponse made above is the object ModifyBirthdayCallback will fill
            // from the reply.
            createHttpClient().post(context, url, request.buildParams(), new ModifyBirthdayCallback(this, listener, response));
        }
    }

    /**
     * 更新性别
     *
     * @param listener {@link ModifyGenderListener}
     * @param request  {@link ModifyGenderRequest}
     */
    public final void modifyGender(final ModifyGenderListener listener, final ModifyGenderRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + ModifyGenderListener.class.getSimpleName() + " nor "
                    + ModifyGenderRequest.class.getSimpleName() + " can be null");
        }
        // Only null is rejected, and it throws rather than reporting a status; any non-null gender
        // is passed on without further checks here.
        if (request.gender == null) {
            throw new IllegalArgumentException("gender can't be null");
        }
        ResultResponse response = new ResultResponse();
        if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            // The reply is handled by ModifyGenderCallback. Besides success and failure, it routes
            // body statuses 601 and 602 to onRefresh and onCache.
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new ModifyGenderCallback(this, listener, response));
        }
    }

    /**
     * Same checks and statuses as modifyUserName: an empty name gives -101 and offline gives -201.
     * The reply, however, is parsed into a NicknameResponse by ModifyUserNickCallback, which also
     * has the 601 and 602 branches.
     */
    public final void modifyUserNick(final ModifyUserNickListener listener, final ModifyUserNickRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + ModifyUserNickListener.class.getSimpleName() + " nor "
                    + ModifyUserNickRequest.class.getSimpleName() + " can be null");
        }
        NicknameResponse response = new NicknameResponse();
        if (TextUtils.isEmpty(request.name)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new ModifyUserNickCallback(this, listener, response));
        }
    }

    /**
     * Checks run in the order name, password, network, so the first missing item decides the
     * status. Name "" with password "" gives -101; name "a" with password "" gives -102; both
     * filled while offline gives -201.
     */
    public final void login(final LoginListener listener, final LoginRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + LoginListener.class.getSimpleName() + " nor "
                    + LoginRequest.class.getSimpleName() + " can be null");
        }
        LoginResponse response = new LoginResponse();
        if (TextUtils.isEmpty(request.name)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (TextUtils.isEmpty(request.password)) {
            response.setStatus(-102);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            // LoginCallback receives the same LoginResponse, so whatever it parses is what the
            // listener sees on success.
            createHttpClient().post(context, url, request.buildParams(), new LoginCallback(this, listener, response));
        }
    }

    /**
     * 登出接口
     *
     * @param listener {@link LogoutListener}
     * @param request  {@link LogoutRequest}
     */
    public final void logout(final LogoutListener listener, final LogoutRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + LogoutListener.class.getSimpleName() + " nor "
                    + LogoutRequest.class.getSimpleName() + " can be null");
        }

        ResultOnlyResponse response = new ResultOnlyResponse();
        // Logout checks no request fields, so being offline is the only case reported without
        // contacting the server.
        if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().get(context, url, new LogoutCallback(this, listener, response));
        }
    }

    /**
     * 获取用户信息
     *
     * @param listener {@link GetUserInfoListener}
     * @param request  {@link GetUserInfoRequest}
     */
    public final void getUserInfo(final GetUserInfoListener listener, final GetUserInfoRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + GetUserInfoListener.class.getSimpleName() + " nor "
                    + GetUserInfoRequest.class.getSimpleName() + " can be null");
        }
        UserInfoResponse response = new UserInfoResponse();
        // As with logout, there is no field check; offline is the only local failure.
        if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            // Uses the parameterless get call, so user info is fetched by URL alone.
            createHttpClient().get(context, url, new GetUserInfoCallback(this, listener, response));
        }
    }

    /**
     * 短信登录
     *
     * @param listener {@link LoginByCodeListener}
     * @param request  {@link LoginByCodeRequest}
     */
    public final void loginByCode(final LoginByCodeListener listener, final LoginByCodeRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + LoginByCodeListener.class.getSimpleName() + " nor "
                    + LoginByCodeRequest.class.getSimpleName() + " can be null");
        }
        SmsLoginResponse response = new SmsLoginResponse();
        // The mobile is checked before the code. A request with neither reports -101, and one with
        // only the mobile reports -102.
        if (TextUtils.isEmpty(request.mobile)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (TextUtils.isEmpty(request.code)) {
            response.setStatus(-102);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new LoginByCodeCallback(this, listener, response));
        }
    }

    /**
     * 获取短信验证码
     *
     * @param listener {@link SendMobileCodeListener}
     * @param request  {@link SendMobileCodeRequest}
     */
    public final void sendMobileCode(final SendMobileCodeListener listener, final SendMobileCodeRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + SendMobileCodeListener.class.getSimpleName() + " nor "
                    + SendMobileCodeRequest.class.getSimpleName() + " can be null");
        }
        // Only the mobile number is required. With an empty mobile no request is made and no
        // SendMobileCodeCallback is created.
        PhoneNumberResponse response = new PhoneNumberResponse();
        if (TextUtils.isEmpty(request.mobile)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new SendMobileCodeCallback(this, listener, response));
        }
    }

    /**
     * 注册
     *
     * @param listener {@link RegisterListener}
     * @param request  {@link RegisterRequest}
     */
    public final void register(final RegisterListener listener, final RegisterRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + RegisterListener.class.getSimpleName() + " nor "
                    + RegisterRequest.class.getSimpleName() + " can be null");
        }
        // An empty mobile throws, while an empty code or password gives -101 or -102. So -101 here
        // means a missing code, not a missing mobile as in loginByCode.
        if (TextUtils.isEmpty(request.mobile)) {
            throw new IllegalArgumentException("phone number can't be empty");
        }
        RegisterResponse response = new RegisterResponse();
        if (TextUtils.isEmpty(request.code)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (TextUtils.isEmpty(request.pwd)) {
            response.setStatus(-102);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            // The request is posted only after code, password and connectivity have all passed, in
            // that order.
            createHttpClient().post(context, url, request.buildParams(), new RegisterCallback(this, listener, response));
        }
    }

    /**
     * 绑定手机号
     *
     * @param listener {@link BindMobileListener}
     * @param request  {@link BindMobileRequest}
     */
    public final void bindMobile(final BindMobileListener listener, final BindMobileRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + BindMobileListener.class.getSimpleName() + " nor "
                    + BindMobileRequest.class.getSimpleName() + " can be null");
        }
        BindMobileResponse response = new BindMobileResponse();
        // Only the code is checked; everything else the request builds goes to the server
        // unchecked here.
        if (TextUtils.isEmpty(request.code)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new BindMobileCallback(this, listener, response));
        }
    }

    /**
     * 修改手机号接口
     *
     * @param listener {@link ModifyMobileListener}
     * @param request  {@link ModifyMobileRequest}
     */
    public final void modifyMobile(final ModifyMobileListener listener, final ModifyMobileRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + ModifyMobileListener.class.getSimpleName() + " nor "
                    + ModifyMobileRequest.class.getSimpleName() + " can be null");
        }
        VerifyCodeResponse response = new VerifyCodeResponse();
        // The code is checked before the mobile, the reverse of loginByCode. So -101 means a
        // missing code and -102 a missing mobile.
        if (TextUtils.isEmpty(request.code)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (TextUtils.isEmpty(request.mobile)) {
            response.setStatus(-102);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new ModifyMobileCallback(this, listener, response));
        }
    }

    /**
     * 重设密码接口
     *
     * @param listener {@link ResetPwdListener}
     * @param request  {@link ResetPwdRequest}
     */
    public final void resetPassword(final ResetPwdListener listener, final ResetPwdRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + ResetPwdListener.class.getSimpleName() + " nor "
                    + ResetPwdRequest.class.getSimpleName() + " can be null");
        }
        ChangePasswordResponse response = new ChangePasswordResponse();
        // The old password is required only when type is 2; for any other type an empty oldPwd
        // passes. Example: type 1, oldPwd "", newPwd "x" and online goes to the server, while type
        // 2 with the same values fails with -101.
        if (request.type == 2 && TextUtils.isEmpty(request.oldPwd)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (TextUtils.isEmpty(request.newPwd)) {
            response.setStatus(-102);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new ResetPwdCallback(this, listener, response));
        }
    }

    /**
     * 设置密码接口
     *
     * @param listener {@link SetPwdListener}
     * @param request  {@link SetPwdRequest}
     */
    public final void setPassword(final SetPwdListener listener, final SetPwdRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + SetPwdListener.class.getSimpleName() + " nor "
                    + SetPwdRequest.class.getSimpleName() + " can be null");
        }
        ResetPasswordResponse response = new ResetPasswordResponse();
        // pwd is the only field checked, so -101 here always means an empty pwd.
        if (TextUtils.isEmpty(request.pwd)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new SetPwdCallback(this, listener, response));
        }
    }

    /**
     * 设置密码和电话接口
     *
     * @param listener {@link SetPwdAndMobileListener}
     * @param request  {@link SetPwdAndMobileRequest}
     */
    public final void setPasswordAndMobile(final SetPwdAndMobileListener listener, final SetPwdAndMobileRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + SetPwdAndMobileListener.class.getSimpleName() + " nor "
                    + SetPwdAndMobileRequest.class.getSimpleName() + " can be null");
        }
        SetPwdAndMobileResponse response = new SetPwdAndMobileResponse();
        // Three fields are checked in the order mobile, code, pwd, giving -101, -102 and -103.
        // This is the only method here that uses -103.
        if (TextUtils.isEmpty(request.mobile)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (TextUtils.isEmpty(request.code)) {
            response.setStatus(-102);
            listener.onFailure(response);
        } else if (TextUtils.isEmpty(request.pwd)) {
            response.setStatus(-103);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new SetPwdAndMobileCallback(this, listener, response));
        }
    }

    /**
     * 修改密码接口
     *
     * @param listener {@link ModifyPwdListener}
     * @param request  {@link ModifyPwdRequest}
     */
    public final void modifyPassword(final ModifyPwdListener listener, final ModifyPwdRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + ModifyPwdListener.class.getSimpleName() + " nor "
                    + ModifyPwdRequest.class.getSimpleName() + " can be null");
        }
        ModifyPasswordResponse response = new ModifyPasswordResponse();
        // Requires code and pwd but has no old-password rule like resetPassword's type 2 case. The
        // code is checked first, so a request missing both reports -101.
        if (TextUtils.isEmpty(request.code)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (TextUtils.isEmpty(request.pwd)) {
            response.setStatus(-102);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new ModifyPwdCallback(this, listener, response));
        }
    }

    /**
     * 检查输入的密码是否正确
     *
     * @param listener {@link CheckPasswordListener}
     * @param request  {@link CheckPasswordRequest}
     */
    public final void checkPassword(final CheckPasswordListener listener, final CheckPasswordRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + CheckPasswordListener.class.getSimpleName() + " nor "
                    + CheckPasswordRequest.class.getSimpleName() + " can be null");
        }
        PasswordResponse response = new PasswordResponse();
        // An empty password fails locally with -101 before connectivity is checked.
        if (TextUtils.isEmpty(request.password)) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new CheckPasswordCallback(this, listener, response));
        }
    }

    /**
     * 上传用户头像
     *
     * @param listener {@link UploadAvatarListener}
     * @param request  {@link UploadAvatarRequest}
     */
    public final void uploadAvatar(final UploadAvatarListener listener, final UploadAvatarRequest request) {
        if (listener == null || request == null) {
            throw new IllegalArgumentException("neither "
                    + UploadAvatarListener.class.getSimpleName() + " nor "
                    + UploadAvatarRequest.class.getSimpleName() + " can be null");
        }
        ImageUploadResponse response = new ImageUploadResponse();
        // The avatar is checked only for null, not through TextUtils.isEmpty like the string
        // fields elsewhere, so any non-null value is sent.
        if (request.avatar == null) {
            response.setStatus(-101);
            listener.onFailure(response);
        } else if (!NetworkUtils.isConnected(context)) {
            response.setStatus(-201);
            listener.onFailure(response);
        } else {
            String url = "https://api.health-service.example" + request.buildUrl(context);
            createHttpClient().post(context, url, request.buildParams(), new UploadAvatarCallback(this, listener, response));
        }
    }

}
